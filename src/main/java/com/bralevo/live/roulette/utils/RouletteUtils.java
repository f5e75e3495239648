package com.bralevo.live.roulette.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Roulette helpers.
 */
public final class RouletteUtils {

    public enum CellColor {
        RED, BLACK, GREEN
    }

    private static final Set<Integer> RED_NUMBERS = new HashSet<>(Arrays.asList(
            1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36));

    private RouletteUtils() {
    }

    /** The colour of a wheel number: 0 is green, the others red or black as on the wheel. */
    public static CellColor getNumColor(int number) {
        if (number == 0) {
            return CellColor.GREEN;
        }
        return RED_NUMBERS.contains(number) ? CellColor.RED : CellColor.BLACK;
    }
}
