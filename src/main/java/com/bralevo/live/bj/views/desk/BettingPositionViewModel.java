package com.bralevo.live.bj.views.desk;

/**
 * The state of a betting position on the blackjack desk.
 */
public class BettingPositionViewModel {

    /** How a hand ended against the dealer. */
    public enum RoundResult {
        WIN, PUSH, LOSE
    }
}
