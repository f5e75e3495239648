/*
 * Defines a protobuf notification with a header and a Type under tag 11, whose only constant is
 * INACTIVITY_TIMEOUT. It is built by the constructor or a Builder, and equals and hashCode cover
 * both fields.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * The server is ending the session, for the given reason.
 */
public final class UserDisconnectNotification extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * With one constant, the default and the only defined value are the same.
     */
    public static final Type DEFAULT_TYPE = Type.INACTIVITY_TIMEOUT;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 11, type = Datatype.ENUM)
    public final Type type;

    public UserDisconnectNotification(MessageHeader header, Type type) {
        this.header = header;
        this.type = type;
    }

    private UserDisconnectNotification(Builder builder) {
        this(builder.header, builder.type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserDisconnectNotification)) {
            return false;
        }
        UserDisconnectNotification that = (UserDisconnectNotification) other;
        return equals(header, that.header)
                && equals(type, that.type);
    }

    @Override
    public int hashCode() {
        // Mixes header and type; enum hashCode is identity-based, so this hash can differ between
        // JVM runs even for equal messages.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The single wire value is 1, taken from getValue and not from the ordinal, which is 0.
     */
    public enum Type implements ProtoEnum {
        INACTIVITY_TIMEOUT(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<UserDisconnectNotification> {
        public MessageHeader header;
        public Type type;

        public Builder() {
        }

        /**
         * A null message leaves header and type null.
         */
        public Builder(UserDisconnectNotification message) {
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

        /**
         * Stores null as readily as the constant, and build() does not check it.
         */
        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        @Override
        public UserDisconnectNotification build() {
            return new UserDisconnectNotification(this);
        }
    }
}
