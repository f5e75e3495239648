/*
 * Holds one dealt blackjack card as a hidden flag and the card itself, with no message header.
 * Instances come from the public constructor or from Builder.build, and equals and hashCode cover
 * both fields, with the hash cached after the first call.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.protocol.GameCard;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A blackjack card as dealt: face down (hidden) or the card.
 */
public final class BlackjackCard extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Datatype.BOOL)
    public final Boolean hidden;
    @ProtoField(tag = 2)
    public final GameCard card;

    /**
     * The two fields are not checked against each other: a hidden card may still carry a card
     * value, and either field may be null.
     */
    public BlackjackCard(Boolean hidden, GameCard card) {
        this.hidden = hidden;
        this.card = card;
    }

    private BlackjackCard(Builder builder) {
        this(builder.hidden, builder.card);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BlackjackCard)) {
            return false;
        }
        BlackjackCard that = (BlackjackCard) other;
        return equals(hidden, that.hidden)
                && equals(card, that.card);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: hidden true and card null give Boolean.TRUE.hashCode() 1231, then 1231 * 37
            // + 0 = 45547, which is cached for later calls.
            result = hidden != null ? hidden.hashCode() : 0;
            result = result * 37 + (card != null ? card.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BlackjackCard> {
        public Boolean hidden;
        public GameCard card;

        public Builder() {
        }

        /**
         * Copies both fields and, through super, the message's unknown fields; a null message
         * leaves an empty builder.
         */
        public Builder(BlackjackCard message) {
            super(message);
            if (message != null) {
                this.hidden = message.hidden;
                this.card = message.card;
            }
        }

        public Builder hidden(Boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        public Builder card(GameCard card) {
            this.card = card;
            return this;
        }

        @Override
        public BlackjackCard build() {
            return new BlackjackCard(this);
        }
    }
}
