package com.bralevo.live.hilo.bets;

import com.bralevo.live.core.api.HiloAction;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.proto.game.HiloActionRequest;
import com.bralevo.live.proto.game.HiloBetType;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.utils.GameAction;
import com.bralevo.live.utils.U;

import java.util.Set;

/**
 * The HiLo table's bets: the next card higher or lower than the one showing. A win stays on the
 * table as the riding stake, which a later pick takes before the balance (as the context's
 * StakeBettingMode says) until the player collects some or all of it. The bet manager hears the
 * table's buttons (EVENT_BUTTON_CLICKED): collect some, collect all, or skip a card, which also
 * closes this card's betting for the player; each goes to the server.
 */
public class HiloBetManager extends BetManager<HiloBetManager.Pick, BetPlaceList.Place> {

    /** The bet positions; id is the position on the wire. */
    public enum Pick {
        HIGHER(1), LOWER(2);

        public final int id;

        Pick(int id) {
            this.id = id;
        }
    }

    private final HiloContext context;
    /** What the wins before left on the table (cents). */
    private long stake;

    private final EventQueue.EventListener buttonListener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T data) {
            if (event == Event.EVENT_BUTTON_CLICKED) {
                onButtonClicked(Event.EVENT_BUTTON_CLICKED.getValue(data));
            }
        }
    };

    public HiloBetManager(HiloContext context) {
        this.context = context;
    }

    /** The table's buttons are heard from the join on (the app's start clears the event queue). */
    @Override
    public void onTableJoined() {
        super.onTableJoined();
        U.eventQueue().addListener(buttonListener);
    }

    public long getStake() {
        return stake;
    }

    /** The riding stake not yet on this card. */
    private long freeStake() {
        return Math.max(0, stake - getSum().getTotalValue());
    }

    /**
     * A pick: the whole free stake in BET_ALL mode, else the selected chip. Unless the table
     * allows bets on both, a card takes one pick.
     */
    public void bet(Pick pick) {
        Pick other = pick == Pick.HIGHER ? Pick.LOWER : Pick.HIGHER;
        BalanceUnit chip = GameContext.getInstance().getBalanceManager().getSelectedChip();
        if (!context.isMultiplaceBetAllowed() && !getTotalBet(other).isZero()) {
            return;
        }
        BetGroup<Pick> step = new BetGroup<Pick>(BetGroupType.REGULAR_BET);
        if (context.getStakeBettingMode() == StakeBettingMode.BET_ALL && freeStake() > 0) {
            step.add(pick, new BalanceUnit(freeStake()));
        } else if (chip != null) {
            step.add(pick, chip);
        }
        placeBets(step);
    }

    /** The free stake covers the bet first, the balance the rest. */
    @Override
    public boolean isBalanceSufficient(BalanceUnit bet, CommonInsufficientBalanceHandler handler) {
        return super.isBalanceSufficient(bet.subtract(new BalanceUnit(Math.min(freeStake(), bet.getRegularBalance()))), handler);
    }

    @Override
    protected PlaceBetsRequest.Bet toWireBet(Pick position, BalanceUnit amount) {
        return new PlaceBetsRequest.Bet(position.id, amount.getTotalValue(), null, HiloBetType.HILO_LIMIT_POSITION);
    }

    /** The card settled this round's bets: the free stake and the win ride on. */
    public void onRoundSettled(long win) {
        stake = freeStake() + win;
    }

    /** The server paid out of the stake; this much still rides. */
    public void onCollected(long stakeLeft) {
        stake = stakeLeft;
        notifyListeners();
    }

    @Override
    public void clearOnLogout() {
        stake = 0;
        super.clearOnLogout();
    }

    void onButtonClicked(Event.ButtonType button) {
        if (button == Event.ButtonType.SKIP) {
            endBetting();
        }
        U.app().getApiFactory().getNewLiveApi().hiloAction(HiloActionRequest.Action.valueOf(button.name()));
    }

    /** Skip while nothing of this card is sent; collect while a stake rides and nothing is on the card. */
    @Override
    public Set<GameAction> getAvailableActions() {
        Set<GameAction> actions = super.getAvailableActions();
        if (isBettingTime() && !hasConfirmedBet() && !hasPendingBet()) {
            actions.add(HiloAction.SKIP);
            if (stake > 0 && getTotal().isEmpty()) {
                actions.add(HiloAction.COLLECT_SOME);
                actions.add(HiloAction.COLLECT_ALL);
            }
        }
        return actions;
    }
}
