package com.bralevo.live.logic.bets;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps in which bets were placed, oldest first, so that the last step can be taken back.
 */
public class BetHistory<K> {
    private final List<BetGroup<K>> steps = new ArrayList<BetGroup<K>>();

    public void add(BetGroup<K> step) {
        steps.add(step);
    }

    /** Takes back the last step. */
    public void removeLast() {
        steps.remove(steps.size() - 1);
    }

    /** The last step, or null when there is none. */
    public BetGroup<K> getLast() {
        return steps.isEmpty() ? null : steps.get(steps.size() - 1);
    }

    public boolean isEmpty() {
        return steps.isEmpty();
    }

    /** True while steps are kept that can be taken back. */
    public boolean hasUnconfirmed() {
        return !steps.isEmpty();
    }

    public void clear() {
        steps.clear();
    }

    /** All steps together, one amount per position. */
    public BetGroup<K> getTotal() {
        BetGroup<K> total = new BetGroup<K>(BetGroupType.REGULAR_BET);
        for (BetGroup<K> step : steps) {
            total.add(step);
        }
        return total;
    }

    /** What all steps put on the position. */
    public BalanceUnit getTotalBet(K position) {
        return getTotal().getBet(position);
    }
}
