/*
 * Chat line received from the server, with who sent it, their nickname, the text and a server
 * timestamp. It is made from its Builder or constructor and compared on all five fields. Its hash
 * folds those fields into a value cached in the inherited hashCode field. SenderType gives the two
 * kinds of writer their wire numbers.
 */
package com.bralevo.live.proto.chat;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * A chat message of the table, from its dealer or another player.
 */
public final class ChatServerToClient extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * Null when the field is absent; equals and hashCode treat null as a value of its own.
     */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final SenderType senderType;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String nickname;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String message;
    /** When it was written, in the server's ms since the epoch. */
    @ProtoField(tag = 5, type = Datatype.INT64)
    public final Long timestamp;

    public ChatServerToClient(MessageHeader header, SenderType senderType, String nickname, String message, Long timestamp) {
        this.header = header;
        this.senderType = senderType;
        this.nickname = nickname;
        this.message = message;
        this.timestamp = timestamp;
    }

    private ChatServerToClient(Builder builder) {
        this(builder.header, builder.senderType, builder.nickname, builder.message, builder.timestamp);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChatServerToClient)) {
            return false;
        }
        ChatServerToClient that = (ChatServerToClient) other;
        return equals(header, that.header)
                && equals(senderType, that.senderType)
                && equals(nickname, that.nickname)
                && equals(message, that.message)
                && equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each field is folded in with a factor of 37 in field order, and a null field adds 0.
            // Example: only nickname "a" and message "b" set give 97, then 97 * 37 + 98 = 3687,
            // then 3687 * 37 = 136419.
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (senderType != null ? senderType.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /** Who wrote the message. */
    public enum SenderType implements ProtoEnum {
        /**
         * getValue returns these numbers, which are what the field carries on the wire; each is
         * one more than the constant's ordinal().
         */
        DEALER(1),
        PLAYER(2);

        private final int value;

        SenderType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<ChatServerToClient> {
        public MessageHeader header;
        public SenderType senderType;
        public String nickname;
        public String message;
        public Long timestamp;

        public Builder() {
        }

        /**
         * Copies all five fields so one value can be changed and a new message built; a null
         * message gives an empty builder.
         */
        public Builder(ChatServerToClient message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.senderType = message.senderType;
                this.nickname = message.nickname;
                this.message = message.message;
                this.timestamp = message.timestamp;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder senderType(SenderType senderType) {
            this.senderType = senderType;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public ChatServerToClient build() {
            // No field is required, so build() accepts a builder with every field unset.
            return new ChatServerToClient(this);
        }
    }
}
