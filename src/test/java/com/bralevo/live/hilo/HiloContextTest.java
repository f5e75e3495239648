/*
 * Checks HiloContext's round history and card counts. A history from setHistory comes newest first
 * and is stored oldest first, while updateCurrentCard appends to the end only when its flag is
 * set; each setStats call replaces the counts entirely, keyed by card.
 */
package com.bralevo.live.hilo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bralevo.live.proto.game.GameResultStatistics.HiloPayload.HiloStatisticsItem;
import com.bralevo.live.proto.game.JoinResponse.HiloPayload.HiloHistoryResult;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** HiloContext's history and card counts. */
@RunWith(RobolectricTestRunner.class)
public class HiloContextTest {
    /**
     * Three distinct cards reused across the tests; assertEquals relies on these values comparing
     * by content.
     */
    private static final GameCard TWO = new GameCard(CardSuit.CLUBS, CardValue.TWO);
    private static final GameCard QUEEN = new GameCard(CardSuit.HEARTS, CardValue.QUEEN);
    private static final GameCard ACE = new GameCard(CardSuit.SPADES, CardValue.ACE);

    @Test
    public void theHistoryComesNewestFirstAndIsKeptOldestFirstWithNewCardsAtTheEnd() {
        HiloContext context = new HiloContext();
        // This item is lost when setHistory replaces the whole list.
        context.addHistoryItem(new HiloHistoryResult(ACE, false));
        // Given queen then two, newest first, the stored history is two then queen.
        context.setHistory(Arrays.asList(new HiloHistoryResult(QUEEN, true), new HiloHistoryResult(TWO, false)));
        assertEquals(Arrays.asList(new HiloHistoryResult(TWO, false), new HiloHistoryResult(QUEEN, true)), context.getHistory());

        // With the flag false the current card changes but the history still holds two items.
        context.updateCurrentCard(ACE, false);
        assertEquals(2, context.getHistory().size());
        // With the flag true the ace is appended at index 2, stored with a false result.
        context.updateCurrentCard(ACE, true);
        assertEquals(new HiloHistoryResult(ACE, false), context.getHistory().get(2));
        assertEquals(ACE, context.getCurrentCard());
    }

    @Test
    public void theCountsAreReplacedAndARepeatedCardsLastCountWins() {
        HiloContext context = new HiloContext();
        // Replaced entirely by the next call, so the ace's count does not survive.
        context.setStats(Collections.singletonList(new HiloStatisticsItem(ACE, 4)));
        // The two appears twice, with counts 1 and 2; the later count, 2, wins and the map holds
        // two keys.
        context.setStats(Arrays.asList(new HiloStatisticsItem(TWO, 1), new HiloStatisticsItem(QUEEN, 3),
                new HiloStatisticsItem(TWO, 2)));
        assertEquals(2, context.getStats().size());
        assertEquals(Integer.valueOf(2), context.getStats().get(TWO));
        assertEquals(Integer.valueOf(3), context.getStats().get(QUEEN));
        assertFalse(context.getStats().containsKey(ACE));
    }
}
