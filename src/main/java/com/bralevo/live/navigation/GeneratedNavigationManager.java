/*
 * Overrides the navigation callbacks so that each runs its NavigationManager handling on the main
 * thread. A call that is already on the main looper runs at once. Any other call is posted to a
 * handler bound to that looper and runs later, in the order it was posted.
 */
package com.bralevo.live.navigation;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.proto.common.BrokenGameInfo;

import java.util.List;

/**
 * Moves the calls that arrive from the network threads onto the main thread.
 */
public final class GeneratedNavigationManager extends NavigationManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * When a call is posted, the caller returns before the handling runs, so the caller sees none
     * of its effects yet.
     */
    private void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void onLive1LoginSuccess(final String component, final String sessionToken) {
        runOnUIThread(() -> super.onLive1LoginSuccess(component, sessionToken));
    }

    @Override
    public void onVersionRestricted() {
        runOnUIThread(() -> super.onVersionRestricted());
    }

    @Override
    public void onBrokenGamesList(final List<BrokenGameInfo> brokenGames) {
        runOnUIThread(() -> super.onBrokenGamesList(brokenGames));
    }
}
