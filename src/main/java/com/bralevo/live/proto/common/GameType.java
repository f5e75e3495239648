package com.bralevo.live.proto.common;

import com.squareup.wire.ProtoEnum;

/**
 * Identifies game types as a Wire protobuf enum whose wire numbers run from 0 to 9 in declaration
 * order. GAME_TYPE_UNKNOWN, at 0, is the DEFAULT_GAMETYPE of the waiting-list request and
 * response.
 */
public enum GameType implements ProtoEnum {
    GAME_TYPE_UNKNOWN(0),
    GAME_TYPE_ROSZ(1),
    GAME_TYPE_BJL(2),
    GAME_TYPE_BAL(3),
    GAME_TYPE_HILO(4),
    GAME_TYPE_ROFL(5),
    GAME_TYPE_RODL(6),
    GAME_TYPE_LOT3L(7),
    GAME_TYPE_BRAG(8),
    GAME_TYPE_HOLDEM(9);
    
    private final int value;

    private GameType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
