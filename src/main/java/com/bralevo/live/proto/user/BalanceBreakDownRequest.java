/*
 * Asks for the balance breakdown and carries nothing but a message header. equals and hashCode
 * depend only on that header, and both constructors end in the public one.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Asks for the parts of the balance.
 */
public final class BalanceBreakDownRequest extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;

    public BalanceBreakDownRequest(MessageHeader header) {
        this.header = header;
    }

    private BalanceBreakDownRequest(Builder builder) {
        this(builder.header);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // Reads as other == this || (other instanceof ... && ...), because && binds tighter than
        // ||; a null or non-request argument gives false.
        return other == this || other instanceof BalanceBreakDownRequest && equals(header, ((BalanceBreakDownRequest) other).header);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Caches the value in the inherited hashCode field; a null header hashes to 0, so the
        // value is recomputed on every call.
        return result != 0 ? result : (hashCode = (header != null ? header.hashCode() : 0));
    }

    public static final class Builder extends Message.Builder<BalanceBreakDownRequest> {
        public MessageHeader header;

        public Builder() {
        }

        public Builder(BalanceBreakDownRequest message) {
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
        public BalanceBreakDownRequest build() {
            return new BalanceBreakDownRequest(this);
        }
    }
}
