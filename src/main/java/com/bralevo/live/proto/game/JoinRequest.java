/*
 * Asks to join a table, as a Wire protobuf message holding the shared header and a 64-bit table id
 * on field 2. It is immutable, built by its public constructor or a Builder, and it compares and
 * hashes on both fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Joins the table whose seat was reserved (JoinResponse, or JoinError).
 */
public final class JoinRequest extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * The id is a boxed Long, so an unset id stays null rather than 0. Check for null before
     * unboxing it.
     */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long tableId;

    public JoinRequest(MessageHeader header, Long tableId) {
        this.header = header;
        this.tableId = tableId;
    }

    private JoinRequest(Builder builder) {
        this(builder.header, builder.tableId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof JoinRequest)) {
            return false;
        }
        JoinRequest that = (JoinRequest) other;
        return equals(header, that.header)
                && equals(tableId, that.tableId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // Worked example: a null header and a tableId of 5 give 0 * 37 + Long.hashCode(5) = 5,
            // which is then cached.
            result = result * 37 + (tableId != null ? tableId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<JoinRequest> {
        public MessageHeader header;
        public Long tableId;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing request. Passing null is allowed and leaves both fields
         * unset.
         */
        public Builder(JoinRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.tableId = message.tableId;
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

        @Override
        public JoinRequest build() {
            return new JoinRequest(this);
        }
    }
}
