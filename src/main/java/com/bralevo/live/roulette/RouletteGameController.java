package com.bralevo.live.roulette;

import android.app.Activity;

/**
 * The roulette screen's game parts that live as long as the screen: the winning number's popup.
 */
public class RouletteGameController {
    private final WinPopupManager winPopupManager;

    public RouletteGameController(Activity activity) {
        winPopupManager = new WinPopupManager(activity);
    }

    /** The screen is gone: the popup hears no more results. */
    public void release() {
        winPopupManager.removeListener();
    }
}
