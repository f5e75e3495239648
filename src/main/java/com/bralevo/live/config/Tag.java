package com.bralevo.live.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Tags of the config options, which the config screen filters by. An option carries each tag one
 * of whose words its key contains.
 */
public enum Tag {
    LOGIN("login", "credentials", "password", "registration", "user"),
    NETWORK("serverip", "port", "ssl", "url", "host", "domain"),
    REGULATION("regulation", "location", "countries"),
    TRACKING("appsflyer", "analytics", "push", "localytics", "hasoffers", "logger", "airship", "pribelix");

    private final String[] words;

    Tag(String... words) {
        this.words = words;
    }

    /** The tags of the option with the key, or null when it has none. */
    static Tag[] of(String key) {
        String lower = key.toLowerCase(Locale.ROOT);
        List<Tag> tags = new ArrayList<>();
        for (Tag tag : values()) {
            for (String word : tag.words) {
                if (lower.contains(word)) {
                    tags.add(tag);
                    break;
                }
            }
        }
        return tags.isEmpty() ? null : tags.toArray(new Tag[0]);
    }
}
