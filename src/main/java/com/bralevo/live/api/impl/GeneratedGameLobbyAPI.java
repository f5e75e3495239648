package com.bralevo.live.api.impl;

import android.os.Handler;
import android.os.Looper;

/**
 * GameLobbyAPI with its navigation moved onto the main thread, as GeneratedCommonAPI does for
 * CommonAPI.
 */
public final class GeneratedGameLobbyAPI extends GameLobbyAPI {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public GeneratedGameLobbyAPI(final APIFactory apiFactory) {
		super(apiFactory);
	}

	@Override
	public void goToGameLobby() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			super.goToGameLobby();
		} else {
			handler.post(super::goToGameLobby);
		}
	}
}
