/*
 * The Wire protocol reply to a lobby subscription: an optional Error under tag 1 and the
 * subscribed tables as LobbyGameTableInfo messages under tag 10. Error is itself a message holding
 * a Code and a text, with UNKNOWN and an empty text as its declared defaults. The outer message
 * and Error are each built through a nested Builder, whose build calls a private constructor that
 * feeds the public one and then hands the builder to the base class. Equality and hashes compare
 * field by field.
 */
package com.bralevo.live.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class LobbySubscribeResponse extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<LobbyGameTableInfo> DEFAULT_TABLES = Collections.emptyList();

    @ProtoField(tag = 1)
    public final Error error;

    @ProtoField(label = REPEATED, messageType = LobbyGameTableInfo.class, tag = 10)
    public final List<LobbyGameTableInfo> tables;

    public LobbySubscribeResponse(Error error, List<LobbyGameTableInfo> tables) {
        this.error = error;
        this.tables = immutableCopyOf(tables);
    }

    private LobbySubscribeResponse(Builder builder) {
        this(builder.error, builder.tables);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LobbySubscribeResponse)) {
            return false;
        }
        LobbySubscribeResponse o = (LobbySubscribeResponse) other;
        return equals(error, o.error)
                && equals(tables, o.tables);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A missing error counts as 0 and a missing tables list as 1, so a reply with no error and
        // an empty table list hashes to 0*37+1 = 1; the value is kept in the base hashCode field
        // once it is not 0.
        return result != 0 ? result : (hashCode =
                ((error != null ? error.hashCode() : 0) * 37 +
                (tables != null ? tables.hashCode() : 1))
        );
    }

    public static final class Error extends Message {

        private static final long serialVersionUID = 0L;

        public static final Code DEFAULT_CODE = Code.UNKNOWN;
        public static final String DEFAULT_TEXT = "";

        @ProtoField(type = ENUM, tag = 1)
        public final Code code;

        @ProtoField(type = STRING, tag = 2)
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
            // Both null parts count as 0, so an Error with neither code nor text hashes to 0,
            // which is never kept and is worked out again on each call.
            return result != 0 ? result : (hashCode =
                    ((code != null ? code.hashCode() : 0) * 37 +
                    (text != null ? text.hashCode() : 0))
            );
        }

        /**
         * Each code carries the number written for it on the wire, read back through getValue;
         * UNKNOWN is 0 and is also the declared default.
         */
        public enum Code implements ProtoEnum {
            UNKNOWN(0),
            BAD_REQUEST(1),
            NOT_AUTHENTICATED(2);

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

            /**
             * Given null it returns early, leaving code and text null.
             */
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

    public static final class Builder extends Message.Builder<LobbySubscribeResponse> {

        public Error error;
        public List<LobbyGameTableInfo> tables;

        public Builder() {
        }

        public Builder(LobbySubscribeResponse message) {
            super(message);
            if (message == null) {
                return;
            }
            // The error is taken over as the same object, while the tables list goes through
            // copyOf like the list fields elsewhere.
            this.error = message.error;
            this.tables = copyOf(message.tables);
        }

        public Builder setError(Error error) {
            this.error = error;
            return this;
        }

        /**
         * Unlike setError, which keeps the value as given, the list is first run through
         * checkForNulls.
         */
        public Builder setTables(List<LobbyGameTableInfo> tables) {
            this.tables = checkForNulls(tables);
            return this;
        }

        @Override
        public LobbySubscribeResponse build() {
            return new LobbySubscribeResponse(this);
        }
    }

}
