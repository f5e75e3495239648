/*
 * Static helpers for card drawing: a default card configuration, parsing of CardConfig layout
 * attributes with those defaults as fallbacks, percentage scaling, and drawing a rounded card
 * background whose corner radius scales with the card size.
 */
package com.bralevo.live.ui.views.cards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.bralevo.live.R;

public class CardsUtils {

    /**
     * Fallback values for parseCardConfig; colors, the card back resource and the font are not set
     * here.
     */
    public static final CardConfig DEFAULT_CONFIG = new CardConfig.Builder()
            .setBigSuiteSize(32, 32)
            .setFaceSize(20, 24)
            .setSmallSuiteSize(20, 20)
            .setPaddings(10, 8)
            .setFaceSuitePadding(3)
            .setCornerRadius(20)
            .setBorderWidth(5f)
            .build();

    static CardConfig parseCardConfig(Context context, AttributeSet attrs) {
        // Each attribute is read by index in the CardConfig styleable with DEFAULT_CONFIG as
        // fallback; an unset back resource becomes 0 and an unset font null. The array is recycled
        // even if building fails.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardConfig);
        try {
            return new CardConfig.Builder()
                    .setBigSuiteSize(a.getInt(2, DEFAULT_CONFIG.bigSuiteSize.width),
                            a.getInt(1, DEFAULT_CONFIG.bigSuiteSize.height))
                    .setFaceSize(a.getInt(11, DEFAULT_CONFIG.faceSize.width),
                            a.getInt(9, DEFAULT_CONFIG.faceSize.height))
                    .setSmallSuiteSize(a.getInt(16, DEFAULT_CONFIG.smallSuiteSize.width),
                            a.getInt(15, DEFAULT_CONFIG.smallSuiteSize.height))
                    .setPaddings(a.getInt(12, DEFAULT_CONFIG.padding.left),
                            a.getInt(13, DEFAULT_CONFIG.padding.top))
                    .setFaceSuitePadding(a.getInt(10, DEFAULT_CONFIG.faceSuitePadding))
                    .setRedColor(a.getColor(14, DEFAULT_CONFIG.redColor))
                    .setBlackColor(a.getColor(3, DEFAULT_CONFIG.blackColor))
                    .setBorderColor(a.getColor(4, DEFAULT_CONFIG.borderColor))
                    .setBorderWidth(a.getDimension(5, DEFAULT_CONFIG.borderWidth))
                    .setCornerRadius(a.getInt(7, DEFAULT_CONFIG.cornerRadius))
                    .setBackgroundColor(a.getColor(0, DEFAULT_CONFIG.backgroundColor))
                    .setCardBackResource(a.getResourceId(6, 0))
                    .setFont(a.getString(8))
                    .build();
        } finally {
            a.recycle();
        }
    }


    public static int scale(int size, int scale) {
        // Treats scale as a percentage and rounds the result, so scale(20, 150) is 30.
        return Math.round(size * scale / 100f);
    }

    public static void drawBackground(Canvas canvas, Paint paint, int cornerRadius, int width, int height, float borderWidth) {
        // Uses the width and height themselves as corner percentages, so a radius of 20 on a 200
        // by 300 card gives corners of 40 by 60.
        drawBackground(canvas, paint, cornerRadius, new CardConfig.Size(width, height), width, height, borderWidth);
    }

    public static void drawBackground(Canvas canvas, Paint paint, int cornerRadius, CardConfig.Size size, int cornerWidthScale, int cornerHeightScale, float borderWidth) {
        int roundRadiusX = scale(cornerRadius, cornerWidthScale);
        int roundRadiusY = scale(cornerRadius, cornerHeightScale);
        // The rectangle is inset by the border width on every side.
        canvas.drawRoundRect(
                new RectF(borderWidth, borderWidth, size.width - borderWidth, size.height - borderWidth),
                roundRadiusX, roundRadiusY , paint);
    }
}
