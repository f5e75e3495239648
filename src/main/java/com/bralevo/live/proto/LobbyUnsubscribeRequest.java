/*
 * An empty Wire protocol message for unsubscribing from the lobby; its Builder holds nothing and
 * only builds an empty instance.
 */
package com.bralevo.live.proto;

import com.squareup.wire.Message;

public final class LobbyUnsubscribeRequest extends Message {

    private static final long serialVersionUID = 0L;



    public LobbyUnsubscribeRequest() {
    }

    private LobbyUnsubscribeRequest(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // With no fields, any two instances are equal, and all of them share the hash 0.
        return other instanceof LobbyUnsubscribeRequest;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<LobbyUnsubscribeRequest> {

        public Builder() {
        }

        public Builder(LobbyUnsubscribeRequest message) {
            super(message);
        }

        @Override
        public LobbyUnsubscribeRequest build() {
            return new LobbyUnsubscribeRequest(this);
        }
    }

}
