/*
 * Games a table can run, each tied to the integer Wire writes for it through getValue; the numbers
 * run from 0 to 24 without gaps.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * The game a Live2 table runs.
 */
public enum GameType implements ProtoEnum {
    GAME_TYPE_UNKNOWN(0),
    GAME_TYPE_ROSZ(1),
    GAME_TYPE_ROF(2),
    GAME_TYPE_ROD(3),
    GAME_TYPE_BJ(4),
    GAME_TYPE_UNLIMITED_BLACKJACK(5),
    GAME_TYPE_ABSOLUTE_BLACKJACK(6),
    GAME_TYPE_BAC(7),
    GAME_TYPE_NC_BAC(8),
    GAME_TYPE_BACCARAT_7_SEAT(9),
    GAME_TYPE_BACCARAT_7_SEAT_NO_COMMISSION(10),
    GAME_TYPE_HILO(11),
    GAME_TYPE_HOLDEM(12),
    GAME_TYPE_HEADS_UP_HOLDEM(13),
    GAME_TYPE_STUD_POKER(14),
    GAME_TYPE_BRAG(15),
    GAME_TYPE_DRAGON_TIGER(16),
    GAME_TYPE_SIC_BO(17),
    GAME_TYPE_SPIN_A_WIN(18),
    GAME_TYPE_TRIVIA(19),
    GAME_TYPE_ROULETTE_DOUBLE_ZERO(20),
    GAME_TYPE_ROULETTE_QUANTUM(21),
    GAME_TYPE_ROULETTE_SPREAD(22),
    GAME_TYPE_ROULETTE_SZ_JACKPOT(23),
    GAME_TYPE_ROULETTE_FRENCH_JACKPOT(24);

    /**
     * The wire carries this number and not the name, so reordering the constants changes nothing
     * sent, but changing a number changes what is sent and read.
     */
    private final int value;

    GameType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
