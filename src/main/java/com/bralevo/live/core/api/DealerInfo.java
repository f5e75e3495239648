package com.bralevo.live.core.api;

/**
 * The dealer at the table.
 */
public class DealerInfo {
    public static final DealerInfo EMPTY = new DealerInfo("");

    public final String name;

    public DealerInfo(String name) {
        this.name = name;
    }
}
