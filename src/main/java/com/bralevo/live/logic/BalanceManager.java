package com.bralevo.live.logic;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.GoldenChipBonusInfo;
import com.bralevo.live.ui.views.ChipSelector;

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
        notifyPropertyChanged(BR.goldenChips);
    }

    public List<GoldenChipBonusInfo> getGoldenBonuses() {
        return goldenBonuses;
    }

    // the game tables

    /** A table's regular chips are its minimum bet times these, as far as its maximum allows. */
    private static final long[] CHIP_STEPS = {1, 5, 10, 25, 100};

    private ChipSelector.ChipData regularChips = new ChipSelector.ChipData();
    private BalanceUnit selectedChip;
    private BalanceUnit pendingConfirm = BalanceUnit.ZERO;
    private boolean showGCTooltip;

    /** The chips of the joined table's limits; the smallest is selected. */
    public void setTableLimits(long minBet, long maxBet) {
        regularChips = new ChipSelector.ChipData();
        for (long step : CHIP_STEPS) {
            if (minBet * step <= maxBet) {
                regularChips.setAmount(minBet * step, 1);
            }
        }
        notifyPropertyChanged(BR.regularChips);
        setSelectedChip(new BalanceUnit(minBet));
    }

    /** The chips of these values instead (a table that works its own out); the smallest is selected. */
    public void setRegularChips(long[] values) {
        regularChips = new ChipSelector.ChipData();
        for (long value : values) {
            regularChips.setAmount(value, 1);
        }
        notifyPropertyChanged(BR.regularChips);
        setSelectedChip(new BalanceUnit(values[0]));
    }

    @Bindable
    public ChipSelector.ChipData getRegularChips() {
        return regularChips;
    }

    /** The golden chips of the balance: nominal to how many. */
    @Bindable
    public ChipSelector.ChipData getGoldenChips() {
        ChipSelector.ChipData chips = new ChipSelector.ChipData();
        for (Map.Entry<Long, Integer> chip : balance.goldenMap.entrySet()) {
            chips.setAmount(chip.getKey(), chip.getValue());
        }
        return chips;
    }

    /** The chip a tap on a bet desk places. */
    @Bindable
    public BalanceUnit getSelectedChip() {
        return selectedChip;
    }

    public void setSelectedChip(BalanceUnit selectedChip) {
        this.selectedChip = selectedChip;
        notifyPropertyChanged(BR.selectedChip);
    }

    @Bindable
    public boolean getShowGCTooltip() {
        return showGCTooltip;
    }

    /** The bonus the golden chips of the nominal come from, or null. */
    public String getBonusId(Long nominal) {
        for (GoldenChipBonusInfo bonus : goldenBonuses) {
            if (bonus.nominal == nominal) {
                return bonus.bonusId;
            }
        }
        return null;
    }

    /** The bets on the table that are not yet off the balance. */
    public BalanceUnit getPendingConfirm() {
        return pendingConfirm;
    }

    public void setPendingConfirm(BalanceUnit pendingConfirm) {
        this.pendingConfirm = pendingConfirm;
    }

    public void resetPendingConfirm() {
        pendingConfirm = BalanceUnit.ZERO;
    }
}
