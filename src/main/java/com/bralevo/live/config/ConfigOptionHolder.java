package com.bralevo.live.config;

import java.lang.reflect.Type;

/**
 * One option of the config as the config screen shows it: its key in its category's section, its
 * type, and its value as text (JSON text; a string without its quotes).
 */
public class ConfigOptionHolder {
    private final String key;
    private final Category category;
    private final Type type;
    public String value;
    public Tag[] tags;
    /** HTML shown by the row's info button; none when empty. */
    public String description;

    public ConfigOptionHolder(String key, Category category, Type type) {
        this.key = key;
        this.category = category;
        this.type = type;
        this.tags = Tag.of(key);
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public Category getCategory() {
        return category;
    }

    public Type getType() {
        return type;
    }

    public ConfigOptionViewType<?, ?> getViewType() {
        return ConfigOptionViewType.of(type);
    }

    public String getDisplayName() {
        return key;
    }
}
