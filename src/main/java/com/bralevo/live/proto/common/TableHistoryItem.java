/*
 * Wire message with no fields, created only by its Builder; any two instances are equal and the
 * hash is always 0, which keeps the two in agreement.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;

/**
 * Item of TableInfo; no caller reads its fields, so it carries none.
 */
public final class TableHistoryItem extends Message {
    private static final long serialVersionUID = 0L;

    private TableHistoryItem(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TableHistoryItem;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<TableHistoryItem> {
        public Builder() {
        }

        public Builder(TableHistoryItem message) {
            // The message argument has nothing this builder could take from it.
            super(message);
        }

        @Override
        public TableHistoryItem build() {
            return new TableHistoryItem(this);
        }
    }
}
