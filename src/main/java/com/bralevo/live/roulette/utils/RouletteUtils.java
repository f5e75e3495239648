package com.bralevo.live.roulette.utils;

import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.ui.views.TutorialView;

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

    /**
     * Shows the tutorials one after the other, each until its "got it", skipping those the player
     * has seen.
     */
    public static void showTutorialsSequentially(TutorialView... tutorials) {
        for (TutorialView tutorial : tutorials) {
            tutorial.setVisibility(View.GONE);
        }
        showNextTutorial(tutorials, 0);
    }

    private static void showNextTutorial(final TutorialView[] tutorials, int from) {
        for (int i = from; i < tutorials.length; i++) {
            if (!tutorials[i].wasShown()) {
                final int next = i + 1;
                tutorials[i].setVisibility(View.VISIBLE);
                tutorials[i].setOnCloseListener(prefsKey -> showNextTutorial(tutorials, next));
                return;
            }
        }
    }

    /** The colour of a wheel number: 0 is green, the others red or black as on the wheel. */
    public static int getNumColor(int number) {
        if (number == 0) {
            return CellColor.GREEN;
        }
        return RED_NUMBERS.contains(number) ? CellColor.RED : CellColor.BLACK;
    }
}
