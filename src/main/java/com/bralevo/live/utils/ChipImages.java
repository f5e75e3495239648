package com.bralevo.live.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bralevo.live.logic.bets.BalanceUnit;

/**
 * Draws the chips that stand on a bet desk: one round chip with the amount on it.
 */
public final class ChipImages {
    private static final int CHIP_COLOR = 0xFFE0A800;
    private static final int GOLDEN_CHIP_COLOR = 0xFFFFD700;

    private ChipImages() {
    }

    /**
     * Draws the bet as a chip filling the rect; a dimmed chip is half transparent, and showAmount
     * writes the amount (without cents when whole) on it.
     */
    public static void draw(Canvas canvas, BalanceUnit bet, RectF rect, boolean dimmed, boolean showAmount) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bet.goldenMap.isEmpty() ? CHIP_COLOR : GOLDEN_CHIP_COLOR);
        paint.setAlpha(dimmed ? 0x80 : 0xFF);
        float radius = Math.min(rect.width(), rect.height()) / 2f;
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
        if (showAmount) {
            paint.setColor(Color.BLACK);
            paint.setAlpha(dimmed ? 0x80 : 0xFF);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(radius * 0.8f);
            canvas.drawText(Utils.formatMoneyString(bet.getTotalValue(), true, true), rect.centerX(),
                    rect.centerY() + radius * 0.3f, paint);
        }
    }
}
