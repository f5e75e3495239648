package com.bralevo.live.navigation;

import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.utils.U;

/**
 * Joins a table that has a native game screen: the game context takes the table and its limits
 * and the game's context opens its screen. A type without a game context fails the join, and the
 * lobby stays.
 */
public class LiveTableJoinRequestHandler extends GameJoinRequestHandler<JoinTableData> {

    public LiveTableJoinRequestHandler(JoinTableData data) {
        super(data);
    }

    @Override
    public void joinGame(LiveAPI api) {
        super.joinGame(api);
        GameContext gameContext = GameContext.getInstance();
        gameContext.setInFloatingLobby(false);
        gameContext.selectNewGame(tableData, tableData.tableInfo.getGameType());
        gameContext.setGameState(GameState.GAME_SCREEN);
        if (!gameContext.openGameScreen()) {
            gameContext.setGameState(GameState.LOBBY_SCREEN);
            onGameJoinFailed();
            U.eventQueue().postEvent(Event.EVENT_ON_TABLE_JOIN_FAILED);
        }
    }
}
