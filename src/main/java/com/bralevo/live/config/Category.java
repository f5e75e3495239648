package com.bralevo.live.config;

import java.util.Locale;

/**
 * The sections of Config whose options the config screen lists; GENERAL holds the top-level keys.
 * The lower-case name names the section's overrides file, com.bralevo.prefs.config.&lt;category&gt;.
 */
public enum Category {
    GENERAL(null, Config.class),
    SERVER("server", Config.Server.class),
    FEATURES("features", Config.Features.class),
    INTERNAL("internal", Config.Internal.class),
    INTEGRATION("integration", Config.Integration.class),
    REGULATIONS("regulations", Config.Regulations.class),
    URLS("urls", Config.Urls.class),
    DEBUG("debug", Config.Debug.class);

    /** The section's key in the config file, null for the top level. */
    public final String section;
    public final Class<?> type;

    Category(String section, Class<?> type) {
        this.section = section;
        this.type = type;
    }

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
