package com.bralevo.live.ui.dialogs.spanish;

import androidx.fragment.app.FragmentManager;

/**
 * The Spanish regulation's notice at the lobby. Its content is not part of this build (README), so
 * it shows nothing, under the Spanish regulation or any other.
 */
public final class SpanishManager {
    private static final SpanishManager instance = new SpanishManager();

    private SpanishManager() {
    }

    public static SpanishManager getInstance() {
        return instance;
    }

    public void showSpanishDialogIfNeed(FragmentManager fragmentManager) {
    }
}
