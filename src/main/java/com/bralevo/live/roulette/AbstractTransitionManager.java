package com.bralevo.live.roulette;

/**
 * Switches a roulette screen between its bet desks, through the screen's game controller.
 */
public abstract class AbstractTransitionManager {
    protected final RouletteGameController controller;

    protected AbstractTransitionManager(RouletteGameController controller) {
        this.controller = controller;
    }

    /** Opens the desks' slider, where the layout has one. */
    protected abstract void openSlider(boolean showAnimation);
}
