package com.pribelix.android.sdk.internal.location.geo;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.location.geo.PollAlarmReceiver;

/**
 * Drives backoff polling. Each poll counts against a daily limit and takes one high-accuracy fix.
 * Unless it is a startup poll, it also arms the next alarm after the current backoff interval.
 */
public class PollLocation implements
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener {
	
	final String TAG = this.getClass().getName();
	
	private LocationSettings mLocSettings;
	private LocationClient mLocationClient;
	private LocationListener mLocListener;
	private Context mContext;
	
	public PollLocation(Context context,
						LocationSettings settings) {
		this.mContext     = context;
		this.mLocSettings = settings;
		
		// This object is both the connection callback and the failure callback, so onConnected
		// sends the pending location request.
		mLocationClient   = new LocationClient(mContext, this, this);
	}
	
	/**
	 * Initiates a single location request update
	 */
	void poll(LocationListener listener) {
		// The interval is read before doPoll advances the index, so this poll's alarm uses the old
		// index. With pollingBackoff [60, 300, 900], polls wait 60 s, then 300 s, then 900 s from
		// then on.
		int pollingBackoffIndex = mLocSettings.getPollBackOffIndex();
		assignCurrentPollbackoff(pollingBackoffIndex);
		
		Logger.d(TAG, "Current poll back off index:" + pollingBackoffIndex + " with value:" + 
				mLocSettings.currentPollBackOffSeconds);
		
		doPoll(listener, false);
	}

	/**
	 * Initiates a single location request update without scheduling a
	 * repeating poll. Service start needs to be handling the periodic
	 * polling
	 */
	void startupPoll(LocationListener listener) {
		// This skips assignCurrentPollbackoff, so currentPollBackOffSeconds keeps whatever value
		// it already held.
		doPoll(listener, true);
	}
	
	/**
	 * Initiates polling logic. If max number of polls for today has already
	 * been reached, no location request is made.
	 * If {@link #isLessThanLastPollingIndex(int)} returns true, it will increase
	 * the polling time interval 
	 */
	private void doPoll(LocationListener listener, boolean isStartupPoll) {
		int numberOfPollsToday = mLocSettings.getPollsToday();
		// The count is incremented and stored before the limit check. With maxGpsRequestsPerDay
		// 10, the polls counted 1 to 10 request a location.
		numberOfPollsToday     = incrementPolls(numberOfPollsToday);
		
		/**
		 * If less than max polls for today, proceed with location request
		 */
		if(numberOfPollsToday <= mLocSettings.maxGpsRequestsPerDay) {
			// The listener is stored before connecting because onConnected reads it once the
			// connection completes.
			mLocListener = listener;
			
			if(mLocationClient.isConnected()) {
				requestLocationUpdates();
			} else if(!mLocationClient.isConnecting()) {
				mLocationClient.connect();
			}
		}
		
		/**
		 * If polling was initiated from manifest (startup), we expect the service start
		 * (via delay registered service) to iterate and initiate repeating alarm
		 */
		if(!isStartupPoll) {
			// This runs even when the daily limit skipped the request, so the alarm chain keeps
			// going.
			schedulePoll();
		}
	}
	
	/**
	 * Checks if we still have polling backoffs to iterate through (predefined by settings)
	 * 
	 * @param pollingBackoffIndex Current polling back off index will determine 
	 * 	how long to wait before requesting another location update. This value is backed by
	 *  the user's location settings that define how aggressive to be when requesting location
	 *  updates that don't have an exact schedule (as opposed to Significant Time polling)
	 *  
	 * @return - true if current polling back off index is less that last polling interval
	 */
	boolean isLessThanLastPollingIndex(int pollingBackoffIndex) {
		/**
		 * Check if we're not at last back-off
		 */
		if(pollingBackoffIndex < mLocSettings.pollingBackoff.size() - 1) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public void onConnected(Bundle bundle) {
		Logger.v(TAG, ": onConnected (Google GMS Location)");
		requestLocationUpdates();
	}
	
	void assignCurrentPollbackoff(int pollingBackoffIndex) {
		/**
		 * If we have polling backoffs left
		 */
		if(pollingBackoffIndex < mLocSettings.pollingBackoff.size()) {
			mLocSettings.currentPollBackOffSeconds = mLocSettings.pollingBackoff.get(pollingBackoffIndex);
			
		/**
		 * Else no polling intervals left, set last interval and set backoff index accordingly
		 */
		} else if(mLocSettings.pollingBackoff.size() > 0) {
			// An index past the end is clamped to the last entry and saved back. With an empty
			// list nothing is assigned, and the previous seconds stay.
			int lastBackoffIndex 				   = mLocSettings.pollingBackoff.size() - 1;
			
			mLocSettings.currentPollBackOffSeconds = mLocSettings.pollingBackoff.get(lastBackoffIndex);
			mLocSettings.setPollBackOffIndex(lastBackoffIndex);
		}
	}
	
	/**
	 * Increments number of polls in preferences
	 * 
	 * @param numberOfPollsToday number of polls made so far today
	 * @return the incremented number of polls
	 */
	int incrementPolls(int numberOfPollsToday) {
		/**
		 * Check if there's room for polling interval increase
		 */
		int pollingBackoffIndex = mLocSettings.getPollBackOffIndex();
		// The index stops at size - 1, so it never passes the last backoff. With an empty list it
		// stays unchanged.
		if(isLessThanLastPollingIndex(pollingBackoffIndex)) {
			pollingBackoffIndex++;															// Increase our back off index
		}
		mLocSettings.setPollBackOffIndex(pollingBackoffIndex);
		
		/**
		 * Update number of polls in settings
		 */
		numberOfPollsToday++;
		mLocSettings.setCurrentNumberOfPolls(numberOfPollsToday);
		
		Logger.d(TAG, "Current number of polls for today: " + numberOfPollsToday + " / " + mLocSettings.maxGpsRequestsPerDay);
		
		return numberOfPollsToday;
	}
	
	synchronized void schedulePoll() {
		/**
		 * If registered for location updates, schedule next wakeup request
		 */
		if(mLocSettings.isLocationUpdatesRegistered()) {
			// Multiplying by 1000L keeps the milliseconds in long arithmetic, so 900 s becomes
			// 900000 ms.
			GeoLocationService.delayExecution(mContext, PollAlarmReceiver.class, 
					mLocSettings.currentPollBackOffSeconds * 1000L);
			
		} else {
			deschedulePoll();
		}
	}

	void deschedulePoll() {
		GeoLocationService.unregisterDelayedExecution(mContext, PollAlarmReceiver.class);
	}
	
	/**
	 * Initiates one start-only location request
	 */
	void requestLocationUpdates() {
		LocationRequest mLocationRequest = LocationRequest.create();
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// Only one fix is taken, and the request lapses after 60000 ms (60 s) if none arrives.
		mLocationRequest.setNumUpdates(1);
		mLocationRequest.setExpirationDuration(60000L);
		mLocationClient.requestLocationUpdates(mLocationRequest, mLocListener);
	}
	
	@Override
	public void onDisconnected() {
		Logger.d(TAG, ": onDisconnected (Google GMS Location)");
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Logger.d(TAG, ": onConnectionFailed (Google GMS Location)");
	}
}
