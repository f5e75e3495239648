package com.bralevo.live.newlive2;

/**
 * Called on the main thread once the Live2 connection is up.
 */
public interface InitCallback {
    void onInitSuccessful();
}
