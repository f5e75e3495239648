package com.bralevo.live.bj.smartmask;

import android.graphics.Canvas;

/**
 * Draws a digital overlay's smart masks over the desk.
 */
public interface ISmartMasksDrawer {
    /** True once the masks are drawn into the drawer's buffer. */
    boolean hasBuffer();

    void draw(Canvas canvas);
}
