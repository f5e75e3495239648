/*
 * Lists seven bet kinds with wire numbers 0 to 6, which getValue returns for encoding; each number
 * has to stay unique to one constant.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * The kind of a bet on the Live2 wire.
 */
public enum BetType implements ProtoEnum {
    BET_BJ_ANTE(0),
    BET_BJ_ACTION_SPLIT(1),
    BET_BJ_ACTION_INSURANCE(2),
    BET_BJ_PLAYER_PERFECT_PAIR(3),
    BET_BJ_DEALER_PERFECT_PAIR(4),
    BET_BJ_21_PLUS_3(5),
    BET_ROL_STRAIGHT_0(6);

    private final int value;

    BetType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
