package com.bralevo.live.bj;

import android.widget.Toast;

import com.bralevo.live.R;
import com.bralevo.live.utils.U;

/**
 * Blackjack table helpers.
 */
public final class BlackjackUtils {
    private static final String PREF_MULTIPOSITION_TOAST = "com.bralevo.prefs.bjk_multiposition_toast_shown";

    private BlackjackUtils() {
    }

    /** The first time the player holds more than one seat, a toast tells that each seat is bet on. */
    public static void showFirstMultipositionBetToast(BJContext context) {
        if (context.getOccupiedSeatsCount() > 1 && !U.userPrefs().getBoolean(PREF_MULTIPOSITION_TOAST, false)) {
            U.userPrefs().saveBoolean(PREF_MULTIPOSITION_TOAST, true);
            Toast.makeText(U.context(), R.string.bjk_multiposition_bet_toast, Toast.LENGTH_LONG).show();
        }
    }
}
