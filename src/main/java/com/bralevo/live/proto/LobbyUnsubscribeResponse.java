/*
 * The Wire protocol reply to leaving the lobby: a single optional Error under tag 1, whose Code
 * and text sit under tags 2 and 3. The Code enum declares only UNKNOWN, numbered 0. The reply and
 * Error are each made through a nested Builder whose build calls a private constructor feeding the
 * public one. Equality and hashing go field by field, with the hash cached in the base class.
 */
package com.bralevo.live.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;

public final class LobbyUnsubscribeResponse extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final Error error;

    public LobbyUnsubscribeResponse(Error error) {
        this.error = error;
    }

    private LobbyUnsubscribeResponse(Builder builder) {
        this(builder.error);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // Written as one expression: the same object is equal at once, and otherwise the other
        // must be this type with an equal error; && binds tighter than ||, so no brackets are
        // needed.
        return other == this
                || other instanceof LobbyUnsubscribeResponse
                && equals(error, ((LobbyUnsubscribeResponse) other).error);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is just the error's hash, or 0 without one; since 0 is what marks a hash not
        // yet worked out, a reply with no error has its hash worked out again on each call.
        return result != 0 ? result : (hashCode = error != null ? error.hashCode() : 0);
    }

    public static final class Error extends Message {

        private static final long serialVersionUID = 0L;

        public static final Code DEFAULT_CODE = Code.UNKNOWN;
        public static final String DEFAULT_TEXT = "";

        /**
         * Numbered 2 and 3 here, unlike the Error in the subscribe reply, which uses 1 and 2, so
         * the two Error types don't share a layout on the wire.
         */
        @ProtoField(type = ENUM, tag = 2)
        public final Code code;

        @ProtoField(type = STRING, tag = 3)
        public final String text;

        public Error(Code code, String text) {
            this.code = code;
            this.text = text;
        }

        private Error(Builder builder) {
            this(builder.code, builder.text);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            Error o = (Error) other;
            return equals(code, o.code)
                    && equals(text, o.text);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            return result != 0 ? result : (hashCode =
                    ((code != null ? code.hashCode() : 0) * 37 +
                    (text != null ? text.hashCode() : 0))
            );
        }

        public enum Code implements ProtoEnum {
            /**
             * The only code, and also the declared DEFAULT_CODE.
             */
            UNKNOWN(0);

            private final int value;

            private Code(int value) {
                this.value = value;
            }

            @Override
            public int getValue() {
                return value;
            }
        }

        public static final class Builder extends Message.Builder<Error> {

            public Code code;
            public String text;

            public Builder() {
            }

            public Builder(Error message) {
                super(message);
                if (message == null) {
                    return;
                }
                this.code = message.code;
                this.text = message.text;
            }

            public Builder setCode(Code code) {
                this.code = code;
                return this;
            }

            public Builder setText(String text) {
                this.text = text;
                return this;
            }

            @Override
            public Error build() {
                return new Error(this);
            }
        }

    }

    public static final class Builder extends Message.Builder<LobbyUnsubscribeResponse> {

        public Error error;

        public Builder() {
        }

        /**
         * Given null it returns early; otherwise the error is taken over as the same object.
         */
        public Builder(LobbyUnsubscribeResponse message) {
            super(message);
            if (message == null) {
                return;
            }
            this.error = message.error;
        }

        public Builder setError(Error error) {
            this.error = error;
            return this;
        }

        @Override
        public LobbyUnsubscribeResponse build() {
            return new LobbyUnsubscribeResponse(this);
        }
    }

}
