package com.bralevo.live.test;

import android.test.InstrumentationTestCase;
import android.util.Pair;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.ChipSelector;
import com.bralevo.live.utils.AppConfig;
import com.bralevo.live.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvailableChipsTest extends InstrumentationTestCase {
    private static HiloContext hiloContext;
    /**
     * Expected chip sets for each (min, payout) pair. The second element is passed to
     * calculateRegularChips as the payout. Every array holds seven values in ascending order.
     */
    private static final Map<Pair<Long, Long>, long[]> expectedValuesForDefaultCurrency = new HashMap<>();
    private static final Map<Pair<Long, Long>, long[]> expectedValuesForVNDCurrency = new HashMap<>();
    private static final Map<Pair<Long, Long>, long[]> expectedValuesForUahCurrency = new HashMap<>();
    /**
     * Maps lowercase currency codes to their expected tables. These keys are passed unchanged to
     * setCurrencyCode.
     */
    private static final Map<String, Map<Pair<Long, Long>, long[]>> limitsByCurrency = new HashMap<>();

    static {
        // android.util.Pair compares by content, so putting an equal key again replaces the
        // earlier entry. Each map holds one expected array per distinct limit pair.
        expectedValuesForDefaultCurrency.put(new Pair<>(1L, 100L), new long[] {1,10,50,100,500,1000,2500});
        expectedValuesForDefaultCurrency.put(new Pair<>(1L, 100L), new long[] {1,10,50,100,500,1000,2500});
        expectedValuesForDefaultCurrency.put(new Pair<>(1L, 10000L), new long[] {1,10,50,100,500,1000,2500});
        expectedValuesForDefaultCurrency.put(new Pair<>(1L, 1000000L), new long[] {1,10,50,100,500,1000,2500});
        expectedValuesForDefaultCurrency.put(new Pair<>(1L, 100000000L), new long[] {1,10,50,100,500,1000,2500});
        expectedValuesForDefaultCurrency.put(new Pair<>(1L, 100000000000L), new long[] {1,10,50,100,500,1000,2500});
        // Limits of 1000000 and above map to the 2500…2500000 set for this currency. A minimum of
        // 100 with a payout of 100000000 maps to a set between those two.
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

        expectedValuesForVNDCurrency.put(new Pair<>(1L, 100L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(1L, 100L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(1L, 10000L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(1L, 1000000L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(1L, 100000000L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(10L, 50000000000L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(1L, 100000000000L), new long[] {1000,5000,10000,100000,500000,1000000,2500000});
        expectedValuesForVNDCurrency.put(new Pair<>(100000000L, 10000000000L), new long[] {1000000,2500000,10000000,50000000,100000000,500000000,1000000000});
        // 2500000000 is above Integer.MAX_VALUE (2147483647), so it needs the L suffix to compile
        // as a long element.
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

        limitsByCurrency.put("usd", expectedValuesForDefaultCurrency);
        limitsByCurrency.put("vnd", expectedValuesForVNDCurrency);
        limitsByCurrency.put("uah", expectedValuesForUahCurrency);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // A new HiloContext before each test means no state from an earlier test's calculation
        // carries over. The field is static only so the static helpers can reach it.
        hiloContext = new HiloContext();
    }

    private static boolean deepEquals(long[] coreResult, long[] nativeResult) {
        if (coreResult.length < nativeResult.length) {
            return false;
        } else {
            for (int i = 0; i < nativeResult.length; ++i) {
                if (coreResult[i] != nativeResult[i]) return false;
            }
            return true;
        }
    }

    /**
     * Space-separated values for the log, with a trailing space after the last one.
     */
    private static String deepToString(long[] coreResult) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < coreResult.length; ++i) {
            sb.append(coreResult[i]).append(" ");
        }
        return sb.toString();
    }

    private static String ChipToString(ChipSelector.ChipData regularChips) {
        StringBuilder sb = new StringBuilder();
        for (Long v : regularChips.getChipValues()) {
            sb.append(v + ", ");
        }
        return sb.toString();
    }

    /**
     * Logs the chips Utils.calculateChips produces for one currency and range. The returned flag
     * is true whatever the chips are.
     */
    private static boolean doTest(long min, long max, String currency) {
        boolean ok = true;
        long[] nativeResult = Utils.calculateChips(min, max, currency);
        Utils.logD("LiveCasino", String.format("%s %d-%d", currency, min, max));
        Utils.logD("LiveCasino", String.format("Native:  %s", deepToString(nativeResult)));
        return ok;
    }

    /**
     * Runs the single-currency check for every currency AppConfig lists. Its result is true
     * regardless of the per-currency flags.
     */
    private static boolean doTest(long min, long max) {
        boolean ok = true;
        List<String> currencyCodesArray = AppConfig.getCurrencies();
        for (String currency : currencyCodesArray) {
            ok &= doTest(min, max, currency);
        }
        return true;
    }

    /**
     * Returns the regular chip values computed by the Hilo context for one currency and limit
     * pair, logging both the input and the result.
     */
    private static long[] doRegTest(long min, long payout, final String currency) {
        // calculateRegularChips takes no currency argument, so the currency is set on the shared
        // GameContext first.
        GameContext.getInstance().setCurrencyCode(currency);
        Utils.logD("LiveTest", String.format("%s %d-%d, %s", currency, min, payout, "Hilo"));
        long[] result = hiloContext.calculateRegularChips(min, payout);
        Utils.logD("LiveTest", deepToString(result));
        return result;
    }

    public static void testUsualTables() {
        doTest(100, 10000);
        doTest(100, 100000000);
        doTest(1000000, 100000000);
        // 5012423141 is above the int range, so it needs the L suffix. The smaller literals are
        // widened from int.
        doTest(7321, 5012423141L);
        doTest(7321, 2000);
    }

    /**
     * Ranges with the smallest possible minimum of 1 and maxima spanning many orders of magnitude.
     */
    public static void test1x() {
        doTest(1, 100);
        doTest(1, 10000);
        doTest(1, 1000000);
        doTest(1, 100000000);
        doTest(1, 100000000000L);
        doTest(1, 25647);
    }

    /**
     * Ranges whose minimum is 1000000 or more.
     */
    public static void testHighLimits() {
        doTest(1000000, 100000000);
        doTest(100000000, 10000000000L);
        doTest(50000000, 500000000);
        doTest(250000000, 2500000000L);
        doTest(125000000, 1000000000);
    }

    public static void testRegChipsForHilo() {
        // GameContext is a shared singleton. The game and currency set here stay in place after
        // this test finishes.
        GameContext.getInstance().setSelectedGame(GameType.HiLo);
        // HashMap iteration order is unspecified, so currencies and limits may be checked in any
        // order. assertTrue stops at the first mismatch.
        for (String currency : limitsByCurrency.keySet()) {
            for (Pair<Long, Long> limit : limitsByCurrency.get(currency).keySet()) {
                // Arrays.equals needs the same length and the same order. A result with extra
                // chips, or with the right chips in another order, fails.
                assertTrue("For limit " + String.valueOf(limit.first) + " - " + String.valueOf(limit.second) + " result is wrong. Current currency" + currency + "!", Arrays.equals(doRegTest(limit.first, limit.second, currency), limitsByCurrency.get(currency).get(limit)));
            }
        }
    }
}
