/*
 * Wraps CommonAPI so that each callback runs its superclass logic on a chosen thread. Every
 * override except onServerConfigurationReceived goes through runOnUIThread, which runs inline on
 * the main looper and otherwise posts to a main-looper Handler. Server configuration goes instead
 * to a single-thread executor, so those calls run one at a time in submission order. Both the
 * handler and the executor are null until init runs, and the constructor calls init right after
 * super.
 */
package com.bralevo.live.api.impl;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.core.api.DynamicBalanceInfo;
import com.bralevo.live.core.api.GoldenChipBonus;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.rg.model.ResponsibleGamingNotification;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GeneratedCommonAPI extends CommonAPI {
	private Handler handler;
	private ExecutorService executor0;

	public GeneratedCommonAPI(final CoreAPI coreAPI, final EventQueue eventQueue) {
		super(coreAPI, eventQueue);
		init();
	}

	@Override
	public void setCurrency(final String currency) {
		// A posted call runs later, after this method has returned, so the caller gets no result
		// and no exception from super.
		runOnUIThread(() -> super.setCurrency(currency));
	}

	@Override
	public void onBalanceUpdated(final long limit, final String currency, final String bonus, final long newBalance) {
		runOnUIThread(() -> super.onBalanceUpdated(limit, currency, bonus, newBalance));
	}

	@Override
	public void onBalanceUpdated(final BalanceUnit unit, final String bonus, final String bonus1, final long newBalance) {
		runOnUIThread(() -> super.onBalanceUpdated(unit, bonus, bonus1, newBalance));
	}

	@Override
	public void onGoldenBalanceUpdated(final GoldenChipBonus[] param_value) {
		// Only the array reference is captured. If the caller changes its elements before a posted
		// call runs, super sees the changed elements.
		runOnUIThread(() -> super.onGoldenBalanceUpdated(param_value));
	}

	@Override
	public void onDynamicBalanceUpdated(final DynamicBalanceInfo info) {
		runOnUIThread(() -> super.onDynamicBalanceUpdated(info));
	}

	@Override
	public void onDynamicBalanceUpdated(final BalanceUnit unit, final boolean visible, final boolean isUnavailable) {
		runOnUIThread(() -> super.onDynamicBalanceUpdated(unit, visible, isUnavailable));
	}

	@Override
	public void stopTimer(final int timerID) {
		runOnUIThread(() -> super.stopTimer(timerID));
	}

	@Override
	public void onShowMessageNotification(final String message, final boolean isInError, final int errorCode) {
		runOnUIThread(() -> super.onShowMessageNotification(message, isInError, errorCode));
	}

	@Override
	public void onResponsibleGamingNotification(final ResponsibleGamingNotification model) {
		runOnUIThread(() -> super.onResponsibleGamingNotification(model));
	}

	@Override
	public void onGetUmsUrls(final UMSUrl[] staticUrl) {
		runOnUIThread(() -> super.onGetUmsUrls(staticUrl));
	}

	@Override
	public void onGetUmsUrlsError() {
		runOnUIThread(() -> super.onGetUmsUrlsError());
	}

	@Override
	public void onCloseDialogNotification(final String reason, final String description) {
		runOnUIThread(() -> super.onCloseDialogNotification(reason, description));
	}

	@Override
	public void onServerConfigurationReceived(final Map<String, String> config) {
		// This is the only callback kept off the main thread. Its single worker keeps successive
		// configurations in order, and an exception thrown by super ends up in the discarded
		// Future rather than reaching the caller.
		runOnBackground(() -> super.onServerConfigurationReceived(config));
	}

	@Override
	public void showInitializationWarning(final String message) {
		runOnUIThread(() -> super.showInitializationWarning(message));
	}

	private void runOnUIThread(final Runnable runnable) {
		// Comparing loopers decides the path: on the main thread super runs before this method
		// returns, while from any other thread it is queued behind earlier posts.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			handler.post(runnable);
		}
	}

	private void runOnBackground(Runnable runnable) {
		executor0.submit(runnable);

	}

	private void init() {
		this.handler = new Handler(Looper.getMainLooper());
		this.executor0 = Executors.newSingleThreadExecutor();
	}
}
