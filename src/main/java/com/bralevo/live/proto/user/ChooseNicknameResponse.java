/*
 * Reports the outcome of a nickname request with a header, an ErrorType status under tag 2 and the
 * nickname under tag 11. The Builder or the public constructor stores the fields exactly as given,
 * with no defaults applied. equals and hashCode both cover all three fields in the same order.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Answer to ChooseNicknameRequest. A null errorType or SUCCESS means the nickname was taken on.
 */
public final class ChooseNicknameResponse extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * The constructor never applies this constant, so a response built without errorType carries
     * null rather than SUCCESS.
     */
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.SUCCESS;
    public static final String DEFAULT_NICKNAME = "";

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final ErrorType errorType;
    @ProtoField(tag = 11, type = Datatype.STRING)
    public final String nickName;

    public ChooseNicknameResponse(MessageHeader header, ErrorType errorType, String nickName) {
        this.header = header;
        this.errorType = errorType;
        this.nickName = nickName;
    }

    private ChooseNicknameResponse(Builder builder) {
        this(builder.header, builder.errorType, builder.nickName);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChooseNicknameResponse)) {
            return false;
        }
        ChooseNicknameResponse that = (ChooseNicknameResponse) other;
        return equals(header, that.header)
                && equals(errorType, that.errorType)
                && equals(nickName, that.nickName);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // errorType contributes Enum's identity-based hash, which can differ between JVM runs,
            // so this value should not be persisted. With all three fields null the fold gives
            // ((0*37)+0)*37+0 = 0, the uncached marker.
            result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
            result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Numbers as in ChooseNicknameError.ErrorType, plus SUCCESS(0).
     */
    public enum ErrorType implements ProtoEnum {
        /**
         * getValue returns these numbers as the wire value; SUCCESS is 0, and the rest run from 1
         * to 6 without gaps.
         */
        SUCCESS(0),
        GENERIC_ERROR(1),
        ALREADY_EXISTS(2),
        WRONG_FORMAT(3),
        BAD_WORDS(4),
        ALREADY_CHOSEN(5),
        NICKNAME_TOO_LONG(6);

        private final int value;

        ErrorType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<ChooseNicknameResponse> {
        public MessageHeader header;
        public ErrorType errorType;
        public String nickName;

        public Builder() {
        }

        /**
         * A null message leaves all three fields null.
         */
        public Builder(ChooseNicknameResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.errorType = message.errorType;
                this.nickName = message.nickName;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder errorType(ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        @Override
        public ChooseNicknameResponse build() {
            return new ChooseNicknameResponse(this);
        }
    }
}
