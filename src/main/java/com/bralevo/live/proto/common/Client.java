package com.bralevo.live.proto.common;

import com.squareup.wire.ProtoEnum;

/**
 * Client application kind sent in config and login requests.
 */
public enum Client implements ProtoEnum {
    CLIENT_ANDROID(1);

    private final int value;

    Client(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
