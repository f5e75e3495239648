package com.bralevo.live.utils;

/**
 * Temporary token types requested from the server (Live1 requestTempToken, Live2 temp token).
 */
public enum TokenType {
    GAMEPLAY("GAMEPLAY"),
    CASHIER_SHORT_ONE_TIME("CASHIER_SHORT_ONE_TIME");

    public final String type;

    TokenType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** Type named in a URL placeholder; an unknown name gives CASHIER_SHORT_ONE_TIME. */
    public static TokenType fromString(String value) {
        for (TokenType t : values()) {
            if (t.type.equalsIgnoreCase(value)) {
                return t;
            }
        }
        return CASHIER_SHORT_ONE_TIME;
    }
}
