package com.bralevo.live.logic.bets;

/**
 * A jackpot state a table supports.
 */
public enum JackpotState {
    ON,
    ALWAYS_ON,
    OFF
}
