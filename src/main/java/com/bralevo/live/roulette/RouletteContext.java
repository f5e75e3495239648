package com.bralevo.live.roulette;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.game.IRouletteApi;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.roulette.ui.activity.NewliveRouletteActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The roulette table's game: its bets (TableBetManager), the table's last numbers and
 * statistics, and its screen.
 */
public class RouletteContext extends AbstractContext<TableBetManager> implements IRouletteApi {
    private List<Integer> lastNumbers = Collections.emptyList();
    private int[] fullStats;
    private NLTableTransitionManager.Type currentDesk = NLTableTransitionManager.Type.REGULAR;
    private int currentNeighborsDistrict;

    public RouletteContext() {
    }

    /** A context with a bet manager of its own kind (the French table's). */
    public RouletteContext(TableBetManager betManager) {
        this.betManager = betManager;
    }

    @Override
    public TableBetManager initBetManager() {
        return new TableBetManager();
    }

    @Override
    public GameType getGameType() {
        return GameType.Roulette;
    }

    @Override
    public void openGameScreen() {
        CommonApplication.getInstance().startNewActivity(NewliveRouletteActivity.class);
    }

    /** The table's last winning numbers, newest first. */
    public List<Integer> getLastNumbers() {
        return lastNumbers;
    }

    @Override
    public void onRouletteLastNumberStats(List<Integer> list) {
        lastNumbers = new ArrayList<Integer>(list);
    }

    @Override
    public void onRouletteFullStats(int[] data) {
        fullStats = data;
    }

    /** The table's limit for a round's bets joins the game's limits. */
    @Override
    public void onTablePropertiesUpdate(GameTableInfo.RouletteTableInfo rtInfo) {
        GameContext.getInstance().getGameLimits().setLimit("KEY_RLT_MAX_TABLE_LIMIT", rtInfo.maxTableBet);
    }

    /** The desk the screen shows: the regular one, the racetrack or the special bets. */
    NLTableTransitionManager.Type getCurrentDesk() {
        return currentDesk;
    }

    void setCurrentDesk(NLTableTransitionManager.Type currentDesk) {
        this.currentDesk = currentDesk;
    }

    /** How many neighbours on each side a racetrack number's bet takes. */
    public int getCurrentNeighborsDistrict() {
        return currentNeighborsDistrict;
    }

    public void setCurrentNeighborsDistrict(int currentNeighborsDistrict) {
        this.currentNeighborsDistrict = currentNeighborsDistrict;
    }

    @Override
    public void clearFullStats() {
        fullStats = null;
    }
}
