/*
 * Wraps only a header under tag 1 as an immutable Wire message. Unlike the header-only messages
 * whose constructor is private, this one has a public constructor and a Builder with a setter. It
 * also overrides equals and hashCode over that single field.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The dealer's tip was taken off the balance.
 */
public final class TipResponse extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;

    public TipResponse(MessageHeader header) {
        this.header = header;
    }

    private TipResponse(Builder builder) {
        this(builder.header);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TipResponse)) {
            return false;
        }
        TipResponse that = (TipResponse) other;
        // Two responses are equal exactly when their headers are equal under the inherited
        // two-argument helper.
        return equals(header, that.header);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is simply the header's own hash. A null header gives 0, which leaves the
            // cache empty, so the check repeats on each call.
            result = header != null ? header.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TipResponse> {
        public MessageHeader header;

        public Builder() {
        }

        /**
         * A null source leaves the header null, the same as the no-argument constructor.
         */
        public Builder(TipResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        @Override
        public TipResponse build() {
            return new TipResponse(this);
        }
    }
}
