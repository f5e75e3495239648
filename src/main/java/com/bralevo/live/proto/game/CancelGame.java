/*
 * Defines the cancel message as a header plus the numeric id of the canceled round. It is made
 * through the public constructor or the Builder. Equals and hashCode cover both fields, and the
 * hash is cached after the first call.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The round was canceled; its bets are given back.
 */
public final class CancelGame extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long roundId;

    /**
     * Stores both values as given; roundId is not checked, so null or any long value is kept.
     */
    public CancelGame(MessageHeader header, Long roundId) {
        this.header = header;
        this.roundId = roundId;
    }

    private CancelGame(Builder builder) {
        this(builder.header, builder.roundId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CancelGame)) {
            return false;
        }
        CancelGame that = (CancelGame) other;
        // Null-safe: two messages with equal headers and a null roundId in both are equal.
        return equals(header, that.header)
                && equals(roundId, that.roundId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // Example: a null header and roundId 5 give 0 * 37 + Long.hashCode(5) = 5. A roundId
            // of 4294967297 folds its two 32-bit halves to 0, so that result is not cached.
            result = result * 37 + (roundId != null ? roundId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CancelGame> {
        public MessageHeader header;
        public Long roundId;

        public Builder() {
        }

        /**
         * Copies both fields and the message's unknown fields, so an unchanged builder rebuilds an
         * equal message.
         */
        public Builder(CancelGame message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.roundId = message.roundId;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder roundId(Long roundId) {
            this.roundId = roundId;
            return this;
        }

        @Override
        public CancelGame build() {
            return new CancelGame(this);
        }
    }
}
