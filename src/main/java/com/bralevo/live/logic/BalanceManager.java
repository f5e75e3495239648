package com.bralevo.live.logic;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.GoldenChipBonusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The player's balances: total and playable (game) balance, and golden chip bonuses.
 */
public class BalanceManager extends BaseObservable {
    public enum BalanceType {
        TOTAL, PLAYABLE
    }

    private final GameContext gameContext;
    private volatile BalanceUnit balance = BalanceUnit.ZERO;
    private volatile BalanceUnit playableBalance = BalanceUnit.ZERO;
    private volatile boolean live2Balance;
    private volatile List<GoldenChipBonusInfo> goldenBonuses = new ArrayList<GoldenChipBonusInfo>();

    public BalanceManager(GameContext gameContext) {
        this.gameContext = gameContext;
    }

    /** Stores the balance of the type; isLive2 tells it came from Live2 (not the Live1 core). */
    public void setBalance(BalanceUnit balance, BalanceType type, boolean isLive2) {
        if (type == BalanceType.PLAYABLE) {
            playableBalance = balance;
        } else {
            this.balance = balance;
        }
        live2Balance = isLive2;
        notifyPropertyChanged(BR.lobbyBalance);
    }

    /** The balance the lobby's header shows: the total balance. */
    @Bindable
    public BalanceUnit getLobbyBalance() {
        return balance;
    }

    /** The total balance. */
    public BalanceUnit getBalance() {
        return balance;
    }

    public BalanceUnit getPlayableBalance() {
        return playableBalance;
    }

    public long getTotalBalance() {
        return balance.amount;
    }

    public boolean isLive2Balance() {
        return live2Balance;
    }

    /** Replaces the golden chip bonuses; the total balance's golden map becomes their sum. */
    public void updateGoldenBalance(List<GoldenChipBonusInfo> bonuses) {
        goldenBonuses = new ArrayList<GoldenChipBonusInfo>(bonuses);
        Map<Long, Integer> golden = new HashMap<Long, Integer>();
        for (GoldenChipBonusInfo info : bonuses) {
            Integer count = golden.get(info.nominal);
            golden.put(info.nominal, (count == null ? 0 : count) + info.amount);
        }
        balance = new BalanceUnit(balance.amount, golden);
        notifyPropertyChanged(BR.lobbyBalance);
    }

    public List<GoldenChipBonusInfo> getGoldenBonuses() {
        return goldenBonuses;
    }
}
