/*
 * Keeps the bets placed on the round table as an undoable history keyed by place id, and mirrors
 * each placed bet onto the main table through the TableBetManager. A tap is resolved to a drop
 * rectangle and turned into a bet for that place and the context's current neighbors district. The
 * bet is then expanded by RoundDeskModel and checked against the round-table limit, position
 * limits and balance before it is recorded. betSum holds the expanded total, and each change made
 * through placing, undo or clear posts a BETS UI update.
 */
package com.bralevo.live.roulette;

import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetHistory;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.roulette.ui.views.RLTDropRect;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

public class RoundTableBetManager {
	private static final String TAG = "RoundTableBetManager";

	/**
	 * Holds the groups as requested, before expansion; they are expanded again whenever a sum is
	 * needed.
	 */
	private final BetHistory<Integer> currentBets = new BetHistory<Integer>();
	private final TableBetManager mTableBetManager;
	/**
	 * Contains the drop rectangles of the round table
	 */
	public final BetPlaceList<Integer,RLTDropRect> placesList = new BetPlaceList<Integer,RLTDropRect>();
	/**
	 * Expanded total of the history: it grows in addToHistory and is recomputed from history in
	 * undo.
	 */
	private BalanceUnit betSum = BalanceUnit.ZERO;
    private EventQueue eventQueue = CommonApplication.getInstance().getEventQueue();

	public RoundTableBetManager(TableBetManager tableBetManager) {
		mTableBetManager = tableBetManager;
	}

	/**
	 * Appends the current total as one new history entry, so each place's amount doubles; always
	 * returns true.
	 */
	boolean doubleBet(){
		BetGroup<Integer> totalBets = currentBets.getTotal();
		currentBets.add(totalBets);
		return true;
	}
	
	private void notifyListeners() {
        CommonApplication.getInstance().getEventQueue().postUiUpdate(IUpdatable.State.BETS);
    }

	void undo() {
		// With empty history there is nothing to undo and no UI update is posted.
		if (!currentBets.isEmpty()) {
			currentBets.removeLast();
			// The sum is recomputed from the remaining total rather than by subtracting the
			// removed entry.
			betSum = RoundDeskModel.expand(currentBets
					.getTotal()).getBetSum();
			notifyListeners();
		}
	}
	
	public void clearBets() {
	    currentBets.clear();
	    betSum = BalanceUnit.ZERO;
        notifyListeners();
    }
	
	/**
	 * The unexpanded group goes into history, while its expanded form is added to betSum and sent
	 * to the table manager as one bulk add.
	 */
	private void addToHistory(BetGroup<Integer> historyItemList) {
		currentBets.add(historyItemList);
		BetGroup<Integer> expanded = RoundDeskModel.expand(historyItemList);
		betSum = betSum.add(expanded.getBetSum());

		mTableBetManager.addChipBulk(expanded);
        notifyListeners();
	}
	
	/**
	 * Expands the whole history total, so it matches betSum after undo or clear.
	 */
	public BalanceUnit getTotalBet() {
		return RoundDeskModel.expand(currentBets.getTotal()).getBetSum();
	}

	/**
	 * Per place, the amount from history before expansion.
	 */
	public BalanceUnit getTotalBet(Integer place) {
		return currentBets.getTotalBet(place);
	}

	public void onDropChipOnRoundTable(RLTDropRect dropRect, BalanceUnit chipValue) {
        BetGroup<Integer> bet = RoundDeskModel.getBet(chipValue, dropRect.id, getCurrentNeighborsDistrict(), false);
        placeBet(bet);
	}

    private void placeBet(final BetGroup<Integer> requestedBet) {
        BetGroup<Integer> expandedBet = RoundDeskModel.expand(requestedBet);
        // The limit covers the main table's sum plus this bet's expanded sum. For example, with a
        // limit of 1000, a table at 900 and an expansion of 150, the sum is 1050, which is over
        // the limit, so the limit dialog shows 1000 and nothing is placed.
        long roundTableLimit = GameContext.getInstance().getGameLimits().getLimit("KEY_RLT_MAX_TABLE_LIMIT");
        if (mTableBetManager.getSum().add(expandedBet.getBetSum()).greaterThan(roundTableLimit)) {
            eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_LIMIT_SHOW, Long.valueOf(roundTableLimit));
        } else if (mTableBetManager.verifyPositionLimits(expandedBet) &&
                mTableBetManager.isBalanceSufficient(expandedBet.getBetSum(), new BetManager.CommonInsufficientBalanceHandler() {
                    @Override
                    protected void useRegularInsteadGolden() {
                        // If the handler falls back from golden to regular chips, the converted
                        // bet goes through all the checks again.
                        placeBet(requestedBet.convertToRegular());
                    }
                })) {
            ApplicationTracking.track(ApplicationTracking.PLACE_BET_NEIGHBORS, GameContext
                    .getInstance().getCurrentTableName(), requestedBet.getBetSum().getTotalValue());
            // History receives requestedBet, not expandedBet; addToHistory expands it again.
            addToHistory(requestedBet);
        }
    }

    /**
	 * Search for the position of x,y in the places list of the round table.
	 * If none is found, nothing is placed.
	 */
	public void onRoundTableClick(int x, int y, BalanceUnit chipValue) {
		// Find the the drop Rect the user has chosen
		RLTDropRect dropRect = placesList.findByPosition(x, y);

		if (dropRect == null) {
			Utils.Log(Log.DEBUG, TAG, "no DropRect was found");
			return;
		}

		onDropChipOnRoundTable(dropRect, chipValue);
	}

	private int getCurrentNeighborsDistrict(){
		RouletteContext rouletteContext = (RouletteContext) GameContext.getInstance().getCurrentContext();
		return rouletteContext.getCurrentNeighborsDistrict();
    }

	BetPlaceList<Integer, RLTDropRect> getPlacesList() {
		return placesList;
	}

	/**
	 * Undo is allowed only while the betting round is open and the history still holds an
	 * unconfirmed bet.
	 */
	public boolean canUndo() {
		return !GameContext.getInstance().isBettingRoundOver() && hasUnconfirmedBet();
	}

	public boolean hasUnconfirmedBet() {
		return currentBets.hasUnconfirmed();
	}
}
