/*
 * Returns the reopened round's state as five fields: header, table id, table info, round id and a
 * blackjack payload type nested in JoinResponse. The Builder gathers them field by field, and
 * build() passes all five to the private constructor, which delegates to the public one. equals
 * compares the fields in declaration order and stops at the first difference. hashCode folds the
 * same five fields, in the same order, into a cached value, and any field may be null.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The broken round, reopened: its table, the round and the seats with their hands.
 */
public final class OpenBrokenGameResponse extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long tableId;
    @ProtoField(tag = 3)
    public final GameTableInfo gameTableInfo;
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long roundId;
    /**
     * The payload type comes from JoinResponse, so any change to that nested type affects both
     * messages.
     */
    @ProtoField(tag = 5)
    public final JoinResponse.BlackjackPayload blackjackPayload;

    /**
     * Parameter order must match the private constructor's call, because tableId and roundId share
     * the Long type and swapping them would still compile.
     */
    public OpenBrokenGameResponse(MessageHeader header, Long tableId, GameTableInfo gameTableInfo, Long roundId, JoinResponse.BlackjackPayload blackjackPayload) {
        this.header = header;
        this.tableId = tableId;
        this.gameTableInfo = gameTableInfo;
        this.roundId = roundId;
        this.blackjackPayload = blackjackPayload;
    }

    private OpenBrokenGameResponse(Builder builder) {
        this(builder.header, builder.tableId, builder.gameTableInfo, builder.roundId, builder.blackjackPayload);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OpenBrokenGameResponse)) {
            return false;
        }
        OpenBrokenGameResponse that = (OpenBrokenGameResponse) other;
        return equals(header, that.header)
                && equals(tableId, that.tableId)
                && equals(gameTableInfo, that.gameTableInfo)
                && equals(roundId, that.roundId)
                && equals(blackjackPayload, that.blackjackPayload);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // Long.hashCode is (int)(value ^ (value >>> 32)), so a table id of 7 contributes 7;
            // with a null header the running result is 0*37+7 = 7 before gameTableInfo is folded
            // in.
            result = result * 37 + (tableId != null ? tableId.hashCode() : 0);
            result = result * 37 + (gameTableInfo != null ? gameTableInfo.hashCode() : 0);
            result = result * 37 + (roundId != null ? roundId.hashCode() : 0);
            result = result * 37 + (blackjackPayload != null ? blackjackPayload.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OpenBrokenGameResponse> {
        public MessageHeader header;
        public Long tableId;
        public GameTableInfo gameTableInfo;
        public Long roundId;
        public JoinResponse.BlackjackPayload blackjackPayload;

        public Builder() {
        }

        /**
         * Copying an existing response into a builder lets one field, such as roundId, be replaced
         * while the other four are kept.
         */
        public Builder(OpenBrokenGameResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.tableId = message.tableId;
                this.gameTableInfo = message.gameTableInfo;
                this.roundId = message.roundId;
                this.blackjackPayload = message.blackjackPayload;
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

        public Builder gameTableInfo(GameTableInfo gameTableInfo) {
            this.gameTableInfo = gameTableInfo;
            return this;
        }

        public Builder roundId(Long roundId) {
            this.roundId = roundId;
            return this;
        }

        public Builder blackjackPayload(JoinResponse.BlackjackPayload blackjackPayload) {
            this.blackjackPayload = blackjackPayload;
            return this;
        }

        @Override
        public OpenBrokenGameResponse build() {
            return new OpenBrokenGameResponse(this);
        }
    }
}
