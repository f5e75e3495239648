/*
 * Decides where the app goes after login. It waits for the lists of broken games from the Live1
 * and Live2 sources, then either restores a Blackjack broken game or opens the lobby. The pending
 * flags are cleared by the two onBrokenGamesList overloads or by a LIVE2_DISCONNECTED event.
 * handleUpdate then moves the BrokenGameState machine from DATA_PENDING to DATA_ARRIVED. A restore
 * only opens the game screen: the GAME_ACTIVITY_CREATED event later starts the polled game, and
 * finishBrokenGame moves on to the next one until none is left. initialize must run first, since
 * the event handlers and lobby navigation use apiFactory.
 */
package com.bralevo.live;

import android.content.Intent;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.brokenGame.BrokenGameData;
import com.bralevo.live.bj.model.BrokenGameList;
import com.bralevo.live.c2dm.OLGcmOnClickReceiver;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.AppConfig;
import com.bralevo.live.utils.Utils;

import java.util.List;

public class NavigationManager {

    /**
     * Holds broken games from both sources. reset replaces it with an empty list,
     * onBrokenGameError empties it, and onActivityCreated polls it one game at a time.
     */
    private BrokenGameList brokenGameList = new BrokenGameList();
    private BrokenGameState state;
    /**
     * reset sets this only when not in Live2 standalone mode, so in that mode only the Live2 flag
     * holds back DATA_ARRIVED.
     */
    private boolean live1BrokenGamesPending;
    /**
     * reset sets this only when Live2 is not disabled, so with Live2 disabled only the Live1 list
     * is awaited.
     */
    private boolean live2BrokenGamesPending;
    private APIFactory apiFactory;

    private EventQueue.EventListener eventListener = new EventQueue.EventListener() {
        @Override
		public <T> void onEvent(Event<T> event, T eventData) {
            switch (event.getType()) {
                case LIVE2_DISCONNECTED:
                    // Locks the outer instance like the list callbacks do, so clearing the flag
                    // and checking it in handleUpdate happen as one step.
                    synchronized (NavigationManager.this) {
                        Utils.logD("Broken game", "countdown--: LIVE2_DISCONNECTED");
                        live2BrokenGamesPending = false;
                        // In standalone mode a disconnect restarts the whole wait, and reset marks
                        // Live2 pending again. Otherwise Live2 counts as having sent its list, so
                        // processing can go ahead with Live1 data alone.
                        if (AppConfig.isLive2Standalone()) {
                            reset();
                        } else {
                            handleUpdate();
                        }
                    }
                    break;
                case GAME_ACTIVITY_CREATED:
                    onActivityCreated();
                    apiFactory.getCoreAPI().freezeLobbyUpdating();
                    break;
            }
        }
    };

    /**
     * DATA_PENDING lasts until both lists arrive. GAME_RESTORED follows onBrokenGameRestored,
     * GAME_FINISHED follows finishBrokenGame, and RESOLVED ends processing, whether by an empty
     * list, skipping or an error.
     */
    enum BrokenGameState {
        DATA_PENDING,
        DATA_ARRIVED,
        GAME_RESTORED,
        GAME_FINISHED,
        RESOLVED;
    }

    private void reset() {
        brokenGameList = new BrokenGameList();
        state = BrokenGameState.DATA_PENDING;
        live1BrokenGamesPending = !AppConfig.isLive2Standalone();
        live2BrokenGamesPending = !AppConfig.isLive2Disabled();
    }

    public void initialize(APIFactory apiFactory){
        reset();
        this.apiFactory = apiFactory;
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
    }

    public void onBrokenGamesList(String[] ids) {
        Utils.logD("Broken game", "onBrokenGamesList Live1");
        // When skipping, the lobby opens at once, but the ids are still added and the flag
        // cleared. handleUpdate then does nothing, because the state is no longer DATA_PENDING.
        if (AppConfig.getBoolean("skipBrokenGames")) {
            state = BrokenGameState.RESOLVED;
            goToGameLobby();
        }
        brokenGameList.addAll(ids);
        synchronized (this){
            live1BrokenGamesPending = false;
            handleUpdate();
        }
    }

    public void onBrokenGamesList(List<BrokenGameInfo> brokenGames) {
        Utils.logD("Broken game", "onBrokenGamesList Live2");
        brokenGameList.addAll(brokenGames);
        synchronized (this){
            live2BrokenGamesPending = false;
            handleUpdate();
        }
    }

    /**
     * Fires at most once per reset. Callers hold the lock. Example: the Live1 list arrives while
     * Live2 is pending, so nothing happens; the Live2 list then arrives, so the state becomes
     * DATA_ARRIVED and processing starts.
     */
    private void handleUpdate(){
        if (state == BrokenGameState.DATA_PENDING && !live2BrokenGamesPending && !live1BrokenGamesPending) {
            state = BrokenGameState.DATA_ARRIVED;
            processBrokenGame();
        }
    }

    /**
     * GAME_FINISHED is accepted so that finishBrokenGame can restore the next broken game in the
     * list.
     */
    private boolean canRestore(){
        return (state == BrokenGameState.DATA_ARRIVED)
                || (state == BrokenGameState.GAME_FINISHED);
    }

    /**
     * Any other state, such as GAME_RESTORED, is only logged, and navigation does not move.
     */
    private synchronized void processBrokenGame() {
        if (canRestore()) {
            if (brokenGameList.hasBrokenGames()) {
                restoreBrokenGame();
            } else {
                finishBrokenGamesProcessing();
            }
        } else {
            Utils.logError("Broken game", "NavigationManager - illegal state: " + state.name());
        }
    }

    private void finishBrokenGamesProcessing() {
        state = BrokenGameState.RESOLVED;
        BJContext context = ((BJContext)GameContext.getInstance().getContext(GameType.Blackjack));
        context.setBrokenGame(false);
        context.getBetManager().clearOnLogout();
        goToGameLobby();
    }

    /**
     * Only selects Blackjack, marks it broken and opens the screen. The game itself is started by
     * onActivityCreated.
     */
    private void restoreBrokenGame() {
        Utils.logD("Broken game", "restoreBrokenGame()");
        GameContext.getInstance().setSelectedGame(GameType.Blackjack);
        ((BJContext)GameContext.getInstance().getContext(GameType.Blackjack)).setBrokenGame(true);
        GameContext.getInstance().openGameScreen();
    }


    /**
     * Called when the restored game ends. It closes that game on the live API, then
     * processBrokenGame restores the next one or resolves to the lobby.
     */
    public void finishBrokenGame() {
        apiFactory.getLiveAPI().closeBrokenGame();
        state = BrokenGameState.GAME_FINISHED;
        processBrokenGame();
    }

    /**
     * Drops all remaining broken games and resolves whatever the current state is.
     */
    public void onBrokenGameError() {
        brokenGameList.clear();
        finishBrokenGamesProcessing();
    }

    public void goToGameLobby() {
        apiFactory.getCommonAPI().stopLoadingAnimation();
        CommonApplication.getInstance().getEventQueue()
                .postEvent(Event.EVENT_OPEN_SCREEN, GameState.LOBBY_SCREEN);
    }

    /**
     * reset makes the next login wait for both lists again.
     */
    public void goToLogin(){
        LobbyContext.getInstance().resetVirtualRoom();
        Intent data = new Intent();
        OLGcmOnClickReceiver.preparePushIntentData(data);
        CommonApplication.getInstance().startNewActivity(LoginActivity.class, data);
        reset();
    }

    public void onActivityCreated() {
        if (GameContext.getInstance().getCurrentContext().isInBrokenGame()) {
            BrokenGameData brokenGameData = brokenGameList.pollAndRestore();
            // pollAndRestore can return null once the list is empty, and then no game is started.
            if (brokenGameData != null) {
                CommonApplication.getInstance().getLiveAPI().startBrokenGame(brokenGameData);
            }
        }
    }

    public void onTableJoinFailed(){
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_TABLE_JOIN_FAILED);
        goToGameLobby();
    }

    public void onBrokenGameRestored() {
        state = BrokenGameState.GAME_RESTORED;
    }

    public boolean isBrokenGameRestored() {
        return state == BrokenGameState.GAME_RESTORED;
    }

}
