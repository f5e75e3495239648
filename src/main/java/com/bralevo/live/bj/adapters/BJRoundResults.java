package com.bralevo.live.bj.adapters;

import com.bralevo.live.logic.bets.BalanceUnit;

/**
 * A round's totals over its hands: what was staked and what was won.
 */
public class BJRoundResults {
    private BalanceUnit totalBet = BalanceUnit.ZERO;
    private BalanceUnit totalWin = BalanceUnit.ZERO;

    public void addHandHistory(BJHandHistory history) {
        totalBet = totalBet.add(history.getBet());
        totalWin = totalWin.add(history.getWin());
    }

    public BalanceUnit getTotalBet() {
        return totalBet;
    }

    public BalanceUnit getTotalWin() {
        return totalWin;
    }
}
