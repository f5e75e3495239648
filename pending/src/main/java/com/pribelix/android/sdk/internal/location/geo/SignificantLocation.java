/*
 * Keeps two Fused Location Provider subscriptions that deliver updates to ServiceReceiver through
 * PendingIntents: one fires after the device moves a set distance, the other at a fixed interval.
 * Each subscription has its own GoogleApiClient, and that client's onConnected callback configures
 * it. connectIfNotConnected either reconfigures at once on a connected client or starts a
 * connection. Reconfiguring first removes updates bound to the same action's PendingIntent, then
 * requests new ones only while the shared LocationSettings reports updates as registered.
 */
package com.pribelix.android.sdk.internal.location.geo;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.pribelix.android.sdk.ServiceReceiver;
import com.pribelix.android.sdk.internal.Utils;

public class SignificantLocation {

	/**
	 * Used only as labels in the GeoHelper connection log calls.
	 */
	private final static String SIGNIFICANT_DISTANCE_TAG = "SignificantDistance";
	private final static String SIGNIFICANT_TIME_TAG = "SignificantTime";
		
	Context context;
	LocationSettings locationSettings;
	/**
	 * Separate clients let each subscription connect, fail and reconfigure on its own.
	 */
	private GoogleApiClient significantDistanceClient;
	private GoogleApiClient significantTimeClient;
	
	public SignificantLocation(Context context, LocationSettings locationSettings) {
		this.locationSettings = locationSettings;
		this.context = context;
		
		// connect() returns before the connection is made, so configuration happens here once the
		// client is connected.
		this.significantDistanceClient = GeoHelper.buildGoogleApiClient(context, new GoogleApiClient.ConnectionCallbacks() {
			@Override
			public void onConnected(Bundle bundle) {
				GeoHelper.logOnConnected(SIGNIFICANT_DISTANCE_TAG);
				configureSignificantDistanceUpdates();
			}

			@Override
			public void onConnectionSuspended(int cause) {
				GeoHelper.logOnConnectionSuspended(SIGNIFICANT_DISTANCE_TAG, cause);
			}
		},new GoogleApiClient.OnConnectionFailedListener() {
			@Override
			public void onConnectionFailed(ConnectionResult result) {
				GeoHelper.logOnConnectionFailed(SIGNIFICANT_DISTANCE_TAG, result);
			}
		});
		
		this.significantTimeClient = GeoHelper.buildGoogleApiClient(context, new GoogleApiClient.ConnectionCallbacks() {
			@Override
			public void onConnected(Bundle bundle) {
				GeoHelper.logOnConnected(SIGNIFICANT_TIME_TAG);
				configureSignificantTimeUpdates();
			}

			@Override
			public void onConnectionSuspended(int cause) {
				GeoHelper.logOnConnectionSuspended(SIGNIFICANT_TIME_TAG, cause);
			}
		},new GoogleApiClient.OnConnectionFailedListener() {
			@Override
			public void onConnectionFailed(ConnectionResult result) {
				GeoHelper.logOnConnectionFailed(SIGNIFICANT_TIME_TAG, result);
			}
		});
	}
	
	/**
	 * A client that is still connecting is left alone, because its pending onConnected will
	 * configure it.
	 */
	void connectIfNotConnected() {
		/**
		 * Connect Significant Distance if not connected
		 */
		if(significantDistanceClient.isConnected()) {
			configureSignificantDistanceUpdates();
		} else if(!significantDistanceClient.isConnecting()) {
			significantDistanceClient.connect();
		}
	   
		/**
		 * Connect Significant Time if not connected
		 */
		if(significantTimeClient.isConnected()) {
			configureSignificantTimeUpdates();
		} else if(!significantTimeClient.isConnecting()) {
			significantTimeClient.connect();
		}
	}
	
	void configureSignificantDistanceUpdates() {
	   // Without fine-location permission this returns before removing anything, so an earlier
	   // subscription stays in place.
	   if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
		   return;
		}
		
		final PendingIntent significantDistanceServiceIntent = 
			Utils.createPendingIntent(context, "com.pribelix.android.sdk.location.geo.significantdistance", ServiceReceiver.class);
		
		// Removal targets the intent built from the same action string, so reconfiguring replaces
		// the subscription instead of adding a second one.
		PendingResult<Status> result =
			LocationServices.FusedLocationApi.removeLocationUpdates(significantDistanceClient,
																	significantDistanceServiceIntent);
		
		// The new request waits for the removal result, so the removal cannot cancel it; the
		// request runs whatever Status comes back.
		result.setResultCallback(new ResultCallback<Status>() {
			@Override
			public void onResult(Status status) {
				// When updates are no longer registered, the removal alone ends distance tracking.
				if(locationSettings.isLocationUpdatesRegistered()) {
					LocationRequest locationRequest = LocationRequest.create();
					locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
					// Updates are delivered only after the device has moved at least this many
					// meters.
					locationRequest.setSmallestDisplacement(locationSettings.significantDistanceMeters);
			
					LocationServices.FusedLocationApi.requestLocationUpdates(
							significantDistanceClient, locationRequest, significantDistanceServiceIntent);
				}
			}
		});
	}
	
	void configureSignificantTimeUpdates() {
	   if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
		   return;
		}
		
		PendingIntent significantTimeServiceIntent = 
			Utils.createPendingIntent(context, "com.pribelix.android.sdk.location.geo.significanttime", ServiceReceiver.class);
		
		// This removal is not awaited, unlike the distance path; the new request is issued right
		// after it.
		LocationServices.FusedLocationApi.removeLocationUpdates(significantTimeClient, significantTimeServiceIntent);
		
		/**
		 * If registered for location updates, proceed with updates request
		 */
		if(locationSettings.isLocationUpdatesRegistered()) {
			LocationRequest locationRequest = LocationRequest.create();
			locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
			// Seconds become milliseconds, e.g. 900 gives 900000. Setting the fastest interval to
			// the same value keeps updates from arriving more often than that.
			locationRequest.setInterval(locationSettings.significantTimeSeconds * 1000L);
			locationRequest.setFastestInterval(locationSettings.significantTimeSeconds * 1000L);
			LocationServices.FusedLocationApi.requestLocationUpdates(
					significantTimeClient, locationRequest, significantTimeServiceIntent);
		}
	}
}
