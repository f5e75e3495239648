package com.bralevo.live.videoplayer;

/**
 * The table's video as the screen lays it out: the stream's size, the part of it that shows and
 * the scale it is drawn at. The tables of this version show no video, so the frame is empty.
 */
public class AVideoPlayer {
    private int width;
    private int height;
    private int visibleWidth;
    private int visibleHeight;
    private float widthScale = 1f;
    private float heightScale = 1f;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getVisibleWidth() {
        return visibleWidth;
    }

    public int getVisibleHeight() {
        return visibleHeight;
    }

    public float getWidthScale() {
        return widthScale;
    }

    public float getHeightScale() {
        return heightScale;
    }
}
