package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bet desk that its view draws and the player touches: the view keeps the point being touched
 * (the track) and lays out the bet places of its bet manager (M) whenever its size changes.
 */
public abstract class AbstractDeskView<M> extends View {
    private static final int NO_TRACK = -1;

    protected final M betManager;
    private int trackX = NO_TRACK;
    private int trackY = NO_TRACK;

    protected AbstractDeskView(Context context, AttributeSet attrs, int style, M betManager) {
        super(context, attrs, style);
        this.betManager = betManager;
    }

    /** The point being touched. */
    protected void setXY(int x, int y) {
        trackX = x;
        trackY = y;
    }

    protected int _getX() {
        return trackX;
    }

    protected int _getY() {
        return trackY;
    }

    /** Nothing is touched any more. */
    protected void resetTrack() {
        setXY(NO_TRACK, NO_TRACK);
    }

    /** Lays the bet places out for the view's size; true when they were laid out. */
    protected abstract boolean internalUpdateBetPositions();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            internalUpdateBetPositions();
        }
    }
}
