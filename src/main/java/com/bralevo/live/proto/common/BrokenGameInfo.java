/*
 * Describes an unfinished round by the platform, client type and game type it was played on. The
 * DEFAULT_ constants name values for unset fields, but nothing in this class assigns them, so an
 * unset field stays null. The message is made through its Builder or the public constructor,
 * compared on all three fields and hashed with a cached fold of them.
 */
package com.bralevo.live.proto.common;

import com.bralevo.live.protocol.ClientPlatform;
import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A game round the player left unfinished.
 */
public final class BrokenGameInfo extends Message {
    private static final long serialVersionUID = 0L;
    public static final ClientPlatform DEFAULT_CLIENTPLATFORM = ClientPlatform.CLIENT_PLATFORM_FLASH;
    public static final String DEFAULT_CLIENTTYPE = "";
    public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_UNKNOWN;

    @ProtoField(tag = 1, type = Datatype.ENUM)
    public final ClientPlatform clientPlatform;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String clientType;
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final GameType gameType;

    /**
     * Takes the values as given; each one may be null.
     */
    public BrokenGameInfo(ClientPlatform clientPlatform, String clientType, GameType gameType) {
        this.clientPlatform = clientPlatform;
        this.clientType = clientType;
        this.gameType = gameType;
    }

    private BrokenGameInfo(Builder builder) {
        this(builder.clientPlatform, builder.clientType, builder.gameType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BrokenGameInfo)) {
            return false;
        }
        BrokenGameInfo that = (BrokenGameInfo) other;
        // Equality needs all three fields to match, with null matching only null; field order
        // matters only to the hash.
        return equals(clientPlatform, that.clientPlatform)
                && equals(clientType, that.clientType)
                && equals(gameType, that.gameType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: with all fields null the result is 0, the not-computed mark, so such a
            // message recomputes its hash on every call.
            result = clientPlatform != null ? clientPlatform.hashCode() : 0;
            result = result * 37 + (clientType != null ? clientType.hashCode() : 0);
            result = result * 37 + (gameType != null ? gameType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BrokenGameInfo> {
        public ClientPlatform clientPlatform;
        public String clientType;
        public GameType gameType;

        public Builder() {
        }

        /**
         * A null message gives an empty builder whose fields are all null.
         */
        public Builder(BrokenGameInfo message) {
            super(message);
            if (message != null) {
                this.clientPlatform = message.clientPlatform;
                this.clientType = message.clientType;
                this.gameType = message.gameType;
            }
        }

        public Builder clientPlatform(ClientPlatform clientPlatform) {
            this.clientPlatform = clientPlatform;
            return this;
        }

        public Builder clientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder gameType(GameType gameType) {
            this.gameType = gameType;
            return this;
        }

        /**
         * No field is required, so build() never rejects a builder, even an empty one.
         */
        @Override
        public BrokenGameInfo build() {
            return new BrokenGameInfo(this);
        }
    }
}
