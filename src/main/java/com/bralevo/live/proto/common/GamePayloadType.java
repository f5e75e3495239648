package com.bralevo.live.proto.common;

import com.squareup.wire.ProtoEnum;

/**
 * Names the kinds of game payload as a Wire protobuf enum. getValue returns each constant's wire
 * number, which runs from 0 to 5 in declaration order.
 */
public enum GamePayloadType implements ProtoEnum {
    GAME_PAYLOAD_ROULETTE(0),
    GAME_PAYLOAD_BLACKJACK(1),
    GAME_PAYLOAD_BACCARAT(2),
    GAME_PAYLOAD_HILO(3),
    GAME_PAYLOAD_BRAG(4),
    GAME_PAYLOAD_HOLDEM(5);
    
    private final int value;

    private GamePayloadType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
