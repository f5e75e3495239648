package com.pribelix.android.sdk.internal.location.geo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.pribelix.android.sdk.ServiceReceiver;
import com.pribelix.android.sdk.internal.Utils;
import com.pribelix.android.sdk.internal.log.Logger;

/**
 * Backoff polling with continuous high-accuracy updates. start or continuePolling requests
 * updates, and stopLocationRequest removes them. Unless it was a startup poll, removal then arms
 * the next alarm after the current backoff interval.
 */
public class StandardLocation {

	private Context context;
	private LocationSettings locationSettings;
	/**
	 * startLocationUpdates owns the request. stopLocationUpdates only supplies a connected moment
	 * that triggers removal.
	 */
	private GoogleApiClient startLocationUpdates;
	private GoogleApiClient stopLocationUpdates;
	private LocationListener mLocListener;
	
	/**
	 * Flag indicating if this poll is being initiated from startup
	 */
	private boolean isStartupPoll;
	
	/**
	 * Updates come about every 1000 ms and are accepted as often as every 500 ms.
	 */
	private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
	private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
			UPDATE_INTERVAL_IN_MILLISECONDS / 2;
	
	public StandardLocation(Context context, LocationSettings deviceSettings) {
		this.context = context;
		this.locationSettings = deviceSettings;
		
		startLocationUpdates = GeoHelper.buildGoogleApiClient(context, new GoogleApiClient.ConnectionCallbacks() {
			@Override
			public void onConnected(Bundle bundle) {
				GeoHelper.logOnConnected("startLocationUpdates");
				requestLocationUpdates();
			}

			@Override
			public void onConnectionSuspended(int cause) {
				GeoHelper.logOnConnectionSuspended("startLocationUpdates", cause);
			}
		},new GoogleApiClient.OnConnectionFailedListener() {
			@Override
			public void onConnectionFailed(ConnectionResult result) {
				GeoHelper.logOnConnectionFailed("startLocationUpdates", result);
				
				/**
				 * If this poll was not initiated by startup, schedule a repeating invokation
				 */
				if(!isStartupPoll) {
					// After a failed connection no updates will arrive to stop, so the next poll
					// is scheduled here to keep the alarm chain going.
					schedulePoll();				
				}
			}
		});
		
		stopLocationUpdates = GeoHelper.buildGoogleApiClient(context, new GoogleApiClient.ConnectionCallbacks() {
			@Override
			public void onConnected(Bundle bundle) {
				GeoHelper.logOnConnected("stopLocationUpdates");
				removeUpdates();
			}

			@Override
			public void onConnectionSuspended(int cause) {
				GeoHelper.logOnConnectionSuspended("stopLocationUpdates", cause);
			}
		},new GoogleApiClient.OnConnectionFailedListener() {
			@Override
			public void onConnectionFailed(ConnectionResult result) {
				GeoHelper.logOnConnectionFailed("stopLocationUpdates", result);
			}
		});
	}
	
	/**
	 * Initiates polling sequence
	 * 
	 * @param listener receiver of the location updates
	 */
	public void start(LocationListener listener) {
		// Index 0 makes this poll use the first backoff interval, and incrementPolls then moves it
		// to 1.
		locationSettings.setPollBackOffIndex(0);										// Reset polling backoff
		poll(listener);
	}
	
	/**
	 * Initiates a single location request update
	 */
	public void continuePolling(LocationListener listener) {
		poll(listener);
	}
	
	private void poll(LocationListener listener) {
		/**
		 * Assign current back off interval
		 */
		int pollingBackoffIndex = locationSettings.getPollBackOffIndex();
		// The interval is read before doPoll advances the index. With [60, 300, 900], start gives
		// 60 s, and later continuePolling calls give 300 s, then 900 s repeatedly.
		assignCurrentPollbackoff(pollingBackoffIndex);
		
		Logger.d("Current poll back off index:" + pollingBackoffIndex + " with value:" +
				locationSettings.currentPollBackOffSeconds);
		
		doPoll(listener, false);
	}
	
	/**
	 * Initiates a single location request update without scheduling a
	 * repeating poll. Service start needs to be handling the periodic
	 * polling
	 */
	void startupPoll(LocationListener listener) {
		doPoll(listener, true);
	}
	
	/**
	 * Initiates polling logic. If max number of polls for today has already
	 * been reached, nothing will be executed.
	 * If {@link #isLessThanLastPollingIndex(int)} returns true, it will increase
	 * the polling time interval 
	 * 
	 * @param listener receiver of the location updates
	 */
	private void doPoll(LocationListener listener, boolean isStartupPoll) {
		/**
		 * Set startup poll
		 */
		this.isStartupPoll = isStartupPoll;
		
		/**
		 * Increase poll number count
		 */
		int numberOfPollsToday = locationSettings.getPollsToday();
		// The count is incremented before the limit check, so with maxGpsRequestsPerDay 10
		// polls 1 to 10 request a location. No alarm is armed here; that waits for
		// stopLocationRequest or a failed connection.
		numberOfPollsToday     = incrementPolls(numberOfPollsToday);
		
		/**
		 * If within max polls for today, proceed with location request
		 */
		if(numberOfPollsToday <= locationSettings.maxGpsRequestsPerDay) {
			// The listener is stored before connecting so requestLocationUpdates and removeUpdates
			// use the same one.
			mLocListener = listener;
			
			if(startLocationUpdates.isConnected()) {
				requestLocationUpdates();
			} else if(!startLocationUpdates.isConnecting()) {
				startLocationUpdates.connect();
			}
		}
	}
	
	private void removeUpdates() {
		// Removal goes through the same client and listener the updates were requested with.
		LocationServices.FusedLocationApi.removeLocationUpdates(
				startLocationUpdates, mLocListener);
		
		/**
		 * If polling was initiated from manifest (startup), we expect the service start
		 * (via delay registered service) to iterate and initiate repeating alarm
		 */
		if(!isStartupPoll) {
			// isStartupPoll holds the value from the latest doPoll, since this runs later from a
			// callback.
			schedulePoll();
		}
	}
	
	/**
	 * Stops the current location request and schedules the next poll
	 * unless it was a startup poll
	 */
	public void stopLocationRequest() {
		// While stopLocationUpdates is connecting nothing is done, because its onConnected runs
		// removeUpdates.
		if(stopLocationUpdates.isConnected()) {
			removeUpdates();
		} else if(!stopLocationUpdates.isConnecting()) {
			stopLocationUpdates.connect();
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
		if(pollingBackoffIndex < locationSettings.pollingBackoff.size() - 1) {
			return true;
		}
		
		return false;
	}
	
	void assignCurrentPollbackoff(int pollingBackoffIndex) {
		/**
		 * If we have polling backoffs left
		 */
		if(pollingBackoffIndex < locationSettings.pollingBackoff.size()) {
			locationSettings.currentPollBackOffSeconds = locationSettings.pollingBackoff.get(pollingBackoffIndex);
			
		/**
		 * Else no polling intervals left, set last interval and set backoff index accordingly
		 */
		} else if(locationSettings.pollingBackoff.size() > 0) {
			// An index past the end is clamped to the last entry and saved. With an empty list
			// nothing changes.
			int lastBackoffIndex 				   = locationSettings.pollingBackoff.size() - 1;
			
			locationSettings.currentPollBackOffSeconds = locationSettings.pollingBackoff.get(lastBackoffIndex);
			locationSettings.setPollBackOffIndex(lastBackoffIndex);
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
		int pollingBackoffIndex = locationSettings.getPollBackOffIndex();
		// The index is capped at size - 1, and an empty list leaves it unchanged.
		if(isLessThanLastPollingIndex(pollingBackoffIndex)) {
			pollingBackoffIndex++;															// Increase our back off index
		}
		locationSettings.setPollBackOffIndex(pollingBackoffIndex);
		
		/**
		 * Update number of polls in settings
		 */
		numberOfPollsToday++;
		locationSettings.setCurrentNumberOfPolls(numberOfPollsToday);
		
		Logger.d("Current number of polls for today: " + numberOfPollsToday + " / " + locationSettings.maxGpsRequestsPerDay);
		
		return numberOfPollsToday;
	}
	
	synchronized void schedulePoll() {
		/**
		 * If registered for location updates, schedule next wakeup request
		 */
		if(locationSettings.isLocationUpdatesRegistered()) {
			Bundle bundle = new Bundle();
			// This is a repeating alarm, and its action string must match deschedulePoll so it can
			// be cancelled. The 1000L factor keeps the product long, so 300 s becomes 300000 ms.
			Utils.delayRepeatingExecution(this.context, "com.pribelix.android.sdk.location.geo.alarm", 
				ServiceReceiver.class, locationSettings.currentPollBackOffSeconds * 1000L, bundle);
			
		} else {
			deschedulePoll();
		}
	}

	void deschedulePoll() {
		Utils.unregisterDelayedExecution(this.context, "com.pribelix.android.sdk.location.geo.alarm", 
			ServiceReceiver.class);
	}
	
	/**
	 * Initiates one start-only location request
	 */
	void requestLocationUpdates() {
		// Without fine location permission, no updates start and the method returns silently.
		if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		

		LocationRequest mLocationRequest = LocationRequest.create();
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
		mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
		// No update count or expiry is set, so updates keep coming until removeUpdates runs.
		LocationServices.FusedLocationApi.requestLocationUpdates(
		        startLocationUpdates, mLocationRequest, mLocListener);
	}
}
