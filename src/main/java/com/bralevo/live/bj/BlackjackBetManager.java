package com.bralevo.live.bj;

import com.bralevo.live.R;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.seats.ASeatPresenter;
import com.bralevo.live.bj.views.BJDropRect;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.ui.views.AbstractDropRectView.HighlightType;
import com.bralevo.live.utils.U;

/**
 * The bets at a blackjack table, by PlayerPosition: the ante of each of the player's seats, its
 * pair and 21+3 side bets, and the dealer pair. A tap on a free seat's spot asks for the seat; a
 * tap on one of the player's spots puts the selected chip on it while betting is open.
 */
public class BlackjackBetManager extends BetManager<PlayerPosition, BJDropRect> {
    protected final BJContext context;

    public BlackjackBetManager(BJContext context) {
        this.context = context;
    }

    public void onBetTableClick(int x, int y) {
        BJDropRect place = placesList.findByPosition(x, y);
        if (place == null) {
            return;
        }
        PlayerPosition position = place.id;
        if (position.isMainHand() && !context.isMyPosition(position)) {
            Position seatPosition = context.findPosition(position);
            ASeatPresenter seat = context.getSeatPresenterFactory().createSeatPresenter(seatPosition.getSeat());
            if (seat.canTakeSeat()) {
                seat.takeSeat();
            }
            return;
        }
        if (!isBettingTime()) {
            if (!context.isGameStarted()) {
                U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_wait_until_next_round);
            }
            return;
        }
        if (canBetOnPosition(position)) {
            BetGroup<PlayerPosition> step = new BetGroup<PlayerPosition>(BetGroupType.REGULAR_BET);
            step.add(position, GameContext.getInstance().getBalanceManager().getSelectedChip());
            placeBets(step);
        }
    }

    /** The player's ante, pair and (where the table takes it) 21+3 spots, and the dealer pair. */
    public boolean canBetOnPosition(PlayerPosition position) {
        if (!context.isMyPosition(position)) {
            return false;
        }
        return position.isMainHand() || position.isSidePair() || (position.isSide21p3() && context.isEnable21Plus3());
    }

    /** Marks the position's spot: open to take, open to bet on, or neither. */
    public void highlightSpot(HighlightType type, PlayerPosition position) {
        BJDropRect place = placesList.findByType(position);
        if (place != null) {
            place.setHighlight(type);
        }
    }

    /** A stake the server took for the hand outside betting: a double, a split, insurance, or a broken round's. */
    public void addConfirmedBet(PlayerPosition position, BalanceUnit amount) {
        BetGroup<PlayerPosition> stake = new BetGroup<PlayerPosition>(BetGroupType.REGULAR_BET);
        stake.add(position, amount);
        addConfirmedBets(stake);
    }

    @Override
    public void onBetsAccepted() {
        super.onBetsAccepted();
        U.eventQueue().postEvent(Event.EVENT_ON_BETS_CONFIRMED);
    }

    @Override
    protected PlaceBetsRequest.Bet toWireBet(PlayerPosition position, BalanceUnit amount) {
        return new PlaceBetsRequest.Bet(position.getId(), amount.getTotalValue(), position.toBetType());
    }
}
