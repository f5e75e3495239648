package com.bralevo.live.proto.common;

import com.squareup.wire.ProtoEnum;

/**
 * How a table takes bets: one confirmed bet, several, or confirmed automatically.
 */
public enum BettingMode implements ProtoEnum {
    SINGLE(0),
    MULTI(1),
    AUTOCONFIRM(2),
    FORCED_AUTOCONFIRM(3);

    private final int value;

    BettingMode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
