/*
 * Builds and holds one set of API objects tied to an event queue. newInstance pairs it with a
 * GeneratedCoreAPI, and the constructor registers the factory back on that core, picks the network
 * layer, then creates the login, lobby, common, new-live and live APIs. Some of these receive the
 * factory itself. The getters return those same instances, and setListenerEnabled swaps the single
 * events listener on the app-wide queue.
 */
package com.bralevo.live.api.impl;

import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.core.GeneratedCoreAPI;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.newlive2.NewLive2API;
import com.bralevo.live.utils.U;

public class APIFactory {

	public static APIFactory newInstance(EventQueue eventQueue) {
		return new APIFactory(eventQueue, new GeneratedCoreAPI());
	}

	protected APIFactory(EventQueue eventQueue, CoreAPI coreAPI) {
		this.mCoreAPI = coreAPI;
		// The core receives the factory before the connection manager and the sub-APIs exist, so
		// during this call their getters still return null.
		this.mCoreAPI.setAPIFactory(this);
		createConnectionManager();

		mLoginAPI = new GeneratedLoginAPI(this.mCoreAPI, eventQueue);
		// The lobby API gets the factory while it is still under construction, so mCommonAPI,
		// newLiveApi and liveAPI are still null at this point.
		mGameLobbyAPI = new GeneratedGameLobbyAPI(this);
		mCommonAPI = new GeneratedCommonAPI(this.mCoreAPI, eventQueue);
		newLiveApi = new NewLive2API(this, eventQueue);
		liveAPI = new GeneratedLiveAPI(this);
	}

	public void createConnectionManager() {
		// When Live2 runs standalone, the shared STUB replaces the Live1 socket. Calling this
		// again later re-picks the connection from the current config.
		connectionManager = UIConfigUtils.isLive2Standalone() ? INetworkAPI.STUB : new Live1ConnectionManager(mCoreAPI);
	}

	public void setListenerEnabled(boolean isEnabled) {
		// Any earlier listener is removed first, so repeated calls never register two, and passing
		// false only unregisters.
		if (eventsListener != null) {
			U.app().getEventQueue().removeListener(eventsListener);
			eventsListener = null;
		}

		if (isEnabled) {
			eventsListener = new ApiEventsListener(this);
			U.app().getEventQueue().addListener(eventsListener);
		}
	}

    public INetworkAPI getNetworkApi() {
		return connectionManager;
	}

	//region Generated API Objects...
    public LoginAPI getLoginAPI() {
        return mLoginAPI;
    }

	public GameLobbyAPI getGameLobbyAPI() {
		return mGameLobbyAPI;
	}

	public CommonAPI getCommonAPI() {
		return mCommonAPI;
	}

	public NewLive2API getNewLiveApi() {
		return newLiveApi;
	}

	public LiveAPI getLiveAPI() {
		return liveAPI;
	}

	public GameAPI getGameAPI() {
		return gameAPI;
	}
	//endregion
	public CoreAPI getCoreAPI() {
		return mCoreAPI;
	}

	private INetworkAPI connectionManager;

	//region Generated objects...
	private LoginAPI mLoginAPI;
	private GameLobbyAPI mGameLobbyAPI;
	private CommonAPI mCommonAPI;
	private CoreAPI mCoreAPI;
	private NewLive2API newLiveApi;
	private ApiEventsListener eventsListener;
	private LiveAPI liveAPI;
	/**
	 * gameAPI is the only field set by an initializer and the only final one, so it exists before
	 * the constructor body runs.
	 */
	private final GameAPI gameAPI = new GameAPI();
	//endregion
}
