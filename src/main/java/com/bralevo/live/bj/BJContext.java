package com.bralevo.live.bj;

import android.util.SparseIntArray;

import androidx.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.bj.adapters.BJHandHistory;
import com.bralevo.live.bj.adapters.BJRoundHistory;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.seats.BJPresenterFactory;
import com.bralevo.live.bj.seats.ISeatPresenterFactory;
import com.bralevo.live.bj.views.desk.BettingPositionViewModel;
import com.bralevo.live.core.api.BJPlayer;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.game.IBlackjackApi;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.proto.game.PositionInfo;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.TimerUtils;
import com.bralevo.live.utils.Triple;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The 7-seat blackjack table's game, and the base of the Unlimited one: the seats (the player's
 * and the others'), the hands' cards, the decisions the server asks for, the results and the
 * table's history. Seats are taken and left over Live2; a broken round of an earlier session is
 * played to its end in broken-game mode.
 */
public class BJContext extends AbstractContext<BlackjackBetManager> implements IBlackjackApi {

    protected final ActionsState actionsState = new ActionsState();
    protected final BlackjackViewModel viewModel = new BlackjackViewModel();

    private final Seat[] seats;
    private final BlackjackSeats mySeats = new BlackjackSeats();
    private final Map<PlayerPosition, BJPlayer> players = new EnumMap<PlayerPosition, BJPlayer>(PlayerPosition.class);
    private final Map<PlayerPosition, List<Card>> hands = new EnumMap<PlayerPosition, List<Card>>(PlayerPosition.class);
    private final ISeatPresenterFactory presenterFactory = new BJPresenterFactory(this);
    private final LinkedList<BJRoundHistory> history = new LinkedList<BJRoundHistory>();
    private SparseIntArray playerPositionStats;
    private boolean brokenGame;
    private boolean enable21Plus3;
    private int maxSeats = 1;

    public BJContext() {
        PlayerPosition[] mains = PlayerPosition.getMainGameHands(getGameType());
        seats = new Seat[getSeatsCount()];
        for (int i = 0; i < seats.length; i++) {
            seats[i] = new Seat(mains[i], betManager);
        }
        viewModel.reset(this);
    }

    @Override
    public BlackjackBetManager initBetManager() {
        return new BlackjackBetManager(this);
    }

    @Override
    public GameType getGameType() {
        return GameType.Blackjack;
    }

    @Override
    public void openGameScreen() {
        U.app().startNewActivity(NewliveBlackjackActivity.class);
    }

    public BlackjackViewModel getViewModel() {
        return viewModel;
    }

    public ActionsState getActionsState() {
        return actionsState;
    }

    public Seat[] getSeats() {
        return seats;
    }

    /** The seat's hand the position belongs to (a side bet's or insurance's: the main hand). */
    public Position findPosition(PlayerPosition position) {
        PlayerPosition main = position.getMainHand();
        for (Seat seat : seats) {
            if (seat.main.id == main) {
                return position.isSplitHand() ? seat.split : seat.main;
            }
        }
        return null;
    }

    public ISeatPresenterFactory getSeatPresenterFactory() {
        return getSeatPresenterFactoryImpl();
    }

    public ISeatPresenterFactory getSeatPresenterFactoryImpl() {
        return presenterFactory;
    }

    /** The main hands of the player's seats. */
    public List<PlayerPosition> getMyPositions() {
        List<PlayerPosition> positions = new ArrayList<PlayerPosition>();
        for (Seat seat : seats) {
            if (isMyPosition(seat.main.id)) {
                positions.add(seat.main.id);
            }
        }
        return positions;
    }

    /** The players seated at the table, the player included. */
    public Collection<BJPlayer> getPlayers() {
        return players.values();
    }

    /** True for a position of one of the player's seats, and for the dealer pair once seated. */
    public boolean isMyPosition(PlayerPosition position) {
        if (position == PlayerPosition.PP_DEALER_SIDE_BET_DP) {
            return mySeats.size() > 0;
        }
        return mySeats.contains(position.getMainHand());
    }

    public boolean isMultiSeat() {
        return maxSeats > 1;
    }

    public int getMaxSeats() {
        return maxSeats;
    }

    public boolean hasPlayers() {
        return getOccupiedSeatsCount() != 0;
    }

    @Bindable
    public int getOccupiedSeatsCount() {
        return mySeats.size();
    }

    /** True while the player holds no seat. */
    @Bindable
    public boolean getIsWatcher() {
        return getOccupiedSeatsCount() == 0;
    }

    public int getMaxOccupiedSeats() {
        return maxSeats;
    }

    public int getSeatsCount() {
        return 7;
    }

    /** Asks the server for the seat. */
    public void takeSeat(Seat seat) {
        U.app().getApiFactory().getNewLiveApi().takePosition(seat.main.id.getId());
    }

    /** True while the player plays the round or a broken one. */
    public boolean shouldShowPlayingUi() {
        return isGameStarted() || isInBrokenGame();
    }

    @Override
    public boolean isNewUi() {
        return true;
    }

    /** What the app plays when the decision time runs out. */
    public BlackJackAction getAutoAction() {
        return BlackJackAction.STAND;
    }

    public PlayerPosition getActivePosition() {
        return actionsState.getActivePosition();
    }

    /** How many players bet on each seat (by seat id) this round; null before any count. */
    public SparseIntArray getPlayerPositionStats() {
        return playerPositionStats;
    }

    public void onPlayersOnPositionsStatistic(SparseIntArray playersOnPositions) {
        playerPositionStats = playersOnPositions;
        eventQueue.postUiUpdate(IUpdatable.State.PLAYER_TABS);
    }

    public void setBrokenGame(boolean brokenGame) {
        this.brokenGame = brokenGame;
    }

    @Override
    public boolean isInBrokenGame() {
        return brokenGame;
    }

    public boolean isEnable21Plus3() {
        return enable21Plus3;
    }

    /** The cards of the hand of the position, in the order dealt. */
    public List<Card> getCards(PlayerPosition position) {
        List<Card> cards = hands.get(position);
        return cards == null ? Collections.<Card>emptyList() : cards;
    }

    /** The finished rounds the player played here, newest first. */
    public List<BJRoundHistory> getHistory() {
        return history;
    }

    /** Plays the action on the hand being decided, once. */
    public void playAction(BlackJackAction action) {
        PlayerPosition position = actionsState.getActivePosition();
        if (actionsState.getCurrentActionType() != ActionsState.Type.DECISION || position == null
                || actionsState.isSeatFinalized() || action.toLive2ActionType() == null) {
            return;
        }
        actionsState.onActionSent();
        U.app().getApiFactory().getNewLiveApi().playerAction(position.getId(), action.toLive2ActionType());
        eventQueue.postUiUpdate(IUpdatable.State.ACTION_CONFIRM);
    }

    /*-----------------------------------------------------------------------------------------
            THE ROUND
     -----------------------------------------------------------------------------------------*/

    @Override
    protected void onRoundStarted() {
        hands.clear();
        actionsState.onRoundStarted();
        actionsState.onSeatsChanged(getMyPositions());
        mySeats.onRoundStarted();
        viewModel.setRoundResults(null);
        super.onRoundStarted();
        eventQueue.postUiUpdate(IUpdatable.State.PLAYERS);
    }

    @Override
    protected void onEndBetting() {
        super.onEndBetting();
        List<PlayerPosition> playing = new ArrayList<PlayerPosition>();
        for (Seat seat : seats) {
            if (!seat.main.getBet().isZero()) {
                playing.add(seat.main.id);
            }
        }
        mySeats.onBetConfirmed(playing);
        actionsState.onEndBetting(playing, this);
        eventQueue.postUiUpdate(IUpdatable.State.PLAYER_TABS);
    }

    @Override
    protected void onRoundFinished(GameRoundResult result) {
        TimerUtils.stopTimer();
        actionsState.onRoundFinished();
        super.onRoundFinished(result);
        eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
        if (brokenGame) {
            U.app().getNavigationManager().finishBrokenGame();
        }
    }

    @Override
    public void onBlackjackTableJoined(List<PositionInfo> positions, boolean enable21Plus3, int maxPositions) {
        this.enable21Plus3 = enable21Plus3;
        maxSeats = maxPositions;
        mySeats.clear();
        hands.clear();
        playerPositionStats = null;
        viewModel.reset(this);
        if (brokenGame) {
            // the broken round is past its betting
            GameContext.getInstance().setGameRound(true);
            GameContext.getInstance().setBettingRoundOver(true);
        }
        onPositionsUpdated(positions);
        int desired = GameContext.getInstance().getCurrentTableInfo() == null ? 0
                : GameContext.getInstance().getCurrentTableInfo().desiredPosition;
        if (!brokenGame && desired > 0 && desired <= seats.length) {
            getSeatPresenterFactory().createSeatPresenter(seats[desired - 1]).takeSeat();
        }
    }

    /** The seats as listed: who holds them, and for the player's own (a broken round) the hands. */
    @Override
    public void onPositionsUpdated(List<PositionInfo> positions) {
        players.clear();
        for (PositionInfo info : positions) {
            PlayerPosition position = PlayerPosition.valueOf(info.position);
            if (position == null) {
                continue;
            }
            if (position.isMainHand()) {
                players.put(position, new BJPlayer(position, info.nickname));
            }
            if (Boolean.TRUE.equals(info.own) && position.isMainHand() && !mySeats.contains(position)) {
                mySeats.add(position);
            }
            if (!info.cards.isEmpty()) {
                List<Card> cards = new ArrayList<Card>();
                for (com.bralevo.live.proto.game.BlackjackCard card : info.cards) {
                    cards.add(Card.fromNL(card));
                }
                hands.put(position, cards);
            }
            if (Boolean.TRUE.equals(info.own) && info.bet != null && info.bet > 0
                    && betManager.getTotalBet(position).isZero()) {
                betManager.addConfirmedBet(position, new BalanceUnit(info.bet));
            }
        }
        onSeatsChanged();
    }

    @Override
    public void onPositionTaken(PlayerPosition position) {
        if (!mySeats.contains(position)) {
            mySeats.add(position);
        }
        players.put(position, new BJPlayer(position, GameContext.getInstance().getNickname()));
        onSeatsChanged();
        BlackjackUtils.showFirstMultipositionBetToast(this);
    }

    @Override
    public void onPositionLeft(PlayerPosition position) {
        mySeats.remove(position);
        players.remove(position);
        onSeatsChanged();
    }

    /** The dealer's message follows the round's stage; before the first round there is none. */
    @Override
    public void updateDealerMessage() {
        if (GameContext.getInstance().getGameFlowState() != null) {
            super.updateDealerMessage();
        }
    }

    /** The player's seats changed: bound views, the dealer's message, the desk and the tabs hear of it. */
    protected void onSeatsChanged() {
        actionsState.onSeatsChanged(getMyPositions());
        notifyPropertyChanged(BR.occupiedSeatsCount);
        notifyPropertyChanged(BR.isWatcher);
        updateDealerMessage();
        betManager.notifyListeners();
        eventQueue.postUiUpdate(IUpdatable.State.PLAYERS);
        eventQueue.postUiUpdate(IUpdatable.State.PLAYER_TABS);
    }

    /** A face-up card turns the hand's face-down one over; any other card joins the hand. */
    @Override
    public void onDealCard(PlayerPosition position, Card card) {
        // the deal starts once the server has closed the betting
        if (!GameContext.getInstance().isBettingRoundOver()) {
            onEndBetting();
        }
        List<Card> cards = hands.get(position);
        if (cards == null) {
            cards = new ArrayList<Card>();
            hands.put(position, cards);
        }
        int hidden = -1;
        for (int i = 0; i < cards.size() && !card.isHidden(); i++) {
            if (cards.get(i).isHidden()) {
                hidden = i;
                break;
            }
        }
        if (hidden >= 0) {
            cards.set(hidden, card);
        } else {
            cards.add(card);
        }
        viewModel.notifyCardsUpdate();
        eventQueue.postEvent(Event.EVENT_ON_CARD_RECEIVED, Pair.create(position, card));
        eventQueue.postUiUpdate(IUpdatable.State.PLAYERS);
    }

    /**
     * The hand is to be played: its tab blinks, and for the player's own hand the bar offers the
     * actions; when the time runs out, the app plays the automatic action.
     */
    @Override
    public void onWaitForAction(final PlayerPosition position, Set<BlackJackAction> actions, long decisionTime) {
        final boolean mine = isMyPosition(position) || brokenGame;
        actionsState.onDecision(position, actions, mine);
        eventQueue.postEvent(Event.EVENT_UPDATE_AVAILABLE_ACTIONS, new Triple<PlayerPosition, Set<BlackJackAction>, Integer>(position, actions, (int) decisionTime));
        eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
        eventQueue.postUiUpdate(IUpdatable.State.PLAYER_TABS);
        if (mine) {
            TimerUtils.startTimer(decisionTime, decisionTime, new TimerUtils.TimerListener() {
                @Override
                public void onTick(long left) {
                    if (left <= 0 && actionsState.getActivePosition() == position) {
                        playAction(getAutoAction());
                    }
                }
            });
        }
    }

    /**
     * The action's icon shows on the seat's tab. A split moves the hand's second card to the new
     * hand; the player's double, split and insurance take their stakes.
     */
    @Override
    public void onPlayerAction(PlayerPosition position, BlackJackAction action, boolean own) {
        actionsState.onAction(position, action);
        if (action == BlackJackAction.SPLIT) {
            List<Card> cards = hands.get(position);
            if (cards != null && cards.size() > 1) {
                List<Card> split = new ArrayList<Card>();
                split.add(cards.remove(cards.size() - 1));
                hands.put(position.getSplitHand(), split);
            }
        }
        if (own) {
            BalanceUnit stake = betManager.getTotalBet(position);
            if (action == BlackJackAction.DOUBLE) {
                betManager.addConfirmedBet(position, stake);
            } else if (action == BlackJackAction.SPLIT) {
                betManager.addConfirmedBet(position.getSplitHand(), stake);
            } else if (action == BlackJackAction.INSURANCE) {
                betManager.addConfirmedBet(position.getInsurancePosition(), new BalanceUnit(stake.getTotalValue() / 2));
            }
        }
        if (action == BlackJackAction.SPLIT) {
            eventQueue.postEvent(Event.EVENT_BJ_SPLIT, Pair.create(position, own));
        }
        eventQueue.postEvent(Event.EVENT_ON_PLAYER_ACTION_CONFIRMATION, Pair.create(position, action));
        eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
        eventQueue.postUiUpdate(IUpdatable.State.PLAYER_TABS);
        eventQueue.postUiUpdate(IUpdatable.State.PLAYERS);
    }

    @Override
    public void onPlayerActionRejected() {
        actionsState.onActionRejected();
        eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
    }

    /**
     * Each hand of the player's ends in a win, push or loss against its stake; the round joins the
     * table's history.
     */
    @Override
    public void onBlackjackResults(Map<PlayerPosition, BalanceUnit> wins) {
        Map<Position, BettingPositionViewModel.RoundResult> results = new HashMap<Position, BettingPositionViewModel.RoundResult>();
        List<BJHandHistory> handHistories = new ArrayList<BJHandHistory>();
        for (Seat seat : seats) {
            for (Position position : new Position[]{seat.main, seat.split}) {
                BalanceUnit stake = position.getBet();
                if (stake.isZero()) {
                    continue;
                }
                BalanceUnit win = wins.containsKey(position.id) ? wins.get(position.id) : BalanceUnit.ZERO;
                results.put(position, getRoundResult(stake, win));
                handHistories.add(new BJHandHistory(position.id, getCards(position.id), stake, win));
            }
        }
        viewModel.setRoundResults(results);
        if (!handHistories.isEmpty()) {
            BJRoundHistory round = new BJRoundHistory();
            round.add(new BJHandHistory(PlayerPosition.PP_DEALER, getCards(PlayerPosition.PP_DEALER), BalanceUnit.ZERO, BalanceUnit.ZERO));
            round.addAll(handHistories);
            history.addFirst(round);
            eventQueue.postEvent(Event.EVENT_HISTORY_ADD_ITEM);
        }
    }

    /** Less than the stake back is a loss, the stake back a push, more a win. */
    public static BettingPositionViewModel.RoundResult getRoundResult(BalanceUnit stake, BalanceUnit win) {
        if (win.getTotalValue() < stake.getTotalValue()) {
            return BettingPositionViewModel.RoundResult.LOSE;
        }
        return win.getTotalValue() > stake.getTotalValue() ? BettingPositionViewModel.RoundResult.WIN
                : BettingPositionViewModel.RoundResult.PUSH;
    }
}
