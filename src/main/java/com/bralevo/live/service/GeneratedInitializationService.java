/*
 * Each overridden connection callback runs the superclass handler on the main thread. It runs at
 * once when the callback already arrives there, and otherwise it is posted to a main-looper
 * Handler, which runs posted callbacks in order.
 */
package com.bralevo.live.service;

import android.os.Handler;
import android.os.Looper;

/**
 * Moves the Live1 connection callbacks onto the main thread.
 */
public final class GeneratedInitializationService extends InitializationService {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void runOnUIThread(Runnable runnable) {
        // Comparing loopers detects the main thread, and running inline there keeps the call
        // synchronous instead of deferring it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void onSocketConnected(final String host) {
        runOnUIThread(() -> super.onSocketConnected(host));
    }

    @Override
    public void onConnectFailed(final boolean retryWillHappen) {
        runOnUIThread(() -> super.onConnectFailed(retryWillHappen));
    }
}
