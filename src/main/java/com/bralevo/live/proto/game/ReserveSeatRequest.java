/*
 * Carries a seat reservation as an immutable Wire message, with header, tableId, minBet and maxBet
 * under tags 1 to 4. Values come through the public constructor, or through Builder.build, which
 * forwards the builder's four fields to that constructor and then records the builder. equals
 * compares all four fields in declaration order. hashCode folds them together with a factor of 37
 * and caches the result after the first call.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Asks for a seat at a game table with the limits chosen in the lobby; the first step of
 * joining (ReserveSeatResponse, or ReserveSeatError).
 */
public final class ReserveSeatRequest extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /** The game table id (the lobby's Live2 table id). */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long tableId;
    /** The chosen limits, in cents. */
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long minBet;
    /**
     * This is the upper limit of the chosen range. Nothing in this class checks it against minBet,
     * so any ordering between the two is up to the code that sends and reads the message.
     */
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long maxBet;

    public ReserveSeatRequest(MessageHeader header, Long tableId, Long minBet, Long maxBet) {
        this.header = header;
        this.tableId = tableId;
        this.minBet = minBet;
        this.maxBet = maxBet;
    }

    /**
     * This is the builder path: the fields are assigned through the public constructor first, and
     * only then does setBuilder run.
     */
    private ReserveSeatRequest(Builder builder) {
        this(builder.header, builder.tableId, builder.minBet, builder.maxBet);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReserveSeatRequest)) {
            return false;
        }
        ReserveSeatRequest that = (ReserveSeatRequest) other;
        return equals(header, that.header)
                && equals(tableId, that.tableId)
                && equals(minBet, that.minBet)
                && equals(maxBet, that.maxBet);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed.
        // Example with only tableId 5 set: 0, then 0*37+5 = 5, then 185, then 6845. Long.hashCode
        // of 5 is 5, and each null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (tableId != null ? tableId.hashCode() : 0);
            result = result * 37 + (minBet != null ? minBet.hashCode() : 0);
            result = result * 37 + (maxBet != null ? maxBet.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReserveSeatRequest> {
        public MessageHeader header;
        public Long tableId;
        public Long minBet;
        public Long maxBet;

        public Builder() {
        }

        /**
         * A null message leaves every field null, the same state the no-argument constructor
         * gives.
         */
        public Builder(ReserveSeatRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.tableId = message.tableId;
                this.minBet = message.minBet;
                this.maxBet = message.maxBet;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder tableId(Long tableId) {
            this.tableId = tableId;
            return this;
        }

        public Builder minBet(Long minBet) {
            this.minBet = minBet;
            return this;
        }

        public Builder maxBet(Long maxBet) {
            this.maxBet = maxBet;
            return this;
        }

        @Override
        public ReserveSeatRequest build() {
            return new ReserveSeatRequest(this);
        }
    }
}
