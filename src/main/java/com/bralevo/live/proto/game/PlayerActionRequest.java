/*
 * Sends a player's blackjack action for one hand position, carrying a header, the position id and
 * the action type. The Builder and the public constructor both produce a message that cannot
 * change, and equality compares all three fields in order.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The player plays the action on the hand of the position.
 */
public final class PlayerActionRequest extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /** The PlayerPosition id: seats 1..7, their second hands 11..71, the dealer 0. */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer position;
    /**
     * Both position and action may be null, and the class enforces no pairing between them.
     */
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final BlackjackPlayerActionType action;

    public PlayerActionRequest(MessageHeader header, Integer position, BlackjackPlayerActionType action) {
        this.header = header;
        this.position = position;
        this.action = action;
    }

    private PlayerActionRequest(Builder builder) {
        this(builder.header, builder.position, builder.action);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PlayerActionRequest)) {
            return false;
        }
        PlayerActionRequest that = (PlayerActionRequest) other;
        // equals short-circuits: a differing header ends the comparison before the position or
        // action is examined.
        return equals(header, that.header)
                && equals(position, that.position)
                && equals(action, that.action);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (position != null ? position.hashCode() : 0);
            // With header hash 2, position 1 and action hash a, the result is (2*37+1)*37+a =
            // 2775+a, which is cached for later calls.
            result = result * 37 + (action != null ? action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PlayerActionRequest> {
        public MessageHeader header;
        public Integer position;
        public BlackjackPlayerActionType action;

        public Builder() {
        }

        /**
         * A builder made from a request copies all three fields, so changing only the action and
         * calling build() yields a new request for the same hand.
         */
        public Builder(PlayerActionRequest message) {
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

        /**
         * Each setter returns this so calls can be chained, for example new
         * Builder().position(1).action(a).build().
         */
        public Builder action(BlackjackPlayerActionType action) {
            this.action = action;
            return this;
        }

        @Override
        public PlayerActionRequest build() {
            return new PlayerActionRequest(this);
        }
    }
}
