package com.bralevo.live.bj.model;

import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;

/**
 * A hand of a seat (its main hand or its second one) and the round's bet on it.
 */
public class Position {
    public final PlayerPosition id;
    private final Seat seat;
    private final BlackjackBetManager betManager;

    Position(Seat seat, PlayerPosition id, BlackjackBetManager betManager) {
        this.seat = seat;
        this.id = id;
        this.betManager = betManager;
    }

    public Seat getSeat() {
        return seat;
    }

    public BalanceUnit getBet() {
        return betManager.getTotalBet(id);
    }

    @Override
    public String toString() {
        return "Position[" + id + "]";
    }
}
