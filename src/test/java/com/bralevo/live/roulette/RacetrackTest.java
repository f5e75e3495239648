package com.bralevo.live.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.views.RLTDropRect;
import com.bralevo.live.utils.U;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The French table's racetrack (RoundTableBetManager over FrenchTableBetManager): a number with
 * its neighbours on the wheel, the group bets, the table limit, the balance, double and undo.
 */
@RunWith(RobolectricTestRunner.class)
public class RacetrackTest {
    private final List<Event<?>> events = new ArrayList<>();
    private FrenchRouletteContext context;
    private RoundTableBetManager racetrack;

    @Before
    public void openTheFrenchTableInItsBettingTime() {
        GameContext game = GameContext.getInstance();
        game.setSelectedGame(GameType.FrenchRoulette);
        game.openGameScreen();
        context = game.getCurrentContext();
        racetrack = context.getBetManager().getRoundTableBetManager();
        game.setGameLimits(new GameLimits(100, 1_000));
        game.getGameLimits().setLimit("KEY_RLT_MAX_TABLE_LIMIT", 2_000);
        game.getBalanceManager().setBalance(new BalanceUnit(50_000), BalanceManager.BalanceType.TOTAL, true);
        context.getBetManager().startBetting();
        U.eventQueue().addPreListener(new EventQueue.EventListener() {
            @Override
            public <T> void onEvent(Event<T> event, T data) {
                events.add(event);
            }
        });
    }

    private void bet(int place, int neighbours) {
        context.setCurrentNeighborsDistrict(neighbours);
        racetrack.onDropChipOnRoundTable(new RLTDropRect(place, new RectF()), new BalanceUnit(100));
    }

    private long onDesk(int position) {
        return context.getBetManager().getTotalBet(new RouletteTablePosition(position, RouletteTablePosition.Map.MAIN)).getTotalValue();
    }

    @Test
    public void aNumberTakesItsNeighboursOnTheWheelAndAGroupItsSplits() {
        assertEquals(Arrays.asList(26, 0, 32), RoundDeskModel.getPreset(0, 1).getPositions());

        bet(17, 2);
        for (int number : new int[]{2, 25, 17, 34, 6}) {
            assertEquals(100, onDesk(number));
        }
        assertEquals(500, context.getBetManager().getSum().getTotalValue());

        bet(RoundDeskModel.GroupBet.TIERS.id, 0);
        assertEquals(100, onDesk(RouletteTablePosition.SPLIT_ACROSS + 5));
        assertEquals(100, onDesk(RouletteTablePosition.SPLIT_NEXT + 23));
        assertEquals(1_100, context.getBetManager().getSum().getTotalValue());
        assertEquals(100, racetrack.getTotalBet(RoundDeskModel.GroupBet.TIERS.id).getTotalValue());
    }

    @Test
    public void theTableLimitRefusesOnlyABetThatGoesOverIt() {
        for (int i = 0; i < 4; i++) {
            bet(17, 2);
        }
        assertEquals(2_000, context.getBetManager().getSum().getTotalValue());
        assertFalse(events.contains(Event.EVENT_DIALOG_ERROR_LIMIT_SHOW));

        bet(17, 0);
        assertEquals(2_000, context.getBetManager().getSum().getTotalValue());
        assertTrue(events.contains(Event.EVENT_DIALOG_ERROR_LIMIT_SHOW));
    }

    @Test
    public void aPositionOverItsMaximumOrABetOverTheBalanceIsRefused() {
        GameContext.getInstance().getGameLimits().setLimit("KEY_RLT_MAX_TABLE_LIMIT", 100_000);
        for (int i = 0; i < 10; i++) {
            bet(17, 0);
        }
        bet(17, 1);
        assertEquals(1_000, onDesk(17));
        assertEquals(0, onDesk(25));

        GameContext.getInstance().getBalanceManager().setBalance(new BalanceUnit(1_200), BalanceManager.BalanceType.TOTAL, true);
        bet(4, 2);
        assertEquals(0, onDesk(4));
        assertTrue(events.contains(Event.EVENT_DIALOG_ERROR_SHOW_STRING));
    }

    @Test
    public void doubleIsOneStepThatOneUndoTakesBack() {
        bet(17, 1);
        bet(RoundDeskModel.GroupBet.ZERO.id, 0);
        context.getBetManager().doubleBets();
        assertEquals(1_400, context.getBetManager().getSum().getTotalValue());
        assertEquals(200, racetrack.getTotalBet(17).getTotalValue());
        assertEquals(1_400, racetrack.getTotalBet().getTotalValue());

        context.getBetManager().undo();
        assertEquals(700, context.getBetManager().getSum().getTotalValue());
        assertEquals(700, racetrack.getTotalBet().getTotalValue());
        context.getBetManager().undo();
        assertEquals(300, racetrack.getTotalBet().getTotalValue());
    }
}
