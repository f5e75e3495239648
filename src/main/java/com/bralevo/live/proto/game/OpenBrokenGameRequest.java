/*
 * Asks to reopen a broken round, naming the game type in an enum field next to the header.
 * Instances cannot change and come from the public constructor or the Builder. Equality compares
 * the header and game type, and the hash combines them.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Reopens the player's broken round of the game type.
 */
public final class OpenBrokenGameRequest extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * Declared as ENUM, so on the wire this field is a varint enum number rather than a name.
     */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final GameType gameType;

    public OpenBrokenGameRequest(MessageHeader header, GameType gameType) {
        this.header = header;
        this.gameType = gameType;
    }

    private OpenBrokenGameRequest(Builder builder) {
        this(builder.header, builder.gameType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OpenBrokenGameRequest)) {
            return false;
        }
        OpenBrokenGameRequest that = (OpenBrokenGameRequest) other;
        return equals(header, that.header)
                && equals(gameType, that.gameType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // Java enum hashCode is identity-based, so this hash can differ between JVM runs even
            // for equal messages; it is only consistent within one process.
            result = result * 37 + (gameType != null ? gameType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OpenBrokenGameRequest> {
        public MessageHeader header;
        public GameType gameType;

        public Builder() {
        }

        public Builder(OpenBrokenGameRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.gameType = message.gameType;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        /**
         * A null game type is accepted, and nothing in the builder requires either field to be
         * set.
         */
        public Builder gameType(GameType gameType) {
            this.gameType = gameType;
            return this;
        }

        @Override
        public OpenBrokenGameRequest build() {
            return new OpenBrokenGameRequest(this);
        }
    }
}
