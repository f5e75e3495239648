package com.bralevo.live.logic.bets;

import com.bralevo.live.core.api.CommonAction;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.ErrorConstants;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.newlive2.NewLive2API;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.utils.GameAction;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The player's bets at a table in the current round, by bet position K on the places R of the
 * desk: the steps placed and not yet sent (undo takes the last back), the groups sent with
 * PlaceBetsRequest and not yet answered, and the bets the server accepted. A step must keep
 * within the table's limits and the balance; a confirm sends the unsent steps, and with
 * auto-confirm each step goes at once. Views follow through IUpdatable.State.BETS updates.
 */
public abstract class BetManager<K, R extends BetPlaceList.Place> {

    /** The desk's places, filled by the desk view as it lays out. */
    public final BetPlaceList<K, R> placesList = new BetPlaceList<K, R>();

    private final BetHistory<K> unconfirmedBets = new BetHistory<K>();
    private final LinkedList<BetGroup<K>> pendingBets = new LinkedList<BetGroup<K>>();
    private BetGroup<K> confirmedBets = new BetGroup<K>(BetGroupType.REGULAR_BET);
    /** The bets the last round ended with, which rebet places again. */
    private BetGroup<K> lastRoundBets = new BetGroup<K>(BetGroupType.REGULAR_BET);
    private boolean bettingTime;
    private final JackpotManager jackpotManager = new JackpotManager();

    /** The wire form of a bet on the position. */
    protected abstract PlaceBetsRequest.Bet toWireBet(K position, BalanceUnit amount);

    public BetPlaceList<K, R> getPlacesList() {
        return placesList;
    }

    /** Every bet of the round: accepted, sent and not yet sent. */
    public BetGroup<K> getTotal() {
        BetGroup<K> total = notYetTaken();
        total.add(confirmedBets);
        return total;
    }

    /** What the round's bets put on the position. */
    public BalanceUnit getTotalBet(K position) {
        return getTotal().getBet(position);
    }

    public BalanceUnit getSum() {
        return getTotal().getBetSum();
    }

    /** The bets the server has not taken off the balance yet: those not sent and those sent. */
    private BetGroup<K> notYetTaken() {
        BetGroup<K> bets = unconfirmedBets.getTotal();
        for (BetGroup<K> group : pendingBets) {
            bets.add(group);
        }
        return bets;
    }

    /** True while the bets stay on the table after the round ends (a hand still played). */
    public boolean isPlaying() {
        return false;
    }

    public boolean isBettingTime() {
        return bettingTime;
    }

    /** The round is over: its bets leave the table; those accepted are kept for rebet. */
    public void clearBets() {
        if (!confirmedBets.isEmpty()) {
            lastRoundBets = confirmedBets;
        }
        confirmedBets = new BetGroup<K>(BetGroupType.REGULAR_BET);
        unconfirmedBets.clear();
        pendingBets.clear();
        notifyListeners();
    }

    /** The table is left: nothing of it is kept. */
    public void clearOnLogout() {
        clearBets();
        lastRoundBets = new BetGroup<K>(BetGroupType.REGULAR_BET);
    }

    public void startBetting() {
        bettingTime = true;
        notifyListeners();
    }

    /** Betting is over: steps not sent by now are dropped. */
    public void endBetting() {
        bettingTime = false;
        unconfirmedBets.clear();
        notifyListeners();
    }

    public void onTableJoined() {
        clearOnLogout();
    }

    public boolean hasConfirmedBet() {
        return !confirmedBets.isEmpty();
    }

    public boolean hasPendingBet() {
        return !pendingBets.isEmpty();
    }

    public boolean existsValidUnconfirmedBet() {
        return !unconfirmedBets.isEmpty();
    }

    /** The step undo would take back, or null when there is none. */
    protected BetGroup<K> lastUnconfirmedStep() {
        return unconfirmedBets.getLast();
    }

    /** True when the table's betting mode and the player's setting send each step at once. */
    public boolean isAutoConfirmBets() {
        return requestMode() == PlaceBetsRequest.BettingMode.AUTOCONFIRM;
    }

    private PlaceBetsRequest.BettingMode requestMode() {
        JoinTableInfo table = GameContext.getInstance().getCurrentJoinTableInfo();
        if (table == null || table.getBettingMode() == null) {
            return null;
        }
        return NewLive2API.Companion.getBettingMode(table.getBettingMode(),
                U.userPrefs().getBoolean("com.bralevo.prefs.autoConfirm", true));
    }

    public JackpotManager getJackpotManager() {
        return jackpotManager;
    }

    public void notifyListeners() {
        GameContext.getInstance().getBalanceManager().setPendingConfirm(notYetTaken().getBetSum());
        U.eventQueue().postUiUpdate(IUpdatable.State.BETS);
    }

    /**
     * Places the step when betting is open and it keeps within the limits and the balance; a
     * golden chip step the golden chips don't cover is placed again as regular money.
     */
    protected void placeBets(final BetGroup<K> step) {
        if (!bettingTime || !verifyLimits(step) || !isBalanceSufficient(step.getBetSum(), new CommonInsufficientBalanceHandler() {
            @Override
            protected void useRegularInsteadGolden() {
                placeBets(step.convertToRegular());
            }
        })) {
            return;
        }
        unconfirmedBets.add(step);
        if (isAutoConfirmBets()) {
            confirmBets();
        } else {
            notifyListeners();
        }
    }

    /**
     * True when no position goes over the table's maximum bet and the round over the table
     * limit (when it has one); else the limit's message is asked for.
     */
    protected boolean verifyLimits(BetGroup<K> step) {
        GameLimits limits = GameContext.getInstance().getGameLimits();
        long maxBet = limits.getLimit("KEY_MAXBET");
        BetGroup<K> total = getTotal();
        for (Map.Entry<K, BalanceUnit> bet : step.entrySet()) {
            if (total.getBet(bet.getKey()).add(bet.getValue()).greaterThan(maxBet)) {
                U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_LIMIT_SHOW, maxBet);
                return false;
            }
        }
        long tableLimit = limits.getLimit("KEY_RLT_MAX_TABLE_LIMIT");
        if (tableLimit > 0 && total.getBetSum().add(step.getBetSum()).greaterThan(tableLimit)) {
            U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_LIMIT_SHOW, tableLimit);
            return false;
        }
        return true;
    }

    /**
     * True when the balance, less the bets not yet taken off it, covers the bet. When only its
     * golden chips are missing and regular money covers it, the handler may use that instead.
     */
    public boolean isBalanceSufficient(BalanceUnit bet, CommonInsufficientBalanceHandler handler) {
        BalanceManager balanceManager = GameContext.getInstance().getBalanceManager();
        BalanceUnit balance = balanceManager.getBalance();
        BalanceUnit taken = balanceManager.getPendingConfirm();
        long regularLeft = balance.getRegularBalance() - taken.getRegularBalance();
        boolean goldenCovered = true;
        for (Map.Entry<Long, Integer> chip : bet.goldenMap.entrySet()) {
            Integer have = balance.goldenMap.get(chip.getKey());
            Integer used = taken.goldenMap.get(chip.getKey());
            goldenCovered &= (have == null ? 0 : have) - (used == null ? 0 : used) >= chip.getValue();
        }
        if (goldenCovered && regularLeft >= bet.getRegularBalance()) {
            return true;
        }
        if (!goldenCovered && regularLeft >= bet.getTotalValue()) {
            handler.useRegularInsteadGolden();
        } else {
            handler.onInsufficientBalance();
        }
        return false;
    }

    /** Sends the steps not yet sent. */
    public void confirmBets() {
        if (unconfirmedBets.isEmpty()) {
            return;
        }
        BetGroup<K> group = unconfirmedBets.getTotal();
        unconfirmedBets.clear();
        pendingBets.add(group);
        List<PlaceBetsRequest.Bet> bets = new ArrayList<PlaceBetsRequest.Bet>();
        for (Map.Entry<K, BalanceUnit> bet : group.entrySet()) {
            bets.add(toWireBet(bet.getKey(), bet.getValue()));
        }
        U.app().getApiFactory().getNewLiveApi().placeBets(bets, requestMode(), jackpotManager.isEnabled());
        notifyListeners();
    }

    /** The server accepted the oldest group sent. */
    public void onBetsAccepted() {
        BetGroup<K> group = pendingBets.poll();
        if (group != null) {
            confirmedBets.add(group);
        }
        notifyListeners();
    }

    /** The server refused the oldest group sent: it is taken back off the table. */
    public void onBetsRejected() {
        pendingBets.poll();
        notifyListeners();
    }

    /** Bets the server took without a PlaceBetsRequest of this round (a hand's added stake). */
    protected void addConfirmedBets(BetGroup<K> bets) {
        confirmedBets.add(bets);
        notifyListeners();
    }

    /** Takes back the last step not yet sent. */
    public void undo() {
        if (!unconfirmedBets.isEmpty()) {
            unconfirmedBets.removeLast();
            notifyListeners();
        }
    }

    /** Places the round's bets once more. */
    public void doubleBets() {
        placeBets(getTotal());
    }

    /** Places the bets the last round ended with. */
    public void rebet() {
        BetGroup<K> step = new BetGroup<K>(BetGroupType.REGULAR_BET);
        step.add(lastRoundBets);
        placeBets(step);
    }

    /** The actions of CommonAction that the bets allow now. */
    public Set<GameAction> getAvailableActions() {
        Set<GameAction> actions = new HashSet<GameAction>();
        if (bettingTime) {
            if (!unconfirmedBets.isEmpty()) {
                actions.add(CommonAction.UNDO_CLEAR);
                if (!isAutoConfirmBets()) {
                    actions.add(CommonAction.CONFIRM);
                }
            }
            if (!getTotal().isEmpty()) {
                actions.add(CommonAction.DOUBLE_BET);
            } else if (!lastRoundBets.isEmpty()) {
                actions.add(CommonAction.REBET);
            }
        }
        return actions;
    }

    /** What happens when the balance can't cover a bet. */
    public abstract static class CommonInsufficientBalanceHandler {
        /** The bet's golden chips are missing but regular money covers it. */
        protected abstract void useRegularInsteadGolden();

        /** The balance doesn't cover the bet: the app's message says so. */
        protected void onInsufficientBalance() {
            U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, U.app().getCasinoErrorText(ErrorConstants.ERR_NOT_ENOUGH_MONEY));
        }
    }

    /** Whether the table's jackpot side bet is played along. */
    public static class JackpotManager {
        private boolean enabled;

        /** Returns true when the jackpot was off and is now on. */
        public boolean enableJackpot() {
            boolean changed = !enabled;
            enabled = true;
            return changed;
        }

        /** True while the bets play the jackpot too. */
        public boolean isEnabled() {
            return enabled;
        }

        /** Returns true when the jackpot was on and is now off. */
        public boolean disableJackpot() {
            boolean changed = enabled;
            enabled = false;
            return changed;
        }
    }
}
