/*
 * Wire message for one playing card, with a required suit (tag 1) and face (tag 2), both enums. A
 * card is made directly or through its Builder, whose build checks that both fields are set before
 * the private constructor copies them. Equality and hashing compare only these two fields.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A card as a suit and a face.
 */
public final class GameCard extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Fallbacks a reader may use when a field is null; nothing in this class applies them.
     */
    public static final CardSuit DEFAULT_SUIT = CardSuit.CLUBS;
    public static final CardValue DEFAULT_VALUE = CardValue.TWO;

    @ProtoField(tag = 1, type = Datatype.ENUM, label = Label.REQUIRED)
    public final CardSuit suit;
    @ProtoField(tag = 2, type = Datatype.ENUM, label = Label.REQUIRED)
    public final CardValue value;

    public GameCard(CardSuit suit, CardValue value) {
        this.suit = suit;
        this.value = value;
    }

    private GameCard(Builder builder) {
        this(builder.suit, builder.value);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameCard)) {
            return false;
        }
        GameCard that = (GameCard) other;
        return equals(suit, that.suit) && equals(value, that.value);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not yet computed, so a card
        // whose hash works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = suit != null ? suit.hashCode() : 0;
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GameCard> {
        public CardSuit suit;
        public CardValue value;

        public Builder() {
        }

        public Builder(GameCard message) {
            super(message);
            // A null message gives an empty builder.
            if (message != null) {
                this.suit = message.suit;
                this.value = message.value;
            }
        }

        public Builder suit(CardSuit suit) {
            this.suit = suit;
            return this;
        }

        public Builder value(CardValue value) {
            this.value = value;
            return this;
        }

        @Override
        public GameCard build() {
            // Wire's check fails when suit or value is still null, so no card is built without
            // both.
            checkRequiredFields();
            return new GameCard(this);
        }
    }
}
