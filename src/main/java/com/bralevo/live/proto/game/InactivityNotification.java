/*
 * Holds an inactivity notice as a Wire protobuf message made of the shared header and a Type enum
 * on field 2. The message is immutable and comes either from the public constructor or from a
 * Builder whose build passes the builder to setBuilder. equals compares header and type, and
 * hashCode folds the two together and caches the result in the inherited hashCode field.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * The player sat out: this round passed without a decision, or the next one will leave the seats.
 */
public final class InactivityNotification extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final Type type;

    public InactivityNotification(MessageHeader header, Type type) {
        this.header = header;
        this.type = type;
    }

    private InactivityNotification(Builder builder) {
        this(builder.header, builder.type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InactivityNotification)) {
            return false;
        }
        InactivityNotification that = (InactivityNotification) other;
        return equals(header, that.header)
                && equals(type, that.type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is the header's hash times 37 plus the type's hash, with a null field
            // counting as 0. A result of 0 is not kept as cached, so it is recomputed on each
            // call.
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /** What the inactivity leads to. */
    public enum Type implements ProtoEnum {
        /**
         * The numbers given to the constants, not their ordinals, are what go on the wire. A new
         * type needs a fresh number, and the existing numbers must not change.
         */
        INACTIVITY_TIMEOUT(0),
        NEXT_ROUND_INACTIVITY_TIMEOUT(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<InactivityNotification> {
        public MessageHeader header;
        public Type type;

        public Builder() {
        }

        /**
         * Copies both fields from an existing notification so it can be altered and rebuilt. A
         * null message yields an empty builder.
         */
        public Builder(InactivityNotification message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.type = message.type;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        @Override
        public InactivityNotification build() {
            return new InactivityNotification(this);
        }
    }
}
