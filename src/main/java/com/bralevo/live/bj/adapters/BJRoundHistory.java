/*
 * Records one blackjack round for history display. Each hand added goes to the front of the list
 * and is also fed to a running round total. Alongside the hands it keeps doubled and split amounts
 * per position and the dealer-side bet and win. The server time is fixed when the object is built,
 * not when hands arrive.
 */
package com.bralevo.live.bj.adapters;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BJRoundHistory {

    /**
     * Newest first, because add prepends: addAll of [A, B] leaves [B, A].
     */
    private final LinkedList<BJHandHistory> histories = new LinkedList<>();
    private Map<PlayerPosition,BalanceUnit> doubledAmounts = new EnumMap<>(PlayerPosition.class);
    private Map<PlayerPosition,BalanceUnit> splitAmounts = new EnumMap<>(PlayerPosition.class);

    private BalanceUnit dpBet = BalanceUnit.ZERO;
    private BalanceUnit dpWin = BalanceUnit.ZERO;

    private final BJRoundResults results = new BJRoundResults();

    private final long serverTime;

    public BJRoundHistory() {
        this.serverTime = CommonApplication.getInstance().getServerTime(true).getTime();
    }

    public void addAll(List<BJHandHistory> histories) {
        for (BJHandHistory history : histories) {
            add(history);
        }
    }

    public void add(BJHandHistory history) {
        this.histories.addFirst(history);
        // Every added hand also goes into the total, so getRoundTotal covers every hand in the
        // list.
        this.results.addHandHistory(history);
    }

    public List<BJHandHistory> getHandHistories() {
        // Read-only view over the live list, so later adds show through it.
        return Collections.unmodifiableList(this.histories);
    }

    public BJRoundResults getRoundTotal() {
        return results;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setDoubledAmounts(Map<PlayerPosition,BalanceUnit> doubledAmounts) {
        // Copies, then clears the caller's map. The caller's map must accept clear. If it is not
        // an EnumMap it must be non-empty, or the EnumMap copy constructor throws.
        this.doubledAmounts=new EnumMap<>(doubledAmounts);
        doubledAmounts.clear();
    }

    public Map<PlayerPosition, BalanceUnit> getDoubledAmounts() {
        // Returns the stored map itself, so changes made through it alter this history.
        return this.doubledAmounts;
    }

    public void setSplitAmounts(Map<PlayerPosition,BalanceUnit> splitAmounts) {
        this.splitAmounts=new EnumMap<>(splitAmounts);
        // Same copy-then-clear rule as setDoubledAmounts.
        splitAmounts.clear();
    }

    public Map<PlayerPosition,BalanceUnit> getSplitAmounts() {
        return this.splitAmounts;
    }

    public BalanceUnit getDpBet() {
        return dpBet;
    }

    public void setDpBet(BalanceUnit dpBet) {
        this.dpBet = dpBet;
    }

    public BalanceUnit getDpWin() {
        return dpWin;
    }

    public void setDpWin(BalanceUnit dpWin) {
        this.dpWin = dpWin;
    }
}
