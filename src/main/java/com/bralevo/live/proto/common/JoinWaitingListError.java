/*
 * Wire protobuf message that carries an error type for a waiting-list join, alongside a header;
 * both fields are required. The Builder collects them, and build() checks that both are set before
 * the private constructor assigns them. The public constructor skips that check. equals compares
 * both fields, and hashCode caches their combination.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class JoinWaitingListError extends Message {
    private static final long serialVersionUID = 0;
    /**
     * The default is GENERIC_ERROR, which has the lowest wire number. build does not apply it,
     * because errorType is required.
     */
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.GENERIC_ERROR;
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final MessageHeader header;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.ENUM)
    public final ErrorType errorType;

    public static final class Builder extends com.squareup.wire.Message.Builder<JoinWaitingListError> {
        public ErrorType errorType;
        public MessageHeader header;

        public Builder() {
        }

        public Builder(JoinWaitingListError message) {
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

        /**
         * Fails before construction if header or errorType is unset.
         */
        public JoinWaitingListError build() {
            checkRequiredFields();
            return new JoinWaitingListError(this);
        }
    }

    /**
     * Wire numbers start at 1, not 0, so getValue is ordinal + 1 here (GENERIC_ERROR is 1,
     * TABLE_NOT_ACTIVE is 8). Code must use getValue, not ordinal, to get the wire number.
     */
    public enum ErrorType implements ProtoEnum {
        GENERIC_ERROR(1),
        TABLE_NOT_FOUND(2),
        DEALER_OFFLINE(3),
        ALREADY_JOINED(4),
        INVALID_LIMITS(5),
        CASINO_NOT_ALLOWED(6),
        INTERNAL_PLAYERS_ONLY(7),
        TABLE_NOT_ACTIVE(8);

        private final int value;

        ErrorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public JoinWaitingListError(MessageHeader header, ErrorType errorType) {
        this.header = header;
        this.errorType = errorType;
    }

    private JoinWaitingListError(Builder builder) {
        this(builder.header, builder.errorType);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other != this) {
            if (!(other instanceof JoinWaitingListError)) {
                z = false;
            } else if (!(equals(this.header, ((JoinWaitingListError) other).header) && equals(this.errorType, ((JoinWaitingListError) other).errorType))) {
                z = false;
            }
        }
        return z;
    }

    /**
     * The result is hash(header) * 37 + hash(errorType), with nulls counting 0. The enum part is
     * identity-based, so the value can change between runs. It is cached with 0 meaning not yet
     * computed.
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
