package com.synovia.apptracker;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.synovia.android.util.FacebookUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Process-wide singleton handed out by getTracker and reference-counted through mRunningCount.
 * Events tracked while INITIALISING are held in mTempEvents and moved to the event queue once
 * asyncSetup reaches RUNNING.
 */
public final class SynoviaAppTrackerTracker implements SynoviaTracker {
    private static final int SINGLE_INSTANCE = 1;

    private static final int EVENT_INSTALLATION = 1;

    protected static final int EVENT_OPEN = 3;

    protected static final String OPEN_EVENT_THRESHOLD_KEY = "_thresholdId";

    protected static final String OPEN_EVENT_OPEN_COUNT_KEY = "_openCount";

    protected static final String FACEBOOK_ATTRIBUTION_ID_KEY = "_fbCookie";

    private String mFacebookAttributionID;

    private static final long INSTALL_REFERRER_DELAY = 2000;

    /**
     * Meta keys this class fills in itself for installation and open events.
     */
    public static final Set<String> mMetaSet = new TreeSet<String>();
    static {
        mMetaSet.add(OPEN_EVENT_THRESHOLD_KEY);
        mMetaSet.add(OPEN_EVENT_OPEN_COUNT_KEY);
        mMetaSet.add(FACEBOOK_ATTRIBUTION_ID_KEY);
    }

    private static final String TAG = SynoviaTracker.class.getSimpleName();

    private SynoviaPreferences prefs;

    private enum TrackerState { INITIALISING, RUNNING, STOPPED, INITIALISATION_FAILED };

    private static final SynoviaLogger log = SynoviaLogger.getLogger();

    private SynoviaDevice mDevice;

    private SynoviaDispatch mDispatch;

    private final int mApplicationId;

    private final Queue<SynoviaEvent> mTempEvents = new LinkedList<SynoviaEvent>();

    private SynoviaEventStorer mEventStore;

    private SynoviaConfiguration mConfig;

    private String mAndroidId;

    private String mHandset;

    private String mManufacturer;

    private String mOs;

    private String mConnection;

    private String mOperator;

    private String mInstallationId;

    private String mLocale;

    private String mDeviceId;

    private String mSdkVersion = SynoviaEvent.EVENT_VALUE_UNKNOWN;

    private volatile String mReferrerId;

    private SynoviaLocationTracker mLocationTracker;

    /**
     * Start point for the install referrer wait in asyncSetup.
     */
    private volatile long mInitTimeStamp;

    /**
     * Raised by every getTracker call and lowered by every stop. Only the stop made at a count of
     * 1 actually stops the tracker.
     */
    private volatile int mRunningCount = 0;

    private volatile TrackerState trackerState = TrackerState.STOPPED;

    private static SynoviaAppTrackerTracker TRACKER = null;

    private static final Object mInstantiateLock = new Object();

    /**
     * -1 means the open count has not yet been read from preferences.
     */
    private int mOpenEvents = -1;

    private SynoviaAppTrackerTracker(Context context, final int applicationId) {
        if (context == null){
            throw new IllegalArgumentException(SynoviaAppTracker.TAG
                    + ": Context cannot be null");
        }

        /**
         * Checks if context is for Application, which means context is Application context
         * but context can also be application context if UNIT_TEST context parameter is set for qa
         */
        if(!(context instanceof Application)){
            Bundle mMetaData;
            mMetaData = SynoviaConfiguration.getMetaData(context);
            boolean unitTestContext = false;
            // A non-Application context is accepted only when this metadata flag is present and
            // true.
            if(mMetaData.containsKey("com.synovia.apptracker.UNIT_TEST") && mMetaData.getBoolean("com.synovia.apptracker.UNIT_TEST")){
                unitTestContext = true;
            }

            if(!unitTestContext)
                throw new IllegalArgumentException(SynoviaAppTracker.TAG
                        + ": Context must be application context");
        }

        // The smallest accepted id is 100.
        if (applicationId <= 99){
            throw new IllegalArgumentException(SynoviaAppTracker.TAG
                    + ": Application id must be a whole number greater than 99");
        }

        //Checking if Internet permission is present
        checkPermissions(context);

        //Initialising class attributes
        mDevice = new SynoviaDevice(context);
        prefs = new SynoviaPreferences(context);
        trackerState = TrackerState.INITIALISING;
        mApplicationId = applicationId;

        mSdkVersion = SynoviaAppTracker.VERSION;
        //Tries to get configuration file from metadata
        mConfig = new SynoviaConfiguration(context, applicationId);

        // No async setup runs on this path, so the state stays INITIALISATION_FAILED and track
        // drops every event.
        if(!mConfig.wasInitSuccessful()){
            trackerState = TrackerState.INITIALISATION_FAILED;
            return;
        }

        //Android id of the device
        mAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        //Tries to get handset model of device
        mHandset = mDevice.getHandset();
        //Tries to get Manufacturer information for device
        mManufacturer = mDevice.getManufacturer();
        //Tries to get OS information like Android or ios or any
        mOs = mDevice.getOS();
        //Tries to get connection information
        mConnection = mDevice.getConnection();
        //Tries to get operator information if SIM inserted into phone
        mOperator = mDevice.getOperator();

        //Tries finding out installation ID created by SDK
        mInstallationId = prefs.getInstallationId();
        // The id is generated once and persisted, then read back so the field holds exactly the
        // stored value.
        if(TextUtils.isEmpty(mInstallationId)){
            prefs.edit().setInstallationId(UUID.randomUUID().toString()).commit();
            mInstallationId = prefs.getInstallationId();
        }

        //Tries to get locale information of device
        mLocale = Locale.getDefault().toString();
        if(TextUtils.isEmpty(mLocale)){
            mLocale = SynoviaEvent.EVENT_VALUE_UNKNOWN;
        }

        //Tries to get device id of device, falls back to unknown on failure
        try{
            TelephonyManager telephonyManager = ( TelephonyManager ) context.getSystemService( Context.TELEPHONY_SERVICE );
            mDeviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            mDeviceId = SynoviaEvent.EVENT_VALUE_UNKNOWN;
        }

        //Initialisation of location tracker
        mLocationTracker = new SynoviaLocationTracker(context, mConfig.getLocationSettings());

        // Taken last, so the referrer wait is measured from the end of construction.
        mInitTimeStamp = System.currentTimeMillis();

        //Further checks are done asynchronously
        asyncSetup(context);
    }

    /**
     *
     * @param context
     * @throws IllegalArgumentException
     * Checks if application permission for internet is granted by user or not.
     */
    private void checkPermissions(Context context) throws IllegalArgumentException {
        if (context == null){
            throw new IllegalArgumentException(SynoviaAppTracker.TAG
                    + ": Context cannot be null");
        }

        final int inet = context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET);
        if (inet != PackageManager.PERMISSION_GRANTED){
            throw new IllegalArgumentException(SynoviaAppTracker.TAG
                    + ": Required permission " + android.Manifest.permission.INTERNET + " was not granted");
        }
    }

    private void asyncSetup(final Context context) {
        new Thread() {
            public void run() {
                // network, storage and dispatch are set up only if tracker is not stopped
                synchronized (mInstantiateLock) {
                    if (trackerState != TrackerState.STOPPED) {
                        final SynoviaEncryption encrypter = new SynoviaEncryptionAes(
                                mConfig.getRsaPublicKey().getModulus(),
                                mConfig.getRsaPublicKey().getPublicExponent(), 128);
                        //Network agent responsible for sending events to server
                        final SynoviaNetworkAgent nAgent = new SynoviaNetworkAgent(mConfig,
                                mApplicationId, encrypter);

                        //Initialisation of eventStorer which stores events
                        mEventStore = new SynoviaEventStore(context,
                                mConfig.getStorageSettings());
                        //Event queue initialisation
                        final SynoviaEventQueue eQueue = new SynoviaEventQueue(mEventStore);

                        // Published before RUNNING is set, so track never finds a RUNNING state
                        // without a queue.
                        SynoviaEventQueue.setInstance(eQueue);

                        //Dispatch initialisation
                        mDispatch = new SynoviaDispatch(context, nAgent,
                                eQueue);

                        trackerState = TrackerState.RUNNING;

                        // if events have been tracked before setup finished
                        // then they should be plugged into the eventQueue
                        synchronized (mTempEvents) {
                            if (!mTempEvents.isEmpty()) {
                                for (final SynoviaEvent event : mTempEvents) {
                                    eQueue.addEvent(event);
                                }
                            }
                            // Cleared after copying so buffered events are not queued twice.
                            mTempEvents.clear();
                        }
                    }
                }

                /**
                 * Propagates further if install not sent before
                 */
                SynoviaPreferences prefs = new SynoviaPreferences(context);
                // An empty fingerprint means no install event was recorded yet. It is written only
                // after the install event is tracked, so the event is sent once per install.
                String fingerPrint = prefs.getFingerprint();
                if (TextUtils.isEmpty(fingerPrint)) {
                    try {
                        //Waiting for INSTALL_REFERRER_DELAY to let the intent set up the referrer prior to sending a install event
                        long refDelay = INSTALL_REFERRER_DELAY - (System.currentTimeMillis() - mInitTimeStamp);
                        if (refDelay > 0l) {
                            sleep(refDelay);
                        }
                        synchronized (mInstantiateLock) {
                            if (trackerState != TrackerState.STOPPED) {
                                if (prefs != null) {
                                    String referrerIntent = prefs.getReferrer();
                                    if (!TextUtils.isEmpty(referrerIntent)) {
                                        mReferrerId = referrerIntent;
                                    } else {
                                        log.d("No referrer field sent");
                                    }

                                    // Must be set before the installation event, because track
                                    // copies it into meta.
                                    mFacebookAttributionID = FacebookUtils.getAttributionId(context.getContentResolver());
                                    track(EVENT_INSTALLATION);
                                }
                                // Gives "SynoviaAppTracker/build_112" with the current constants.
                                fingerPrint = SynoviaAppTracker.TAG + "/" + SynoviaAppTracker.VERSION;
                                prefs.edit().setFingerprint(fingerPrint)
                                        .commit();
                            }
                        }
                    } catch (Exception e) {
                        // On any failure, including an interrupted sleep, the fingerprint may stay
                        // unset and the next setup tries the install event again.
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @Override
    public void trackOpen() {
        track(EVENT_OPEN);
    }

    @Override
    public void track(int eventType) {
        track(eventType, null);
    }

    @Override
    public void track(int eventType, Map<String, Object> meta) {
        track(eventType, meta, null, null);
    }

    @Override
    public void track(int eventType, Map<String, Object> meta, final Currency currency, final BigDecimal revenueInCents) {

        // Events in these states are dropped, not buffered.
        if (trackerState == TrackerState.STOPPED || trackerState == TrackerState.INITIALISATION_FAILED) {
            Log.e(TAG, "Warning: AppTracker not running");
            return;
        }

        // getTimeInMillis is epoch milliseconds, whatever the calendar's zone.
        final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"), Locale.UK);
        long lEventTime = calendar.getTimeInMillis();

        String sLocation = null;

        if(eventType == EVENT_INSTALLATION){
            // Installation events are backdated by 2000 ms, the same amount as
            // INSTALL_REFERRER_DELAY.
            lEventTime = lEventTime - 2000;
            // for installation event, set meta data with facebook attribution id if exists
            meta = new HashMap<String, Object>();
            meta.put(FACEBOOK_ATTRIBUTION_ID_KEY, mFacebookAttributionID);
        }

        if (eventType == EVENT_OPEN) {
            /*
            Checking for open events in Preferences
             */
            if (mOpenEvents == -1) {
                mOpenEvents = prefs.getNoUserOpenEvent();
            }

            // The count is persisted on every open call, including opens that are not sent.
            mOpenEvents = mOpenEvents + 1;

            prefs.edit().setNoUserOpenEvents(mOpenEvents).commit();

            // for open events, set meta data threshold ids count exists
            meta = new HashMap<String, Object>();

            Map<Integer, Integer>  thresholdData = mConfig.getThresholdData();

            // Only counts that are keys in the threshold data produce an event. Example: with
            // thresholds {1: x, 5: y}, only the 1st and 5th opens are sent. The others return
            // before location and building.
            if(thresholdData != null && thresholdData.containsKey(mOpenEvents)){
                meta.put(OPEN_EVENT_THRESHOLD_KEY, thresholdData.get(mOpenEvents));
                meta.put(OPEN_EVENT_OPEN_COUNT_KEY, mOpenEvents);
            }else{
                //no threshold for this open count, nothing is tracked
                return;
            }
        }

        //When location tracking is turned On, tries to get location of device
        if (mLocationTracker != null && mConfig.getLocationSettings().isLocationTrackingEnabled()) {
            Location currentLocation = mLocationTracker.getLocation();
            if (currentLocation != null) {
                // Stored as "lat lon" with a single space, for example "51.5 -0.12".
                sLocation = currentLocation.getLatitude() + " " + currentLocation.getLongitude();
            }
        }

        SynoviaEvent event = null;
        try {
            final SynoviaEvent.Builder builder = new SynoviaEvent.Builder();

            event = builder.sdkVersion(mSdkVersion).eventType(eventType).deviceId(mDeviceId)
                    .androidId(mAndroidId).handset(mHandset).manufacturer(mManufacturer).os(mOs)
                    .connection(mConnection).operator(mOperator).eventTime(lEventTime)
                    .location(sLocation).locale(mLocale).referrer(mReferrerId)
                    .installationId(mInstallationId).meta(meta)
                    .revenue(currency, revenueInCents).batteryInfo(mDevice.getBatteryInfo())
                    .magneticField(mDevice.getMagneticField()).deviceOrientation(mDevice.getOrientation())
                    .proximity(mDevice.getProximity())
                    .advetisingId(mDevice.getAdvertisingId())
                    .advetisingIdLimited(mDevice.getAdvertisingIdLimited()).build();

            // if tracker is running plug event into eventQueue
            if (trackerState == TrackerState.RUNNING) {
                SynoviaEventQueue.getInstance().addEvent(event);
            }
            else if (trackerState == TrackerState.INITIALISING) {
                synchronized (mTempEvents) {
                    if (trackerState == TrackerState.INITIALISING) {
                        mTempEvents.add(event);
                    } else if (trackerState == TrackerState.RUNNING) {
                        SynoviaEventQueue.getInstance().addEvent(event);
                    }
                }
            }

        } catch (Exception e) {
            // Build or queue failures are logged and the event is lost. No exception leaves track.
            log.e(e, "Track event failed");
        }

    }

    /**
     * Validates the arguments, then creates or reuses the singleton under mInstantiateLock. Once
     * an instance exists, the context and applicationId of later calls are not used for it. Every
     * call must be matched by one stop.
     */
    public static final SynoviaTracker getTracker(Context context, final int applicationId) {
        if (context == null){
            throw new IllegalArgumentException(SynoviaAppTracker.TAG
                    + ": Context cannot be null");
        }

        /**
         * Checks if context is for Application, which means context is Application context
         * but context can also be application context if UNIT_TEST context parameter is set for qa
         */
        if(!(context instanceof Application)) {
            Bundle mMetaData;
            mMetaData = SynoviaConfiguration.getMetaData(context);
            if(!mMetaData.containsKey("com.synovia.apptracker.UNIT_TEST")){
                throw new IllegalArgumentException(SynoviaAppTracker.TAG
                        + ": Context must be application context");
            }
        }

        if (applicationId <= 99){
            throw new IllegalArgumentException(SynoviaAppTracker.TAG
                    + ": Application id must be a whole number greater than 99");
        }

        synchronized (mInstantiateLock) {
            // if no static instance already exists then create one
            if (TRACKER == null) {
                TRACKER = new SynoviaAppTrackerTracker(context, applicationId);
            }
            else
            {
                // if instance exists then increase reference count
                // and start up an old instance as long as it isn't currently initialising
                if (TRACKER.trackerState == TrackerState.STOPPED) {
                    // if dispatch already exists, restart it
                    if (TRACKER.mDispatch != null) {
                        TRACKER.mDispatch.start();
                    }
                }
                else
                {
                    log.d("AppTracker not shutdown before restart");
                }
                // An INITIALISING instance is left for asyncSetup, which sets RUNNING only after
                // the dispatch exists.
                if (TRACKER.trackerState != TrackerState.INITIALISING && TRACKER.mDispatch != null) {
                    TRACKER.trackerState = TrackerState.RUNNING;
                }

            }
            // The location tracker is started again on every call while tracking is enabled.
            if (TRACKER.mLocationTracker != null && TRACKER.mConfig.getLocationSettings().isLocationTrackingEnabled()) {
                TRACKER.mLocationTracker.start();
            }
            // The count is raised for a new instance too, so a single getTracker/stop pair shuts
            // the tracker down.
            ++TRACKER.mRunningCount;
        }
        return TRACKER;
    }

    @Override
    public void stop() {
        if (trackerState == TrackerState.STOPPED || trackerState == TrackerState.INITIALISATION_FAILED) {
            Log.e(TAG, "Warning: AppTracker not running");
            return;
        }

        synchronized (mInstantiateLock) {
            // Example: after two getTracker calls, the first stop lowers the count from 2 to 1.
            // The second stop halts location and dispatch and lowers it to 0.
            if (mRunningCount == SINGLE_INSTANCE) {
                trackerState = TrackerState.STOPPED;
                if (mLocationTracker != null) {
                    mLocationTracker.stop();
                }
                if (mDispatch != null) {
                    mDispatch.stop();
                }
            } else if (mRunningCount < SINGLE_INSTANCE) {
                Log.e(TAG, "Warning: Cannot stop AppTracker, no running instance");
                return;
            }
            --mRunningCount;
        }
    }

}
