/*
 * Defines a protobuf response with a header and two int64 values, clientTime under tag 11 and
 * serverTime under tag 12. It is filled through the constructor or a Builder, and equals and
 * hashCode include all three fields.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Time sync answer: the request's clientTime echoed back and the server clock in ms.
 */
public final class TimeResponse extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Fallbacks for each time field when it is null.
     */
    public static final Long DEFAULT_CLIENTTIME = 0L;
    public static final Long DEFAULT_SERVERTIME = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 11, type = Datatype.INT64)
    public final Long clientTime;
    @ProtoField(tag = 12, type = Datatype.INT64)
    public final Long serverTime;

    /**
     * Both times are Long, so swapping clientTime and serverTime still compiles; the order is
     * header, client, server, matching the tags.
     */
    public TimeResponse(MessageHeader header, Long clientTime, Long serverTime) {
        this.header = header;
        this.clientTime = clientTime;
        this.serverTime = serverTime;
    }

    private TimeResponse(Builder builder) {
        this(builder.header, builder.clientTime, builder.serverTime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TimeResponse)) {
            return false;
        }
        TimeResponse that = (TimeResponse) other;
        return equals(header, that.header)
                && equals(clientTime, that.clientTime)
                && equals(serverTime, that.serverTime);
    }

    @Override
    public int hashCode() {
        // Same cached scheme; a null header, clientTime 2 and serverTime 3 give (0 * 37 + 2) * 37
        // + 3 = 77.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (clientTime != null ? clientTime.hashCode() : 0);
            result = result * 37 + (serverTime != null ? serverTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TimeResponse> {
        public MessageHeader header;
        public Long clientTime;
        public Long serverTime;

        public Builder() {
        }

        /**
         * Takes all three fields from the given message, or leaves them null when it is null.
         */
        public Builder(TimeResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.clientTime = message.clientTime;
                this.serverTime = message.serverTime;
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

        /**
         * Setters may be called in any order and more than once; the last value set is the one
         * build() uses.
         */
        public Builder serverTime(Long serverTime) {
            this.serverTime = serverTime;
            return this;
        }

        @Override
        public TimeResponse build() {
            return new TimeResponse(this);
        }
    }
}
