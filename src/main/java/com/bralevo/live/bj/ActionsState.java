package com.bralevo.live.bj;

import com.bralevo.live.bj.views.PlayerTabView;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.PlayerPosition;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Where a blackjack round is for the action bar and the seat tabs: betting (COMMON), cards being
 * dealt (NONE), or a decision on a hand (DECISION), with the actions the server offered for it
 * and each seat's last action.
 */
public class ActionsState {

    public enum Type {
        NONE, EARLY, DECISION, COMMON
    }

    /** A seat in the round: the icon of its last action, and whether its decision is made. */
    public static class SeatState {
        public PlayerTabView.Icons actionIcon;
        public boolean isMyPosition;
        public boolean finalized;
        private boolean playing;
        private final Set<BlackJackAction> earlyActions = EnumSet.noneOf(BlackJackAction.class);

        /** True when the seat has a hand in the round. */
        public boolean isPlayingSeat() {
            return playing;
        }

        public Set<BlackJackAction> getEarlyActions() {
            return earlyActions;
        }
    }

    private final Map<PlayerPosition, SeatState> seats = new EnumMap<PlayerPosition, SeatState>(PlayerPosition.class);
    private Type type = Type.COMMON;
    private PlayerPosition activePosition;
    private Set<BlackJackAction> lastBjActions = Collections.emptySet();

    public Type getCurrentActionType() {
        return type;
    }

    /** The actions offered for the hand being decided. */
    public Set<BlackJackAction> getLastBjActions() {
        return lastBjActions;
    }

    /** The hand being decided (a main hand or a second hand); null outside a decision. */
    public PlayerPosition getActivePosition() {
        return activePosition;
    }

    /** The state of the seat of the hand (its main hand); null for a seat not in the round. */
    public SeatState getSeatAt(PlayerPosition position) {
        return seats.get(position.getMainHand());
    }

    /** The seat of the hand being decided. */
    public SeatState getActiveSeat() {
        return activePosition == null ? null : getSeatAt(activePosition);
    }

    /** True when the decision on the active hand is made. */
    public boolean isSeatFinalized() {
        SeatState seat = getActiveSeat();
        return seat != null && seat.finalized;
    }

    /** The bar offers no action until the next decision or round. */
    public void hideActions() {
        type = Type.NONE;
        lastBjActions = Collections.emptySet();
    }

    /** The round is over: no seat plays, and the bar offers nothing until betting opens. */
    void onRoundFinished() {
        seats.clear();
        activePosition = null;
        hideActions();
    }

    /** The player holds these seats now. */
    void onSeatsChanged(Iterable<PlayerPosition> mine) {
        for (SeatState seat : seats.values()) {
            seat.isMyPosition = false;
        }
        for (PlayerPosition position : mine) {
            seat(position).isMyPosition = true;
        }
    }

    /** Betting opens: no seat is in the round yet. */
    void onRoundStarted() {
        seats.clear();
        activePosition = null;
        lastBjActions = Collections.emptySet();
        type = Type.COMMON;
    }

    /** Betting closed: the seats with a hand play the round; cards are dealt. */
    void onEndBetting(Iterable<PlayerPosition> playing, BJContext context) {
        for (PlayerPosition position : playing) {
            SeatState seat = seat(position);
            seat.playing = true;
            seat.isMyPosition = context.isMyPosition(position);
        }
        type = Type.NONE;
    }

    /** The hand is to be played with these actions. */
    void onDecision(PlayerPosition position, Set<BlackJackAction> actions, boolean mine) {
        activePosition = position;
        lastBjActions = actions;
        SeatState seat = seat(position);
        seat.playing = true;
        seat.isMyPosition = mine;
        seat.finalized = false;
        type = Type.DECISION;
    }

    /** The action was played on the hand: its icon shows, and the seat waits for the server. */
    void onAction(PlayerPosition position, BlackJackAction action) {
        SeatState seat = seat(position);
        seat.actionIcon = PlayerTabView.Icons.fromBjAction(action);
        seat.finalized = true;
    }

    /** The action sent for the active hand was refused: it may be decided again. */
    void onActionRejected() {
        SeatState seat = getActiveSeat();
        if (seat != null) {
            seat.finalized = false;
        }
    }

    /** The player's decision on the active hand is on its way. */
    void onActionSent() {
        getActiveSeat().finalized = true;
    }

    private SeatState seat(PlayerPosition position) {
        PlayerPosition main = position.getMainHand();
        SeatState seat = seats.get(main);
        if (seat == null) {
            seat = new SeatState();
            seats.put(main, seat);
        }
        return seat;
    }
}
