/*
 * Acknowledgement from the server for a chat message, holding only a header. Like the other Wire
 * messages it is made through its Builder or constructor, it compares by header alone, and it
 * caches the header's hash.
 */
package com.bralevo.live.proto.chat;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The player's chat message went to the table.
 */
public final class ChatClientToServerResponse extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;

    public ChatClientToServerResponse(MessageHeader header) {
        this.header = header;
    }

    private ChatClientToServerResponse(Builder builder) {
        this(builder.header);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChatClientToServerResponse)) {
            return false;
        }
        ChatClientToServerResponse that = (ChatClientToServerResponse) other;
        // Only the header is compared, so any two acknowledgements for the same window are equal.
        return equals(header, that.header);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With a null header the hash is 0, which is also the not-computed mark, so it is
            // recomputed on every call.
            result = header != null ? header.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatClientToServerResponse> {
        public MessageHeader header;

        public Builder() {
        }

        public Builder(ChatClientToServerResponse message) {
            super(message);
            // A null message leaves header null, giving an empty builder.
            if (message != null) {
                this.header = message.header;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        @Override
        public ChatClientToServerResponse build() {
            return new ChatClientToServerResponse(this);
        }
    }
}
