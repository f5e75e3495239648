/*
 * Maps HIDDEN and 52 cards to the wire numbers 0 to 52, which getValue returns for protobuf
 * encoding.
 */
package com.bralevo.live.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * A playing card on the Live2 wire: suit letter and face; HIDDEN (0) is a card dealt face down.
 */
public enum Card implements ProtoEnum {
    HIDDEN(0),
    /**
     * Each letter block of 13 runs from 2 up to A, with C starting at 1, D at 14, H at 27 and S at
     * 40; a card's number is 13 * block + face index + 1, face index as in CardValue, so HQ = 13 *
     * 2 + 10 + 1 = 37.
     */
    C2(1),
    C3(2),
    C4(3),
    C5(4),
    C6(5),
    C7(6),
    C8(7),
    C9(8),
    C10(9),
    CJ(10),
    CQ(11),
    CK(12),
    CA(13),
    D2(14),
    D3(15),
    D4(16),
    D5(17),
    D6(18),
    D7(19),
    D8(20),
    D9(21),
    D10(22),
    DJ(23),
    DQ(24),
    DK(25),
    DA(26),
    H2(27),
    H3(28),
    H4(29),
    H5(30),
    H6(31),
    H7(32),
    H8(33),
    H9(34),
    H10(35),
    HJ(36),
    HQ(37),
    HK(38),
    HA(39),
    S2(40),
    S3(41),
    S4(42),
    S5(43),
    S6(44),
    S7(45),
    S8(46),
    S9(47),
    S10(48),
    SJ(49),
    SQ(50),
    SK(51),
    SA(52);

    private final int value;

    Card(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
