package com.bralevo.live.bj.model;

import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.logic.PlayerPosition;

/**
 * A seat of a blackjack table: its main hand and the second hand a split makes.
 */
public class Seat {
    public final Position main;
    public final Position split;

    public Seat(PlayerPosition mainPosition, BlackjackBetManager betManager) {
        main = new Position(this, mainPosition, betManager);
        split = new Position(this, mainPosition.getSplitHand(), betManager);
    }

    @Override
    public String toString() {
        return "Seat[" + main.id + "]";
    }
}
