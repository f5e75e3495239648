/*
 * Drives racetrack bets on the French roulette table through RoundTableBetManager, with the game
 * in betting time. Each bet sets the neighbour count on the context and then drops a 100 chip on a
 * racetrack place. The chips are spread onto main-table positions, which onDesk reads back. The
 * tests check that a spread over a position's maximum of 1000 is refused, and how double and undo
 * count on both the desk and the racetrack.
 */
package com.bralevo.live.roulette;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.views.RLTDropRect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The French table's racetrack (RoundTableBetManager over FrenchTableBetManager): a number with
 * its neighbours on the wheel over a position's maximum, double and undo.
 */
@RunWith(RobolectricTestRunner.class)
public class RacetrackTest {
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
        // A table-wide maximum of 2000 under this limit key, which the first test raises so only
        // the position maximum matters.
        game.getGameLimits().setLimit("KEY_RLT_MAX_TABLE_LIMIT", 2_000);
        game.getBalanceManager().setBalance(new BalanceUnit(50_000), BalanceManager.BalanceType.TOTAL, true);
        context.getBetManager().startBetting();
    }

    private void bet(int place, int neighbours) {
        // Set on the context before each drop, so every bet chooses its own count.
        context.setCurrentNeighborsDistrict(neighbours);
        racetrack.onDropChipOnRoundTable(new RLTDropRect(place, new RectF()), new BalanceUnit(100));
    }

    private long onDesk(int position) {
        return context.getBetManager().getTotalBet(new RouletteTablePosition(position, RouletteTablePosition.Map.MAIN)).getTotalValue();
    }

    @Test
    public void aPositionOverItsMaximumIsRefused() {
        // Raised to 100000 so the table limit cannot be what refuses the bet.
        GameContext.getInstance().getGameLimits().setLimit("KEY_RLT_MAX_TABLE_LIMIT", 100_000);
        for (int i = 0; i < 10; i++) {
            bet(17, 0);
        }
        // Ten chips fill 17 to its 1000 maximum, so 17 with one neighbour is refused as a whole:
        // its wheel neighbour 25 stays at 0.
        bet(17, 1);
        assertEquals(1_000, onDesk(17));
        assertEquals(0, onDesk(25));
    }

    @Test
    public void doubleIsOneStepThatOneUndoTakesBack() {
        bet(17, 1);
        // 17 with one neighbour is three chips (300), and the ZERO group adds 400, 700 in all.
        bet(RoundDeskModel.GroupBet.ZERO.id, 0);
        // Doubling gives 1400 on both the desk and the racetrack, with 17 at 200.
        context.getBetManager().doubleBets();
        assertEquals(1_400, context.getBetManager().getSum().getTotalValue());
        assertEquals(200, racetrack.getTotalBet(17).getTotalValue());
        assertEquals(1_400, racetrack.getTotalBet().getTotalValue());

        // One undo takes back the whole double, back to 700; the next removes the ZERO group,
        // leaving 300.
        context.getBetManager().undo();
        assertEquals(700, context.getBetManager().getSum().getTotalValue());
        assertEquals(700, racetrack.getTotalBet().getTotalValue());
        context.getBetManager().undo();
        assertEquals(300, racetrack.getTotalBet().getTotalValue());
    }
}
