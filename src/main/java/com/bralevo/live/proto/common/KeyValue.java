/*
 * String pair whose key is marked REQUIRED. The Builder enforces that label in build(), while the
 * public constructor accepts any values, so only builder-made instances are sure to have a key.
 * Equality and the cached hash cover both strings.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A string key with a string value.
 */
public final class KeyValue extends Message {
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String key;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    private KeyValue(Builder builder) {
        this(builder.key, builder.value);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof KeyValue)) {
            return false;
        }
        KeyValue that = (KeyValue) other;
        // Both key and value must match; a null value matches only another null value.
        return equals(key, that.key) && equals(value, that.value);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = key != null ? key.hashCode() : 0;
            // Example: key "a" and value "b" give 97 * 37 + 98 = 3687.
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<KeyValue> {
        public String key;
        public String value;

        public Builder() {
        }

        public Builder(KeyValue message) {
            super(message);
            if (message != null) {
                this.key = message.key;
                this.value = message.value;
            }
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        @Override
        public KeyValue build() {
            // Fails with an exception while key is still null, before any message is made; value
            // may stay unset.
            checkRequiredFields();
            return new KeyValue(this);
        }
    }
}
