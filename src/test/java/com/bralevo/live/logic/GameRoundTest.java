/*
 * Drives a roulette round through the GameContext singleton and records every event the event
 * queue sends, to check when betting ends and starts again, when a bet counts as valid, and how
 * the timer views follow the time left. The @Before opens the roulette screen and adds the
 * recorder as a pre-listener. Each round test then calls join to set the table, limits and balance
 * before it starts a round. The Robolectric main looper is advanced by hand, so timers fire at
 * exact moments.
 */
package com.bralevo.live.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;

import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.views.RLTDropRect;
import com.bralevo.live.ui.views.TimerProgressView;
import com.bralevo.live.ui.views.TimerTextView;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.TimerUtils;
import com.bralevo.live.utils.U;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The round as the game core runs it (AbstractContext through the roulette context): round end,
 * betting time, the betting timer and its views.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {
    /**
     * Every event and its data, in the order received; eventsOf counts from this list.
     */
    private final List<Pair<Event<?>, Object>> events = new ArrayList<>();
    /**
     * Stores each event unchanged so the tests can count them by kind afterwards.
     */
    private final EventQueue.EventListener recorder = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T data) {
            events.add(Pair.create(event, data));
        }
    };
    private RouletteContext context;

    /** The roulette table joined in the given betting mode, limits 1.00-10.00, balance 50.00. */
    private void join(BettingMode mode) {
        GameContext gameContext = GameContext.getInstance();
        // Limits go in both as strings on the table info and as numbers on GameLimits and the
        // balance manager, so each of these reads the same 100-1000 range.
        JoinTableInfo table = new JoinTableInfo(0, "Roulette", "Anna", null, false, "0", "100", "1000", false, false, false, null, null, 0);
        table.setBettingMode(mode);
        gameContext.setCurrentJoinTableInfo(table);
        gameContext.setGameLimits(new GameLimits(100, 1000));
        gameContext.getBalanceManager().setTableLimits(100, 1000);
        gameContext.getBalanceManager().setBalance(new BalanceUnit(5000), BalanceManager.BalanceType.TOTAL, true);
        context.onJoinTable();
        // One drop rect covering 0..10 for position 17, so the click at (5, 5) in the bet test
        // lands on 17.
        context.getBetManager().placesList.add(new RouletteTablePosition(17, RouletteTablePosition.Map.MAIN),
                new RLTDropRect(17, new RectF(0, 0, 10, 10)));
    }

    private long eventsOf(Event<?> event) {
        // Matches by identity, which works because each Event kind is a single shared instance.
        return events.stream().filter(e -> e.first == event).count();
    }

    /** No game screen is open: the timer counts on no views (another test's screen may be left). */
    @Before
    public void openTheRouletteGame() {
        TimerUtils.setTimerViews(Collections.<TimerUtils.ITimerView>emptyList());
        GameContext.getInstance().setSelectedGame(GameType.Roulette);
        GameContext.getInstance().openGameScreen();
        context = GameContext.getInstance().getCurrentContext();
        // Added after the screen opens, so events fired while opening are not counted.
        U.eventQueue().addPreListener(recorder);
    }

    @Test
    public void bettingEndsWhenItsTimeRunsOutAndTimeLeftAfterTheEndStartsARound() {
        join(BettingMode.SINGLE);
        // With 1000 ms of betting, the end fires at exactly 1000 ms: 999 ms leaves betting open
        // and one more millisecond closes it with one end event.
        context.onGameRoundStart(1, 1000, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(GameContext.getInstance().isBettingRoundOver());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(GameContext.getInstance().isBettingRoundOver());
        assertEquals(1, eventsOf(Event.EVENT_ON_END_BETTING));

        // A betting time of 0 still sends a start event; 5000 sends a second one, reopens betting
        // and sets the flow state to BETTING.
        context.onBettingTime(0);
        assertEquals(1, eventsOf(Event.EVENT_ON_START_BETTING));
        context.onBettingTime(5000);
        assertFalse(GameContext.getInstance().isBettingRoundOver());
        assertEquals(2, eventsOf(Event.EVENT_ON_START_BETTING));
        assertEquals(GameContext.GameFlowState.BETTING, GameContext.getInstance().getGameFlowState());
    }

    @Test
    public void anUnconfirmedBetIsNoValidBetUntilItIsSent() {
        join(BettingMode.SINGLE);
        context.onGameRoundStart(1, 10_000, 10_000);
        // The click places a bet on 17 that stays unconfirmed, so it is not yet valid.
        context.getBetManager().onBetTableClick(5, 5);
        assertFalse(context.hasValidBet());
        context.getBetManager().confirmBets();
        assertTrue(context.hasValidBet());

        // After a confirmed bet, the round end sets the dealer message to GOOD_LUCK.
        context.onGameRoundOver(new GameRoundResult(false));
        assertEquals(com.bralevo.live.ui.notification.DealerMessage.GOOD_LUCK,
                GameContext.getInstance().getDealerInfoManager().getDealerMessage());
    }

    @Test
    public void theTimerViewsShowTheTimeLeftAndHideAtTheEnd() {
        TimerTextView text = new TimerTextView(RuntimeEnvironment.getApplication(), null);
        TimerProgressView progress = new TimerProgressView(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(10);

        text.updateTimer(4001, 10_000);
        // With max 10, 5500 of 10000 ms left gives 5500 * 10 / 10000 = 5.5, shown as 5.
        progress.updateTimer(5500, 10_000);
        assertEquals(android.view.View.VISIBLE, text.getVisibility());
        assertEquals(5, progress.getProgress());
        // More time left on a later call leaves the bar at 5, so the bar does not move back up.
        progress.updateTimer(9000, 10_000);
        assertEquals(5, progress.getProgress());

        // At zero the text view goes GONE but the progress bar only INVISIBLE.
        text.updateTimer(0, 10_000);
        progress.updateTimer(0, 10_000);
        assertEquals(android.view.View.GONE, text.getVisibility());
        assertEquals(android.view.View.INVISIBLE, progress.getVisibility());

        // Of 10000 ms, 6000 left is green, 4000 yellow and 2500 red.
        assertEquals(Color.GREEN, TimerUtils.getTimerColor(10_000, 6000));
        assertEquals(Color.YELLOW, TimerUtils.getTimerColor(10_000, 4000));
        assertEquals(Color.RED, TimerUtils.getTimerColor(10_000, 2500));
    }
}
