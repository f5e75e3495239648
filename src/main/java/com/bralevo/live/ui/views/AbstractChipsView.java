package com.bralevo.live.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.ChipImages;
import com.bralevo.live.utils.Utils;

/**
 * The chips standing on a bet spot: one chip with the amount, drawn only for an amount.
 */
public abstract class AbstractChipsView extends View {
    /** A chip's height on the desk (px). */
    public static final int CHIP_HEIGHT = Utils.getPixelsFromDip(28);

    private BalanceUnit value = BalanceUnit.ZERO;
    private float scaleFactor = 1f;

    public AbstractChipsView(Context context) {
        super(context);
    }

    public AbstractChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BalanceUnit getValue() {
        return value;
    }

    public void setValue(BalanceUnit value) {
        this.value = value == null ? BalanceUnit.ZERO : value;
        invalidate();
    }

    /** The chip's size as a share of CHIP_HEIGHT. */
    protected void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(CHIP_HEIGHT * scaleFactor);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!value.isZero()) {
            ChipImages.draw(canvas, value, new RectF(0, 0, getWidth(), getHeight()), false, true);
        }
    }
}
