package com.bralevo.live.core.api;

/**
 * Italian regulation codes shown on the table panels.
 */
public class ItalianTableInfo {
    private String ropCode;
    private String aamsCode;

    public String getRopCode() {
        return ropCode;
    }

    public String getAamsCode() {
        return aamsCode;
    }
}
