/*
 * Carries the result of a login as a Wire protobuf message: a header at tag 1, an optional
 * ErrorType at tag 2 and account details at tags 11 to 15. The nested ErrorType enum supplies the
 * numbers written for tag 2. Builder.build passes every field through a private constructor to the
 * public one. No field is REQUIRED, so build makes no required-field check.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Answer to LoginRequest. errorType is null on success; when set the login failed.
 */
public final class LoginResponse extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * DEFAULT_ERRORTYPE is AUTH, but the constructors store errorType as given, so an unset
     * errorType stays null rather than becoming AUTH; read the field itself, not this default, to
     * tell success from failure.
     */
    public static final ErrorType DEFAULT_ERRORTYPE = ErrorType.AUTH;
    public static final String DEFAULT_USERNAME = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_CURRENCYCODE = "";
    /**
     * chooseNickName and sessionStartTimestamp are boxed, so an absent value is null and stays
     * distinct from false or 0.
     */
    public static final Boolean DEFAULT_CHOOSENICKNAME = false;
    public static final Long DEFAULT_SESSIONSTARTTIMESTAMP = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final ErrorType errorType;
    @ProtoField(tag = 11, type = Datatype.STRING)
    public final String username;
    @ProtoField(tag = 12, type = Datatype.STRING)
    public final String nickname;
    @ProtoField(tag = 13, type = Datatype.STRING)
    public final String currencyCode;
    @ProtoField(tag = 14, type = Datatype.BOOL)
    public final Boolean chooseNickName;
    @ProtoField(tag = 15, type = Datatype.INT64)
    public final Long sessionStartTimestamp;

    public LoginResponse(MessageHeader header, ErrorType errorType, String username, String nickname, String currencyCode, Boolean chooseNickName, Long sessionStartTimestamp) {
        this.header = header;
        this.errorType = errorType;
        this.username = username;
        this.nickname = nickname;
        this.currencyCode = currencyCode;
        this.chooseNickName = chooseNickName;
        this.sessionStartTimestamp = sessionStartTimestamp;
    }

    private LoginResponse(Builder builder) {
        this(builder.header, builder.errorType, builder.username, builder.nickname, builder.currencyCode, builder.chooseNickName, builder.sessionStartTimestamp);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LoginResponse)) {
            return false;
        }
        LoginResponse that = (LoginResponse) other;
        // All seven fields must match, so responses that differ only in sessionStartTimestamp are
        // unequal.
        return equals(header, that.header)
                && equals(errorType, that.errorType)
                && equals(username, that.username)
                && equals(nickname, that.nickname)
                && equals(currencyCode, that.currencyCode)
                && equals(chooseNickName, that.chooseNickName)
                && equals(sessionStartTimestamp, that.sessionStartTimestamp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Folds the seven fields in declaration order with multiplier 37, with null counting as 0,
        // and caches the result. With only chooseNickName set to true (hash 1231), that step gives
        // 0 * 37 + 1231 = 1231, and the null timestamp then gives 1231 * 37 + 0 = 45547.
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
            result = result * 37 + (username != null ? username.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (currencyCode != null ? currencyCode.hashCode() : 0);
            result = result * 37 + (chooseNickName != null ? chooseNickName.hashCode() : 0);
            result = result * 37 + (sessionStartTimestamp != null ? sessionStartTimestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * AUTH has the number of LoginError.ErrorType.AUTH.
     */
    public enum ErrorType implements ProtoEnum {
        /**
         * AUTH is written as 5 and UNSUPPORTED_CLIENT as 10; changing these numbers changes the
         * bytes sent for tag 2.
         */
        AUTH(5),
        UNSUPPORTED_CLIENT(10);

        private final int value;

        ErrorType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<LoginResponse> {
        public MessageHeader header;
        public ErrorType errorType;
        public String username;
        public String nickname;
        public String currencyCode;
        public Boolean chooseNickName;
        public Long sessionStartTimestamp;

        public Builder() {
        }

        /**
         * Copies all seven fields from an existing response; a null message gives an empty
         * builder.
         */
        public Builder(LoginResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.errorType = message.errorType;
                this.username = message.username;
                this.nickname = message.nickname;
                this.currencyCode = message.currencyCode;
                this.chooseNickName = message.chooseNickName;
                this.sessionStartTimestamp = message.sessionStartTimestamp;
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

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder chooseNickName(Boolean chooseNickName) {
            this.chooseNickName = chooseNickName;
            return this;
        }

        public Builder sessionStartTimestamp(Long sessionStartTimestamp) {
            this.sessionStartTimestamp = sessionStartTimestamp;
            return this;
        }

        @Override
        public LoginResponse build() {
            return new LoginResponse(this);
        }
    }
}
