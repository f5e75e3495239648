package com.bralevo.live.roulette;

import com.bralevo.live.logic.bets.BetGroup;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The French table's bets: the desk's and the racetrack's. A racetrack bet goes on the desk's
 * positions as it is placed, and the racetrack keeps it as placed to show its chips; undo and
 * double take the racetrack's steps along with the desk's, and a round's end clears both.
 */
public class FrenchTableBetManager extends TableBetManager {
    private final RoundTableBetManager roundTableBetManager = new RoundTableBetManager(this);
    /** The desk's steps that have a racetrack step: its bets and the doubles. */
    private final Set<BetGroup<?>> racetrackSteps = Collections.newSetFromMap(new IdentityHashMap<BetGroup<?>, Boolean>());

    @Override
    public RoundTableBetManager getRoundTableBetManager() {
        return roundTableBetManager;
    }

    @Override
    public void addChipBulk(BetGroup<Integer> bets) {
        BetGroup<?> last = lastUnconfirmedStep();
        super.addChipBulk(bets);
        markRacetrackStep(last);
    }

    /** Marks the step just placed, if one was placed and waits to be sent. */
    private void markRacetrackStep(BetGroup<?> lastBefore) {
        BetGroup<?> step = lastUnconfirmedStep();
        if (step != null && step != lastBefore) {
            racetrackSteps.add(step);
        }
    }

    @Override
    public void undo() {
        if (racetrackSteps.remove(lastUnconfirmedStep())) {
            roundTableBetManager.undo();
        }
        super.undo();
    }

    @Override
    public void doubleBets() {
        long before = getSum().getTotalValue();
        BetGroup<?> last = lastUnconfirmedStep();
        super.doubleBets();
        if (getSum().getTotalValue() > before) {
            roundTableBetManager.doubleBet();
            markRacetrackStep(last);
        }
    }

    @Override
    public void clearBets() {
        super.clearBets();
        roundTableBetManager.clearBets();
        racetrackSteps.clear();
    }
}
