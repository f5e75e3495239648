package com.bralevo.live.ui.notification;

/**
 * Why the golden chip tooltip shows.
 */
public enum GoldenChipTooltipType {
    /** The player has golden chips to bet with. */
    AVAILABLE
}
