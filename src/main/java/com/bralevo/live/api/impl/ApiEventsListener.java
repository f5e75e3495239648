package com.bralevo.live.api.impl;

import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;

/**
 * Listens to the app's events for the API layer while a session runs: SessionManager enables it at
 * login and disables it at shutdown. None of the events it serves (the table join requests of the
 * native lobby) is in the build yet.
 */
public class ApiEventsListener implements EventQueue.EventListener {
	private final APIFactory apiFactory;

	public ApiEventsListener(APIFactory apiFactory) {
		this.apiFactory = apiFactory;
	}

	@Override
	public <T> void onEvent(Event<T> event, T data) {
	}
}
