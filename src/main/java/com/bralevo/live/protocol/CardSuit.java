package com.bralevo.live.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * The suit of a GameCard; the numbers are the suit indexes of core.api.Card.
 */
public enum CardSuit implements ProtoEnum {
    CLUBS(0),
    DIAMONDS(1),
    HEARTS(2),
    SPADES(3);

    private final int value;

    CardSuit(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
