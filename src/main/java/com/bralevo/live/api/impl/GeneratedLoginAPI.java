/*
 * Routes the login flow's server callbacks to the main thread: each override wraps its LoginAPI
 * call in a Runnable for runOnUIThread, which runs it at once when already on the main thread and
 * otherwise queues it on the main looper, where queued callbacks run in the order posted.
 */
package com.bralevo.live.api.impl;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.core.api.UMSLoginResponseInfo;
import com.bralevo.live.core.api.UMSPlayerInfo;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.utils.model.TermsAndCondition;

/**
 * The server's callbacks into LoginAPI, moved onto the main thread, as GeneratedCommonAPI does for
 * CommonAPI.
 */
public final class GeneratedLoginAPI extends LoginAPI {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public GeneratedLoginAPI(final CoreAPI coreAPI, final EventQueue eventQueue) {
		super(coreAPI, eventQueue);
	}

	@Override
	public void browseToTermsAndConditions(final TermsAndCondition tac) {
		runOnUIThread(() -> super.browseToTermsAndConditions(tac));
	}

	@Override
	public void onUMSPlayerInfo(final UMSPlayerInfo playerInfo) {
		runOnUIThread(() -> super.onUMSPlayerInfo(playerInfo));
	}

	@Override
	public void onUMSLoginInfo(final UMSLoginResponseInfo loginInfo) {
		runOnUIThread(() -> super.onUMSLoginInfo(loginInfo));
	}

	@Override
	public void onChangePasswordRequested() {
		runOnUIThread(super::onChangePasswordRequested);
	}

	/**
	 * On the main thread the callback finishes before this returns; from any other thread this
	 * returns at once and the callback runs later.
	 */
	private void runOnUIThread(final Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			handler.post(runnable);
		}
	}
}
