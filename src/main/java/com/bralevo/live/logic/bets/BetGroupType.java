package com.bralevo.live.logic.bets;

/**
 * The kind of chips a group of bets is made of.
 */
public enum BetGroupType {
    REGULAR_BET
}
