/*
 * Holds a header and the nickname to request under tag 11, built directly or through the Builder;
 * equality compares both fields, and the hash is cached after first use.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Asks to set the player's nickname.
 */
public final class ChooseNicknameRequest extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Schema default for nickName only: the constructor stores whatever it is given, so an unset
     * nickName stays null rather than taking this value.
     */
    public static final String DEFAULT_NICKNAME = "";

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 11, type = Datatype.STRING)
    public final String nickName;

    public ChooseNicknameRequest(MessageHeader header, String nickName) {
        this.header = header;
        this.nickName = nickName;
    }

    private ChooseNicknameRequest(Builder builder) {
        this(builder.header, builder.nickName);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChooseNicknameRequest)) {
            return false;
        }
        ChooseNicknameRequest that = (ChooseNicknameRequest) other;
        return equals(header, that.header)
                && equals(nickName, that.nickName);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // With both header and nickName null the result is 0, which is also the "not cached"
        // marker, so such a message recomputes its hash on each call.
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChooseNicknameRequest> {
        public MessageHeader header;
        public String nickName;

        public Builder() {
        }

        public Builder(ChooseNicknameRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.nickName = message.nickName;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        /**
         * Setters return the builder so calls chain, e.g. new
         * Builder().header(h).nickName(n).build().
         */
        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        @Override
        public ChooseNicknameRequest build() {
            return new ChooseNicknameRequest(this);
        }
    }
}
