package com.bralevo.live.core.api;

import android.graphics.Path;

import java.util.List;

/**
 * A blackjack table's digital overlay: the mask image drawn over the video, or the smart masks
 * drawn in its place.
 */
public class BJDigitalOverlay extends DigitalOverlay {
    private final String imageMask;
    private final List<Path> smartMasks;

    public BJDigitalOverlay(String imageMask, List<Path> smartMasks) {
        this.imageMask = imageMask;
        this.smartMasks = smartMasks;
    }

    public String getImageMask() {
        return imageMask;
    }

    public List<Path> getSmartMasks() {
        return smartMasks;
    }
}
