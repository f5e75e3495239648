/*
 * Carries a message header plus a repeated list of BrokenGameInfo entries under tag 11. It is
 * built either through the public constructor or through the fluent Builder, whose private
 * constructor delegates to the public one and then registers the builder. Equality and hashing
 * look only at header and brokenGames, and the hash is computed lazily and kept in the inherited
 * hashCode field.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.List;

/**
 * The player's unfinished games.
 */
public final class BrokenGamesResponse extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Schema default for tag 11; no code in this class reads it.
     */
    public static final List<BrokenGameInfo> DEFAULT_BROKENGAMES = Collections.emptyList();

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 11, label = Label.REPEATED, messageType = BrokenGameInfo.class)
    public final List<BrokenGameInfo> brokenGames;

    public BrokenGamesResponse(MessageHeader header, List<BrokenGameInfo> brokenGames) {
        this.header = header;
        this.brokenGames = immutableCopyOf(brokenGames);
    }

    /**
     * Java requires this(...) to come first, so the builder is registered only after the public
     * constructor has set both fields.
     */
    private BrokenGamesResponse(Builder builder) {
        this(builder.header, builder.brokenGames);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BrokenGamesResponse)) {
            return false;
        }
        BrokenGamesResponse that = (BrokenGamesResponse) other;
        return equals(header, that.header)
                && equals(brokenGames, that.brokenGames);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks "not yet computed", so a message whose real hash is 0 recomputes it on every
        // call.
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // A null list adds 1 instead of 0, and an empty list's hashCode is also 1, so a null
            // header with either a null or an empty list gives 0*37+1 = 1.
            result = result * 37 + (brokenGames != null ? brokenGames.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BrokenGamesResponse> {
        public MessageHeader header;
        public List<BrokenGameInfo> brokenGames;

        public Builder() {
        }

        /**
         * A null message leaves both fields null.
         */
        public Builder(BrokenGamesResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.brokenGames = copyOf(message.brokenGames);
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder brokenGames(List<BrokenGameInfo> brokenGames) {
            this.brokenGames = checkForNulls(brokenGames);
            return this;
        }

        @Override
        public BrokenGamesResponse build() {
            return new BrokenGamesResponse(this);
        }
    }
}
