/*
 * Represents a playing card as a Wire protobuf message made of two required enums, suit and rank.
 * A Card comes either from the public constructor or from Builder, whose build() checks that both
 * fields are set before handing them to the private constructor. Suit and Value map each constant
 * to the number written on the wire. equals compares suit and value, and hashCode caches a
 * combination of the two.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class Card extends Message {
    private static final long serialVersionUID = 0;
    /**
     * The defaults are the zero-numbered constants. build never uses them, because both fields are
     * required.
     */
    public static final Suit DEFAULT_SUIT = Suit.CLUBS;
    public static final Value DEFAULT_VALUE = Value.TWO;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
    public final Suit suit;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.ENUM)
    public final Value value;

    /**
     * Wire numbers follow declaration order, from CLUBS at 0 through SPADES at 3.
     */
    public enum Suit implements ProtoEnum {
        CLUBS(0),
        DIAMONDS(1),
        HEARTS(2),
        SPADES(3);

        private final int value;

        Suit(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Ranks are numbered upward from TWO at 0. A number card's wire value is therefore its face
     * value minus 2 (TEN is 8), and ACE is highest at 12.
     */
    public enum Value implements ProtoEnum {
        TWO(0),
        THREE(1),
        FOUR(2),
        FIVE(3),
        SIX(4),
        SEVEN(5),
        EIGHT(6),
        NINE(7),
        TEN(8),
        JACK(9),
        QUEEN(10),
        KING(11),
        ACE(12);

        private final int value;

        Value(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Card> {
        public Suit suit;
        public Value value;

        public Builder() {
        }

        public Builder(Card message) {
            super(message);
            if (message != null) {
                this.suit = message.suit;
                this.value = message.value;
            }
        }

        public Builder setSuit(Suit suit) {
            this.suit = suit;
            return this;
        }

        public Builder setValue(Value value) {
            this.value = value;
            return this;
        }

        /**
         * Rejects a builder with a null suit or a null value before anything is constructed.
         */
        public Card build() {
            checkRequiredFields();
            return new Card(this);
        }
    }

    public Card(Suit suit, Value value) {
        this.suit = suit;
        this.value = value;
    }

    private Card(Builder builder) {
        this(builder.suit, builder.value);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other != this) {
            if (!(other instanceof Card)) {
                z = false;
            } else if (!(equals(this.suit, ((Card) other).suit) && equals(this.value, ((Card) other).value))) {
                z = false;
            }
        }
        return z;
    }

    /**
     * The result is hash(suit) * 37 + hash(value), with null counting 0. Both are enum hashes,
     * which are identity-based, so equal cards hash equally within one run but the number can
     * differ between runs. It is cached with 0 meaning not yet computed.
     */
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        if (this.suit != null) {
            hashCode = this.suit.hashCode();
        } else {
            hashCode = 0;
        }
        result = hashCode * 37;
        if (this.value != null) {
            i = this.value.hashCode();
        }
        i = result + i;
        this.hashCode = i;
        return i;
    }
}
