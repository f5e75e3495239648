package com.bralevo.live.core.api;

/**
 * A digital overlay over a table's video. The Live2 tables of this version send none.
 */
public class DigitalOverlay {

    /** The overlay as a blackjack table lays it out; a plain overlay has no masks. */
    public BJDigitalOverlay makeBJDigitalOverlay() {
        return this instanceof BJDigitalOverlay ? (BJDigitalOverlay) this : new BJDigitalOverlay(null, null);
    }
}
