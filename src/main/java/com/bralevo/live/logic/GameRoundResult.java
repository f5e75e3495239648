package com.bralevo.live.logic;

/**
 * How a round ended: played out, or canceled (its stakes are given back).
 */
public class GameRoundResult {
    private final boolean canceled;

    public GameRoundResult(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
