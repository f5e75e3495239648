/*
 * Requests leaving the table and carries only a message header. The Builder and the public
 * constructor are the two ways to create one, and equality and hashing depend only on that header.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Leaves the joined table.
 */
public final class LeaveTableRequest extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;

    public LeaveTableRequest(MessageHeader header) {
        this.header = header;
    }

    private LeaveTableRequest(Builder builder) {
        this(builder.header);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LeaveTableRequest)) {
            return false;
        }
        LeaveTableRequest that = (LeaveTableRequest) other;
        return equals(header, that.header);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With one field the hash is just the header's hash, or 0 when there is no header; a
            // zero result is recomputed on every call because zero marks the cache as empty.
            result = header != null ? header.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LeaveTableRequest> {
        public MessageHeader header;

        public Builder() {
        }

        public Builder(LeaveTableRequest message) {
            super(message);
            // Copying from null is allowed and yields an empty builder, whose build() gives a
            // request with a null header.
            if (message != null) {
                this.header = message.header;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        @Override
        public LeaveTableRequest build() {
            return new LeaveTableRequest(this);
        }
    }
}
