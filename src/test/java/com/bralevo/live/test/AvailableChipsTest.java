/*
 * Checks that the HiLo chip values for a minimum bet and payout limit match fixed seven-value
 * tables for three currency codes. Static tables keyed by (min, payout) pairs are grouped by
 * currency. The one test selects the HiLo game once. Then, for each currency and limit, it sets
 * the shared GameContext currency, computes the chips and compares them element by element with
 * the table entry.
 */
package com.bralevo.live.test;

import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The HiLo table's chips by currency and limits (HiloContext.calculateRegularChips), against the
 * coins of common.conf; under Robolectric, as GameContext reads the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class AvailableChipsTest {
    /**
     * Static, yet replaced before each test by setUp; the static helper doRegTest reads it, so
     * that helper works only after setUp has run.
     */
    private static HiloContext hiloContext;
    /**
     * Keys are (minimum bet, payout limit) pairs and values are the seven expected chips in
     * ascending order; android.util.Pair compares both members, so a repeated pair keeps only the
     * last array put.
     */
    private static final Map<Pair<Long, Long>, long[]> expectedValuesForDefaultCurrency = new HashMap<>();
    private static final Map<Pair<Long, Long>, long[]> expectedValuesForVNDCurrency = new HashMap<>();
    private static final Map<Pair<Long, Long>, long[]> expectedValuesForUahCurrency = new HashMap<>();
    /**
     * Maps a lowercase currency code to its table; the test walks this map, so a table that is not
     * put here is never checked.
     */
    private static final Map<String, Map<Pair<Long, Long>, long[]>> limitsByCurrency = new HashMap<>();

    static {
        // The pair (1, 100) is put twice with equal arrays, so the map holds it once and it is
        // tested once.
        expectedValuesForDefaultCurrency.put(new Pair<>(1L, 100L), new long[] {1,10,50,100,500,1000,2500});
        expectedValuesForDefaultCurrency.put(new Pair<>(1L, 100L), new long[] {1,10,50,100,500,1000,2500});
        expectedValuesForDefaultCurrency.put(new Pair<>(1L, 10000L), new long[] {1,10,50,100,500,1000,2500});
        expectedValuesForDefaultCurrency.put(new Pair<>(1L, 1000000L), new long[] {1,10,50,100,500,1000,2500});
        expectedValuesForDefaultCurrency.put(new Pair<>(1L, 100000000L), new long[] {1,10,50,100,500,1000,2500});
        expectedValuesForDefaultCurrency.put(new Pair<>(1L, 100000000000L), new long[] {1,10,50,100,500,1000,2500});
        // The pair (1000000, 100000000) is put again further down with the same array; the second
        // put replaces this one without changing the expected chips.
        expectedValuesForDefaultCurrency.put(new Pair<>(1000000L, 100000000L), new long[] {2500,10000,50000,100000,500000,1000000,2500000});
        expectedValuesForDefaultCurrency.put(new Pair<>(100000000L, 10000000000L), new long[] {2500,10000,50000,100000,500000,1000000,2500000});
        expectedValuesForDefaultCurrency.put(new Pair<>(50000000L, 500000000L), new long[] {2500,10000,50000,100000,500000,1000000,2500000});
        expectedValuesForDefaultCurrency.put(new Pair<>(250000000L, 2500000000L), new long[] {2500,10000,50000,100000,500000,1000000,2500000});
        expectedValuesForDefaultCurrency.put(new Pair<>(125000000L, 1000000000L), new long[] {2500, 10000, 50000, 100000, 500000, 1000000, 2500000});
        expectedValuesForDefaultCurrency.put(new Pair<>(100L, 10000L), new long[] {1,10,50,100,500,1000,2500});
        expectedValuesForDefaultCurrency.put(new Pair<>(100L, 100000000L), new long[] {100,500,1000,2500,10000,50000,100000});
        expectedValuesForDefaultCurrency.put(new Pair<>(1000000L, 100000000L), new long[] {2500,10000,50000,100000,500000,1000000,2500000});
        expectedValuesForDefaultCurrency.put(new Pair<>(7321L, 5012423141L), new long[] {2500,10000,50000,100000,500000,1000000,2500000});
        expectedValuesForDefaultCurrency.put(new Pair<>(7321L, 20000L), new long[] {1,10,50,100,500,1000,2500});

        // For "vnd" even the smallest limits start at 1000, whereas "usd" starts at 1 for the same
        // (1, 100) pair, so the result depends on the currency and not only on the limits.
        expectedValuesForVNDCurrency.put(new Pair<>(1L, 100L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(1L, 100L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(1L, 10000L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(1L, 1000000L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(1L, 100000000L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(10L, 50000000000L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(1L, 100000000000L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        // Here the same minimum gives different chips as the payout grows: (100000000,
        // 10000000000) tops out at 1000000000, but (100000000, 50000000000) below tops out at
        // 2500000000.
        expectedValuesForVNDCurrency.put(new Pair<>(100000000L, 10000000000L), new long[] {1000000,2500000,10000000,50000000,100000000,500000000,1000000000});
        expectedValuesForVNDCurrency.put(new Pair<>(100000000L, 50000000000L), new long[] {2500000,10000000,50000000,100000000,500000000,1000000000,2500000000L});
        expectedValuesForVNDCurrency.put(new Pair<>(125000000L, 1000000000L), new long[] {100000,500000,1000000,2500000,10000000,50000000,100000000});
        expectedValuesForVNDCurrency.put(new Pair<>(100L, 100000000L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(1000000L, 100000000L), new long[] {5000,10000,100000,500000,1000000,2500000,10000000});
        expectedValuesForVNDCurrency.put(new Pair<>(7321L, 5012423141L), new long[] {10000,100000,500000,1000000,2500000,10000000,50000000});
        expectedValuesForVNDCurrency.put(new Pair<>(7321L, 20000L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});

        expectedValuesForUahCurrency.put(new Pair<>(1L, 100L), new long[] {10,100,500,2500,5000,10000,50000});
        expectedValuesForUahCurrency.put(new Pair<>(1L, 100L), new long[] {10,100,500,2500,5000,10000,50000});
        expectedValuesForUahCurrency.put(new Pair<>(1L, 10000L), new long[] {10,100,500,2500,5000,10000,50000});
        expectedValuesForUahCurrency.put(new Pair<>(1L, 1000000L), new long[] {10,100,500,2500,5000,10000,50000});
        expectedValuesForUahCurrency.put(new Pair<>(1L, 100000000L), new long[] {10,100,500,2500,5000,10000,50000});
        expectedValuesForUahCurrency.put(new Pair<>(1L, 100000000000L), new long[] {10,100,500,2500,5000,10000,50000});
        expectedValuesForUahCurrency.put(new Pair<>(1000000L, 100000000L), new long[] {100,500,2500,5000,10000,50000,250000});
        expectedValuesForUahCurrency.put(new Pair<>(100000000L, 10000000000L), new long[] {100,500,2500,5000,10000,50000,250000});
        expectedValuesForUahCurrency.put(new Pair<>(50000000L, 500000000L), new long[] {100,500,2500,5000,10000,50000,250000});
        expectedValuesForUahCurrency.put(new Pair<>(250000000L, 2500000000L), new long[] {100,500,2500,5000,10000,50000,250000});
        expectedValuesForUahCurrency.put(new Pair<>(125000000L, 1000000000L), new long[] {100, 500, 2500, 5000, 10000, 50000, 250000});
        expectedValuesForUahCurrency.put(new Pair<>(100L, 10000L), new long[] {10,100,500,2500,5000,10000,50000});
        expectedValuesForUahCurrency.put(new Pair<>(100L, 100000000L), new long[] {100,500,2500,5000,10000,50000,250000});
        expectedValuesForUahCurrency.put(new Pair<>(1000000L, 100000000L), new long[] {100,500,2500,5000,10000,50000,250000});
        expectedValuesForUahCurrency.put(new Pair<>(7321L, 5012423141L), new long[] {100,500,2500,5000,10000,50000,250000});
        expectedValuesForUahCurrency.put(new Pair<>(7321L, 20000L), new long[] {10,100,500,2500,5000,10000,50000});

        // The keys must match the codes that GameContext.setCurrencyCode accepts; the test passes
        // them through unchanged.
        limitsByCurrency.put("usd", expectedValuesForDefaultCurrency);
        limitsByCurrency.put("vnd", expectedValuesForVNDCurrency);
        limitsByCurrency.put("uah", expectedValuesForUahCurrency);
    }

    /**
     * Runs before each test, so each test gets a new HiloContext; the GameContext singleton is not
     * reset here.
     */
    @Before
    public void setUp() {
        hiloContext = new HiloContext();
    }

    /**
     * Returns the chips for one case. Because GameContext is a singleton, the currency has to be
     * set on each call before the calculation, since the previous case may have left a different
     * currency behind.
     */
    private static long[] doRegTest(long min, long payout, final String currency) {
        // Must come before calculateRegularChips; if it ran after, the chips would be computed in
        // the previous case's currency.
        GameContext.getInstance().setCurrencyCode(currency);
        Utils.logD("LiveTest", String.format("%s %d-%d, %s", currency, min, payout, "Hilo"));
        // For example, "uah" with min 1 and payout 100 should give
        // {10,100,500,2500,5000,10000,50000}.
        long[] result = hiloContext.calculateRegularChips(min, payout);
        Utils.logD("LiveTest", Arrays.toString(result));
        return result;
    }

    @Test
    public void testRegChipsForHilo() {
        // Set once for the whole loop, since doRegTest changes only the currency.
        GameContext.getInstance().setSelectedGame(GameType.HiLo);
        // HashMap key order is not fixed, so cases run in any order; each stays independent
        // because doRegTest sets its own currency.
        for (String currency : limitsByCurrency.keySet()) {
            for (Pair<Long, Long> limit : limitsByCurrency.get(currency).keySet()) {
                // Arrays.equals requires the same length, the same order and equal values. For
                // example, for "usd" with (7321, 20000) the result must be exactly
                // {1,10,50,100,500,1000,2500}. The message names the failing limits and currency,
                // since the loop continues to no other case once one assertion fails.
                assertTrue("For limit " + String.valueOf(limit.first) + " - " + String.valueOf(limit.second) + " result is wrong. Current currency" + currency + "!", Arrays.equals(doRegTest(limit.first, limit.second, currency), limitsByCurrency.get(currency).get(limit)));
            }
        }
    }
}
