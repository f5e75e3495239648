/*
 * Contract for the Live1 connection layer, with a disconnect Reason that tells the implementation
 * whether to retry. STUB serves when no Live1 socket is used.
 */
package com.bralevo.live.api.impl;

import com.bralevo.live.network.callbacks.ConnectionCallbacks;
import com.bralevo.live.utils.U;

public interface INetworkAPI {
	void connect(ConnectionCallbacks callback);

	void send(String message);

	void disconnect(Reason reason);

	void accept();

	void reconnect();

	enum Reason {
		SYSTEM, NETWORK, USER, SERVER
	}

	/**
	 * STUB opens no socket and reports an immediate connection to the configured Live1 address.
	 * Its disconnect shuts down the NewLive2 API instead, and send, accept and reconnect do
	 * nothing.
	 */
	INetworkAPI STUB = new INetworkAPI() {
		@Override
		public void connect(ConnectionCallbacks callbacks) {
			callbacks.onSocketConnected(U.config().getLive1ServerAddress());
		}

		@Override
		public void disconnect(Reason reason) {
			U.app().getApiFactory().getNewLiveApi().shutdown();
		}

		@Override
		public void send(String message) {
			//ignore
		}

		@Override
		public void accept() {
			//ignore
		}

		@Override
		public void reconnect() {
			//ignore
		}
	};
}
