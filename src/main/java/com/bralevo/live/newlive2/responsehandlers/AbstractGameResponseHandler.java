package com.bralevo.live.newlive2.responsehandlers;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.core.api.DealerInfo;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.ErrorHandler;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameRoundResult;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.logic.bets.JackpotState;
import com.bralevo.live.navigation.GameJoinRequestHandler;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.game.CancelGame;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameRoundStart;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinError;
import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.PlaceBetsError;
import com.bralevo.live.proto.game.PlaceBetsResponse;
import com.bralevo.live.proto.game.ReserveSeatError;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.TipError;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Base for handlers of game-level replies; subclasses supply the join and seat-reservation
 * callbacks. The round (start, end, cancel) and the answers to bets go, while a table's screen is
 * open, to the game that GameAPI gives for the selected type; a refused seat, join or bet shows
 * its Live2 text.
 */
public abstract class AbstractGameResponseHandler extends AbstractResponseHandler{
    
    /**
     * The answer to the seat request of the table being joined; onSeatReserved keeps it.
     */
    protected ReserveSeatResponse reserveSeatResponse;

    public AbstractGameResponseHandler(APIFactory api) {
        super(api);
    }

    /**
     * Receives the reply together with the request that produced it.
     */
    public abstract void onJoinResponse(JoinResponse joinResponse,JoinRequest joinRequest);
    
    public abstract void onSeatReserved(ReserveSeatResponse reserveSeatResponse , ReserveSeatRequest reserveSeatRequest);

    /** The joined table as its game's screen needs it. */
    protected abstract JoinTableInfo makeJoinTableInfo(BettingMode betMode, JoinResponse r);

    /** The game of the selected type: the context registered for it. */
    protected AbstractContext<?> game() {
        return (AbstractContext<?>) getApiFactory().getGameAPI().getGameApi(GameContext.getInstance().getSelectedGame());
    }

    /** Game messages count while a table's screen is open. */
    protected boolean inGame() {
        return GameContext.getInstance().isInGame();
    }

    /**
     * The join is answered: the table, its limits and chips and its dealer are set, the game and
     * the lobby's join request hear of it, and a round under way opens on the screen.
     */
    protected void joinTable(JoinResponse response) {
        GameContext gameContext = GameContext.getInstance();
        GameTableInfo table = reserveSeatResponse.gameTableInfo;
        JoinTableInfo info = makeJoinTableInfo(table.bettingMode, response);
        info.setBettingMode(table.bettingMode);
        gameContext.setCurrentJoinTableInfo(info);
        gameContext.setGameLimits(new GameLimits(table.minBet, table.maxBet));
        gameContext.getBalanceManager().setTableLimits(table.minBet, table.maxBet);
        gameContext.getDealerInfoManager().setDealerInfo(new DealerInfo(table.dealerName));
        gameContext.setStreams(streamsOf(table.streams));
        AbstractContext<?> game = game();
        JackpotInfo jackpot = new JackpotInfo();
        jackpot.setSupportedStates(jackpotStatesOf(table.jackpotStates));
        game.setupJackpot(jackpot);
        game.setTableTextureColor(info.getTableColor());
        game.onJoinTable();
        GameJoinRequestHandler<?> join = LobbyContext.getInstance().getPendingJoinRequest();
        if (join != null) {
            join.onGameJoined();
        }
        if (response.bettingTimeLeft != null && response.bettingTimeLeft > 0) {
            game.onGameRoundStart(response.roundId, response.bettingTimeLeft, response.bettingTime);
        }
    }

    public void onReserveSeatError(ReserveSeatError error) {
        onJoinFailed(error.errorType, error.errorType.getValue());
    }

    public void onJoinError(JoinError error) {
        onJoinFailed(error.errorType, error.errorType.getValue());
    }

    /** The table can't be joined: its text shows, and the lobby's join request fails. */
    private void onJoinFailed(Object errorType, int code) {
        showError(getApiFactory().getNewLiveApi().getErrorMessage(errorType, code));
        GameJoinRequestHandler<?> join = LobbyContext.getInstance().getPendingJoinRequest();
        if (join != null) {
            join.onGameJoinFailed();
        }
        U.eventQueue().postEvent(Event.EVENT_ON_TABLE_JOIN_FAILED);
    }

    public void onGameRoundStart(GameRoundStart start) {
        if (inGame()) {
            game().onGameRoundStart(start.roundId, start.bettingTime, start.bettingTime);
        }
    }

    /** The round is over: its result, then the winning number and the player's win to show. */
    public void onGameRoundOver(GameRoundOver over) {
        if (inGame()) {
            game().onGameRoundOver(new GameRoundResult(false));
            U.eventQueue().postEvent(Event.EVENT_DISPLAY_WIN, Pair.create(over.winningNumber, new BalanceUnit(over.win)));
        }
    }

    public void onCancelGame(CancelGame cancel) {
        if (inGame()) {
            game().onGameRoundOver(new GameRoundResult(true));
        }
    }

    public void onPlaceBetsResponse(PlaceBetsResponse response) {
        if (inGame()) {
            game().getBetManager().onBetsAccepted();
        }
    }

    /** A refused bet shows its text and is taken back off the table. */
    public void onPlaceBetsError(PlaceBetsError error) {
        showError(getApiFactory().getNewLiveApi().getErrorMessage(error.errorType, error.errorType.getValue()));
        if (inGame()) {
            game().getBetManager().onBetsRejected();
        }
    }

    /** A refused tip: the app's text for a balance too low to tip, else its Live2 text. */
    public void onTipError(TipError error) {
        showError(error.errorType == TipError.ErrorType.LOW_BALANCE
                ? U.app().getCasinoErrorText(ErrorHandler.NOT_ENOUGH_MONEY_FOR_TIPS)
                : getApiFactory().getNewLiveApi().getErrorMessage(error.errorType, error.errorType.getValue()));
    }

    private static List<Stream> streamsOf(List<GameTableInfo.VideoStream> streams) {
        List<Stream> result = new ArrayList<Stream>();
        for (GameTableInfo.VideoStream stream : streams) {
            result.add(new Stream(result.size(), stream.url, stream.streamType, null, stream.streamType,
                    stream.priority == null ? 0 : stream.priority));
        }
        return result;
    }

    private static Set<JackpotState> jackpotStatesOf(List<GameTableInfo.JackpotState> states) {
        Set<JackpotState> result = EnumSet.noneOf(JackpotState.class);
        for (GameTableInfo.JackpotState state : states) {
            result.add(JackpotState.valueOf(state.name()));
        }
        return result;
    }
}
