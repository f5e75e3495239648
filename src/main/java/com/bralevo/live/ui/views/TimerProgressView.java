/*
 * Counts a timer down on a progress bar and can draw evenly spaced divider lines over it.
 * updateTimer drives the bar. When both the timer and its maximum are positive, it shows the bar
 * and starts a linear animation from a share of getMax down to zero, unless one is already
 * running. Any other input cancels the animation and hides the bar. The divider flag comes from
 * the Timer styleable, and the divider paint is created in onFinishInflate.
 */
package com.bralevo.live.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.bralevo.live.R;
import com.bralevo.live.utils.TimerUtils;
import com.bralevo.live.utils.Utils;

public class TimerProgressView extends ProgressBar implements TimerUtils.ITimerView {

    private Paint paint = null;
    private boolean showdividers;

    Rect padding = new Rect();

    public TimerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TimerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TimerProgressView(Context context) {
        super(context);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Timer);

        try {
            // Index 3 of the Timer styleable; dividers are on by default when the attribute is
            // absent.
            showdividers = ta.getBoolean(3, true);
        } finally {
            ta.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setColor(0xFF000000);
        // In the layout editor the stroke width and hiding are skipped, so the preview shows the
        // bar.
        if (isInEditMode()) return;
        paint.setStrokeWidth(Utils.getPixelsFromDip(1f));

        // Stays hidden until updateTimer receives a positive timer.
        setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showdividers) {
            // getMax is the number of segments: a max of 10 draws 9 lines, one at each tenth of
            // the padded width.
            int ticks = getMax();
            if (ticks <= 0)
                return;
            // Lines stay inside the progress drawable's content area, within its padding.
            getProgressDrawable().getPadding(padding);
            float width = getWidth() - padding.right - padding.left;
            float progHeight = (getHeight() - padding.top - padding.bottom);
            float delta = width / ticks;
            for (float i = 1; i < ticks; i++) {
                float tick = padding.left + delta * ((int) i);
                canvas.drawLine(tick, padding.top, tick, padding.top + progHeight, paint);
            }
        }
    }

    ObjectAnimator objectAnimator;

    @Override
    public void updateTimer(long timer, long timerMax) {
        if (timerMax > 0 && timer > 0) {
            setVisibility(View.VISIBLE);

            // A running animation is left alone, so repeated updates during a countdown do not
            // restart it; a new one starts only after it has ended or been cancelled.
            if (objectAnimator == null || !objectAnimator.isRunning()) {
                objectAnimator = ObjectAnimator.ofInt(this,
                        "progress", (int) Math.floor((((long) getMax()) * timer) / timerMax), 0);
                objectAnimator.setDuration(timer);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();
            }

        } else {
            if (objectAnimator != null)
                objectAnimator.cancel();
            setVisibility(View.INVISIBLE);
        }
    }
}
