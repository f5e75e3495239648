/*
 * Wire protobuf message whose only field is a MessageHeader at tag 1. Its Builder fills that
 * header, and build passes it through a private constructor to the public one before setBuilder is
 * called.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Jackpot games won while offline; the client reads none of it yet.
 */
public final class JackpotOfflineGamesNotification extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;

    public JackpotOfflineGamesNotification(MessageHeader header) {
        this.header = header;
    }

    private JackpotOfflineGamesNotification(Builder builder) {
        this(builder.header);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // The same instance matches at once; otherwise any instance of this class with an equal
        // header matches.
        return other == this || other instanceof JackpotOfflineGamesNotification && equals(header, ((JackpotOfflineGamesNotification) other).header);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Caches the header's hash in the inherited field, with 0 meaning not yet computed.
        return result != 0 ? result : (hashCode = (header != null ? header.hashCode() : 0));
    }

    public static final class Builder extends Message.Builder<JackpotOfflineGamesNotification> {
        public MessageHeader header;

        public Builder() {
        }

        /**
         * Seeding from an existing message lets it be rebuilt with a new header; a null message
         * leaves the header unset.
         */
        public Builder(JackpotOfflineGamesNotification message) {
            super(message);
            if (message != null) {
                this.header = message.header;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        @Override
        public JackpotOfflineGamesNotification build() {
            return new JackpotOfflineGamesNotification(this);
        }
    }
}
