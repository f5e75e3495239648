/*
 * Shows a timer's remaining time as whole seconds, rounded up and centred. It is drawn by its own
 * onDraw with a paint copied from the text view's paint. updateTimer shows the view and refreshes
 * the number and the optional colour when both values are positive, and collapses the view
 * otherwise. The view starts out GONE after inflation.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.utils.TimerUtils;

public class TimerTextView extends StyledTextView implements TimerUtils.ITimerView {
    Paint textPaint;
    int textColor;
    boolean shouldChangeTextColor;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) return;
        setVisibility(View.GONE);
    }

    private void init(Context context, AttributeSet attrs) {
        // A separate copy, so the centre alignment and colour changes leave the inherited paint
        // untouched.
        textPaint = new Paint(getPaint());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textColor = 0xffffffff;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Timer);

        try {
            // Index 0 of the Timer styleable turns on colour changes; when it is off the text
            // stays white.
            shouldChangeTextColor = ta.getBoolean(0, false);
        } finally {
            ta.recycle();
        }
    }

    @Override
    public void updateTimer(long timer, long timerMax) {
        if (timer > 0 && timerMax > 0) {
            setVisibility(View.VISIBLE);
            // Rounds up after dividing by 1000: 4001 gives "5" and 4000 gives "4", so the display
            // reads 1 until the timer reaches zero.
            String s = String.valueOf((long) Math.ceil(((double) timer) / 1000));
            // Redraws only when the shown number changes.
            if (!(text.equalsIgnoreCase(s))) {
                text = s;
                invalidate();
            }
            if (shouldChangeTextColor) {
                // At 5 seconds or less the text is white; above that, TimerUtils.getTimerColor
                // picks the colour from the maximum and the remaining time.
                if (Long.valueOf(s) <= 5L) {
                    textColor = 0xFFFFFFFF;
                } else {
                    textColor = TimerUtils.getTimerColor(timerMax, timer);
                }
            }

        } else {
            setVisibility(View.GONE);
        }

    }

    private String text = "";

    @Override
    protected void onDraw(Canvas canvas) {
        textPaint.setColor(textColor);
        // Because the paint is centre-aligned, x is the horizontal middle. The baseline sits one
        // text size plus a quarter of the spare height down: height 100 and size 40 give 55.
        // super.onDraw is not called, so only this text is drawn.
        canvas.drawText(text, getWidth() / 2, getTextSize() + (getHeight() - getTextSize()) / 4f, textPaint);
    }
}
