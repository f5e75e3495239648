package com.bralevo.live.proto.user;

import com.squareup.wire.ProtoEnum;

/**
 * How the client is delivered (Live1 sends "Native" for the same thing).
 */
public enum DeliveryPlatform implements ProtoEnum {
    NATIVE(1);

    private final int value;

    DeliveryPlatform(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
