package com.bralevo.live.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * The face of a GameCard, two (0) up to ace (12), the face indexes of core.api.Card.
 */
public enum CardValue implements ProtoEnum {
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

    CardValue(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
