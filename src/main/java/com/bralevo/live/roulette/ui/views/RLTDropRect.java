package com.bralevo.live.roulette.ui.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetPlaceList;

/**
 * The screen area of a roulette bet position (its RouletteTablePosition id) on a desk.
 */
public class RLTDropRect implements BetPlaceList.Place {
    public final int id;
    private final RectF rect;

    public RLTDropRect(int id, RectF rect) {
        this.id = id;
        this.rect = rect;
    }

    public RectF getRect() {
        return rect;
    }

    @Override
    public boolean contains(int x, int y) {
        return rect.contains(x, y);
    }

    /** The place's screen area: where its chips stand and how it lights up when touched. */
    public RLTDropRect getArea() {
        return this;
    }

    public float getChipsX() {
        return rect.centerX();
    }

    public float getChipsY() {
        return rect.centerY();
    }

    public void drawHighlight(Canvas canvas, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    /** A bet below the table's minimum shows see-through. */
    public boolean isTransparent(BalanceUnit sum) {
        return !sum.greaterOrEqual(GameContext.getInstance().getGameLimits().getLimit("KEY_MINBET"));
    }
}
