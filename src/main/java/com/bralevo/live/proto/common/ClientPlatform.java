package com.bralevo.live.proto.common;

import com.squareup.wire.ProtoEnum;

/**
 * Lists the client platforms as a Wire protobuf enum, each constant carrying its wire number, 0
 * through 3 in declaration order.
 */
public enum ClientPlatform implements ProtoEnum {
    CLIENT_PLATFORM_FLASH(0),
    CLIENT_PLATFORM_MOBILE_NATIVE(1),
    CLIENT_PLATFORM_MOBILE_HTML5(2),
    CLIENT_PLATFORM_DOWNLOAD(3);
    
    private final int value;

    private ClientPlatform(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
