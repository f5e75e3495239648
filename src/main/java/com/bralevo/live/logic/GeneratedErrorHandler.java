/*
 * Runs the parent's error handling on the main thread: handleError passes it to runOnUIThread,
 * which runs it at once when already on the main looper and otherwise posts it through a
 * main-looper Handler.
 */
package com.bralevo.live.logic;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.api.impl.CommonAPI;
import com.bralevo.live.core.api.ErrorInfo;

/**
 * ErrorHandler whose error handling runs on the main thread (same scheme as GeneratedCommonAPI).
 */
public final class GeneratedErrorHandler extends ErrorHandler {
	private Handler handler;

	public GeneratedErrorHandler(final Resources resources, final CommonAPI commonAPI) {
		super(resources, commonAPI);
		init();
	}

	@Override
	public void handleError(final ErrorInfo errorInfo, final String message) {
		runOnUIThread(() -> super.handleError(errorInfo, message));
	}

	private void runOnUIThread(final Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			// Posted work runs later, so a caller off the main thread returns before the error is
			// handled.
			handler.post(runnable);
		}
	}

	private void init() {
		this.handler = new Handler(Looper.getMainLooper());
	}
}
