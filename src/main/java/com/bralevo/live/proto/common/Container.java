package com.bralevo.live.proto.common;

import com.squareup.wire.ProtoEnum;

/**
 * What hosts the client: here the native Android app.
 */
public enum Container implements ProtoEnum {
    CONTAINER_ANDROID_NATIVE_APP(1);

    private final int value;

    Container(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
