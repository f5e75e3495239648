/*
 * Answers an unsubscribe with a status enum and a free-text errorText, both set through the
 * Builder and stored as given. Its ErrorType is separate from LobbySubscribeResponse.ErrorType,
 * though the names and numbers are the same.
 */
package com.bralevo.live.proto.lobby;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * Answer to LobbyUnsubscribeRequest.
 */
public final class LobbyUnsubscribeResponse extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = ENUM)
    public final ErrorType errorType;
    /**
     * A plain string with no tie to errorType; either one may be null.
     */
    @ProtoField(tag = 2, type = STRING)
    public final String errorText;

    private LobbyUnsubscribeResponse(Builder builder) {
        this.errorType = builder.errorType;
        this.errorText = builder.errorText;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<LobbyUnsubscribeResponse> {
        public ErrorType errorType;
        public String errorText;

        public Builder errorType(ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder errorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        @Override
        public LobbyUnsubscribeResponse build() {
            return new LobbyUnsubscribeResponse(this);
        }
    }

    /**
     * SUCCESS is written as 0 and GENERIC_ERROR as 1.
     */
    public enum ErrorType implements ProtoEnum {
        SUCCESS(0),
        GENERIC_ERROR(1);

        private final int value;

        ErrorType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }
}
