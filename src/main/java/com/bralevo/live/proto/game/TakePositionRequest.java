/*
 * Pairs a header with an int32 position, under tags 1 and 2, as an immutable Wire message. Values
 * come from the public constructor or from Builder.build, which forwards to it and then records
 * the builder. equals and hashCode cover exactly these two fields, and the hash is cached on first
 * use.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Asks for the seat (1..7) at the joined table.
 */
public final class TakePositionRequest extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * The position is boxed, so it may be null. No range check happens here, so the 1..7 bound is
     * left to whoever builds and reads the message.
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer position;

    public TakePositionRequest(MessageHeader header, Integer position) {
        this.header = header;
        this.position = position;
    }

    private TakePositionRequest(Builder builder) {
        this(builder.header, builder.position);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TakePositionRequest)) {
            return false;
        }
        TakePositionRequest that = (TakePositionRequest) other;
        return equals(header, that.header)
                && equals(position, that.position);
    }

    @Override
    public int hashCode() {
        // Example: a null header with position 4 gives 0*37+4 = 4. A null header with position 0
        // gives 0, which is never stored in the cache and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (position != null ? position.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TakePositionRequest> {
        public MessageHeader header;
        public Integer position;

        public Builder() {
        }

        /**
         * Passing null keeps both fields null, matching a fresh builder.
         */
        public Builder(TakePositionRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.position = message.position;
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

        @Override
        public TakePositionRequest build() {
            return new TakePositionRequest(this);
        }
    }
}
