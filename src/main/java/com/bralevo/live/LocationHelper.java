/*
 * Works out the user's country before login and checks it against the configured list of allowed
 * countries. It gets a device location from the Play services fused provider when available, or
 * else from the platform LocationManager. It turns that location into a country code with
 * Geocoder, or asks the game server when no code comes back. The activity passed to handleLocation
 * is stored and read by later steps, so callbacks should be registered with addLocationCallback
 * before that call. A 30-second timer limits the wait for a fix, and removeListeners stops the
 * updates and the timer.
 */
package com.bralevo.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.bralevo.live.config.Config;
import com.bralevo.live.core.api.GetIpInfoRequest;
import com.bralevo.live.network.SocketFactory;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.dialogs.CustomDialogBuilder;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LocationHelper {

    /**
     * Milliseconds to wait for an acceptable fix; when the timer fires, the country is looked up
     * with a null location, which sends the lookup to the server.
     */
    private static final int STOP_DELAY = 30 * 1000;
    /**
     * Request code passed to the Play services error dialog.
     */
    private static final int UPDATE_GOOGLE_SERVICES = 54864;
    public static final String TAG = "LocationHelper";
    /**
     * Tags under which the generic dialogs are shown, so cleanLocationDialogs can dismiss them by
     * the same names.
     */
    private static final String PERMISSION_LOCATION_DIALOG = "LocationDialog";
    private static final String SECOND_PERMISSION_DIALOG = "LocationDialog2";
    public static final String LOCATION_RESTRICTED_DIALOG = "RestrictedDialog";
    private Gson gson;
    /**
     * Only the time and accuracy of the last accepted fix are persisted, as JSON in preferences;
     * isBetterLocation compares new fixes against them, and coordinates are never stored.
     */
    private class LocationData {

        public LocationData(long time, float accuracy) {
            this.time = time;
            this.accuracy = accuracy;
        }

        long time;
        float accuracy;
    }
    private static final String ENABLE_LOCATION_SETTING_DIALOG = "LocationDialog3";
    /**
     * Created lazily on the first settings check and reused after that.
     */
    private SettingsClient googleApiClient;
    /**
     * Built in the constructor and reused both for fused updates and for the location settings
     * check.
     */
    private LocationRequest locationRequest;
    /**
     * Request code for the settings resolution dialog; its result is delivered to the activity
     * passed to startResolutionForResult, not to this class.
     */
    public static final int ENABLE_FINE_LOCATION = 5;
    private LocationManager locationManager;
    /**
     * Non-null only while fused updates are registered; handleLocation treats it as "request in
     * progress", and removeListeners resets it so a new request can start.
     */
    private LocationCallback locationCallback;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Listeners are notified in the order they were added; a listener added twice is notified
     * twice.
     */
    private List<onLocationReceivedCallback> callbacks = new ArrayList<>();
    /**
     * A cancelled java.util.Timer cannot be scheduled again, so cancelTimer sets this to null and
     * the scheduling code creates a fresh Timer when it finds null.
     */
    private Timer timerTimeout = new Timer();
    private LocationListener frameworkLocationListener;
    public static final String LOCATION_IN_PROGRESS_DIALOG = "LocationInProgress";
    /**
     * Set by handleLocation; the permission check, the settings checks, Geocoder and the dialogs
     * all read it, so handleLocation must run before them.
     */
    private AbstractLiveActivity loginActivity;
    /**
     * Ten minutes in milliseconds (600000), the freshness window used by isBetterLocation.
     */
    private static final long TIME_GAP = 10 * 60 * 1000;
    private static final int REQUEST_RESOLVE_ERROR = 1001;


    /**
     * Needs no Context; the Android services are looked up only when handleLocation supplies an
     * activity.
     */
    public LocationHelper(){
        locationRequest = LocationRequest.create();
        // Asks for a fix every second with high accuracy, and lets results be batched for up to
        // two seconds.
        locationRequest.setInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setMaxWaitTime(2000);
        gson = new Gson();
    }

    /**
     * Runs its checks in a fixed order: the in-progress guard, dismissing old dialogs, the
     * permission check, the location setting check, and only then the provider choice. The
     * permission and setting failures each end the call, so the caller must call again once the
     * user has acted.
     */
    public void handleLocation(final LoginActivity loginActivity) {
        // a location request is already running
        if(locationCallback != null){
            return;
        }
        // Stored before the checks below because they read this field rather than the parameter.
        this.loginActivity = loginActivity;
        locationManager = (LocationManager) loginActivity.getSystemService(Context.LOCATION_SERVICE);
        // Dismisses dialogs left from an earlier attempt so that a retry does not stack them.
        cleanLocationDialogs();
        if (!checkNetworkProviderPermissionAndRequestIfNeed()) {
            Log.d(TAG, "Location permission required");
            return;
        }

        if (!isLocationAvailable()) {
            Log.d(TAG, "Location is not available in settings");
            // Shows the enable-location dialog; its Allow button leads to handleLocationSettings.
            createLocationRequest();
            return;
        }

        Utils.showProgressDialog(LOCATION_IN_PROGRESS_DIALOG);
        checkLocation(loginActivity);
    }

    /**
     * Register before handleLocation; the list is only read when events are dispatched.
     */
    public void addLocationCallback(final onLocationReceivedCallback callback) {
        callbacks.add(callback);
    }

    private void cleanLocationDialogs() {
        U.app().getDialogHelper().dismissGenericDialog(PERMISSION_LOCATION_DIALOG);
        U.app().getDialogHelper().dismissGenericDialog(SECOND_PERMISSION_DIALOG);
        U.app().getDialogHelper().dismissGenericDialog(ENABLE_LOCATION_SETTING_DIALOG);
        U.app().getDialogHelper().dismissGenericDialog(LOCATION_RESTRICTED_DIALOG);
    }

    /**
     * Chooses the location source from the Play services status: SUCCESS uses the fused provider,
     * an outdated version shows the update dialog, and any other status uses the platform
     * LocationManager.
     */
    private void checkLocation(Activity loginActivity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int isAvailable = googleApiAvailability.isGooglePlayServicesAvailable(loginActivity);

        switch (isAvailable) {
            case ConnectionResult.SUCCESS: {
                handleLocationWithGMS(loginActivity);
                break;
            }
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED: {
                // The error dialog uses the stored activity field, and getErrorDialog can return
                // null, which is checked below before showing it.
                final Dialog dialog =
                        googleApiAvailability.getErrorDialog(this.loginActivity, isAvailable, UPDATE_GOOGLE_SERVICES, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the update dialog leads to a restricted-access
                                // message whose only button closes the app.
                                CustomDialogBuilder dialogBuilder = Utils.getDialogBuilder()
                                        .setMessage(R.string.restricted_access)
                                        .addButton(R.string.button_ok, CustomDialog.ButtonType.POSITIVE, new CustomDialog.OnClickListener() {
                                            @Override
                                            public void onClick(CustomDialog.DialogInterface dialog) {
                                                LocationHelper.this.loginActivity.finishAffinity();
                                            }
                                        })
                                        .setTag(LOCATION_RESTRICTED_DIALOG);
                                U.app().getDialogHelper().showGenericDialog(dialogBuilder);
                            }
                        });
                if (dialog != null) {
                    dialog.show();
                }
                break;
            }
            // Covers every status other than the two above, such as Play services missing or
            // disabled.
            default: {
                handleLocationWithFramework();
                break;
            }
        }
    }

    /**
     * Requests location updates through the platform LocationManager.
     */
    @SuppressLint("MissingPermission")
    private void handleLocationWithFramework() {
        // The local variable hides the field and is effectively final, so the listener and the
        // timer task below can capture it.
        LocationManager locationManager = (LocationManager) loginActivity.getSystemService(Context.LOCATION_SERVICE);
        // Only a fix that beats the stored one is accepted; worse fixes are ignored and listening
        // continues until the timeout. An accepted fix is saved, resolved to a country, and then
        // both updates and the timer are stopped.
        frameworkLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Log.d(TAG, "onLocationChanged " + (location != null ? location : "empty"));
                if (location != null && isBetterLocation(location, getLastLocationFromPrefs())) {
                    saveNewLocationToPrefs(location);
                    handleCountryName(location);
                    if (locationManager != null) {
                        locationManager.removeUpdates(this);
                    }
                    cancelTimer();
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.d(TAG, "onStatusChanged " + status + " . bundle is" + extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.d(TAG, "onProviderEnabled " + provider);

            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.d(TAG, "onProviderDisabled " + provider);
            }
        };

        // A cached fix is used as is, without the isBetterLocation test or saving, and the early
        // return also skips the timer and live updates.
        Location location = getLastKnowLocation(locationManager);
        if (location != null) {
            handleCountryName(location);
            return;
        } else {
            if (timerTimeout == null) {
                timerTimeout = new Timer();
            }
            // Runs on the Timer's own thread; if it fires, updates stop and the country lookup
            // goes to the server.
            timerTimeout.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.d(TAG, "Timer finished");
                    if (locationManager != null) {
                        locationManager.removeUpdates(frameworkLocationListener);
                    }
                    cancelTimer();
                    handleCountryName(null);
                }
            }, STOP_DELAY);
        }


        // Minimum time and distance of 0 deliver every update. The same listener is registered
        // with both providers, so the single removeUpdates call on acceptance unregisters it from
        // both.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Log.d(TAG, "onProviderenabled  network");
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, frameworkLocationListener);
        }
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.d(TAG, "onProviderenabled  gps");
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, frameworkLocationListener);
        }

    }



    /**
     * Overwrites any previous record under the same key.
     */
    private void saveNewLocationToPrefs(Location location) {
        LocationData data = new LocationData(location.getTime(), location.getAccuracy());
        String info = gson.toJson(data);
        U.prefs().saveString("com.bralevo.prefs.last_good_location", info);
    }

    /**
     * Returns null when nothing is stored, which makes isBetterLocation apply its absolute age and
     * accuracy test instead of a comparison.
     */
    private LocationData getLastLocationFromPrefs() {
        String lastLocationSting = U.prefs().getString("com.bralevo.prefs.last_good_location", null);
        if (TextUtils.isEmpty(lastLocationSting)) {
            return null;
        } else {
            return gson.fromJson(lastLocationSting, LocationData.class);
        }
    }

    /**
     * Can be called repeatedly, because each part checks for null first. Clearing locationCallback
     * re-enables handleLocation and makes a pending fused timeout task return early.
     */
    public void removeListeners() {
        if (mFusedLocationClient != null && locationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }

        if (frameworkLocationListener != null) {
            LocationManager locationManager = (LocationManager) loginActivity.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.removeUpdates(frameworkLocationListener);
            }
        }
        cancelTimer();
    }


    @SuppressLint("MissingPermission")
    private void handleLocationWithGMS(Activity loginActivity) {
        // Two sources run side by side: a one-shot cached fix and continuous updates. Whichever
        // first yields a country ends the request, because onCountryNameReceived calls
        // removeListeners.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(loginActivity);
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(loginActivity, location -> {
                    Log.d(TAG, "last location is " + (location != null ? location.toString() : "empty"));
                    // Got last known location. In some rare situations this can be null.
                    if (location != null && isBetterLocation(location, getLastLocationFromPrefs())) {
                        onLocationReceiced(location.getLongitude(), location.getLatitude());
                        saveNewLocationToPrefs(location);
                        handleCountryName(location);
                    }
                });


        // The stored fix is read once per batch, and the first acceptable location in the batch
        // wins; the loop then breaks.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                List<Location> locationsList = locationResult.getLocations();
                Log.d(TAG, "Current Locations is " + Arrays.toString(locationsList.toArray()));

                LocationData lastLocation = getLastLocationFromPrefs();
                for (Location currentLocation : locationsList) {

                    if (currentLocation != null && isBetterLocation(currentLocation, lastLocation)) {
                        Log.d(TAG, "Current Location is " + currentLocation.toString());
                        onLocationReceiced(currentLocation.getLongitude(), currentLocation.getLatitude());
                        saveNewLocationToPrefs(currentLocation);
                        handleCountryName(currentLocation);
                        cancelTimer();
                        // This also nulls locationCallback, which stops later batches and makes
                        // the timeout task return early.
                        removeListeners();
                        break;
                    }
                }
            }
        };

        // A null Looper delivers results on the calling thread's Looper.
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);

        if (timerTimeout == null) {
            timerTimeout = new Timer();
        }
        timerTimeout.schedule(new TimerTask() {
            @Override
            public void run() {
                // Posted to the UI thread, where the fused callbacks also run, so the null check
                // sees any result already handled.
                loginActivity.runOnUiThread(() -> {
                    if (locationCallback == null) {
                        return;
                    }
                    Log.d(TAG, "Timer finished");
                    mFusedLocationClient.removeLocationUpdates(locationCallback);
                    cancelTimer();
                    handleCountryName(null);
                });
            }
        }, STOP_DELAY);
    }

    /**
     * A null location, or one that Geocoder cannot resolve, yields an empty string, which triggers
     * the server lookup.
     */
    private void handleCountryName(Location location) {
        String country = getCountry(location);
        if (TextUtils.isEmpty(country)) {
            fetchCountryFromIms();
        } else {
            onCountryNameReceived(country);
        }
    }

    /**
     * The country can be null when the server lookup fails; with a non-empty allowed list,
     * contains(null) fails, so listeners get onCountryNotSatisfied(null).
     */
    private void onCountryNameReceived(String country) {

        Log.d(TAG, "The county used is " + country);
        removeListeners();

        if (satisfyRestrictions(country)) {
            onLocationSatisfied(country);
        } else {
            onLocationNotSatisfied(country);
        }
    }

    /**
     * Purge drops cancelled tasks, and the null lets the next schedule create a new Timer.
     */
    private void cancelTimer() {
        if (timerTimeout != null) {
            Log.d(TAG, "Timer destroyed");
            timerTimeout.cancel();
            timerTimeout.purge();
            timerTimeout = null;
        }
    }

    private void onLocationSatisfied(String country) {
        for (LocationHelper.onLocationReceivedCallback cb : callbacks) {
            cb.onCountrySatisfied(country);
        }
    }

    private void onLocationNotSatisfied(String country) {
        for (LocationHelper.onLocationReceivedCallback cb : callbacks) {
            cb.onCountryNotSatisfied(country);
        }
    }

    /**
     * When both providers have a cached fix, GPS wins only if isBetterLocation prefers it over the
     * network fix. For example, GPS at 12:00 with 20 m accuracy against network at 12:05 with 50 m
     * gives a delta of minus five minutes, which is not newer, so the network fix is returned. Any
     * exception, such as a SecurityException, yields null.
     */
    @SuppressLint("MissingPermission")
    private Location getLastKnowLocation(LocationManager locationManager) {
        try {
            Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (gpsLocation == null && networkLocation == null) {
                return null;
            }
            if (gpsLocation == null) {
                return networkLocation;
            }
            if (networkLocation == null) {
                return gpsLocation;
            }

            return isBetterLocation(gpsLocation, new LocationData(networkLocation.getTime(), networkLocation.getAccuracy())) ? gpsLocation : networkLocation;
        } catch (Exception exe) {
            exe.printStackTrace();
        }
        return null;
    }

    private boolean satisfyRestrictions(final String country) {
        // A null or empty list allows every country; otherwise the country string must be
        // contained in the list exactly as received.
        return U.config().regulations.allowedCountries == null ||
                U.config().regulations.allowedCountries.isEmpty() ||
                U.config().regulations.allowedCountries.contains(country);
    }

    /**
     * The setting holds a comma-separated list of enabled providers, so an empty value means every
     * provider is switched off.
     */
    private boolean isLocationAvailable() {
        String provider = Settings.Secure.getString(loginActivity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return !TextUtils.isEmpty(provider);
    }

    /**
     * Below Android 6.0 the permission is granted at install and the check passes. When it fails,
     * the only action taken here is telling the listeners through onPermissionNeeded.
     */
    private boolean checkNetworkProviderPermissionAndRequestIfNeed() {
        // Runtime permissions exist from Android 6.0 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityCompat.checkSelfPermission(loginActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onLocationPermissionNeeded();
            return false;
        }
        return true;
    }


    /**
     * Both buttons notify the listeners first and then close the dialog.
     */
    public void showPermissionDialog() {
        CustomDialogBuilder dialogBuilder = Utils.getDialogBuilder()
                .setMessage(R.string.allow_location_text)
                .addButton(R.string.button_allow, CustomDialog.ButtonType.POSITIVE, di -> {
                    onAllowCallback();
                    di.dismiss();
                })
                .addButton(R.string.button_decline, CustomDialog.ButtonType.NEUTRAL, di -> {
                    onDeclineCallback();
                    di.dismiss();
                })
                .setTag(PERMISSION_LOCATION_DIALOG);
        U.app().getDialogHelper().showGenericDialog(dialogBuilder);
    }

    /**
     * Static and given the activity explicitly, so it can be shown without a helper instance.
     */
    public static void showSecondPermissionDialog(final CustomDialog.OnClickListener allowCallBack, final AbstractLiveActivity activity) {
        CustomDialogBuilder dialogBuilder = Utils.getDialogBuilder()
                .setMessage(R.string.second_allow_location_text)
                .addButton(R.string.button_allow, CustomDialog.ButtonType.POSITIVE, allowCallBack)
                .addButton(R.string.button_decline, CustomDialog.ButtonType.NEUTRAL, new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog.DialogInterface dialog) {
                        // declining closes the application
                        activity.finishAffinity();
                    }
                })
                .setTag(SECOND_PERMISSION_DIALOG);
        U.app().getDialogHelper().showGenericDialog(dialogBuilder);
    }

    /**
     * Returns "" rather than null when nothing is found, including when Geocoder is absent or
     * throws. Up to 10 addresses are fetched and the first non-empty country code wins; for
     * example, codes "" and "FR" give "FR" on the second pass. Geocoder does its lookup on the
     * calling thread.
     */
    private String getCountry(Location location) {
        String country = "";
        List<Address> addresses = null;
        if (location != null) {
            try {
                Geocoder geocoder = new Geocoder(loginActivity, Locale.getDefault());
                if (Geocoder.isPresent()) {
                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);

                    if (addresses != null && !addresses.isEmpty()) {
                        country = addresses.get(0).getCountryCode();
                        int i = 1;
                        while(TextUtils.isEmpty(country) && i < addresses.size()){
                            country = addresses.get(i).getCountryCode();
                            i++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return country;
    }

    /**
     * Starts the server lookup in the background; its result arrives on the UI thread through
     * onCountryNameReceived.
     */
    public void fetchCountryFromIms(){
        FetchLocationAssyncTask assyncTask = new FetchLocationAssyncTask(this);
        assyncTask.execute();
    }

    /**
     * Allow runs the Play services settings check; Decline closes the app.
     */
    private void createLocationRequest() {
        CustomDialogBuilder dialogBuilder = Utils.getDialogBuilder()
                .setMessage(R.string.enable_location_text)
                .addButton(R.string.button_allow, CustomDialog.ButtonType.NEUTRAL, di -> {
                    handleLocationSettings();
                    di.dismiss();
                })
                .addButton(R.string.button_decline, CustomDialog.ButtonType.NEUTRAL, di -> loginActivity.finishAffinity())
                .setTag(ENABLE_LOCATION_SETTING_DIALOG);
        U.app().getDialogHelper().showGenericDialog(dialogBuilder);
    }

    /**
     * Success goes on to checkLocation if providers are now enabled, and otherwise opens the
     * system location settings. A resolvable failure shows the system dialog, whose result goes to
     * the activity with ENABLE_FINE_LOCATION.
     */
    private void handleLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        if (googleApiClient == null) {
            googleApiClient = LocationServices.getSettingsClient(loginActivity);
        }
        Task<LocationSettingsResponse> task = googleApiClient.checkLocationSettings(builder.build());
        task.addOnSuccessListener(loginActivity, response -> {
            if (isLocationAvailable()) {
                // Entering here skips the permission check and the progress dialog in
                // handleLocation.
                checkLocation(loginActivity);
            } else {
                loginActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        task.addOnFailureListener(loginActivity, e -> {
            if (e instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult(loginActivity, ENABLE_FINE_LOCATION);
                } catch (IntentSender.SendIntentException sendEx) {
                    // the resolution dialog could not be shown
                }
            }
        });
    }

    /**
     * Holds the helper weakly so the pending task does not keep it alive; if the helper is gone,
     * the result is dropped.
     */
    private static class FetchLocationAssyncTask extends AsyncTask<Void, Void, String> {

        private WeakReference<LocationHelper> helperReference;

        FetchLocationAssyncTask(LocationHelper locationHelper){
            helperReference = new WeakReference<>(locationHelper);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... voids) {

            BufferedReader in = null;
            PrintWriter out = null;
            Socket socket = null;
            // readLine blocks; blank lines are skipped with a 10 ms pause, and a null line means
            // the stream ended.
            String response;
            String country = null;

            Config config = U.config();
            Config.Server serverConfig = U.serverConfig();
            String host = config.getLive1ServerAddress();
            int port = serverConfig.serverPort;
            boolean enableSSL = serverConfig.enableSSL;

            try {
                socket = SocketFactory.createSocket(host, port, enableSSL, 5000L);
                out = new PrintWriter(socket.getOutputStream(), true);
                in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                GetIpInfoRequest requestData = new GetIpInfoRequest();
                requestData.setCasino(U.serverConfig().casinoName);
                Gson gson = new Gson();
                out.println(gson.toJson(requestData));
                out.flush();

                //looping until the data read
                while (TextUtils.isEmpty((response = in.readLine()))) {
                    if (response == null) {
                        throw new IOException("Connection closed before a response was received");
                    }
                    SystemClock.sleep(10);
                }

                try {
                    JSONObject responseJson = new JSONObject(response);
                    // A missing "country" gives "" from optString. A missing "data" object makes
                    // optJSONObject return null, and the resulting exception is caught below.
                    country = responseJson.optJSONObject("data").optString("country");
                } catch (Exception exe) {
                    // When parsing fails, the whole raw line becomes the country; for example,
                    // {"error":"x"} is passed on unchanged.
                    exe.printStackTrace();
                    // an unparsable response line is passed on as is
                    country = response;
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Reader, writer and socket are each closed if they were opened, so a connection
                // that failed partway is still closed.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    out.close();
                }
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return country;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread.
            LocationHelper helper = helperReference.get();
            if(helper == null){
                return;
            }
            helper.onCountryNameReceived(result);
        }
    }

    // Determines whether one Location reading is better than the current Location fix
    // In general it is better to use more recent locations
    // that have better accuracy && last location has not big accuracy(5km)
    private static boolean isBetterLocation(Location location, LocationData currentBestLocation) {
        // Example without a baseline: a fix 12 minutes old is 720000 ms, over 600000, so it is
        // rejected, while a fix 3 minutes old with 4000 m accuracy is accepted.
        if (currentBestLocation == null) {
            // So if it is new(first time) location data, it must be recent and have reasonable accuracy
            return System.currentTimeMillis() - location.getTime() <= TIME_GAP && location.getAccuracy() <= 5000;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.time;
        // With a baseline, only the gap between the two fixes counts, not their age against the
        // clock. Example: 5 minutes newer and 30 m against 20 m gives an accuracy delta of 10, so
        // the fix is accepted.
        boolean isSignificantlyNewer = timeDelta > TIME_GAP;
        boolean isSignificantlyOlder = timeDelta < -TIME_GAP;
        boolean isNewer = timeDelta > 0;

        // If it's been more than ten minutes, use the new location
        // because the user has likely moved
        if (isSignificantlyNewer) {
            return true;
            // If the new location is more than ten minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is much less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.accuracy);
        // The cast truncates, so a delta of 1000.9 m becomes 1000 and is not counted as less
        // accurate.
        boolean isLessAccurate = accuracyDelta > 1000;

        // A fix with the same time as the baseline is rejected, so a re-delivered fix is never
        // accepted twice.
        return isNewer && !isLessAccurate;
    }

    /**
     * Uses fixed English text; Yes opens the system location settings, and the dialog cannot be
     * dismissed with Back.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(loginActivity);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) ->
                        loginActivity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("No", (dialog, id) ->
                        dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Once the list is cleared, later events reach no listener until new ones are added.
     */
    public void clearCallbacks() {
        callbacks.clear();
    }

    /**
     * Every method is called synchronously, once per registered listener, in the order the
     * listeners were added.
     */
    public interface onLocationReceivedCallback {
        /**
         * Longitude comes before latitude.
         */
        void onLocationReceived(double longtiude, double latitude);

        void onPermissionNeeded();

        void onPermissionDenied();

        void onCountrySatisfied(String country);

        void onCountryNotSatisfied(String country);

        void onAllowButtonClicked();

        void onDeclineButtonClicked();
    }

    /**
     * Public so code outside this class can tell the listeners that permission was denied.
     */
    public void onPermissionDenied() {
        for (LocationHelper.onLocationReceivedCallback cb : callbacks) {
            cb.onPermissionDenied();
        }
    }

    private void onLocationPermissionNeeded() {
        for (LocationHelper.onLocationReceivedCallback cb : callbacks) {
            cb.onPermissionNeeded();
        }
    }

    private void onAllowCallback() {
        for (LocationHelper.onLocationReceivedCallback cb : callbacks) {
            cb.onAllowButtonClicked();
        }
    }

    private void onDeclineCallback() {
        for (LocationHelper.onLocationReceivedCallback cb : callbacks) {
            cb.onDeclineButtonClicked();
        }
    }

    /**
     * Passes longitude first, matching the parameter order of onLocationReceived.
     */
    private void onLocationReceiced(double longi, double lati) {
        for (LocationHelper.onLocationReceivedCallback cb : callbacks) {
            cb.onLocationReceived(longi, lati);
        }
    }

}
