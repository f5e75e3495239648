package com.bralevo.live.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * Money's golden chips: equal by nominal and bonus, and its chip arrays as the map.
 */
public class MoneyTest {

    @Test
    public void goldenChipsAreEqualOnlyWithTheSameNominalAndBonus() {
        assertEquals(new Money.GoldenChip(10, null), new Money.GoldenChip(10, null));
        assertEquals(310, new Money.GoldenChip(10, null).hashCode());
        assertEquals(new Money.GoldenChip(10, "b1"), new Money.GoldenChip(10, "b1"));
        assertNotEquals(new Money.GoldenChip(10, "b1"), new Money.GoldenChip(10, null));
        assertNotEquals(new Money.GoldenChip(10, "b1"), new Money.GoldenChip(20, "b1"));
    }

    @Test
    public void theArrayFormKeepsTheFirstAmountOfANominalGivenTwice() {
        Money money = new Money(500, new long[] {5, 7, 5}, new int[] {1, 3, 2});
        assertEquals(2, money.goldenChips.size());
        assertEquals(Integer.valueOf(1), money.goldenChips.get(new Money.GoldenChip(5, null)));
        assertEquals(Integer.valueOf(3), money.goldenChips.get(new Money.GoldenChip(7, null)));
        assertEquals(500, money.regularAmount);
    }
}
