/*
 * Defines the collect notice as a header, the collected amount and the remaining stake, both held
 * as 64-bit longs. It is made through the public constructor or the Builder's chained setters and
 * build. Build copies the builder's unknown fields onto the message. Equals and hashCode cover all
 * three fields, and the hash is cached in the inherited hashCode field.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The HiLo player collected from the riding stake: what went to the balance and the stake that
 * still rides (cents).
 */
public final class CollectAllNotification extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long collected;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long stake;

    /**
     * No relation between collected and stake is enforced; either may be null, zero or negative.
     */
    public CollectAllNotification(MessageHeader header, Long collected, Long stake) {
        this.header = header;
        this.collected = collected;
        this.stake = stake;
    }

    private CollectAllNotification(Builder builder) {
        this(builder.header, builder.collected, builder.stake);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CollectAllNotification)) {
            return false;
        }
        CollectAllNotification that = (CollectAllNotification) other;
        // Fields are compared null-safely in declaration order, and the comparison stops at the
        // first mismatch.
        return equals(header, that.header)
                && equals(collected, that.collected)
                && equals(stake, that.stake);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // Example: a null header, collected 250 and stake 0 give 0 * 37 + 250 = 250, then 250
            // * 37 + 0 = 9250.
            result = result * 37 + (collected != null ? collected.hashCode() : 0);
            result = result * 37 + (stake != null ? stake.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CollectAllNotification> {
        public MessageHeader header;
        public Long collected;
        public Long stake;

        public Builder() {
        }

        /**
         * Copies all three fields and, through super, the message's unknown fields; a null message
         * leaves an empty builder.
         */
        public Builder(CollectAllNotification message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.collected = message.collected;
                this.stake = message.stake;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        /**
         * The setters do no validation and return the builder for chaining.
         */
        public Builder collected(Long collected) {
            this.collected = collected;
            return this;
        }

        public Builder stake(Long stake) {
            this.stake = stake;
            return this;
        }

        @Override
        public CollectAllNotification build() {
            return new CollectAllNotification(this);
        }
    }
}
