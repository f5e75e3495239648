/*
 * Adapts the blackjack context to unlimited blackjack, where the player's own seats are tracked in
 * the view model's taken-seat set. Seat ownership, player presence, the seat count and whether the
 * playing UI shows are all worked out from that set and the bet manager. The crowd's share of each
 * action arrives through onActionsPercentage, is pushed to the UI as an update, and is dropped
 * when the round finishes. The seat cap comes from the balance at the table minimum.
 */
package com.bralevo.live.bj;

import com.bralevo.live.BR;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.seats.ISeatPresenterFactory;
import com.bralevo.live.bj.seats.UBJPresenterFactory;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.game.IUnlimtedBlackjackApi;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UBJContext extends BJContext implements IUnlimtedBlackjackApi {

	/**
	 * Refilled as a whole by onActionsPercentage and emptied at round end, so an action missing
	 * here has no known share.
	 */
	Map<BlackJackAction, Integer> actionsPercentage = new EnumMap<>(BlackJackAction.class);

	private final UBJPresenterFactory presenterFactory = new UBJPresenterFactory(this);

	@Override
	public UBJBetManager initBetManager() {
		return new UBJBetManager(this);
	}

	@Override
	public GameType getGameType() {
		return GameType.UnlimitedBlackjack;
	}

	@Override
	public BlackJackAction getAutoAction() {
		// FOLD is chosen only when it was among the last offered actions; in every other case the
		// hand stands.
		return actionsState.getLastBjActions().contains(BlackJackAction.FOLD) ? BlackJackAction.FOLD : BlackJackAction.STAND;
	}

	@Override
	public boolean isMyPosition(PlayerPosition position) {
		// Without the new UI every position counts as the player's own.
		if (!isNewUi()) {
			return true;
		}
		Position seatPosition = findPosition(position);
		// With the new UI a position is the player's only if its seat is taken; the dealer side
		// bet position counts even with no seat.
		return (seatPosition != null && getViewModel().getUbjTakenSeats().contains(seatPosition.getSeat()))
				|| position == PlayerPosition.PP_DEALER_SIDE_BET_DP;
	}

	@Override
	public boolean hasPlayers() {
		// A confirmed bet counts as having players even when no seat is taken.
		return getOccupiedSeatsCount() != 0 || betManager.hasConfirmedBet();
	}

	@Override
	public int getOccupiedSeatsCount() {
		return viewModel.getUbjTakenSeats().size();
	}

	@Override
	public void takeSeat(Seat seat) {
		viewModel.addUbjTakenSeat(seat);
		// The view model raises the same property on its own listeners; this call raises it on the
		// context as well.
		notifyPropertyChanged(BR.occupiedSeatsCount);
	}

	@Override
	public ISeatPresenterFactory getSeatPresenterFactoryImpl() {
		return presenterFactory;
	}

	public Set<BlackJackAction> getActionsWithPercentage() {
		return actionsPercentage.keySet();
	}

	/** The crowd's share of each action on the hand being decided; an empty list clears them. */
	@Override
	public void onActionsPercentage(List<Pair<BlackJackAction, Integer>> percentage) {
		// Clearing first drops old shares for actions not in the new list; if an action repeats,
		// its last value wins.
		actionsPercentage.clear();
		for (Pair<BlackJackAction, Integer> share : percentage) {
			actionsPercentage.put(share.first, share.second);
		}
		eventQueue.postUiUpdate(IUpdatable.State.ACTIONS_PERCENTAGE);
	}

	public int getPercentageForAction(BlackJackAction action) {
		Integer value = actionsPercentage.get(action);
		if (value == null) {
			// -1 marks an action with no known share, so a real share of 0 stays distinct.
			return -1;
		}
		return value;
	}

	@Override
	public boolean shouldShowPlayingUi() {
		return betManager.hasConfirmedBet() || isInBrokenGame();
	}

	@Override
	protected void onRoundFinished(GameRoundResult roundResult) {
		super.onRoundFinished(roundResult);
		// Runs after the base round handling, so the next round starts with no stale percentages.
		actionsPercentage.clear();
	}

	@Override
	public int getMaxOccupiedSeats() {
		long minLimit = GameContext.getInstance().getGameLimits().getLimit("KEY_MINBET");
		// Seats are capped at the number of minimum-limit bets that the balance reports it can
		// cover.
		return GameContext.getInstance().getBalanceManager().getBalance().betsCanBePlacedForMinLimit(minLimit);
	}

	@Override
	public int getSeatsCount() {
		return 5;
	}
}
