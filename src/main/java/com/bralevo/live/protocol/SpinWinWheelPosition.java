package com.bralevo.live.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * A segment of the spin-a-win wheel: the numbers 1 to 40 and the two multipliers.
 */
public enum SpinWinWheelPosition implements ProtoEnum {
    SPIN_A_WIN_POSITION_1(1),
    SPIN_A_WIN_POSITION_2(2),
    SPIN_A_WIN_POSITION_5(3),
    SPIN_A_WIN_POSITION_10(4),
    SPIN_A_WIN_POSITION_20(5),
    SPIN_A_WIN_POSITION_40(6),
    SPIN_A_WIN_POSITION_X2(7),
    SPIN_A_WIN_POSITION_X7(8);

    private final int value;

    SpinWinWheelPosition(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
