/*
 * Drives a ReaderThread socket for Live1 and relays its events. connect starts a reader and, when
 * multi-domain is enabled, arms a 10000 ms timer that shuts the reader down unless accept or
 * disconnect cancels it first. Incoming messages go to CoreAPI.onReceive. Disconnects are posted
 * to the event queue and, for NETWORK, SYSTEM or a still-armed timer, lead to a reconnect. reason
 * carries the cause from disconnect to the next onSocketDisconnected and is then cleared.
 */
package com.bralevo.live.api.impl;

import android.util.Log;

import com.bralevo.live.core.CoreAPI;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.network.ReaderThread;
import com.bralevo.live.network.SocketFactory;
import com.bralevo.live.network.callbacks.ConnectionCallbacks;
import com.bralevo.live.network.callbacks.SocketCallbacks;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

public class Live1ConnectionManager implements INetworkAPI, SocketCallbacks {
	private static final String TAG = "NetworkAPI";

	private ReaderThread readerThread;
	private ConnectionCallbacks callback;
	private Runnable waitForResponseRunnable;
	private Reason reason = null;
	private CoreAPI mCoreAPI;

	public Live1ConnectionManager(CoreAPI coreAPI) {
		this.mCoreAPI = coreAPI;
	}

	@Override
	public void reconnect() {
		if (!U.config().isMultiDomainEnabled()) {
			return;
		}
		// The old reader is cleared only if it is not interrupted, but a new ReaderThread replaces
		// it either way and the timer is re-armed.
		if (!readerThread.isInterrupted()) {
			readerThread.clearAll();
		}
		readerThread = new ReaderThread(7000L, this);
		readerThread.start();
		delayConnectionClose();
	}

	@Override
	public void accept() {
		removeCallback();
	}

	@Override
	public void connect(ConnectionCallbacks callback) {
		Utils.Log(Log.ERROR, TAG, "connect()");
		// Cached servers are cleared only on a fresh connect, not on reconnect.
		SocketFactory.clearCachedServers();
		this.callback = callback;
		readerThread = new ReaderThread(7000L, this);
		readerThread.start();
		delayConnectionClose();
	}

	private synchronized void delayConnectionClose() {
		if (!U.config().isMultiDomainEnabled()) {
			return;
		}
		// When it fires, the timer calls shutdown(false) on whichever reader is current at that
		// moment. The field stays set after firing until removeCallback clears it, and
		// onSocketDisconnected reads it as "response still awaited".
		waitForResponseRunnable = () -> readerThread.shutdown(false);
		U.handler().postDelayed(waitForResponseRunnable, 10000);
	}

	@Override
	public void disconnect(Reason reason) {
		Utils.Log(Log.ERROR, TAG, "disconnect()");
		// The reason is stored before shutdown so that onSocketDisconnected sees it. USER or
		// SERVER reasons suppress the automatic reconnect.
		this.reason = reason;
		removeCallback();
		readerThread.shutdown();
	}

	@Override
	public void send(String message) {
		readerThread.write(message);
	}

	@Override
	public void onSocketConnected(String server) {
		Utils.Log(Log.ERROR, TAG, "connected");
		if (callback != null) {
			callback.onSocketConnected(server);
		}
	}

	@Override
	public void onConnectFailed(boolean doReconnection) {
		Utils.Log(Log.ERROR, TAG, "Failed to connect.");
		removeCallback();
		readerThread.clearAll();
		// When doReconnection is true, the failure is handed to the caller. When it is false, the
		// retry happens here through reconnect, which does nothing unless multi-domain is enabled.
		if (doReconnection)  {
			if (callback != null) {
				callback.onConnectFailed(doReconnection);
			}
		} else {
			reconnect();
		}
	}

	private synchronized void removeCallback() {
		if (!U.config().isMultiDomainEnabled()) {
			return;
		}
		U.handler().removeCallbacks(waitForResponseRunnable);
		waitForResponseRunnable = null;
	}

	@Override
	public void onMessageReceived(String message) {
		mCoreAPI.onReceive(message);
	}

	@Override
	public void onSocketDisconnected() {
		Utils.Log(Log.ERROR, TAG, "disconnected");
		// A null reason is reported as NETWORK in the event, but the check below still tests the
		// raw null together with the pending timer.
		U.eventQueue().postEvent(Event.EVENT_LIVE1_DISCONNECTED, reason == null ? Reason.NETWORK : reason);
		if (reason == Reason.NETWORK || reason == Reason.SYSTEM ||
				(reason == null && waitForResponseRunnable != null)) {
			// without an explicit reason, reconnect only while a response is still awaited
			if (U.config().isMultiDomainEnabled()) {
				removeCallback();
				readerThread.clearAll();
				reconnect();
			}
		}
		reason = null;
	}
}
