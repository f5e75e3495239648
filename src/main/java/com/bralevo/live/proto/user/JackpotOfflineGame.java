/*
 * Wire protobuf message with no fields, built directly or through a Builder that has nothing to
 * set.
 */
package com.bralevo.live.proto.user;

import com.squareup.wire.Message;

/**
 * A jackpot game won while offline; the client reads none of it yet.
 */
public final class JackpotOfflineGame extends Message {
    private static final long serialVersionUID = 0L;

    public JackpotOfflineGame() {
    }

    private JackpotOfflineGame(Builder builder) {
        this();
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // With no fields, every instance equals every other, so the constant hash of 0 in hashCode
        // stays consistent with this.
        return other instanceof JackpotOfflineGame;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<JackpotOfflineGame> {
        public Builder() {
        }

        public Builder(JackpotOfflineGame message) {
            super(message);
        }

        @Override
        public JackpotOfflineGame build() {
            return new JackpotOfflineGame(this);
        }
    }
}
