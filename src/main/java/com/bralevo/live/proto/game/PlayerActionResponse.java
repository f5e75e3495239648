/*
 * Confirms a blackjack action by echoing a header, the hand's position id and the action taken,
 * with the same fields and tags as PlayerActionRequest. Instances cannot change once built. The
 * Builder fills the fields, and build() routes them through the private constructor to the public
 * one.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The action of the PlayerActionRequest it answers was taken.
 */
public final class PlayerActionResponse extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /** The PlayerPosition id: seats 1..7, their second hands 11..71, the dealer 0. */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer position;
    /**
     * Because the request and response share tags 1 to 3, a decoder for either type reads the
     * other's bytes into the same three fields, so the two declarations must stay in step.
     */
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final BlackjackPlayerActionType action;

    public PlayerActionResponse(MessageHeader header, Integer position, BlackjackPlayerActionType action) {
        this.header = header;
        this.position = position;
        this.action = action;
    }

    private PlayerActionResponse(Builder builder) {
        // The private constructor delegates so that field assignment happens in one place, then
        // setBuilder passes the builder to the Wire base.
        this(builder.header, builder.position, builder.action);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PlayerActionResponse)) {
            return false;
        }
        PlayerActionResponse that = (PlayerActionResponse) other;
        return equals(header, that.header)
                && equals(position, that.position)
                && equals(action, that.action);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // Position 71, the second hand of seat 7, hashes to 71, so a null header gives 71*37
            // plus the action hash, which is 2627 plus the action hash.
            result = result * 37 + (position != null ? position.hashCode() : 0);
            result = result * 37 + (action != null ? action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PlayerActionResponse> {
        public MessageHeader header;
        public Integer position;
        public BlackjackPlayerActionType action;

        public Builder() {
        }

        /**
         * Copying from null leaves all three builder fields null.
         */
        public Builder(PlayerActionResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.position = message.position;
                this.action = message.action;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder position(Integer position) {
            this.position = position;
            return this;
        }

        public Builder action(BlackjackPlayerActionType action) {
            this.action = action;
            return this;
        }

        @Override
        public PlayerActionResponse build() {
            return new PlayerActionResponse(this);
        }
    }
}
