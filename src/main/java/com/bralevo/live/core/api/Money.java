/*
 * Holds an amount split into a plain regular sum plus golden chips, each chip type keyed by
 * nominal value and bonus id and mapped to a count. The public constructors fill the chip map and
 * three parallel arrays whose entries at one index describe the same chip type. The protected
 * constructor works the other way and rebuilds the map from the arrays. GoldenChip supplies the
 * value equality the map keys rely on, and convert turns a nominal-to-count map into chip keys
 * using bonus ids from the game context's balance manager.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;

import java.util.HashMap;
import java.util.Map;

public class Money {
    public final long regularAmount;
    /**
     * Chip type to count. It is never null after construction, and an empty map stands for no
     * chips.
     */
    public final Map<GoldenChip, Integer> goldenChips;
    protected final long[] goldenChipValues;
    protected final int[] goldenChipAmounts;
    protected final String[] goldenChipBonusIds;

    public Money(long regularAmount) {
        this(regularAmount, (Map<GoldenChip, Integer>) null);
    }

    /**
     * A non-null map is kept as passed, so later changes to it show in goldenChips but not in the
     * arrays, which are filled only here.
     */
    public Money(long regularAmount, Map<GoldenChip, Integer> goldenChips) {
        this.regularAmount = regularAmount;
        this.goldenChips = goldenChips != null ? goldenChips : new HashMap<>();

        if (goldenChips != null) {
            int i = 0, n = this.goldenChips.size();
            goldenChipValues = new long[n];
            goldenChipAmounts = new int[n];
            goldenChipBonusIds = new String[n];
            // The arrays follow the map's iteration order, so index i in all three arrays refers
            // to the same entry.
            for (Map.Entry<GoldenChip, Integer> entry : this.goldenChips.entrySet()) {
                goldenChipValues[i] = entry.getKey().nominal;
                goldenChipBonusIds[i] = entry.getKey().bonusId;
                goldenChipAmounts[i] = entry.getValue();
                i++;
            }
        } else {
            goldenChipAmounts = new int[0];
            goldenChipValues = new long[0];
            goldenChipBonusIds = new String[0];
        }
    }

    /**
     * goldenChipAmounts must be no longer than goldenChipValues. Bonus ids are not carried over,
     * so every rebuilt key and every bonus id slot holds null.
     */
    protected Money(long regularAmount, long[] goldenChipValues, int[] goldenChipAmounts) {
        this.regularAmount = regularAmount;
        this.goldenChipValues = goldenChipValues;
        this.goldenChipAmounts = goldenChipAmounts;
        this.goldenChipBonusIds = new String[goldenChipValues.length];

        goldenChips = new HashMap<>();

        // Walking from the last index down means that if two slots share a nominal, the lower
        // index's count is put last and wins.
        for (int i = goldenChipAmounts.length - 1; i >= 0; i--) {
            goldenChips.put(new GoldenChip(goldenChipValues[i], null), goldenChipAmounts[i]);
        }
    }

    @Override
    public String toString() {
        return String.format("%s[regular:%s, goldenChips:%s]", getClass().toString(), Long.toString(regularAmount), goldenChips.toString());
    }

    public static class GoldenChip {
        public final String bonusId;
        public final long nominal;

        public GoldenChip(long nominal, String bonusId) {
            this.nominal = nominal;
            this.bonusId = bonusId;
        }

        @Override
        public String toString() {
            return "GC" + nominal + (bonusId != null ? "#"+bonusId : "");
        }

        @Override
        public boolean equals(Object obj) {
            // Two chips are equal when nominals match and bonus ids are either both null or equal
            // strings, so a chip without a bonus id is a different key from the same nominal with
            // one.
            if (obj != null && obj instanceof GoldenChip) {
                GoldenChip other = (GoldenChip) obj;
                return nominal == other.nominal && (bonusId != null ? bonusId.equals(other.bonusId) : other.bonusId == null);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // For example, nominal 5 with no bonus id hashes to 155. The long sum is narrowed to
            // int, which keeps only its low 32 bits.
            return (int) (nominal * 31 + (bonusId != null ? bonusId.hashCode() : 0));
        }
    }

    /**
     * Each nominal keeps its count and is paired with whatever bonus id the balance manager
     * returns for it. GameContext.getInstance() must already be usable when this runs.
     */
    private static Map<GoldenChip, Integer> convert(Map<Long, Integer> oldNominalToAmount) {
        Map<GoldenChip, Integer> result = new HashMap<>();
        BalanceManager balanceManager = GameContext.getInstance().getBalanceManager();
        for (Map.Entry<Long, Integer> entry : oldNominalToAmount.entrySet()) {
            Long nominal = entry.getKey();
            result.put(new GoldenChip(nominal, balanceManager.getBonusId(nominal)), entry.getValue());
        }
        return result;
    }
}
