/*
 * Field-less Wire message that can only be made through its Builder; every instance equals every
 * other, and the constant hash 0 keeps that in line with equals.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;

/**
 * Item of TableInfo; no caller reads its fields, so it carries none.
 */
public final class BettingLimit extends Message {
    private static final long serialVersionUID = 0L;

    private BettingLimit(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BettingLimit;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<BettingLimit> {
        public Builder() {
        }

        public Builder(BettingLimit message) {
            // There are no fields of its own to take from the message.
            super(message);
        }

        @Override
        public BettingLimit build() {
            return new BettingLimit(this);
        }
    }
}
