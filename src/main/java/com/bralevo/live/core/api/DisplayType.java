package com.bralevo.live.core.api;

/**
 * How a server error asks to be shown: the CasinoError param "displayType".
 */
public enum DisplayType {
    DIALOG, TOAST;

    /**
     * Case-insensitive; a missing or unknown value gives DIALOG.
     */
    public static DisplayType fromString(String value) {
        for (DisplayType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return DIALOG;
    }
}
