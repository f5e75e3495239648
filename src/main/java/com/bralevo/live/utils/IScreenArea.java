package com.bralevo.live.utils;

import android.graphics.Rect;

/**
 * A bet place's area on a desk, in the desk's pixels, and the point its chips stand on.
 */
public interface IScreenArea {
    Rect getRect();

    int getChipsX();

    int getChipsY();
}
