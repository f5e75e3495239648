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

    @Override
    public String toString() {
        return "BalanceUnit{" + amount + ", " + goldenMap + "}";
    }
}
