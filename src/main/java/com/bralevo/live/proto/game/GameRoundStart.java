/*
 * Announces a round's start as a Wire message of header, round id and an int64 betting time. It is
 * built directly or via Builder, and equals and a cached hashCode cover all three fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A new round at the table: betting is open for bettingTime ms.
 */
public final class GameRoundStart extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long roundId;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long bettingTime;

    public GameRoundStart(MessageHeader header, Long roundId, Long bettingTime) {
        this.header = header;
        this.roundId = roundId;
        this.bettingTime = bettingTime;
    }

    private GameRoundStart(Builder builder) {
        // Reuses the public constructor, then setBuilder keeps the builder's extra data in the
        // base class.
        this(builder.header, builder.roundId, builder.bettingTime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameRoundStart)) {
            return false;
        }
        GameRoundStart that = (GameRoundStart) other;
        return equals(header, that.header)
                && equals(roundId, that.roundId)
                && equals(bettingTime, that.bettingTime);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // With header null, roundId 7 and bettingTime 15000, the steps give 0*37+7 = 7, then
            // 7*37+15000 = 15259. Long.hashCode of a non-negative value below 2^32 is the value
            // itself.
            result = result * 37 + (roundId != null ? roundId.hashCode() : 0);
            result = result * 37 + (bettingTime != null ? bettingTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GameRoundStart> {
        public MessageHeader header;
        public Long roundId;
        public Long bettingTime;

        public Builder() {
        }

        /**
         * Copies an existing start message so one field, such as bettingTime, can be changed and
         * built into a fresh message. The original is not altered.
         */
        public Builder(GameRoundStart message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.roundId = message.roundId;
                this.bettingTime = message.bettingTime;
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

        public Builder bettingTime(Long bettingTime) {
            this.bettingTime = bettingTime;
            return this;
        }

        @Override
        public GameRoundStart build() {
            // Each call builds a new, independent message from the builder's current fields.
            return new GameRoundStart(this);
        }
    }
}
