/*
 * Opens the exclusive roulette screen before each test and feeds setupJackpot a JackpotInfo with a
 * chosen set of supported states. It then checks the starting jackpot state, whether the bet
 * manager's jackpot manager is enabled, and what toggleJackpotState returns. The same context
 * takes several offer calls in one test, and each call sets the jackpot up again from the new set.
 */
package com.bralevo.live.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.logic.bets.JackpotState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;

/**
 * A table's jackpot as a game plays it (AbstractContext): the state it starts in from the states
 * the table offers, and the switch.
 */
@RunWith(RobolectricTestRunner.class)
public class JackpotTest {
    private AbstractContext<?> game;

    @Before
    public void openTheExclusiveRouletteGame() {
        GameContext.getInstance().setSelectedGame(GameType.ExclusiveRoulette);
        GameContext.getInstance().openGameScreen();
        game = GameContext.getInstance().getCurrentContext();
    }

    private void offer(JackpotState first, JackpotState... rest) {
        JackpotInfo table = new JackpotInfo();
        // A null first state gives an empty set; EnumSet.of(first, rest) with no rest gives a set
        // of one.
        table.setSupportedStates(first == null ? EnumSet.noneOf(JackpotState.class) : EnumSet.of(first, rest));
        game.setupJackpot(table);
    }

    @Test
    public void onlyATableWhoseSoleStateIsAlwaysOnPlaysItFromTheStart() {
        offer(JackpotState.ALWAYS_ON);
        assertEquals(JackpotState.ALWAYS_ON, game.getJackpotState());
        assertTrue(game.getBetManager().getJackpotManager().isEnabled());

        // Adding ON beside ALWAYS_ON makes the game start OFF and disabled, so only the lone
        // ALWAYS_ON starts on.
        offer(JackpotState.ON, JackpotState.ALWAYS_ON);
        assertEquals(JackpotState.OFF, game.getJackpotState());
        assertFalse(game.getBetManager().getJackpotManager().isEnabled());

        // An empty set leaves the state null and isJackpotOn false.
        offer(null);
        assertNull(game.getJackpotState());
        assertFalse(game.isJackpotOn());
    }

    @Test
    public void theSwitchTurnsOnAndOffButNotAlwaysOnAndNeedsAState() {
        offer(JackpotState.ON, JackpotState.OFF);
        // From the starting OFF the toggle returns true and enables the jackpot manager.
        assertTrue(game.toggleJackpotState());
        assertTrue(game.getBetManager().getJackpotManager().isEnabled());
        // Set to ON first, so the next toggle returns true and disables it.
        game.setJackpotState(JackpotState.ON);
        assertTrue(game.toggleJackpotState());
        assertFalse(game.getBetManager().getJackpotManager().isEnabled());

        offer(JackpotState.ALWAYS_ON);
        // With ALWAYS_ON the toggle returns false and the manager stays enabled.
        assertFalse(game.toggleJackpotState());
        assertTrue(game.getBetManager().getJackpotManager().isEnabled());

        offer(null);
        // With no state the toggle throws NullPointerException and the state stays null.
        try {
            game.toggleJackpotState();
            throw new AssertionError("a table without a jackpot has nothing to switch");
        } catch (NullPointerException expected) {
            assertNull(game.getJackpotState());
        }
    }
}
