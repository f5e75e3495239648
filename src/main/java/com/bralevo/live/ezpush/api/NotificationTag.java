/*
 * Immutable name-value pair; UpdateTags carries a list of these.
 */
package com.bralevo.live.ezpush.api;

public class NotificationTag {
    private final String name;
    private final String value;

    public NotificationTag(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
