/*
 * Returns the requested temporary token alongside a header, built directly or through the Builder.
 * Equality covers header and token, and the hash is computed once and cached in the inherited
 * hashCode field.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The temporary token asked for.
 */
public final class GetTemporaryTokenResponse extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * The constructor does not apply this constant: a response built without a token holds null.
     */
    public static final String DEFAULT_TOKEN = "";

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 11, type = Datatype.STRING)
    public final String token;

    public GetTemporaryTokenResponse(MessageHeader header, String token) {
        this.header = header;
        this.token = token;
    }

    private GetTemporaryTokenResponse(Builder builder) {
        this(builder.header, builder.token);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The instanceof check comes before the cast, so comparing against null or another type
        // returns false rather than throwing.
        if (!(other instanceof GetTemporaryTokenResponse)) {
            return false;
        }
        GetTemporaryTokenResponse that = (GetTemporaryTokenResponse) other;
        return equals(header, that.header)
                && equals(token, that.token);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // This runs only while the cache holds 0; with a null header and a token whose hash is
            // h, the result is 0*37+h = h.
            result = result * 37 + (token != null ? token.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetTemporaryTokenResponse> {
        public MessageHeader header;
        public String token;

        public Builder() {
        }

        public Builder(GetTemporaryTokenResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.token = message.token;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        /**
         * Plain assignment with no null check, so passing null clears a token set earlier.
         */
        public Builder token(String token) {
            this.token = token;
            return this;
        }

        @Override
        public GetTemporaryTokenResponse build() {
            return new GetTemporaryTokenResponse(this);
        }
    }
}
