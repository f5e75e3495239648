package com.bralevo.live.logic.bets;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A balance: the amount in cents and golden chips (nominal in cents -> count).
 */
public class BalanceUnit {
    public static final BalanceUnit ZERO = new BalanceUnit(0);

    public final long amount;
    public final Map<Long, Integer> goldenMap;

    public BalanceUnit(long amount) {
        this(amount, null);
    }

    public BalanceUnit(long amount, Map<Long, Integer> goldenMap) {
        this.amount = amount;
        this.goldenMap = goldenMap == null ? Collections.<Long, Integer>emptyMap()
                : Collections.unmodifiableMap(new HashMap<Long, Integer>(goldenMap));
    }

    /** The amount without the golden chips. */
    public long getRegularBalance() {
        return amount;
    }

    /** The amount with the golden chips at their nominal value. */
    public long getTotalValue() {
        long total = amount;
        for (Map.Entry<Long, Integer> chip : goldenMap.entrySet()) {
            total += chip.getKey() * chip.getValue();
        }
        return total;
    }

    /** The sum of both: the amounts and the golden chips of each nominal added. */
    public BalanceUnit add(BalanceUnit other) {
        Map<Long, Integer> golden = new HashMap<Long, Integer>(goldenMap);
        for (Map.Entry<Long, Integer> chip : other.goldenMap.entrySet()) {
            Integer count = golden.get(chip.getKey());
            golden.put(chip.getKey(), (count == null ? 0 : count) + chip.getValue());
        }
        return new BalanceUnit(amount + other.amount, golden);
    }

    /** The difference: the amount and the golden chips of each nominal taken away. */
    public BalanceUnit subtract(BalanceUnit other) {
        Map<Long, Integer> golden = new HashMap<Long, Integer>(goldenMap);
        for (Map.Entry<Long, Integer> chip : other.goldenMap.entrySet()) {
            Integer count = golden.get(chip.getKey());
            golden.put(chip.getKey(), (count == null ? 0 : count) - chip.getValue());
        }
        return new BalanceUnit(amount - other.amount, golden);
    }

    /** How many bets of the minimum the balance covers; none for a minimum of 0. */
    public int betsCanBePlacedForMinLimit(long minLimit) {
        return minLimit <= 0 ? 0 : (int) Math.min(Integer.MAX_VALUE, getTotalValue() / minLimit);
    }

    /** The same value with the golden chips as regular money. */
    public BalanceUnit convertToRegular() {
        return new BalanceUnit(getTotalValue());
    }

    /** What the bet costs on that many positions: count times its amount, chips and all. */
    public static BalanceUnit multiplePositionBet(BalanceUnit bet, int positions) {
        BalanceUnit sum = ZERO;
        for (int i = 0; i < positions; i++) {
            sum = sum.add(bet);
        }
        return sum;
    }

    public boolean isZero() {
        return getTotalValue() == 0;
    }

    public boolean greaterThan(long value) {
        return getTotalValue() > value;
    }

    public boolean greaterOrEqual(long value) {
        return getTotalValue() >= value;
    }

    @Override
    public String toString() {
        return "BalanceUnit{" + amount + ", " + goldenMap + "}";
    }
}
