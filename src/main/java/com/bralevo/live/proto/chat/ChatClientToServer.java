/*
 * Wire message the client sends with its chat text. It is filled through the Builder or the public
 * constructor, and the private constructor used by build() also hands the builder to the Message
 * base. Equality compares header and text, and the hash built from them is cached in the inherited
 * hashCode field.
 */
package com.bralevo.live.proto.chat;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A chat message the player sends to the table.
 */
public final class ChatClientToServer extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String message;

    public ChatClientToServer(MessageHeader header, String message) {
        this.header = header;
        this.message = message;
    }

    private ChatClientToServer(Builder builder) {
        this(builder.header, builder.message);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChatClientToServer)) {
            return false;
        }
        ChatClientToServer that = (ChatClientToServer) other;
        // The two-argument equals is Message's null-safe helper, so two messages with null text
        // are equal.
        return equals(header, that.header)
                && equals(message, that.message);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means not yet computed, so a hash that really is 0 is simply recomputed on each
        // call. Example: a null header and text "a" give 0 * 37 + 97 = 97.
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (message != null ? message.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatClientToServer> {
        public MessageHeader header;
        public String message;

        public Builder() {
        }

        public Builder(ChatClientToServer message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.message = message.message;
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

        @Override
        public ChatClientToServer build() {
            return new ChatClientToServer(this);
        }
    }
}
