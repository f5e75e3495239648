package com.bralevo.live.roulette;

/**
 * The French table's bets: the desk's and the racetrack's. A racetrack bet goes on the desk's
 * positions as it is placed, and the racetrack keeps it as placed to show its chips; undo and
 * double take the racetrack's steps along with the desk's, and a round's end clears both.
 */
public class FrenchTableBetManager extends TableBetManager {
    private final RoundTableBetManager roundTableBetManager = new RoundTableBetManager(this);

    @Override
    public RoundTableBetManager getRoundTableBetManager() {
        return roundTableBetManager;
    }

    @Override
    public void undo() {
        if (existsValidUnconfirmedBet()) {
            roundTableBetManager.undo();
        }
        super.undo();
    }

    @Override
    public void doubleBets() {
        long before = getSum().getTotalValue();
        super.doubleBets();
        if (getSum().getTotalValue() > before) {
            roundTableBetManager.doubleBet();
        }
    }

    @Override
    public void clearBets() {
        super.clearBets();
        roundTableBetManager.clearBets();
    }
}
