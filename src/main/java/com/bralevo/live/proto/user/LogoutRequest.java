/*
 * Wire protobuf message holding only a MessageHeader at tag 1; the Builder sets the header, and
 * build hands it to a private constructor that forwards to the public one.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Ends the Live2 session.
 */
public final class LogoutRequest extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;

    public LogoutRequest(MessageHeader header) {
        this.header = header;
    }

    private LogoutRequest(Builder builder) {
        this(builder.header);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // Equal to itself or to another logout request whose header compares equal; nothing else
        // is compared.
        return other == this || other instanceof LogoutRequest && equals(header, ((LogoutRequest) other).header);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Lazily computes the header's hash and keeps it in the inherited cache, with 0 meaning
        // not yet computed.
        return result != 0 ? result : (hashCode = (header != null ? header.hashCode() : 0));
    }

    public static final class Builder extends Message.Builder<LogoutRequest> {
        public MessageHeader header;

        public Builder() {
        }

        /**
         * A null source message leaves the header unset.
         */
        public Builder(LogoutRequest message) {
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
        public LogoutRequest build() {
            return new LogoutRequest(this);
        }
    }
}
