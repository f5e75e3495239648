/*
 * Acts as the process-wide hub of the live casino client. onCreate loads the casino Config, which
 * may be merged with a chosen regulation changes file. It then builds the API factory, language
 * and error handlers, starts the configured third-party SDKs and registers each table's game
 * context. Activities report start, resume and stop back here. From those calls the class keeps a
 * weak reference to the current activity and a started count that defines being in the foreground.
 * startNewActivity uses that state to launch a screen now or defer it to the next resume. Dialog
 * events reach dialogHelper through eventQueue only after onAppStarted registers the listener.
 */
package com.bralevo.live

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.webkit.WebView

import androidx.annotation.UiThread
import androidx.multidex.MultiDexApplication

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.Crashlytics
import com.galacoralinteractive.gci_sdk.GCISDK
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.JsonObject
import com.localytics.android.LocalyticsActivityLifecycleCallbacks
import com.pribelix.android.sdk.OlAndroidLibrary
import com.pribelix.android.sdk.Options
import com.bralevo.live.analytics.CoralAppsflyerHelper
import com.bralevo.live.analytics.EventtrackingAshx
import com.bralevo.live.analytics.managers.AppsflyerDataManager
import com.bralevo.live.api.impl.APIFactory
import com.bralevo.live.api.impl.LiveAPI
import com.bralevo.live.config.Config
import com.bralevo.live.config.Parser
import com.bralevo.live.config.ui.UIConfigUtils
import com.bralevo.live.core.CoreWrapper
import com.bralevo.live.core.api.GameType
import com.bralevo.live.dialogs.DialogHelper
import com.bralevo.live.ezpush.EzPushApi
import com.bralevo.live.logic.ErrorHandler
import com.bralevo.live.logic.Event
import com.bralevo.live.logic.EventQueue
import com.bralevo.live.logic.GameContext
import com.bralevo.live.logic.GeneratedErrorHandler
import com.bralevo.live.logic.UserData
import com.bralevo.live.navigation.GeneratedNavigationManager
import com.bralevo.live.navigation.NavigationManager
import com.bralevo.live.navigation.SessionManager
import com.bralevo.live.network.SessionProperties
import com.bralevo.live.newlive2.statistic.VideoStatisticsUrlInfo
import com.bralevo.live.bj.BJContext
import com.bralevo.live.bj.UBJContext
import com.bralevo.live.roulette.ExclusiveRouletteContext
import com.bralevo.live.roulette.FrenchRouletteContext
import com.bralevo.live.hilo.HiloContext
import com.bralevo.live.roulette.RouletteContext
import com.bralevo.live.service.InitializationService
import com.bralevo.live.ui.activity.AbstractLiveActivity
import com.bralevo.live.ui.activity.DoubleClickFakeActivity
import com.bralevo.live.ui.activity.LoginActivity
import com.bralevo.live.ui.notification.NotificationManager
import com.bralevo.live.ui.notification.ToastDialogNotificationManager
import com.bralevo.live.videoplayer.AVideoPlayer
import com.bralevo.live.utils.ApplicationTracking
import com.bralevo.live.utils.CertificateUtils
import com.bralevo.live.utils.L1ServerTime
import com.bralevo.live.utils.L2ServerTime
import com.bralevo.live.utils.L2SessionTime
import com.bralevo.live.utils.LanguageManager
import com.bralevo.live.utils.ServerTime
import com.bralevo.live.utils.TestMethod
import com.bralevo.live.utils.U
import com.bralevo.live.utils.Utils
import com.bralevo.live.utils.web.WebViewerHelper
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.push.PushManager

import io.fabric.sdk.android.Fabric

import java.lang.ref.WeakReference

/**
 * instance is assigned at the very start of onCreate, so static callers such as U and saveUserData
 * can only reach this object after the framework has created it.
 */
class CommonApplication : MultiDexApplication() {
    /**
     * Stays null until saveCountryCode records the country from the validation step; only this
     * class can write it.
     */
    var countryCode: String? = null
        private set

    /**
     * The default shows notifications through toasts and dialogs bound to this application; the
     * setter is marked TestMethod so tests can swap it.
     */
    @set:TestMethod
    var notificationManager: NotificationManager =
        ToastDialogNotificationManager(this as Application)

    /** Flag to enable/disable login to Casino */
    var loginAllowed = true

    /**
     * Updated only through setVideoStatisticsUrl, which passes the URL, period and Live2 flag to
     * it unchanged.
     */
    internal var videoStatisticsUrl = VideoStatisticsUrlInfo()

    enum class DeviceAndOrientation {
        PHONE_LANDSCAPE, PHONE_PORTRAIT, TABLET_LANDSCAPE, TABLET_PORTRAIT
    }

    /**
     * onLoginRequested moves the state to LOGIN_REQUESTED, and the isLoggedIn setter only writes
     * LOGGED_IN or LOGGED_OUT. Setting isLoggedIn to false during a pending request therefore
     * returns to LOGGED_OUT.
     */
    enum class LoginState {
        LOGGED_OUT,
        LOGIN_REQUESTED,
        LOGGED_IN
    }

    /**
     * Other classes change it through onLoginRequested or isLoggedIn, never directly.
     */
    var loginState = LoginState.LOGGED_OUT
        private set

    val dialogHelper = DialogHelper()
    val eventQueue = EventQueue()
    val navigationManager: NavigationManager = GeneratedNavigationManager()

    enum class InitializationState {
        INITIALIZING,
        INITIALIZED,
        ERROR,
        DEFAULT
    }

    /**
     * Starts at DEFAULT and is not changed anywhere in this class.
     */
    var initializationState = InitializationState.DEFAULT

    /**
     * Volatile, so a value written from a background thread, such as an install referrer callback,
     * is visible to the main thread.
     */
    @Volatile
    var creferrer = ""

    /**
     * Declared nullable but always built here with an empty login and password; setUserData fills
     * it in later.
     */
    val userData: UserData? = UserData("", "")
    val sessionProperties = SessionProperties()

    /**
     * Created lazily by the sessionManager getter or by setSessionTime; both share this one
     * instance.
     */
    private var sessionManagerInstance: SessionManager? = null

    /**
     * Two separate clocks: getServerTime returns l2ServerTime for Live2 tables and l1ServerTime
     * otherwise.
     */
    private val l1ServerTime = L1ServerTime()
    private val l2ServerTime = L2ServerTime()

    /**
     * Gets session time for the player.
     */
    val playersSessionTime: ServerTime = L2SessionTime()

    /**
     * Inner event listener which handles dialog events from the event queue.
     */
    private val eventListener = object : EventQueue.EventListener {
        // A null event type returns at once. Generic and error dialogs are always queued. A
        // message notification is queued only when dialogHelper does not already hold the same
        // one, so repeated posts do not stack up. Every other event type is ignored.
        override fun <T> onEvent(event: Event<T>, eventData: T) {
            when (event.type ?: return) {
                Event.EventType.SHOW_GENERIC_DIALOG,
                Event.EventType.DIALOG_ERROR_SHOW,
                Event.EventType.DIALOG_ERROR_SHOW_STRING -> dialogHelper.enqueueDialog(
                    event,
                    eventData
                )
                // The typed event key pulls the payload out of eventData before it is handed to
                // removeAllDialogs.
                Event.EventType.REMOVE_ALL_DIALOGS -> dialogHelper.removeAllDialogs<Any>(
                    Event.EVENT_REMOVE_ALL_DIALOGS.getValue(eventData)
                )
                Event.EventType.CHECK_DIALOGS -> dialogHelper.checkDialogs<Any>()
                Event.EventType.SHOW_MESSAGE_NOTIFICATION -> if (!dialogHelper.hasMessageNotification<Any>(
                        Event.EVENT_SHOW_MESSAGE_NOTIFICATION.getValue(eventData)
                    )
                ) {
                    dialogHelper.enqueueDialog(event, eventData)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Stores one start intent per activity class. pushAction overwrites it, popAction removes and
     * returns it, and startNewActivity(class, gameType) reads it without removing it.
     */
    private val ACTIVITY_OPEN_ACTION = HashMap<Class<out AbstractLiveActivity>, Intent>()

    /**
     * The setter keeps liveAPI in step with the factory and re-initialises navigation. Assigning
     * null also sets liveAPI to null.
     */
    var apiFactory: APIFactory? = null
        set(value) {
            field = value
            liveAPI = field?.liveAPI
            navigationManager.initialize(field)
        }

    var liveAPI: LiveAPI? = null
        private set

    var errorHandler: ErrorHandler? = null
        private set

    var languageManager: LanguageManager? = null
        private set

    /**
     * Null until setupConfig runs in onCreate. serverConfig and most of onCreate use !!, so
     * reading it earlier throws.
     */
    var config: Config? = null

    var registerScript: String? = null

    /**
     * Derived entirely from loginState; LOGIN_REQUESTED reads as not logged in.
     */
    var isLoggedIn: Boolean
        get() = loginState == LoginState.LOGGED_IN
        set(value) {
            loginState = if (value) LoginState.LOGGED_IN else LoginState.LOGGED_OUT
        }

    @Volatile
    var isVersionRestricted: Boolean = false

    /**
     * True while at least one AbstractLiveActivity has been started and not yet stopped, based on
     * onActivityStarted and onActivityStopped.
     */
    val isForeground: Boolean
        get() = startCount > 0

    var isInUnitTesting = false


    /**
     * Bound to the main looper in onCreate and null before that.
     */
    var handler: Handler? = null
        private set

    private var textErrorDialog: Bundle? = null

    /**
     * A weak reference, so a finished activity can be garbage collected even though the
     * application outlives it.
     */
    private var currentActivity: WeakReference<AbstractLiveActivity>? = null
    private var currentOrientation: Int = 0
    private var errorMessage: String? = null
    /**
     * Holds at most one deferred launch. A later background call to startNewActivity replaces it,
     * and a foreground call clears it.
     */
    private var startActivityDelayedRunnable: Runnable? = null

    /**
     * Gets server part of the casino configuration.
     *
     * @return the [Config.Server].
     */
    val serverConfig: Config.Server
        get() = config!!.server

    /**
     * Gets preferences of the last user logged in with alternative login.
     *
     * @return the [Preferences] of that user.
     */
    val alternativeUserPreferences: Preferences
        get() = Preferences(
            applicationContext,
            Uri.encode(
                U.prefs().getString(
                    "com.bralevo.prefs.alt_login_the_last_logined_user", ""
                )
            )
        )

    /**
     * Gets a shared preferences that not specific to any user.
     *
     * @return the [Preferences] to share.
     */
    val preferences: Preferences
        get() = Preferences(applicationContext)

    /**
     * Gets user's preferences only for him.
     *
     * @return the [Preferences] to access only for a single user.
     */
    val userPreferences: Preferences
        get() {
            // Each login gets its own preferences store. The login is URL-encoded so characters
            // that are not safe in a store name are escaped.
            return Preferences(
                applicationContext,
                Uri.encode(userData?.login)
            )
        }

    /** The user's preferences (userPreferences), under the name the game screens call. */
    fun getUserPrefereces(): Preferences = userPreferences

    /**
     * Gets last shown activity.
     *
     * @return the last activity context.
     */
    val activityContext: AbstractLiveActivity?
        get() {
            // Returns null when no activity has started yet or when the referenced activity has
            // already been collected.
            return if (currentActivity != null) currentActivity!!.get() else null
        }

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; isForeground compares
     * it with zero.
     */
    private var startCount: Int = 0
    /**
     * Gets application's version name.
     *
     * @return the version name.
     */
    val versionName: String
        get() {
            // If the package lookup fails, the error is logged and an empty string is returned
            // instead of throwing.
            var info: PackageInfo? = null
            try {
                info = packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Utils.logError("Version", "Can't get app version")
            }

            return if (info != null) info.versionName else ""
        }

    private var isFirstLaunch: Boolean = false

    /**
     * Gets user name.
     *
     * @return the user name.
     */
    val username: String
        get() = userData?.login ?: ""

    /**
     * No fallback here, unlike nickname: a missing userData or lobby nickname gives null.
     */
    val chatUsername: String?
        get() = userData?.lobbyNickname

    /**
     * Gets user nickname, or login if the nickname is empty.
     *
     * @return the user's nickname.
     */
    val nickname: String?
        get() = userData?.nickname.let {
            // Falls back to the login when the nickname is null or empty. For example, nickname ""
            // and login "abc" yield "abc".
            if (!it.isNullOrEmpty()) it else userData?.login
        }

    /**
     * Gets formatted session time.
     *
     * @return the formatted session time.
     */
    val fotmattedSessionTime: CharSequence
        get() = playersSessionTime.getFormattedTime()

    /**
     * Gets formatted Live2 server time.
     */
    val fotmattedServerTime: CharSequence
        get() = getFotmattedServerTime(true)

    /**
     * True while the default preferences do not yet hold applicationFirstRun as true.
     * trackFirstLaunch writes true, so every later process start reads false.
     */
    private val firstLaunchInfoFromPrefs: Boolean
        get() = !PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("com.bralevo.prefs.applicationFirstRun", false)

    /**
     * Scans every installed application and returns true on the first one that validateApp
     * accepts.
     */
    private val isInstallerInstalled: Boolean
        get() {
            for (app in packageManager.getInstalledApplications(0)) {
                if (validateApp(app)) {
                    return true
                }
            }
            return false
        }

    /**
     * Picks between the two clocks held by this class; the same instance is returned on every
     * call.
     */
    fun getServerTime(isLive2: Boolean): ServerTime {
        return if (isLive2) l2ServerTime else l1ServerTime
    }

    fun getFotmattedServerTime(isLive2: Boolean): CharSequence {
        return getServerTime(isLive2).getFormattedTime()
    }

    /**
     * Created on first access and then reused, so later callers see the start time that
     * setSessionTime stored.
     */
    val sessionManager: SessionManager
        get() {
            if (sessionManagerInstance == null) {
                sessionManagerInstance = SessionManager()
            }
            return sessionManagerInstance as SessionManager
        }

    /**
     * Creates the manager if needed even when the timestamp is null. A null timestamp leaves any
     * previously stored start time untouched.
     */
    fun setSessionTime(sessionStartTimestamp: Long?) {
        if (sessionManagerInstance == null) {
            sessionManagerInstance = SessionManager()
        }
        if (sessionStartTimestamp != null) {
            sessionManagerInstance!!.sessionTimeStartTimes = sessionStartTimestamp
        }
    }

    fun setVideoStatisticsUrl(videoReportingUrl: String, videoReportingPeriod: Int, live2Table: Boolean) {
        videoStatisticsUrl.setVideoStatisticsUrl(videoReportingUrl, videoReportingPeriod, live2Table)
    }

    /**
     * save country code on country-validation step
     */
    fun saveCountryCode(country: String) {
        countryCode = country
    }

    /**
     * Besides changing the state, this resets navigation so the login flow starts from a clean
     * navigation state.
     */
    fun onLoginRequested() {
        loginState = LoginState.LOGIN_REQUESTED
        navigationManager.reset()
    }

    /**
     * Updates locale and tracks orientation changes.
     *
     * @param config  Device configuration.
     */
    override fun onConfigurationChanged(config: Configuration) {
        // The locale is reapplied on every configuration change. Orientation is tracked only when
        // it differs from the last seen value, and any value other than landscape is reported as
        // PORTRAIT.
        updateLocale()
        if (currentOrientation != config.orientation) {
            currentOrientation = config.orientation
            ApplicationTracking.track(
                ApplicationTracking.ORIENTATION_CHANGE,
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) ApplicationTracking.OrientationValue.LANDSCAPE else ApplicationTracking.OrientationValue.PORTRAIT
            )
        }
        // The superclass is notified only after the locale and orientation bookkeeping is done.
        super.onConfigurationChanged(config)
    }

    fun updateLocale() {
        // Relies on languageManager being set in onCreate; calling this earlier throws.
        languageManager!!.updateLocale(this)
    }

    fun updateErrorHandler(context: Context) {
        // Re-initialises error texts from the given context's resources, for example after a
        // locale change.
        errorHandler!!.init(context.resources)
    }

    /**
     * Method to get changed config based on template and changes files
     *
     * @param fileName  Changes config file name.
     * @return Config with changes applied.
     */
    private fun getChangeConfig(fileName: String): Config {
        // Two separate parsers load the base "winforfun88.json" and the changes file before
        // parsing. Parser.mergeChanges combines them, and the base parser turns the merged result
        // into a Config.
        val baseParser = UIConfigUtils.defaultParser(this)
        val changeParser = UIConfigUtils.defaultParser(this)
        val baseJson =
            baseParser.getPreParsingConfig("winforfun88.json")
        val changeJson = changeParser.getPreParsingConfig(fileName)
        val mergedJson = Parser.mergeChanges(baseJson, changeJson)
        Log.d(TAG, "Using changes $fileName")
        return baseParser.parse(mergedJson)
    }

    /**
     * Check if user chose some file with regulation changes
     *
     * @param preferences  Settings preferences.
     * @return Returns true if chosen file was found in preferences.
     */
    private fun checkRegulationFileChosen(preferences: Preferences): Boolean {
        // Only checks whether the key exists; an empty stored name still counts as chosen.
        return preferences.contains("com.bralevo.prefs.regulation_file_name")
    }

    /**
     * Configs init method, will return changed config on case regulation was chosen
     */
    private fun setupConfig() {
        // Reads the shared, non-user preferences, because no user is known this early in onCreate.
        val preferences = Preferences(this)
        if (checkRegulationFileChosen(preferences)) {
            //if file  with regulation changes was chosen, use it in config
            val fileName =
                preferences.getString("com.bralevo.prefs.regulation_file_name", "")
            Log.d(TAG, "Using Build config with file: $fileName")
            // getString can return null by its type, so !! is applied after the contains check
            // above.
            config = getChangeConfig(fileName!!)
        } else {
            //if no files was chosen, use default template config
            Log.d(TAG, "Using Build config")
            config = UIConfigUtils.defaultParser(this)
                .parse("winforfun88.json")
        }
    }

    /**
     * instance is set before super.onCreate so that code run during startup can already reach the
     * application through the companion.
     */
    override fun onCreate() {
        instance = this
        super.onCreate()
        val configuration = resources.configuration
        // Font and display-size overrides are neutralised before any config, resources or layouts
        // are loaded.
        ignoreZoomDeviceSettings(configuration)
        setupConfig()

        // Every Glide request without its own disk strategy uses the DC strategy defined in the
        // companion.
        Glide.with(this).applyDefaultRequestOptions(
            RequestOptions().diskCacheStrategy(
                DC
            )
        )
        handler = Handler(Looper.getMainLooper())
        // A config that does not mention wrappedGamesPreview gets false, so later readers never
        // meet null.
        if (config!!.features.wrappedGamesPreview == null) {
            config!!.features.wrappedGamesPreview = false
        }

        // Must be read before trackApplicationRun, which decides from it whether to send
        // first-launch tracking.
        isFirstLaunch = firstLaunchInfoFromPrefs
        trackApplicationRun()

        // The apiFactory setter also fills liveAPI and initialises navigation. It has to run
        // before errorHandler, which needs the factory's commonAPI.
        apiFactory = APIFactory.newInstance(eventQueue)

        // Created before the core parameters are built, because they read languageForServer from
        // it.
        languageManager = LanguageManager(resources, config)
        updateLocale()

        Fabric.with(this, Crashlytics())

        // The PribeLix SDK is started only when the config carries an app key.
        if (!TextUtils.isEmpty(config!!.integration.pribeLixAppKey)) {
            initPribeLix()
        }

        // init CoreWrapper
        val coreParams = JsonObject()
        // The core engine receives one JSON string built from the server config, the language,
        // internal flags and device facts. Tablet or phone is decided by UIConfigUtils.isTablet.
        coreParams.addProperty("casinoName", U.serverConfig().casinoName)
        coreParams.addProperty("systemId", U.serverConfig().systemId)
        coreParams.addProperty("language", languageManager!!.languageForServer)
        coreParams.addProperty("openBetChannel", config!!.internal.openBetChannel)
        coreParams.addProperty("multiDialogSupport", config!!.internal.enableMultiDialogSupport)
        coreParams.addProperty("clientType", "casino")
        coreParams.addProperty("clientPlatform", "mobile")
        coreParams.addProperty("deliveryPlatform", "Native")
        coreParams.addProperty(
            "deviceFamily",
            if (UIConfigUtils.isTablet()) "Tablet" else "Smartphone"
        )
        coreParams.addProperty("osName", "Android")
        coreParams.addProperty("deviceId", Utils.getDeviceUID())
        coreParams.addProperty("protocolVersion", "84")
        coreParams.addProperty("realMode", true)
        coreParams.addProperty(
            "imsVersionOverride",
            U.config().internal.imsVersionOvverride
        )
        coreParams.addProperty("clientSkin", U.serverConfig().casinoName)
        CoreWrapper.create(coreParams.toString())

        // Init Airship
        if (config!!.integration.urbanAirshipEnabled) {
            val options =
                AirshipConfigOptions.loadDefaultOptions(this)
            if (!TextUtils.isEmpty(options.productionAppKey)) {
                UAirship.takeOff(this, options)
                PushManager.enablePush()
            }
        }
        // Localytics is hooked in through activity lifecycle callbacks rather than being called
        // from each activity.
        if (config!!.integration.localyticsEnabled) {
            registerActivityLifecycleCallbacks(LocalyticsActivityLifecycleCallbacks(this))
        }
        // Reset on every process start: the login timestamp for the current user's preferences and
        // the shared panic button exclusion time. The launch count (read by the review prompt)
        // goes up by one.
        userPreferences.saveLong("login_timestamp", 0)
        preferences.saveInt("panic_button_exclusion_time", 0)
        preferences.saveLong("com.bralevo.prefs.launch_count", preferences.getLong("com.bralevo.prefs.launch_count", 0L) + 1)
        val commonApi = apiFactory!!.commonAPI
        // Built after apiFactory, since it takes the factory's commonAPI.
        errorHandler = GeneratedErrorHandler(resources, commonApi)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // WebView remote debugging follows the build type and is on only in debug builds; the
            // API exists from KitKat onwards.
            val webContentsDebuggingEnabled = BuildConfig.DEBUG
            WebView.setWebContentsDebuggingEnabled(webContentsDebuggingEnabled)
        }
        // AppsFlyer runs after errorHandler and navigation are in place, because its branches
        // report readiness to navigationManager.
        setupAppsFlyer()

        if (config!!.integration.ezPushEnabled) {
            // The token arrives asynchronously. On failure it is only logged and the device is not
            // registered with EzPush.
            val instanceId = FirebaseInstanceId.getInstance()
            instanceId.instanceId
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(TAG, "getInstanceId failed", task.exception)
                        return@addOnCompleteListener
                    }

                    // Get new Instance ID token
                    val token = task.result?.token
                    // The token is read with a safe call, so a missing result passes null on to
                    // registerDevice.
                    EzPushApi.registerDevice(token)
                }
        }
        Log.w("LOBBYCONTEXT", "common application create")
        // The game of each native table this build has.
        RouletteContext().register()
        BJContext().register()
        UBJContext().register()
        FrenchRouletteContext().register()
        ExclusiveRouletteContext().register()
        HiloContext().register()
    }

    /**
     * From Android N, this forces font scale 1.0 and the stable device density, so user font or
     * display-size settings do not resize the layouts. For example, density 3.0 gives
     * scaledDensity 1.0 × 3.0 = 3.0. Below N the configuration is returned unchanged.
     */
    fun ignoreZoomDeviceSettings(configuration: Configuration): Configuration {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.fontScale = 1.0f
            val metrics = this.resources.displayMetrics
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                metrics
            )
            metrics.scaledDensity = configuration.fontScale * metrics.density
            // DENSITY_DEVICE_STABLE is the factory density of the device, independent of the
            // display-size setting.
            metrics.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
            configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
            // The changed configuration and metrics are pushed into the base context's resources,
            // so resources loaded after this point use them.
            baseContext.resources.updateConfiguration(configuration, metrics)
        }
        return configuration
    }

    /**
     * The flag is re-read before it is written, so isFirstLaunch still reflects this launch. The
     * write is asynchronous through apply.
     */
    fun trackFirstLaunch() {
        isFirstLaunch = firstLaunchInfoFromPrefs
        PreferenceManager.getDefaultSharedPreferences(instance.applicationContext).edit()
            .putBoolean("com.bralevo.prefs.applicationFirstRun", true).apply()
    }

    fun tryInitialize() {
        InitializationService.start(this)
    }

    private fun trackApplicationRun() {
        ApplicationTracking.track(ApplicationTracking.APPLICATION_LAUNCH)
        // Seeds the last seen orientation, so the first onConfigurationChanged tracks only a real
        // change.
        currentOrientation = resources.configuration.orientation
        // First-launch tracking happens once per install, because trackFirstLaunch then stores the
        // flag.
        if (isFirstLaunch) {
            ApplicationTracking.track(ApplicationTracking.APPLICATION_FIRST_LAUNCH)
            if ("winforfun88".equals("coral", ignoreCase = true))
                EventtrackingAshx.track("5", null)
            trackFirstLaunch()
        }
    }

    /**
     * Pending events are cleared before the dialog listener is attached, so stale events are not
     * shown. Navigation is then re-initialised with the current factory.
     */
    fun onAppStarted() {
        tryInitialize()

        // register queued event dispatching
        eventQueue.clear()
        eventQueue.addListener(eventListener)
        navigationManager.initialize(apiFactory)
    }

    private fun validateApp(app: ApplicationInfo): Boolean {
        // Only packages under the installer prefix are considered; all other apps are rejected
        // without a signature lookup.
        if (!app.packageName.startsWith("com.bralevo.live.installer.")) return false
        try {

            // Both package lookups request signatures. If either package is missing,
            // NameNotFoundException leads to false.
            val livePi = packageManager.getPackageInfo(
                this.packageName, PackageManager.GET_SIGNATURES
            )
            val installerPi = packageManager.getPackageInfo(
                app.packageName, PackageManager.GET_SIGNATURES
            )
            // Logs the SHA-1 fingerprint of each first signing certificate, which helps when
            // comparing the two by hand.
            Utils.logD(
                "Installer_verification",
                "installer app packageName -  " + installerPi.packageName +
                        " signature - " + CertificateUtils.getCertificateSHA1Fingerprint(
                    installerPi.signatures[0].toByteArray()
                )
            )
            Utils.logD(
                "Installer",
                "live app packageName -  " + livePi.packageName +
                        " signature - " + CertificateUtils.getCertificateSHA1Fingerprint(livePi.signatures[0].toByteArray())
            )

            // The apps match only when their first signatures have identical character forms, that
            // is, when both are signed with the same certificate.
            return (installerPi.signatures[0].toCharsString()
                    == livePi.signatures[0].toCharsString())
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

    }

    fun setErrorTextDialog(text: Bundle) {
        textErrorDialog = text
    }

    /**
     * Posts the Bundle's "message" string once and then drops the Bundle, so a second call posts
     * nothing until setErrorTextDialog is called again.
     */
    fun pushErrorTextDialog() {
        if (textErrorDialog != null) {
            eventQueue.postEvent(
                Event.EVENT_DIALOG_ERROR_SHOW_STRING,
                textErrorDialog!!.getString("message")
            )
            textErrorDialog = null
        }
    }

    /**
     * Enables or disables the DoubleClickFakeActivity component without killing the process. Any
     * failure is printed and ignored.
     */
    fun setDoubleClickReceiverEnabled(enabled: Boolean) {
        try {
            packageManager.setComponentEnabledSetting(
                ComponentName(
                    instance,
                    DoubleClickFakeActivity::class.java
                ),
                if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens LoginActivity as the root of a fresh task, clearing the existing one, and then turns
     * the receiver component off again.
     */
    fun onDoubleClickEvent() {
        val i = Intent(this, LoginActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
        setDoubleClickReceiverEnabled(false)
    }

    /**
     * JvmOverloads gives Java callers a two-argument form. This overload always passes force =
     * false.
     */
    @JvmOverloads
    fun startNewActivity(
        activityClass: Class<out AbstractLiveActivity>,
        data: Intent?,
        gameType: GameType? = null
    ) {
        startNewActivity(activityClass, data, false, gameType)
    }

    /**
     * Starts new activity right away when the app is in foreground, otherwise after the next activity resume.
     *
     * @param activityClass the next activity.
     * @param data          the start intent for activity starting.
     * @param force         force start new activity, despite it was already started.
     * @param gameType      the game type.
     */
    fun startNewActivity(
        activityClass: Class<out AbstractLiveActivity>,
        data: Intent?,
        force: Boolean,
        gameType: GameType?
    ) {
        val currentActivityContext = activityContext
        // Skips the launch when the requested class is already in front and force is false. For
        // example, requesting the class of the current activity while in the foreground does
        // nothing.
        if (isForeground && currentActivityContext != null && currentActivityContext.javaClass == activityClass && !force) {
            return
        }

        // In the foreground the activity starts at once and any deferred launch is dropped. In the
        // background the launch is stored and run by onActivityResumed.
        if (isForeground) {
            startActivityDelayedRunnable = null
            doStartActivity(activityClass, data, gameType)
        } else {
            startActivityDelayedRunnable = Runnable { doStartActivity(activityClass, data, gameType) }
        }
    }

    /**
     * Starts new activity immediately.
     *
     * @param activityClass the next activity.
     * @param data          the start intent for activity starting.
     * @param gameType      the game type.
     */
    @UiThread
    private fun doStartActivity(
        activityClass: Class<out AbstractLiveActivity>,
        data: Intent?,
        gameType: GameType?
    ) {
        // Only the extras of data are copied; its action, flags and component are not carried
        // over.
        val intent = Intent(this, activityClass)
        if (data != null) {
            intent.putExtras(data)
        }
        if (gameType != null) {
            intent.putExtra("KEY_GAME_TYPE", gameType)
        }
        // NEW_TASK is required because the start comes from the application context rather than an
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Starts new activity with stored start intent.
     *
     * @param activityClass the next activity.
     * @param gameType      the game type.
     */
    fun startNewActivity(activityClass: Class<out AbstractLiveActivity>, gameType: GameType) {
        // Uses the intent stored by pushAction without removing it, or null if none was stored.
        startNewActivity(activityClass, ACTIVITY_OPEN_ACTION[activityClass], gameType)
    }

    /** Starts the activity with no extras; a game screen reads its table from GameContext. */
    fun startNewActivity(activityClass: Class<out AbstractLiveActivity>) {
        // The cast picks the overload with a nullable Intent and no game type.
        startNewActivity(activityClass, null as Intent?)
    }

    /**
     * Replaces any intent stored earlier for the same activity class.
     */
    fun pushAction(activity: Class<out AbstractLiveActivity>, data: Intent) {
        ACTIVITY_OPEN_ACTION[activity] = data
    }

    /**
     * Returns null when no intent was stored for the class.
     */
    fun popAction(activity: Class<out AbstractLiveActivity>): Intent? {
        return ACTIVITY_OPEN_ACTION.remove(activity)
    }


    /**
     * Applies a new activity that began.
     *
     * @param activity
     * the new activity context.
     */
    fun onActivityStarted(activity: AbstractLiveActivity) {
        // Finishes the previous activity when its class simple name differs from the new one, so
        // only one such screen stays open. The new activity then becomes current and the started
        // count goes up.
        val previousActivity = activityContext
        if (previousActivity != null && previousActivity.javaClass.simpleName != activity.javaClass.simpleName) {
            previousActivity.finish()
        }
        currentActivity = WeakReference(activity)
        startCount++
    }

    /**
     * The deferred launch runs once and is then cleared, so later resumes do not start it again.
     */
    fun onActivityResumed() {
        val runnable = startActivityDelayedRunnable
        if (runnable != null) {
            runnable.run()
            startActivityDelayedRunnable = null
        }
    }

    /**
     * Applies a started new activity that stopped.
     *
     * @param activity the started activity.
     */
    fun onActivityStopped(activity: AbstractLiveActivity) {
        // Only the count changes; currentActivity keeps pointing at the stopped activity.
        startCount--
    }

    /**
     * Tries to obtain casino localized message.
     *
     * @param id the case code.
     * @return the localized message for code.
     */
    fun getCasinoErrorText(id: Int?): String {
        // A null id throws on !!, as does calling this before errorHandler is created in onCreate.
        return errorHandler!!.getCasinoErrorText(id!!)
    }

    /**
     * Resolves the code to localized text first and stores only that text.
     */
    fun setError(errorMessageId: Int) {
        setError(instance.getCasinoErrorText(errorMessageId))
    }

    fun setError(errorMessage: String) {
        this.errorMessage = errorMessage
    }

    /**
     * Posts the stored error message as an error dialog event and clears it.
     */
    fun pushError() {
        // Posts only a non-empty message but always clears it, so each stored error is shown at
        // most once.
        if (!TextUtils.isEmpty(errorMessage)) {
            eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, errorMessage)
        }
        errorMessage = null
    }

    /**
     * Resets preserved state of the game UI and logic.
     */
    fun reset() {
        // Delegates entirely to GameContext; nothing kept by this class is reset.
        GameContext.reset()
    }

    /**
     * Other levels init
     */
    private fun initPribeLix() {
        // The GCM sender id is overridden only when the config supplies a non-empty one.
        val options = Options()
        options.appKey = config!!.integration.pribeLixAppKey
        val customGcmSenderId =
            config!!.integration.pribeLixGcmSenderId
        if (!TextUtils.isEmpty(customGcmSenderId)) {
            options.gcmSenderId = customGcmSenderId
        }
        OlAndroidLibrary.init(this, options)
    }

    fun setUserData(login: String, pass: String) {
        // Writes into the existing userData object instead of replacing it.
        userData?.setData(login, pass)
    }

    /**
     * Starts GCI SDK or AppsFlyer tracking, whichever is configured.
     */
    private fun setupAppsFlyer() {
        // There are three branches. With the GCI SDK, or with no AppsFlyer key, navigation is told
        // at once that the AppsFlyer condition is met. With AppsFlyer, this happens only after
        // install conversion data loads or fails. App-open attribution callbacks never signal it.
        when {
            WebViewerHelper.isGciSdkEnabled -> {
                GCISDK.getInstance().startSDK(U.app() as Application, CoralAppsflyerHelper.getInitializationParameters())
                navigationManager.appsflyerConditionSuccess()
            }
            !TextUtils.isEmpty(U.config().integration.appsflyerKey) -> {

                // The out-of-store name is applied before init and only when it is configured.
                if (!TextUtils.isEmpty(U.config().integration.appsflyerOutOfStoreName)) {
                    Log.d(
                        AppsflyerDataManager.TAG,
                        "Set out of store" + U.config().integration.appsflyerOutOfStoreName
                    )
                    AppsFlyerLib.getInstance().setOutOfStore(U.config().integration.appsflyerOutOfStoreName)
                }

                // The config's appsflyerType selects which manager receives the conversion and
                // attribution callbacks.
                val appsflyerManager = AppsflyerDataManager.getAppsflyerManager(U.config().integration.appsflyerType)
                val appsFlyerListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
                    override fun onInstallConversionDataLoaded(conversionData: Map<String, String>) {
                        appsflyerManager.onInstallConversionDataLoaded(conversionData)
                        navigationManager.appsflyerConditionSuccess()
                    }

                    override fun onInstallConversionFailure(errorMessage: String) {
                        appsflyerManager.onInstallConversionFailure(errorMessage)
                        navigationManager.appsflyerConditionSuccess()
                    }

                    override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                        appsflyerManager.onAppOpenAttribution(attributionData)
                    }

                    override fun onAttributionFailure(errorMessage: String) {
                        appsflyerManager.onAttributionFailure(errorMessage)
                    }
                }
                // init registers the key and listener, and startTracking then begins sending for
                // this application.
                AppsFlyerLib.getInstance().init(U.config().integration.appsflyerKey, appsFlyerListener, applicationContext)
                AppsFlyerLib.getInstance().startTracking(this)
            }
            else -> navigationManager.appsflyerConditionSuccess()
        }

    }

    companion object {

        var TAG = "LiveCasino"

        /**
         * lateinit: reading it before onCreate throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: CommonApplication
            private set

        /**
         * Glide disk cache strategy: caches remote data and transformed resources only.
         */
        val DC: DiskCacheStrategy = object : DiskCacheStrategy() {
            // Raw data is written to the disk cache only when it came from the network.
            override fun isDataCacheable(dataSource: DataSource): Boolean {
                return dataSource === DataSource.REMOTE
            }

            override fun isResourceCacheable(
                isFromAlternateCacheKey: Boolean, dataSource: DataSource,
                encodeStrategy: EncodeStrategy
            ): Boolean {
                // A transformed resource is cached only when it was decoded from the disk data
                // cache under an alternate cache key. Everything else is left out of the resource
                // cache.
                return (isFromAlternateCacheKey && dataSource === DataSource.DATA_DISK_CACHE
                        && encodeStrategy === EncodeStrategy.TRANSFORMED)
            }

            // Both kinds of cached entries may be decoded when present.
            override fun decodeCachedResource(): Boolean {
                return true
            }

            override fun decodeCachedData(): Boolean {
                return true
            }
        }

        @JvmStatic
        fun isTablet(): Boolean = UIConfigUtils.isTablet()

        @JvmStatic
        fun isPhonePortrait(): Boolean = UIConfigUtils.isPhonePortrait()

        @JvmStatic
        fun isPortrait(): Boolean = UIConfigUtils.isPortrait()

        /**
         * Created once with the companion and shared by every caller of getPlayerInstance.
         */
        private val playerInstance = AVideoPlayer()

        /** The table's video as the game screens lay it out. */
        @JvmStatic
        fun getPlayerInstance(): AVideoPlayer = playerInstance

        val deviceAndOrientation: DeviceAndOrientation
            get() {
                var result: DeviceAndOrientation
                // Phone portrait is checked first. Tablets are then split by their own portrait
                // check, and anything else counts as phone landscape.
                if (UIConfigUtils.isPhonePortrait()) {
                    result = DeviceAndOrientation.PHONE_PORTRAIT
                } else if (UIConfigUtils.isTablet()) {
                    result =
                        if (UIConfigUtils.isTabletPortrait()) DeviceAndOrientation.TABLET_PORTRAIT else DeviceAndOrientation.TABLET_LANDSCAPE
                } else {
                    result = DeviceAndOrientation.PHONE_LANDSCAPE
                }
                return result
            }

        /**
         * Saves user data if "remember me" is on, otherwise clears it.
         */
        fun saveUserData() {
            val instance = CommonApplication.instance
            val userData = instance.userData
            // rememberMe defaults to true when it was never stored, so the data is saved unless
            // the user turned it off. Otherwise the stored user data is cleared.
            if (userData != null && instance.preferences
                    .getBoolean("com.bralevo.prefs.rememberMe", true)
            ) {
                userData.save()
            } else {
                UserData.clear()
            }
        }
    }
}
