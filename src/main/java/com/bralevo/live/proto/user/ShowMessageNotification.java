/*
 * Defines a protobuf message with a header and three optional fields: a text string, a boolean and
 * a two-value Type. It is built either directly through the four-argument constructor or by a
 * Builder whose build() goes through a private constructor. equals and hashCode compare and mix
 * all four fields in declaration order.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * A message from the server to show the player; closeClient asks the client to close after it.
 */
public final class ShowMessageNotification extends Message {
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_MESSAGE = "";
    public static final Boolean DEFAULT_CLOSECLIENT = false;
    /**
     * Fallbacks for unset fields; the Type default is INFO, wire value 1, since Type has no 0.
     */
    public static final Type DEFAULT_TYPE = Type.INFO;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * Payload tags start at 11, while header keeps tag 1; the tag numbers, not the field names,
     * identify each field on the wire.
     */
    @ProtoField(tag = 11, type = Datatype.STRING)
    public final String message;
    @ProtoField(tag = 12, type = Datatype.BOOL)
    public final Boolean closeClient;
    @ProtoField(tag = 13, type = Datatype.ENUM)
    public final Type type;

    /**
     * Arguments go in tag order; message, closeClient and type are stored without checks, so any
     * of them may be null.
     */
    public ShowMessageNotification(MessageHeader header, String message, Boolean closeClient, Type type) {
        this.header = header;
        this.message = message;
        this.closeClient = closeClient;
        this.type = type;
    }

    private ShowMessageNotification(Builder builder) {
        this(builder.header, builder.message, builder.closeClient, builder.type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ShowMessageNotification)) {
            return false;
        }
        ShowMessageNotification that = (ShowMessageNotification) other;
        return equals(header, that.header)
                && equals(message, that.message)
                && equals(closeClient, that.closeClient)
                && equals(type, that.type);
    }

    @Override
    public int hashCode() {
        // Mixes the four fields by 37 in declaration order, each null adding 0; Boolean.TRUE
        // hashes to 1231 and FALSE to 1237, so two messages that differ only in closeClient hash
        // differently.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (closeClient != null ? closeClient.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public enum Type implements ProtoEnum {
        INFO(1),
        ERROR(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<ShowMessageNotification> {
        public MessageHeader header;
        public String message;
        public Boolean closeClient;
        public Type type;

        public Builder() {
        }

        /**
         * The parameter named message shadows the field of the same name, so message.message reads
         * the text of the source message; a null source leaves all four fields null.
         */
        public Builder(ShowMessageNotification message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.message = message.message;
                this.closeClient = message.closeClient;
                this.type = message.type;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder closeClient(Boolean closeClient) {
            this.closeClient = closeClient;
            return this;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        @Override
        public ShowMessageNotification build() {
            return new ShowMessageNotification(this);
        }
    }
}
