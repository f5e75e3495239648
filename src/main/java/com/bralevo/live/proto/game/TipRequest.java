/*
 * Carries a header and an int64 amount, under tags 1 and 2, as an immutable Wire message. Values
 * arrive through the public constructor, or through Builder.build, which forwards the builder's
 * fields and then records the builder. equals compares both fields, and hashCode combines them
 * with a factor of 37 and caches the result.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A tip the player gives the table's dealer.
 */
public final class TipRequest extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /** The tip, in cents. */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long amount;

    /**
     * The amount is stored as given, with no sign or range check, so a zero or negative tip is not
     * rejected here.
     */
    public TipRequest(MessageHeader header, Long amount) {
        this.header = header;
        this.amount = amount;
    }

    private TipRequest(Builder builder) {
        this(builder.header, builder.amount);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TipRequest)) {
            return false;
        }
        TipRequest that = (TipRequest) other;
        return equals(header, that.header)
                && equals(amount, that.amount);
    }

    @Override
    public int hashCode() {
        // Example: a null header with amount 250 gives 0*37+250 = 250, since Long.hashCode of a
        // small positive value is the value itself. A result of 0 is never cached.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TipRequest> {
        public MessageHeader header;
        public Long amount;

        public Builder() {
        }

        /**
         * A null message yields a builder with both fields null.
         */
        public Builder(TipRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.amount = message.amount;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder amount(Long amount) {
            this.amount = amount;
            return this;
        }

        @Override
        public TipRequest build() {
            return new TipRequest(this);
        }
    }
}
