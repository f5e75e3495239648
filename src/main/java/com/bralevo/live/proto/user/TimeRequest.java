/*
 * Defines a protobuf request that carries a header and one int64 clientTime under tag 11. It is
 * built by the constructor or by a chaining Builder, and equals and hashCode cover both fields.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Time sync request: the client clock in ms.
 */
public final class TimeRequest extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Fallback for a null clientTime.
     */
    public static final Long DEFAULT_CLIENTTIME = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * Kept as a boxed Long, so an absent value is null rather than 0.
     */
    @ProtoField(tag = 11, type = Datatype.INT64)
    public final Long clientTime;

    public TimeRequest(MessageHeader header, Long clientTime) {
        this.header = header;
        this.clientTime = clientTime;
    }

    private TimeRequest(Builder builder) {
        this(builder.header, builder.clientTime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TimeRequest)) {
            return false;
        }
        TimeRequest that = (TimeRequest) other;
        return equals(header, that.header)
                && equals(clientTime, that.clientTime);
    }

    @Override
    public int hashCode() {
        // Long hashes as (int)(v ^ (v >>> 32)), so a clientTime of 5 with a null header gives 0 *
        // 37 + 5 = 5; larger millisecond values fold their high and low halves together.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (clientTime != null ? clientTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TimeRequest> {
        public MessageHeader header;
        public Long clientTime;

        public Builder() {
        }

        /**
         * Copies both fields from the given message, or none when it is null.
         */
        public Builder(TimeRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.clientTime = message.clientTime;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder clientTime(Long clientTime) {
            this.clientTime = clientTime;
            return this;
        }

        @Override
        public TimeRequest build() {
            return new TimeRequest(this);
        }
    }
}
