package com.bralevo.live.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Kind of device the client runs on.
 */
public enum DeviceFamily implements ProtoEnum {
    SMARTPHONE(1),
    TABLET(2);

    private final int value;

    DeviceFamily(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
