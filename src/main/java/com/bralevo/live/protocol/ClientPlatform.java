package com.bralevo.live.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Platform a Live2 client runs on; numbers as in proto.common.ClientPlatform.
 */
public enum ClientPlatform implements ProtoEnum {
    CLIENT_PLATFORM_FLASH(0),
    CLIENT_PLATFORM_MOBILE_NATIVE(1),
    CLIENT_PLATFORM_MOBILE_HTML5(2),
    CLIENT_PLATFORM_DOWNLOAD(3);

    private final int value;

    ClientPlatform(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
