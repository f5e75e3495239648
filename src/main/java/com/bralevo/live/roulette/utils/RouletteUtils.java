package com.bralevo.live.roulette.utils;

import com.bralevo.live.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Roulette helpers.
 */
public final class RouletteUtils {

    /** The colours getNumColor gives, as colour resources. */
    public static final class CellColor {
        public static final int RED = R.color.dark_red;
        public static final int BLACK = R.color.black;
        public static final int GREEN = R.color.green;

        private CellColor() {
        }
    }

    private static final Set<Integer> RED_NUMBERS = new HashSet<>(Arrays.asList(
            1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36));

    private RouletteUtils() {
    }

    /** The colour of a wheel number: 0 is green, the others red or black as on the wheel. */
    public static int getNumColor(int number) {
        if (number == 0) {
            return CellColor.GREEN;
        }
        return RED_NUMBERS.contains(number) ? CellColor.RED : CellColor.BLACK;
    }
}
