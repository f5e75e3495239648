package com.bralevo.live.api.impl;

import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.navigation.GameJoinRequestHandler;

/**
 * Listens to the app's events for the API layer while a session runs: SessionManager enables it at
 * login and disables it at shutdown. It runs the native lobby's table join requests.
 */
public class ApiEventsListener implements EventQueue.EventListener {
	private final APIFactory apiFactory;

	public ApiEventsListener(APIFactory apiFactory) {
		this.apiFactory = apiFactory;
	}

	@Override
	public <T> void onEvent(Event<T> event, T data) {
		if (event == Event.EVENT_REQUEST_TABLE_JOIN) {
			GameJoinRequestHandler<?> request = LobbyContext.getInstance().getPendingJoinRequest();
			if (request != null && !request.isCompleted()) {
				request.joinGame(apiFactory.getLiveAPI());
			}
		}
	}
}
