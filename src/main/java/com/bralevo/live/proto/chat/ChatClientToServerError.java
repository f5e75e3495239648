/*
 * Defines an immutable Wire protobuf message with two optional fields, a header and an error type.
 * It is made either through the public constructor or through Builder, whose build() passes the
 * collected fields to the private constructor. Neither field is required, so build runs no
 * required-field check and either field may be null. equals compares both fields, and hashCode
 * combines them and caches the result in the inherited hashCode field.
 */
package com.bralevo.live.proto.chat;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ChatClientToServerError extends Message {
    private static final long serialVersionUID = 0;
    /**
     * Default for errorType. build does not apply it, so an errorType that was never set stays
     * null on the built message.
     */
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.ERROR_UNKNOWN;
    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final ErrorType errorType;

    /**
     * The wire numbers here match declaration order, 0 through 4. getValue, not ordinal, gives the
     * number Wire writes.
     */
    public enum ErrorType implements ProtoEnum {
        ERROR_UNKNOWN(0),
        ERROR_TOO_LONG_MESSAGE(1),
        ERROR_BAD_WORDS(2),
        ERROR_PLAYER_BANNED(3),
        ERROR_SEND_URL_DISABLED(4);

        private final int value;

        ErrorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChatClientToServerError> {
        public MessageHeader header;
        public ErrorType errorType;

        public Builder() {
        }

        /**
         * Copy constructor for editing an existing message. A null message gives an empty builder.
         */
        public Builder(ChatClientToServerError message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.errorType = message.errorType;
            }
        }

        public Builder setHeader(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder setErrorType(ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public ChatClientToServerError build() {
            return new ChatClientToServerError(this);
        }
    }

    public ChatClientToServerError(MessageHeader header, ErrorType errorType) {
        this.header = header;
        this.errorType = errorType;
    }

    /**
     * The fields are assigned first, and then setBuilder hands the builder to the base Message.
     */
    private ChatClientToServerError(Builder builder) {
        this(builder.header, builder.errorType);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other != this) {
            if (!(other instanceof ChatClientToServerError)) {
                z = false;
            } else if (!(equals(this.header, ((ChatClientToServerError) other).header) && equals(this.errorType, ((ChatClientToServerError) other).errorType))) {
                z = false;
            }
        }
        return z;
    }

    /**
     * The result is hash(header) * 37 + hash(errorType), with null counting as 0. Enum hashes are
     * identity-based, so the value can differ between runs. It is cached with 0 meaning not yet
     * computed, so a message whose real hash is 0 is recomputed on every call.
     */
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        if (this.header != null) {
            hashCode = this.header.hashCode();
        } else {
            hashCode = 0;
        }
        result = hashCode * 37;
        if (this.errorType != null) {
            i = this.errorType.hashCode();
        }
        i = result + i;
        this.hashCode = i;
        return i;
    }
}
