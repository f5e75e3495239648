package com.bralevo.live.hilo.bets;

/**
 * How a pick (higher or lower) puts the riding stake, what the wins before left on the table, on
 * the next card.
 */
public enum StakeBettingMode {
    /** The whole riding stake goes on the pick. */
    BET_ALL,
    /** The pick takes the selected chip, from the riding stake first; the rest stays aside. */
    BET_SOME
}
