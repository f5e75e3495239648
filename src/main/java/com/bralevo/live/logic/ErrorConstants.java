package com.bralevo.live.logic;

/**
 * Casino error codes the client names. ErrorHandler maps each ERR_ code to its constant's name
 * until R.raw.cmn_casinoerror gives it a text.
 */
public final class ErrorConstants {
    public static final int ERR_TABLE_NOT_AVAILABLE = 4;
    public static final int ERR_SYSTEM = 6;
    public static final int ERR_CONNECTION_LOST = 11;
    public static final int ERR_SESSION_ENDED = 12;
    public static final int ERR_BET_NOT_ACCEPTED = 13;
    public static final int ERR_LOGIN_FAILED = 107;
    public static final int ERR_NOT_ENOUGH_MONEY = 630;
    public static final int ERR_BET_OVER_LIMIT = 700;
    public static final int ERR_COMMUNICATION = 1015;

    private ErrorConstants() {
    }
}
