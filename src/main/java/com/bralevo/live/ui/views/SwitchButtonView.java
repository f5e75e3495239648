/*
 * The whole state is the checked field. setChecked is the only place it changes, and each change
 * refreshes the drawable state, redraws and notifies the listener. onDraw reads the field to pick
 * the track colour and the side of the thumb. A click reaches setChecked through toggle, as does
 * any caller of toggle.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch drawn as a rounded track with a round thumb. A click toggles it (a click listener
 * set by the caller replaces that); every change of state goes to the onStateChangeListener.
 */
public class SwitchButtonView extends View implements Checkable {

    public interface onStateChangeListener {
        void onStateChange(boolean state);
    }

    /**
     * This is merged into the drawable state while the switch is on, so state-list drawables on
     * this view can react to state_checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    private onStateChangeListener stateChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButtonView(Context context) {
        this(context, null);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public void setOnStateChangeListener(onStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again returns at once, so the listener hears only real
        // changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        invalidate();
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for the checked state.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 52 x 30 dp, for example 156 x 90 px at density 3. resolveSize
        // shrinks it to an AT_MOST limit and replaces it with an EXACTLY size.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is half the inner height, so the track ends are semicircles and the thumb
        // centre sits one radius in from the chosen end. For a 90 px height, the radius is 45 and
        // the thumb radius is 36.
        float radius = height / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(checked ? Color.rgb(0x4C, 0xAF, 0x50) : Color.GRAY);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? track.right - radius : track.left + radius;
        canvas.drawCircle(cx, track.centerY(), radius * 0.8f, paint);
    }
}
