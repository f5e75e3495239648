/*
 * Stacks the visible children from top to bottom, skipping GONE ones, and spreads leftover height
 * evenly between them, with each gap capped at maxVerticalSpacing. onMeasure asks for the
 * children's heights plus every gap at its maximum. onLayout works out the real gap from the
 * height it gets. It then places the whole stack by vertical gravity and each child by horizontal
 * gravity. Both settings come from the VerticalSpacingLayout styleable or the setters.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.utils.Utils;

public class VerticalSpacingLayout extends ViewGroup {

    /**
     * Upper bound on each gap, in pixels; the default is 50 unless the attribute overrides it.
     */
    private int maxVerticalSpacing = 50;
    /**
     * The vertical part of this value must be TOP, CENTER_VERTICAL or BOTTOM before layout. Any
     * other value, including this default of 0, reaches the AssertionError in onLayout.
     */
    private int gravity = 0;
    private final Rect rect = new Rect();

    public VerticalSpacingLayout(Context context) {
        super(context);
    }

    public VerticalSpacingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalSpacingLayout);

        try {
            // Attribute index 1 is the maximum spacing, read as a pixel offset; index 0 is the
            // gravity.
            setMaxVerticalSpacing(ta.getDimensionPixelOffset(1, maxVerticalSpacing));
            setGravity(ta.getInt(0, gravity));
        } finally {
            ta.recycle();
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int childCount = getVisibleChildCount();
        int measuredHeight = 0;

        if (childCount > 0) {
            // The desired height assumes every gap is at the cap: three visible children 100 tall
            // with a cap of 50 give 2*50 + 300 = 400.
            measuredHeight = (childCount - 1) * maxVerticalSpacing;
        }

        int measuredWidth = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue; // Do not take GONE children into account.
            }
            measuredWidth = Math.max(measuredWidth, child.getMeasuredWidth());
            measuredHeight += child.getMeasuredHeight();
        }

        // User may limit the size of this view.
        measuredWidth = Utils.getFixedSizeFromSpec(measuredWidth, widthMeasureSpec);
        measuredHeight = Utils.getFixedSizeFromSpec(measuredHeight, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();

        int width = r - l - left - right;
        // Width and height are the space left inside the padding.
        int height = b - t - bottom - top;

        int sumHeight = getViewsSumHeight();
        int childCount = getVisibleChildCount();
        if (childCount == 0) return;
        int verticalSpacing = childCount == 1 ? 0 :
                Math.round((float) (height - sumHeight) / (childCount - 1));
        verticalSpacing = Math.min(verticalSpacing, maxVerticalSpacing);

        // pos is the height left after children and gaps; in the example 500 - 300 - 100 = 100.
        // TOP starts the stack at 0, CENTER_VERTICAL at 50, and BOTTOM at 100, so the last child
        // ends at the bottom.
        int pos = height - sumHeight - (childCount - 1) * verticalSpacing;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                pos = 0;
                break;
            case Gravity.CENTER_VERTICAL:
                pos /= 2;
                break;
            case Gravity.BOTTOM:
                break;
            default:
                throw new AssertionError();
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue; // Do not take GONE children into account.
            }
            rect.top = pos;
            // pos moves past the child and then the gap, so the next child starts after the
            // spacing.
            pos += child.getMeasuredHeight();
            rect.bottom = pos;
            pos += verticalSpacing;
            rect.left = 0;
            rect.right = child.getMeasuredWidth();

            // Offsets are measured against the padded width; LEFT and unlisted values leave the
            // child at x 0.
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    break;
                case Gravity.RIGHT:
                    rect.offset(width - rect.width(), 0);
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    rect.offset((width - rect.width()) / 2, 0);
                    break;
            }

            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * Counts children that are not GONE; INVISIBLE children are counted and still take space.
     */
    private int getVisibleChildCount() {
        int childCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                childCount ++;
            }
        }
        return childCount;
    }

    /**
     * Adds up the heights from the last measure pass, with the same GONE filter as the other
     * loops.
     */
    private int getViewsSumHeight() {
        int sumHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue; // Do not take GONE children into account.
            }
            sumHeight += child.getMeasuredHeight();
        }
        return sumHeight;
    }

    public void setMaxVerticalSpacing(int maxVerticalSpacing) {
        this.maxVerticalSpacing = maxVerticalSpacing;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
