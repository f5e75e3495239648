package com.bralevo.live.api.impl;

import android.os.Handler;
import android.os.Looper;

/**
 * The server's callbacks into LiveAPI, moved onto the main thread, as GeneratedCommonAPI does for
 * CommonAPI.
 */
public final class GeneratedLiveAPI extends LiveAPI {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public GeneratedLiveAPI(final APIFactory apiFactory) {
		super(apiFactory);
	}

	@Override
	public void onPasswordChanged() {
		runOnUIThread(super::onPasswordChanged);
	}

	@Override
	public void onChangePasswordError(final int errorCode) {
		runOnUIThread(() -> super.onChangePasswordError(errorCode));
	}

	private void runOnUIThread(final Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			handler.post(runnable);
		}
	}
}
