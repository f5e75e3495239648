package com.bralevo.live.logic.bets;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bets placed together: an amount on each bet position (key K), in the order they were placed.
 */
public class BetGroup<K> extends LinkedHashMap<K, BalanceUnit> {
    private final BetGroupType type;

    public BetGroup(BetGroupType type) {
        this.type = type;
    }

    public BetGroupType getType() {
        return type;
    }

    /** Adds the amount to what the position already holds. */
    public void add(K position, BalanceUnit amount) {
        BalanceUnit old = get(position);
        put(position, old == null ? amount : old.add(amount));
    }

    /** Adds every bet of the other group. */
    public void add(Map<K, BalanceUnit> other) {
        for (Map.Entry<K, BalanceUnit> bet : other.entrySet()) {
            add(bet.getKey(), bet.getValue());
        }
    }

    /** The amount on the position, ZERO when it holds none. */
    public BalanceUnit getBet(K position) {
        BalanceUnit amount = get(position);
        return amount == null ? BalanceUnit.ZERO : amount;
    }

    /** All the group's bets together. */
    public BalanceUnit getBetSum() {
        BalanceUnit sum = BalanceUnit.ZERO;
        for (BalanceUnit amount : values()) {
            sum = sum.add(amount);
        }
        return sum;
    }

    /** The same bets with their golden chips as regular money. */
    public BetGroup<K> convertToRegular() {
        BetGroup<K> regular = new BetGroup<K>(BetGroupType.REGULAR_BET);
        for (Map.Entry<K, BalanceUnit> bet : entrySet()) {
            regular.put(bet.getKey(), bet.getValue().convertToRegular());
        }
        return regular;
    }
}
