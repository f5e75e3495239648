/*
 * Runs the app's login screen in one of two modes, chosen by webLoginEnabled(): a WebView that
 * loads a login URL built from config and app state, or a native form that is filled from
 * preferences and submitted through U.sessionManager(). Both modes wait on application
 * initialization. onCreate registers with the navigation manager, INITIALIZATION events reach
 * onInitializationStatusUpdate, and tryShowLogin loads a page only once the app reports
 * INITIALIZED. Lifecycle methods keep paired resources in step: onStart registers the connectivity
 * receiver, the location callbacks and the keyboard handler, and onStop undoes them; onPause
 * stores typed credentials that onResume reads back. Results from permission prompts, the
 * device-credential screen and the update helper return through numeric request codes, which
 * onActivityResult and onRequestPermissionsResult route.
 */
package com.bralevo.live.ui.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.UiThread
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding

import com.bralevo.live.CommonApplication
import com.bralevo.live.ConfigurationManager
import com.bralevo.live.LocationHelper
import com.bralevo.live.PermissionHelper
import com.bralevo.live.R
import com.bralevo.live.api.impl.CommonAPI
import com.bralevo.live.config.CredentialsProvider
import com.bralevo.live.config.enums.AppsflyerType
import com.bralevo.live.config.enums.GooglePlayReviewType
import com.bralevo.live.config.enums.Regulation
import com.bralevo.live.config.enums.WebViewClientType
import com.bralevo.live.config.ui.ConfigOverlayPresenter
import com.bralevo.live.config.ui.ConfigRegulationBtnPresenter
import com.bralevo.live.config.ui.UIConfigUtils
import com.bralevo.live.core.api.UMSUrl
import com.bralevo.live.dialogs.DialogHelper
import com.bralevo.live.ezpush.EzPushApi
import com.bralevo.live.logic.Event
import com.bralevo.live.logic.Urls
import com.bralevo.live.logic.UserData
import com.bralevo.live.ui.LiveWebViewClient
import com.bralevo.live.ui.dialogs.ChangePasswordUtil
import com.bralevo.live.ui.dialogs.CustomDialog
import com.bralevo.live.ui.dialogs.CustomDialogBuilder
import com.bralevo.live.ui.dialogs.HlgrErrorDialogBuilder
import com.bralevo.live.ui.views.LinksTextView
import com.bralevo.live.ui.views.SwitchButtonView
import com.bralevo.live.utils.ApplicationTracking
import com.bralevo.live.utils.ConditionalTask
import com.bralevo.live.utils.KeyboardHandler
import com.bralevo.live.utils.NetworkUtils
import com.bralevo.live.utils.U
import com.bralevo.live.utils.URLBuilder
import com.bralevo.live.utils.UpdateHelper
import com.bralevo.live.utils.Utils
import com.bralevo.live.utils.toDialogClickListener
import com.bralevo.live.utils.web.WebViewerHelper
import com.bralevo.live.web.BaseWebViewClient
import com.bralevo.live.web.WebViewClientFactory
import com.bralevo.live.web.altenative.AlternativeWebController
import com.bralevo.live.webgame.WebgameActivity

import java.util.Objects

/**
 * The activity is also the click listener for the native form's buttons, and onClick routes each
 * click by view id.
 */
class LoginActivity : AbstractLiveActivity(), View.OnClickListener {

    /**
     * Declared as Checkable so the layout can supply either a SwitchButtonView or a CheckBox, and
     * onCreate attaches the matching listener. Only setContent assigns it, so it stays null in
     * web-login mode.
     */
    private var rememberMeSwitch: Checkable? = null

    /**
     * Passed to showAuthenticationScreen. The same value routes the result in onActivityResult to
     * a login with the stored alternative credentials.
     */
    private val REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 122

    private var regulationText: LinksTextView? = null
    // One instance, so subscribing again adds nothing and onDestroy can remove it.
    private val regulationsCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            regulationText?.invalidate()
        }
    }

    internal var locationHelper: LocationHelper = LocationHelper()

    // region Web login
    private var webViewLoginParent: ViewGroup? = null
    /**
     * Built in setWebView. Its page-load listener decides whether the page or the error view is
     * shown.
     */
    private var loginWebClient: BaseWebViewClient? = null
    /**
     * retryLoadLoginPage sets this to block repeated retries and so that the next load failure
     * shows the connection message. It is cleared when a page loads or when that failure message
     * is shown.
     */
    internal var retryRequested = false
    /**
     * Only setWebView creates it, so it is null while the native form is in use.
     */
    private var webView: WebView? = null
    /**
     * Exists only in web mode. onStart enables it and onStop disables it.
     */
    private var keyboardHandler: KeyboardHandler? = null
    // endregion

    private var wasWarned: Boolean = false
    /**
     * Each onStart creates a fresh receiver, and onStop unregisters it.
     */
    private var connectivityReceiver: BroadcastReceiver? = null

    /**
     * True only when the error page is present in the layout and visible. onWebLoginLoadFail uses
     * it so it does not switch views again.
     */
    private val isWebLoginErrorShown: Boolean
        get() {
            val errorView = findViewById<View>(R.id.web_login_not_loaded_page)
            return errorView != null && errorView.visibility == View.VISIBLE
        }

    /**
     * setWebView creates this only for one WebViewClientType. Request codes 654 and 657 forward
     * their results to it, and the null-safe calls drop those results when it is absent.
     */
    private var alternativeWebController: AlternativeWebController? = null
    private var btnWrapped: Button? = null
    private var alternativeLoginButton: View? = null
    /**
     * These are assigned in setContent, so code that touches them must run on the native-form
     * path, after setContent.
     */
    private lateinit var userNameEditText: EditText
    private lateinit var passwordEditText: EditText
    /**
     * Assigned only in onCreate's native branch; showAuthenticationScreen needs it.
     */
    private lateinit var mKeyguardManager: KeyguardManager

    /**
     * Created on first use by checkForUpdates or handleRestrictedVersion. Until then, the
     * null-safe lifecycle calls such as onPause and onResume do nothing.
     */
    private var updateHelper: UpdateHelper? = null

    /**
     * Created only when the starting intent asks for an update check.
     */
    private var updateCheckerTask: ConditionalTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme and the window feature request have to happen before the base class sets up
        // content, which is why this call comes first.
        handleTheme()
        super.onCreate(AbstractLiveActivity.createBundleNoFragmentRestore(savedInstanceState))

        // When this activity's locale language differs from the application's resources, the
        // application's error handler is updated with this activity.
        if (resources.configuration.locale.language != U.app().resources.configuration.locale.language) {
            U.app().updateErrorHandler(this)
        }

        // Must run before onResume, because onResume reports CONDITION_ACTIVITY_RESUMED to the
        // task this method creates.
        initUpdateChecker()
        // Every creation of the login screen marks the app as not logged in.
        U.app().isLoggedIn = false

        val intent = intent
        val intentExtras = intent.extras

        if (intentExtras != null && !TextUtils.isEmpty(intentExtras.getString("url"))) {
            // Any app can start this screen with a URL, so its page gets none of the app's cookies.
            WebViewerHelper.show(
                WebViewerHelper.Builder(this, Objects.requireNonNull(intentExtras.getString("url"))).setCustomWebViewClient(true).setClearCookies(true))
        }

        // A notification_type of "2" shows only a toast. Any other type, including none, shows a
        // cancelable dialog with the message and title, where a missing title or message becomes
        // an empty string.
        if (intentExtras != null && !TextUtils.isEmpty(intentExtras.getString("notification_message"))) {
            if (intentExtras.getString("notification_type") == "2") {
                Toast.makeText(this@LoginActivity, intentExtras.getString("notification_message"), Toast.LENGTH_LONG).show()
            } else
            // Display Alert Dialog if the push notification contains important information about the service
            {

                val dialogBuilder: CustomDialogBuilder = CustomDialogBuilder(CustomDialog.Source.CLIENT)
                    .setMessage(intentExtras.getString("notification_message") ?: "")
                    .setTitle(intentExtras.getString("notification_title") ?: "")
                    .addButton(R.string.button_ok, CustomDialog.ButtonType.POSITIVE, object : CustomDialog.OnClickListener {
                        override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
                            dialogInterface.dismiss()
                        }
                    })
                    .setTag("EZPUSH_NOTIFICATION")
                    .setCancelable(true)
                    .setTransitive(true)

                U.app().dialogHelper.showGenericDialog(dialogBuilder)
            }
        }

        val config = U.config()
        if (config.isGooglePlayApp) {
            // The review prompt needs a Play build, the feature flag, a stored launch count that
            // is a multiple of 3, and no opt-out. Counts 0, 3 and 6 show it; counts 1, 2, 4 and 5
            // do not. A missing count reads as 0, so it qualifies.
            if (U.config().features.googlePlayReviewEnabled && U.prefs().getLong("com.bralevo.prefs.launch_count", 0L) % 3 == 0L && !U.prefs().getBoolean("com.bralevo.prefs.review_never_again", false)) {
                showReviewDialog()
            }
        }

        // This screen is the launcher, so there is no intro to wait for; the gate reloads the web
        // login once the URL templates and the AppsFlyer data it may carry have arrived.
        U.app().navigationManager.introFinished(Runnable { if (webLoginEnabled()) tryShowLogin() })
        // Reports the intro condition as met right away, after the callback above has been
        // registered.
        U.app().navigationManager.introConditionSuccess()

        // Web mode builds the WebView and ties the keyboard handler to it. Native mode inflates
        // the form, hides the keyboard and keeps the screen on.
        if (webLoginEnabled()) {
            setWebView()
            keyboardHandler = KeyboardHandler(window.decorView, webView!!.rootView, window, webView)
        } else {
            setContent()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // Progress is shown only if initialization is still running 500 ms later, so a fast
            // start never shows a spinner.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (U.app().initializationState === CommonApplication.InitializationState.INITIALIZING) {
                        showProgress()
                    }
                }
            }, 500)

            // If the intent carries a notification bundle, its url is posted to the event queue
            // after 500 ms, once the screen has been set up.
            val push = intent.getBundleExtra("com.bralevo.live.c2dm.ACTION_OPEN_NOTIFICATION")
            if (push != null) {
                runOnUiThreadDelayed(
                    Runnable { eventQueue.postEvent(Event.EVENT_OPEN_URL, push.getString("url")) }, 500.toLong()
                )
            }

            // Fetched here for showAuthenticationScreen, whose button exists only in the native
            // layout.
            mKeyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // Either switch type writes the remember-me preference the moment it flips.
            // loadValuesFromPrefs and saveDataForRestoring later read that preference.
            if (rememberMeSwitch is SwitchButtonView) {
                (rememberMeSwitch as SwitchButtonView).setOnStateChangeListener(object : SwitchButtonView.onStateChangeListener {
                    override fun onStateChange(isOn: Boolean) {
                        U.prefs().saveBoolean("com.bralevo.prefs.rememberMe", isOn)
                    }
                })
            } else if (rememberMeSwitch is CheckBox) {
                (rememberMeSwitch as CheckBox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, newState: Boolean) {
                        U.prefs().saveBoolean("com.bralevo.prefs.rememberMe", newState)
                    }
                })
            }
        }
    }

    /**
     * Builds the review prompt on the builder that matches the configured review type, then adds
     * three buttons. The when has a branch for each GooglePlayReviewType, so it yields a builder
     * without needing an else.
     */
    private fun showReviewDialog() {
        val reviewDialogBuilder = when (U.config().internal.googlePlayReviewType) {
            GooglePlayReviewType.GENERIC -> CustomDialogBuilder(CustomDialog.Source.CLIENT)
            GooglePlayReviewType.BET365 -> Utils.getAlternativeLoginDialogBuilder()
        }
        U.app().dialogHelper.showGenericDialog(reviewDialogBuilder
            .setMessage(R.string.please_review_app)
            .setTransitive(true)
            .setMessageTextSize(R.dimen.review_text_size)
            .setTag("Review dialog")
            .addButton(R.string.rate_now, CustomDialog.ButtonType.POSITIVE, object : CustomDialog.OnClickListener {
                override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
                    val appPackageName = packageName
                    // The market: scheme opens the store app. When no activity handles it, the
                    // same package page opens as a web URL instead.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                    }

                    // Rating and "never ask again" both set the opt-out flag that onCreate checks.
                    // "Remind me later" only dismisses, so the prompt can return on a later
                    // qualifying launch.
                    U.prefs().saveBoolean("com.bralevo.prefs.review_never_again", true)
                    dialogInterface.dismiss()
                }
            })
            .addButton(R.string.never_ask_again, object : CustomDialog.OnClickListener {
                override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
                    U.prefs().saveBoolean("com.bralevo.prefs.review_never_again", true)
                    dialogInterface.dismiss()
                }
            })
            .addButton(R.string.remind_me_later, object : CustomDialog.OnClickListener {
                override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
                    dialogInterface.dismiss()
                }
            })
        )
    }

    /**
     * Called from setContent whenever regulationText exists, so the text is redrawn when the
     * regulations config changes. onDestroy removes the same callback object.
     */
    private fun subscribeForUpdates(){
        ConfigurationManager.getRegulationsConfig().addOnPropertyChangedCallback(regulationsCallback)
    }

    /**
     * Routes each result by request code. Codes not listed reach only the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 5, success runs the location check once initialization is done. Any other
        // result closes the screen through exit().
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                if (U.app().initializationState === CommonApplication.InitializationState.INITIALIZED) {
                    locationHelper.handleLocation(this)
                }
            } else {
                exit()
            }
        } else if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            // After the device lock screen succeeds, logs in with the credentials stored under the
            // alternative keys. If those keys are missing, both values are empty strings, and
            // login can end in its login-error dialog. A cancel only refills the form from the
            // temporary values.
            if (resultCode == Activity.RESULT_OK) {
                showProgress()
                val userName = U.app().preferences.getString("com.bralevo.prefs.userNameAlternative", "")
                val password = U.app().preferences.getString("com.bralevo.prefs.password_tempAlternative", "")
                login(userName, password)
            } else {
                loadValuesFromPrefs(true)
            }
        } else if (requestCode == 654) {
            if (resultCode == Activity.RESULT_OK) {
                alternativeWebController?.encryptData()
            } else {
                alternativeWebController?.failSetup()
            }
        } else if (requestCode == 657) {
            if (resultCode == Activity.RESULT_OK) {
                alternativeWebController?.loginWithPin()
            } else {
                alternativeWebController?.failLogin()
            }
        } else if (requestCode == 23546) {
            // The update helper is told the activity is back before it either starts the install
            // or shows its rejection dialog.
            updateHelper?.onActivityResumed(this)
            if (resultCode == Activity.RESULT_OK) {
                updateHelper?.callInstallProcess()
            } else {
                updateHelper?.ShowPremissionRejectedDialog()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        when (requestCode) {
            // An empty grant array means the prompt was interrupted, so nothing changes.
            3 -> {
                if (grantResults.isEmpty()) {
                    return
                }
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    locationHelper.onPermissionDenied()
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant re-enables login and, if initialization has finished, runs the
                    // location check at once. Otherwise the INITIALIZATION event handler runs it
                    // later.
                    U.app().loginAllowed = true
                    if (U.app().initializationState === CommonApplication.InitializationState.INITIALIZED) {
                        locationHelper.handleLocation(this)
                    }
                } else {
                    exit()
                }
            }
            MY_PERMISSIONS_REQUEST_FINE_LOCATION -> {
                // Scans every returned permission and runs the location check for each granted
                // fine-location entry, but only while the push integration is on.
                val permissionCount = permissions.size
                for (i in 0 until permissionCount) {
                    if ("android.permission.ACCESS_FINE_LOCATION" == permissions[i] && U.config().integration.ezPushEnabled && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        locationHelper.handleLocation(this)
                    }
                }
            }
            255 -> {
                // Storage results need an update helper; with none yet, the result is dropped.
                // Below Android M, or with an empty result, only onActivityResumed is called.
                if (updateHelper == null) {
                    return
                }
                updateHelper!!.onActivityResumed(this)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        updateHelper!!.onStoragePermissionRejected()
                    } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        updateHelper!!.continueUpdate()
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val config = U.config()
        // setupLocationListener clears all location callbacks before adding its own. It must
        // therefore run before the push callback is added, or that callback would be removed.
        if (config.isLocationRestricted) {
            setupLocationListener()
        }

        if (U.config().integration.ezPushEnabled) {
            setupEzPushLocationListener()
        }

        // Registered here and unregistered in onStop, so connectivity changes reach onConnected
        // only while the screen is started.
        connectivityReceiver = NetworkStateReceiver()
        val connectivityFilters = IntentFilter()
        connectivityFilters.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(connectivityReceiver, connectivityFilters)

        if (webLoginEnabled()) {
            // Paired with disable() in onStop.
            keyboardHandler!!.enable()
        }
    }

    /**
     * Adds, without clearing existing ones, a callback that sends each location fix to the push
     * service. Every other outcome only closes the "LocationInProgress" progress dialog, and a
     * needed permission is requested first. The check starts now only if initialization is done;
     * otherwise the INITIALIZATION event starts it.
     */
    private fun setupEzPushLocationListener() {
        locationHelper.addLocationCallback(object : LocationHelper.onLocationReceivedCallback {
            override fun onLocationReceived(longtitude: Double, latitude: Double) {
                // The callback delivers longtitude first, while updateLocation is called with
                // latitude first.
                EzPushApi.updateLocation(latitude, longtitude)
            }

            override fun onCountrySatisfied(country: String?) {
                Utils.hideProgressDialog("LocationInProgress")
            }

            override fun onCountryNotSatisfied(country: String?) {
                Utils.hideProgressDialog("LocationInProgress")
            }

            override fun onAllowButtonClicked() {
                Utils.hideProgressDialog("LocationInProgress")
            }

            override fun onDeclineButtonClicked() {
                Utils.hideProgressDialog("LocationInProgress")
            }

            override fun onPermissionNeeded() {
                PermissionHelper.requestLocationPermissionIfNeeded(this@LoginActivity)
                Utils.hideProgressDialog("LocationInProgress")
            }

            override fun onPermissionDenied() {
                Utils.hideProgressDialog("LocationInProgress")
            }
        })

        if (U.app().initializationState === CommonApplication.InitializationState.INITIALIZED) {
            locationHelper.handleLocation(this)
        }
    }

    /**
     * Replaces all location callbacks with one that turns loginAllowed on or off from the country
     * check, then starts the check if initialization is done. Other outcomes only close the
     * progress dialog.
     */
    private fun setupLocationListener() {
        locationHelper.clearCallbacks()
        // When location is not restricted, the method only clears callbacks.
        if (U.config().isLocationRestricted) {
            locationHelper.addLocationCallback(object : LocationHelper.onLocationReceivedCallback {
                override fun onLocationReceived(longtitude: Double, latitude: Double) {
                }

                override fun onCountrySatisfied(country: String?) {
                    U.app().loginAllowed = true
                    Utils.hideProgressDialog("LocationInProgress")
                }

                override fun onCountryNotSatisfied(country: String?) {
                    U.app().loginAllowed = false
                    Utils.hideProgressDialog("LocationInProgress")
                }

                override fun onAllowButtonClicked() {
                    Utils.hideProgressDialog("LocationInProgress")
                }

                override fun onDeclineButtonClicked() {
                    Utils.hideProgressDialog("LocationInProgress")
                }

                override fun onPermissionNeeded() {
                    PermissionHelper.requestLocationPermissionIfNeeded(this@LoginActivity)
                    Utils.hideProgressDialog("LocationInProgress")
                }

                override fun onPermissionDenied() {
                    Utils.hideProgressDialog("LocationInProgress")
                }
            })
            if (U.app().initializationState === CommonApplication.InitializationState.INITIALIZED) {
                locationHelper.handleLocation(this)
            }
        }
    }

    /**
     * Read from preferences on each access, so a change made elsewhere takes effect the next time
     * checkAlternativeLoginStatus runs.
     */
    val isAlternativeLogin: Boolean
        get() = U.prefs().getBoolean("com.bralevo.prefs.alternative_login", false)

    private fun checkAlternativeLoginStatus() {
        // The button shows only when alternative login is possible on this device and the user has
        // turned it on. If either is false, it is hidden without keeping its space.
        alternativeLoginButton?.visibility = if (Utils.isAlternativeLoginPossible() && isAlternativeLogin) View.VISIBLE else View.GONE
    }

    private fun shouldCheckForUpdates(): Boolean {
        // Only intents carrying CHECK_VERSION_UPDATE set to true start the update flow; the
        // default is false.
        return intent.getBooleanExtra(CHECK_VERSION_UPDATE, false)
    }

    /**
     * Wraps checkForUpdates in a ConditionalTask with named conditions. onResume reports
     * CONDITION_ACTIVITY_RESUMED, and a successful onInitializationStatusUpdate reports
     * CONDITION_INITIALIZATION_COMPLETE. The initialization condition is added only while
     * initialization has not finished, since that report may never come otherwise.
     */
    private fun initUpdateChecker() {
        if(shouldCheckForUpdates()) {
            updateCheckerTask = ConditionalTask(false, Runnable { checkForUpdates() })
            updateCheckerTask!!.addCondition(CONDITION_ACTIVITY_RESUMED)
            if(U.app().initializationState != CommonApplication.InitializationState.INITIALIZED){
                updateCheckerTask!!.addCondition(CONDITION_INITIALIZATION_COMPLETE)
            }
        }
    }

    /**
     * Web login applies when the config feature flag is set. Without the flag, it applies when
     * both a referrer and a third-party login URL are non-empty. With a null config, only the
     * second test can pass. The result is computed on each call, so it can change once config or
     * URLs arrive.
     */
    private fun webLoginEnabled(): Boolean {
        val config = U.app().config
        return config?.features?.webLoginEnabled == true || (!TextUtils.isEmpty(U.app().creferrer)
                && !TextUtils.isEmpty(Urls.THIRD_PARTY_LOGIN.getUrl()))
    }

    /**
     * Builds the web-login screen. A WebView is created in code with JavaScript and DOM storage on
     * and placed in login_parent of the web layout, and a client is attached whose callbacks swap
     * between the loading, page and error views. The method starts the first load through
     * tryShowLogin and adds the regulation overlay last, so the overlay sits above the layout.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView() {
        webView = WebView(this)
        webView!!.id = R.id.login_webview
        webView!!.isFocusable = true

        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.domStorageEnabled = true
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.cmn_login_webview)
        val view = findViewById<View>(R.id.navigation_panel)
        val config = U.app().config
        // The home navigation panel shows only when the config enables it. onWebLoginLoadFail
        // hides it again.
        view.visibility = if (config?.features?.homeButtonEnabled == true) View.VISIBLE else View.GONE
        // A view keeps one click listener, so the retry listener set further down replaces this
        // one.
        findViewById<View>(R.id.try_again).setOnClickListener(this)

        webViewLoginParent = findViewById(R.id.login_parent)
        webViewLoginParent!!.addView(webView)

        // Page errors go to onWebLoginLoadFail. A loaded page becomes the only visible child and
        // clears retryRequested. Any SSL error closes the screen through exit().
        loginWebClient = WebViewClientFactory.getWebViewClient(this, true, object : OnPageLoadListener {
            override fun onPageLoadError(url: String) {
                onWebLoginLoadFail()
            }

            override fun onPageLoaded(webView: WebView, url: String) {
                Utils.showOneView(R.id.login_webview, webViewLoginParent)
                retryRequested = false
            }
        }, object : LiveWebViewClient.WebViewSslErrorHandler {
            override fun onSslError() {
                exit()
            }
        }, true)

        // tryShowLogin shows the loading view and notifies loginWebClient, which is why the client
        // is created before this call.
        tryShowLogin()
        webView!!.webViewClient = loginWebClient

        // Only one WebViewClientType gets the alternative controller; for all others it stays
        // null.
        when (U.app().config?.internal?.webViewClientType) {
            WebViewClientType.BET365 -> alternativeWebController = AlternativeWebController(this, webView, loginWebClient)
            else -> {}
        }

        findViewById<View>(R.id.try_again).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                retryLoadLoginPage()
            }
        })


        addConfigOverlay()
    }

    fun onHomeClick(view: View) {
        // Reloads the login page from scratch, with parameters rebuilt from current state, instead
        // of navigating the web history.
        tryShowLogin()
    }

    /**
     * Inflates the native form and looks up its views. It runs in onCreate and again on phone
     * configuration changes, so everything it sets up is applied again each time. Views missing
     * from a layout variant are skipped by the null checks.
     */
    override fun setContent() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.cmn_login_wrapper)
        userNameEditText = findViewById(R.id.usr_name_text)
        passwordEditText = findViewById(R.id.pass_text)
        // The view at remember_me_switch must implement Checkable for this cast.
        rememberMeSwitch = findViewById<View>(R.id.remember_me_switch) as Checkable
        regulationText = findViewById(R.id.login_regulation_text)
        alternativeLoginButton = findViewById<View>(R.id.alternative_login)
        alternativeLoginButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showAuthenticationScreen(REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS)
            }
        })

        checkAlternativeLoginStatus()

        val config = U.app().config
        if (config?.features?.userNameNumberOnly == true) {
            // Number-only user names switch the field to a digit keyboard.
            userNameEditText.inputType = InputType.TYPE_CLASS_NUMBER
        }

        // The version label is filled only when there is no regulation button, which brings its
        // own overlay instead.
        if (!U.config().internal.regulationButtonEnabled) {
            val versionTextView = findViewById<TextView>(R.id.ver_num)
            versionTextView?.text = "Ver: ${U.app().versionName}"
        }

        // false makes saved UserData take priority over the temporary values; see
        // loadValuesFromPrefs.
        loadValuesFromPrefs(false)

        val termsAndCoditionsBtn = findViewById<TextView>(R.id.login_terms_and_conditions)
        if (termsAndCoditionsBtn != null) {
            termsAndCoditionsBtn.setOnClickListener(this)
            // Danish regulation swaps in a different label for the terms button.
            if (config?.regulations?.regulation == Regulation.DANISH) {
                termsAndCoditionsBtn.setText(R.string.login_terms_and_conditions_spillemyndigheder)
            }
        }

        val alderneyLogo = findViewById<View>(R.id.agcc_logo)
        if (alderneyLogo != null) {
            if (config?.features?.showAlderneyLogo == true) {
                alderneyLogo.setOnClickListener(this)
            } else {
                alderneyLogo.visibility = View.GONE
            }
        }

        val loginBtn = findViewById<View>(R.id.login_btn)
        loginBtn?.setOnClickListener(this)

        val fotgorentBtn = findViewById<View>(R.id.login_forgotten_password_btn)
        fotgorentBtn?.setOnClickListener(this)

        val registerBtn = findViewById<View>(R.id.login_register_btn)
        if (registerBtn != null) {
            // When registration is off, the button and its frame are both hidden, so no empty
            // frame stays on screen.
            if (config?.features?.showRegistrationButton == true) {
                registerBtn.setOnClickListener(this)
            } else {
                val registerBtnFrame = findViewById<View>(R.id.login_register_btn_frame)
                registerBtnFrame?.visibility = View.GONE
                registerBtn.visibility = View.GONE
            }
        }

        // The top logo uses INVISIBLE, which keeps its space so the layout does not shift. The
        // center logo uses GONE, which frees its space.
        if (config == null || config?.features?.showBralevoLogo != true) {
            val bralevoLogo = findViewById<View>(R.id.logo_bralevo)
            bralevoLogo?.visibility = View.INVISIBLE
        }

        if (config == null || config?.features?.showBralevoCenterLogo != true) {
            val liveLogo = findViewById<View>(R.id.login_live_logo)
            liveLogo?.visibility = View.GONE
        }
        addConfigOverlay()

        // Subscribes only when the layout contains the regulation text view.
        regulationText?.let {
            subscribeForUpdates()
        }
    }

    /**
     * When the regulation button is enabled, adds it and the config overlay in a wrap-content
     * RelativeLayout on top of the current content. The button is pinned top-right, with extra
     * right margin on 9x18 phones. The overlay is placed below it, which is why the button needs a
     * generated id.
     */
    private fun addConfigOverlay() {
        if (U.config().internal.regulationButtonEnabled) {
            val rlRegulationWrapper = RelativeLayout(this)
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            params.rightMargin = if (UIConfigUtils.isPhone9x18())
                resources.getDimension(R.dimen.balance_phones_margin_9x18).toInt()
            else 0
            val regulationBtn = ConfigRegulationBtnPresenter(this).createBtnView().apply { id = View.generateViewId() }
            rlRegulationWrapper.addView(regulationBtn, params)
            val overlayParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            overlayParams.addRule(RelativeLayout.BELOW, regulationBtn.id)
            overlayParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            rlRegulationWrapper.addView(ConfigOverlayPresenter(this).createView(), overlayParams)
            addContentView(rlRegulationWrapper, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun onWebLoginLoadFail() {
        // Shows the error page and hides the navigation panel only once; later failures leave the
        // views alone. The connection message is added only for failures after a user retry, and
        // clearing retryRequested lets the next try-again tap start a new retry.
        if (!isWebLoginErrorShown) {
            Utils.showOneView(R.id.web_login_not_loaded_page, webViewLoginParent)
            val view = findViewById<View>(R.id.navigation_panel)
            view.visibility = View.GONE
        }
        if (retryRequested) {
            showConnectionFailedMessage()
            retryRequested = false
        }
    }

    private fun showConnectionFailedMessage() {
        val errorMsgView = findViewById<TextView>(R.id.connection_failed)
        errorMsgView.visibility = View.VISIBLE
        // With no customer-support URL, the message without contact details is used; otherwise the
        // URL is formatted into the string.
        errorMsgView.text = if (TextUtils.isEmpty(Urls.CUSTOMER_SUPPORT.getUrl()))
            resources.getString(R.string.connection_failed_no_email)
        else
            String.format(resources.getString(R.string.connection_failed), Urls.CUSTOMER_SUPPORT.getUrl())
    }

    override fun onBackPressed() {
        // In web mode, back first steps through the WebView history and leaves the screen only
        // when there is nothing left to go back to.
        if (webLoginEnabled()) {
            if (webView!!.canGoBack()) {
                webView!!.goBack()
                return
            }
        }

        super.onBackPressed()
    }

    /**
     * Returns true only when a login page load was started; REGISTRATION_SUCCESSFUL uses this to
     * decide whether to fill the native user-name field instead. Before INITIALIZED, it shows the
     * loading view or starts initialization, and the INITIALIZATION event later brings control
     * back here.
     */
    private fun tryShowLogin(): Boolean {
        if (!webLoginEnabled()) {
            return false
        }

        val initializationState = U.app().initializationState
        when (initializationState) {
            CommonApplication.InitializationState.INITIALIZED -> {
                val url = Utils.getLoginUrl()
                // An empty login URL counts as a failed load, so the error page and retry button
                // appear.
                if (TextUtils.isEmpty(url)) {
                    onWebLoginLoadFail()
                    return false
                }

                if (loginWebClient != null && !TextUtils.isEmpty(url)) {
                    loginWebClient!!.onLoginURLAvailable()
                }

                Utils.showOneView(R.id.loading_view, webViewLoginParent)

                Log.d(TAG, "Url before: " + url)

                // Adds device, vendor, source, language and domain parameters to the base login
                // URL, with the language sent twice, as language and lang. For example, a base URL
                // ending in /login gains uuid, vendorId, sys_source_id, language, lang and
                // superdomain query parameters.
                val ezPushAddons = URLBuilder.newInstance()
                    .addParameter("uuid", Utils.getDeviceUID())

                // The vendor id depends on whether the device is a tablet.
                var loginUrl = ezPushAddons.addParameter("vendorId", U.app().config?.internal?.getVendorId(UIConfigUtils.isTablet()))
                    .addParameter("sys_source_id", U.app().config?.internal?.sysSourceId)
                    .addParameter("language", U.app().languageManager?.getAdjustedLanguage())
                    .addParameter("lang", U.app().languageManager?.getAdjustedLanguage())
                    .addParameter("superdomain", U.app().sessionProperties.live1ServerInfo.rootDomain)
                    .buildUrl(url)
                Log.d(TAG, "Url after default build: " + loginUrl)

                // For one attribution type only, the prid and btag values kept in preferences are
                // appended as extra query parameters. When they are absent, they are appended as
                // empty values, such as prid=.
                if (U.config().integration.appsflyerType != null) {
                    when (U.config().integration.appsflyerType) {
                        AppsflyerType.SIA -> {
                            val prid = U.prefs().getString("prid", "")
                            val btag = U.prefs().getString("btag", "")

                            loginUrl = Uri.parse(loginUrl).buildUpon()
                                .appendQueryParameter("prid", prid)
                                .appendQueryParameter("btag", btag)
                                .build().toString()
                        }
                        else -> Log.d(TAG, "default url, without extra data")
                    }

                } else {
                    Log.d(TAG, "default url, without extra data")
                }

                Log.d(TAG, "final login url: " + loginUrl)
                webView!!.loadUrl(loginUrl)
                return true
            }
            // While initializing, only the loading view is shown. ERROR and DEFAULT start a new
            // initialization attempt. Both paths return false.
            CommonApplication.InitializationState.INITIALIZING -> Utils.showOneView(R.id.loading_view, webViewLoginParent)
            CommonApplication.InitializationState.ERROR, CommonApplication.InitializationState.DEFAULT -> U.app().tryInitialize()
        }
        return false
    }

    private fun handleTheme() {
        // Runs before any content is set, so the no-title feature can still be requested. The
        // title bar is removed and any action bar hidden in web mode only.
        if (webLoginEnabled()) {
            setTheme(android.R.style.Theme_NoTitleBar)
            window.requestFeature(Window.FEATURE_NO_TITLE)
            val actionBar = actionBar
            actionBar?.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        updateHelper?.onActivityResumed(this)
        // Handles the version restriction once: the flag is cleared after the update helper has
        // dealt with it.
        if(U.app().isVersionRestricted){
            handleRestrictedVersion()
            U.app().isVersionRestricted = false
        }
        // Reported on every resume; only the update check task listens for it.
        updateCheckerTask?.onConditionSatisfied(CONDITION_ACTIVITY_RESUMED)
        if (webLoginEnabled()) {
            return
        } else {
            // Native mode only: refills the form from the values saved in onPause and processes
            // any credentials in the intent.
            processCredentials()
        }
    }

    private fun checkForUpdates(){
        // The first call creates the helper and checks for a new version; later calls ask the
        // existing helper to check again.
        if(updateHelper == null){
            updateHelper = UpdateHelper(this)
            updateHelper!!.checkNewVersion()
        } else {
            updateHelper!!.recheckUpdates(this)
        }
    }

    private fun processCredentials() {
        // true gives the temporary values saved by saveDataForRestoring priority over stored
        // UserData.
        loadValuesFromPrefs(true)
        val loginBtn = findViewById<View>(R.id.login_btn)

        val intentUsername = intent.getStringExtra("Username")
        val password = intent.getStringExtra("Password")
        // When both the Username and Password extras are non-empty, they are put into the form and
        // submitted by a login-button click, so they pass through onClick and login.
        if (!TextUtils.isEmpty(intentUsername) && !TextUtils.isEmpty(password)) {
            fillCredentials(intentUsername, password)
            loginBtn?.performClick()
        }

        if (intent.data != null) {
            val data = intent.data
            val type = data!!.getQueryParameter("type")
            if (TextUtils.equals("credentials", type)) {
                // A link of type "credentials" carries an encrypted temp parameter that decrypts
                // to a user name and password joined by &. For "name&pass", the split gives
                // ["name", "pass"], and trailing empty parts are dropped.
                val userNameAndPassword = Utils.decrypt(data.getQueryParameter("temp")).split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                fillCredentials(userNameAndPassword[0], userNameAndPassword[1])
                if (webLoginEnabled()) {
                    U.sessionManager().login(userNameAndPassword[0], userNameAndPassword[1], false)
                } else {
                    loginBtn?.performClick()
                }
            }
            // Any intent with data, whether or not it held credentials, is also handed to the app
            // as a pending action for WebgameActivity.
            U.app().pushAction(WebgameActivity::class.java, intent)
        }
    }

    /**
     * First restores the remember-me switch from preferences; if the switch is off, the form is
     * left untouched. With it on, one source is chosen: stored UserData when loginAfterFailedAuth
     * is false, the temporary name saved in onPause when it is true, and otherwise the first
     * configured credentials. With clearPassword set, every source fills the user name and an
     * empty password.
     */
    private fun loadValuesFromPrefs(loginAfterFailedAuth: Boolean) {
        rememberMeSwitch!!.isChecked = U.app().preferences.getBoolean("com.bralevo.prefs.rememberMe", false)
        val userData = UserData.load()

        val config = U.app().config
        val clearPassword: Boolean? = config?.features?.clearPassword

        if (rememberMeSwitch!!.isChecked()) {
            // With UserData absent and the flag false, the temporary branch is skipped as well,
            // because it requires the flag; the configured credentials are used instead.
            if (userData != null && !loginAfterFailedAuth) {
                val name = userData.login
                val password = if (clearPassword == true) "" else userData.password
                fillCredentials(name, password)

            } else if (U.app().preferences.getString("com.bralevo.prefs.userName_temp", null) != null && loginAfterFailedAuth) {
                val temporaryUserName = U.app().preferences.getString("com.bralevo.prefs.userName_temp", null)
                val temporaryPassword = if (clearPassword == true) "" else U.app().preferences.getString("com.bralevo.prefs.password_temp", null)
                fillCredentials(temporaryUserName, temporaryPassword)

            } else {
                // give first credentials if presents
                var credentials: Array<CredentialsProvider>? = null
                if (config != null) {
                    credentials = config.getCredentials()
                }
                // Only the first entry is used. A null or empty array leaves the fields as they
                // were.
                if (credentials != null && credentials.size > 0) {
                    val nameFromCredentials = credentials[0].generateUsername()
                    val passwordFromCredentials = if (clearPassword == true) "" else credentials[0].password
                    fillCredentials(nameFromCredentials, passwordFromCredentials)
                }
            }
        }
    }

    /**
     * Sets both form fields; setContent must have run first.
     */
    fun fillCredentials(username: String, password: String) {
        userNameEditText.setText(username)
        passwordEditText.setText(password)
    }

    /**
     * Each click logs Wi-Fi availability before dispatching by view id; ids not listed here do
     * nothing.
     */
    override fun onClick(v: View) {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        Utils.Log(Log.DEBUG, javaClass.getName(), "NO INTERNET CONN:" + netInfo!!.isAvailable)

        when (v.id) {
            R.id.login_btn -> {
                // Submits the typed values as they are; login checks that neither is empty.
                val userName = userNameEditText.text.toString()
                val password = passwordEditText.text.toString()
                login(userName, password)
            }

            R.id.login_forgotten_password_btn -> {
                // An empty forgot-password URL is posted as "".
                val forgetPasswordURL = if (!TextUtils.isEmpty(Urls.FORGOT_PASSWORD.getUrl())) Urls.FORGOT_PASSWORD.getUrl() else ""
                eventQueue.postEvent(Event.EVENT_OPEN_URL, forgetPasswordURL)
            }

            R.id.login_register_btn -> {
                // Tracking runs before the URL check, so taps are counted even when no
                // registration URL exists and nothing opens.
                ApplicationTracking.track(ApplicationTracking.TAP_REGISTER)
                val registrationURL: String? = Urls.REGISTRATION.getUrl()
                if (TextUtils.isEmpty(registrationURL)) {
                    return
                }

                // With an attribution key set and the matching type, registration opens in an
                // in-app viewer whose client injects the app's registration script. Otherwise the
                // URL goes to the event queue.
                if (!TextUtils.isEmpty(U.config().integration.appsflyerKey) && U.config().integration.appsflyerType === AppsflyerType.SUNVEGAS) {
                    // Captured by the page-loaded callback below, which sets it to null after use.
                    var registerScript: String? = U.app().registerScript
                    val registerWebViewClient = WebViewClientFactory.getWebViewClient(this, true, object : OnPageLoadListener {
                        override fun onPageLoadError(url: String) {
                        }

                        override fun onPageLoaded(webView: WebView, url: String) {
                            // The registration script is injected only once
                            if (!TextUtils.isEmpty(registerScript)) {
                                webView.loadUrl("javascript:$registerScript")
                                registerScript = null
                            }
                        }
                    }, null, false)
                    WebViewerHelper.show(
                        WebViewerHelper.Builder(this,
                            registrationURL!!)
                        .setWebViewClient(registerWebViewClient))
                } else {
                    eventQueue.postEvent(Event.EVENT_OPEN_URL, registrationURL)
                }
            }

            R.id.login_terms_and_conditions -> eventQueue.postEvent(Event.EVENT_OPEN_URL, Urls.TERMS.getUrl())

            // The AGCC page opens in the in-app viewer without the custom client.
            R.id.agcc_logo -> WebViewerHelper.show(
                WebViewerHelper.Builder(this, Urls.AGCC.getUrl()!!).setCustomWebViewClient(false)
            )
            else -> {
            }
        }
    }

    /**
     * Sends a login only when initialization is done, the app is logged out, a network is usable
     * and both fields are filled. Each failed check ends the call early, with a dialog, or
     * silently when the login state is not LOGGED_OUT.
     */
    private fun login(userName: String, password: String) {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val mobileNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        ApplicationTracking.track(ApplicationTracking.TAP_LOGIN)

        // Until initialization finishes, a tap only shows progress and retries initialization; the
        // user must tap again once it completes.
        if (U.app().initializationState !== CommonApplication.InitializationState.INITIALIZED) {
            DialogHelper.setProgressDialog(true)
            U.app().tryInitialize()
            return
        }

        if (U.app().loginState !== CommonApplication.LoginState.LOGGED_OUT) {
            return
        }

        // check networks: warn once when Wi-Fi is available but not connected while mobile data is
        if (netInfo != null && (!netInfo.isAvailable || netInfo.isConnected || mobileNetInfo == null || !mobileNetInfo.isConnected) || wasWarned) {
            // With neither Wi-Fi nor mobile data available, the no-connection dialog is shown and
            // wasWarned is left unchanged.
            if (netInfo?.isAvailable != true && (mobileNetInfo == null || !mobileNetInfo.isAvailable)) {
                U.app().dialogHelper.showGenericDialog(HlgrErrorDialogBuilder().setMessage(R.string.no_connection_warning))
                return
            }

            if (userName.isNotEmpty() && password.isNotEmpty()) {
                // The credentials are stored in the app before the session manager starts the
                // login.
                U.app().setUserData(userName, password)
                U.sessionManager().login(userName, password, false)
            } else {
                U.app().dialogHelper.showGenericDialog(HlgrErrorDialogBuilder().setMessage(R.string.message_error_login_error))
            }
            return
        }

        // Reached when no Wi-Fi info exists, or when Wi-Fi is available but not connected while
        // mobile data is, and no warning has been shown yet. For example, the first tap on such a
        // network shows this warning, and setting wasWarned lets the second tap log in.
        U.app().dialogHelper.showGenericDialog(HlgrErrorDialogBuilder().setMessage(R.string.no_wifi_warning))
        wasWarned = true
    }

    /**
     * Shows a terms dialog built from the event's data. The "read full text" span opens the full
     * terms in the in-app viewer.
     */
    private fun prepareTermsAndCondition(eventData: Any?) {
        val termsAndCondition = Event.EVENT_BROWSE_TO_TERMS_AND_CONDITIONS.getValue(eventData)
        // Shared handler for both buttons; the flag tells whether the terms were accepted
        val acceptHandler = { dialog: CustomDialog.DialogInterface, accepted: Boolean ->
            dialog.dismiss()
            U.sessionManager().acceptTermsAndConditions(termsAndCondition, accepted)
        }

        val builder = CustomDialogBuilder(CustomDialog.Source.CLIENT)
                .setTitle(R.string.terms_and_conditions_dialog_title)
                .setMessage(SpannableStringBuilder()
                        .append("\n\n")
                        .append(getString(R.string.terms_and_conditions_dialog_text))
                        .append("\n\n")
                        .append(SpannableStringBuilder(getString(R.string.read_full_text)).apply {
                            // The span covers the whole appended text, from 0 to its length.
                            setSpan(object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    WebViewerHelper.show( WebViewerHelper.Builder(this@LoginActivity,termsAndCondition.url))
                                }
                            },0,length,0)
                        })
                        .append("\n"))
                .addButton(R.string.button_decline, CustomDialog.ButtonType.NEGATIVE, { dialog: CustomDialog.DialogInterface -> acceptHandler(dialog, false) }.toDialogClickListener())
                .addButton(R.string.button_accept, CustomDialog.ButtonType.POSITIVE, { dialog: CustomDialog.DialogInterface -> acceptHandler(dialog, true) }.toDialogClickListener())


        U.app().dialogHelper.showGenericDialog(builder)
    }

    /**
     * Only one retry runs at a time: retryRequested blocks further taps until a page loads or a
     * failure resets it. Without a network, the retry fails at once, which also shows the
     * connection message. With no login URL and multi-domain off, it fetches URL templates, and
     * their success posts a reload event that leads to tryShowLogin. In all other cases it
     * restarts initialization.
     */
    private fun retryLoadLoginPage() {
        if (retryRequested) {
            return
        }
        retryRequested = true

        if (!NetworkUtils.isConnectedOrConnecting()) {
            onWebLoginLoadFail()
            return
        }

        if (TextUtils.isEmpty(Utils.getLoginUrl()) && U.app().config?.isMultiDomainEnabled() != true) {
            requestUrls()
            Utils.showOneView(R.id.loading_view, webViewLoginParent)
            return
        }

        U.app().tryInitialize()
    }

    override fun onEvent(event: Event<*>, eventData: Any?) {

        // This screen's events are handled first, and every event, handled or not, then goes to
        // the base class.
        when (event.type) {
            Event.EventType.BROWSE_TO_TERMS_AND_CONDITIONS -> prepareTermsAndCondition(eventData)

            Event.EventType.LOGIN_DISABLED_BY_LOCATION -> {

                // A cancelable dialog with an OK button tells the user that location blocks login.
                val dialogBuilder = CustomDialogBuilder(CustomDialog.Source.CLIENT)
                        .setCancelable(true)
                        .addButton(R.string.button_ok, CustomDialog.ButtonType.POSITIVE)
                        .setTransitive(false)
                        .setMessage(R.string.location_denied_text)
                CommonApplication.instance.dialogHelper.showGenericDialog(dialogBuilder)
            }

            Event.EventType.RELOAD_LOGIN_PAGE -> tryShowLogin()

            Event.EventType.REGISTRATION_SUCCESSFUL -> {
                val registeredUserName = Event.EVENT_REGISTRATION_SUCCESSFUL.getValue(eventData)
                // When no web page load starts, as in native mode, the new user name is put into
                // the form.
                if (!tryShowLogin()) {
                    userNameEditText.setText(registeredUserName)
                }

                ApplicationTracking.track(ApplicationTracking.REGISTRATION_SUCCESS, registeredUserName)
                ApplicationTracking.track(ApplicationTracking.REGISTER, registeredUserName)
            }

            // The password from the change-password dialog is written into the password field.
            Event.EventType.CHANGE_PASSWORD_REQUIRED -> ChangePasswordUtil.showDialog { s -> passwordEditText.setText(s) }
            Event.EventType.INITIALIZATION -> {

                onInitializationStatusUpdate(Event.EVENT_INITIALIZATION.getValue(eventData))
                val config = U.config()
                // After each initialization event, the location check runs if location restriction
                // or push needs it and the state is INITIALIZED.
                if (config.isLocationRestricted || U.config().integration.ezPushEnabled) {
                    if (U.app().initializationState === CommonApplication.InitializationState.INITIALIZED) {
                        locationHelper.handleLocation(this)
                    }
                }
            }
            else -> {}
        }

        super.onEvent(event, eventData)
    }

    /**
     * In web mode, success builds the WebView if onCreate took the native path and otherwise
     * reloads the page, while failure shows the error page. In native mode only failure has an
     * effect, an error dialog. The progress dialog is closed in every case, and only success
     * reports the update check condition.
     */
    @UiThread
    private fun onInitializationStatusUpdate(success: Boolean) {

        if (webLoginEnabled()) {
            if (success) {
                if (webView == null) setWebView() else tryShowLogin()
            } else {
                onWebLoginLoadFail()
            }
        } else if (!success) {
            U.app().dialogHelper.showGenericDialog(HlgrErrorDialogBuilder().setMessage(R.string.message_error_initialzing_session))
        }
        hideProgressDialog()
        if(success){
            updateCheckerTask?.onConditionSatisfied(CONDITION_INITIALIZATION_COMPLETE)
        }
    }

    override fun handleOrientation() {
        val config = U.app().config
        // The screen orientation is locked unless the config allows portrait on this screen.
        if (config?.features?.enablePortraitInLogin == true) {
            return
        }
        Utils.lockScreenOrientation(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // On phones in native mode, the form is rebuilt for the new configuration, and the typed
        // name, password and remember-me state are carried across setContent. Tablets and web mode
        // keep the current layout.
        if (webLoginEnabled()) {
            // do nothing for now
        } else {
            if (!UIConfigUtils.isTablet()) {
                val name = userNameEditText.text.toString()
                val password = passwordEditText.text.toString()
                val remember = rememberMeSwitch!!.isChecked
                setContent()
                fillCredentials(name, password)
                rememberMeSwitch!!.isChecked = remember
            }
        }
    }

    override fun onPause() {
        super.onPause()

        updateHelper?.onPause()
        // Stops location updates while paused; the callbacks stay until onStop.
        locationHelper.removeListeners()
        if (webLoginEnabled()) {
            window.decorView.clearFocus()
        } else {
            // Native mode saves the form values so onResume can restore them.
            saveDataForRestoring()
        }
    }

    /**
     * Saves only while remember-me is on; loadValuesFromPrefs(true) reads the temporary user name
     * and password back. Under Italian regulation, the password is stored as an empty string.
     */
    private fun saveDataForRestoring() {
        if (rememberMeSwitch != null && rememberMeSwitch!!.isChecked()) {
            val preferences = CommonApplication.instance.preferences

            preferences.saveString("com.bralevo.prefs.userName_temp", userNameEditText.text.toString())
            preferences.saveString("com.bralevo.prefs.password_temp", if (UIConfigUtils.isItalianRegulationEnabled()) "" else passwordEditText.text.toString())
            U.app().preferences.saveBoolean("com.bralevo.prefs.rememberMe", rememberMeSwitch!!.isChecked())
        }
    }

    /**
     * Undoes onStart: disables the keyboard handler in web mode, unregisters the receiver and
     * drops all location callbacks and listeners. The next onStart adds them again.
     */
    override fun onStop() {
        super.onStop()

        if (webLoginEnabled()) {
            keyboardHandler!!.disable()
        }
        unregisterReceiver(connectivityReceiver)
        locationHelper.clearCallbacks()
        locationHelper.removeListeners()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The regulations config outlives this activity and its callback refers to regulationText,
        // so the callback is removed here. The WebView, when one exists, is destroyed.
        ConfigurationManager.getRegulationsConfig().removeOnPropertyChangedCallback(regulationsCallback)
        if (webView != null) {
            webView!!.destroy()
        }
    }

    private fun onConnected() {
        // Only the ERROR state triggers a new initialization attempt on reconnect; other states
        // are left alone.
        if (U.app().initializationState === CommonApplication.InitializationState.ERROR) {
            DialogHelper.showProgressDialog()
            U.app().tryInitialize()
        }
    }

    /**
     * Empty, so a call from the base class changes nothing on this screen.
     */
    override fun recreateContent() {
    }

    override fun getSuccessUrl(): String {
        // Falls back to "" when the config or its urls are null; getBackUrl does the same.
        return U.app().config?.urls?.registerSuccessUrl ?:""
    }

    override fun getBackUrl(): String {
        return U.app().config?.urls?.registerBackUrl ?:""
    }

    /**
     * Fetches all URL templates; with no API factory or no common API, nothing happens. On
     * success, the templates are applied, the error handler is refreshed and a reload event is
     * posted, which reaches tryShowLogin through onEvent. The error callback switches to the UI
     * thread before showing the error page.
     */
    private fun requestUrls() {
        val apiFactory = U.app().apiFactory
        if (apiFactory != null) {
            val commonAPI = apiFactory.commonAPI
            if (commonAPI != null) {
                commonAPI.requestUrls(Urls.ALL_URL_TYPES, object : CommonAPI.UmsUrlsCallback {
                    override fun onUmsUrls(urls: Array<UMSUrl>) {
                        Urls.applyUMSUrls(urls)
                        U.app().updateErrorHandler(Utils.getContext())

                        eventQueue.postEvent(Event.EVENT_RELOAD_LOGIN)
                    }

                    override fun onUmsUrlsError() {
                        Utils.logError("URLTemplates", "Failed to retrieve URL configuration")
                        runOnUiThread { onWebLoginLoadFail() }
                    }
                })
            }
        }
    }

    /**
     * createConfirmDeviceCredentialIntent returns null when the device has no secure lock screen;
     * then nothing is shown and no result comes back. Otherwise the result arrives in
     * onActivityResult under the given request code.
     */
    @TargetApi(21)
    fun showAuthenticationScreen(requestCode: Int) {
        val intent = mKeyguardManager.createConfirmDeviceCredentialIntent(null, null)
        if (intent != null) {
            startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Creates the update helper on first use, so a restriction can be handled before any update
     * check has run.
     */
    public override fun handleRestrictedVersion() {
        if(updateHelper == null){
            updateHelper = UpdateHelper(this)
        }
        updateHelper!!.handleRestrictedVersion()
    }

    /**
     * Acts only on broadcasts after which the network is connected; disconnections are ignored.
     */
    internal inner class NetworkStateReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            if (NetworkUtils.isConnected()) {
                onConnected()
            }
        }
    }

    companion object {


        /**
         * Request code matched in onRequestPermissionsResult against fine-location results.
         */
        private const val MY_PERMISSIONS_REQUEST_FINE_LOCATION = 123
        /**
         * Condition names shared between initUpdateChecker and the places that report them to
         * updateCheckerTask.
         */
        private const val CONDITION_ACTIVITY_RESUMED = "CONDITION_ACTIVITY_RESUMED"
        private const val CONDITION_INITIALIZATION_COMPLETE = "CONDITION_INITIALIZATION_COMPLETE"

        /**
         * Intent extra read by shouldCheckForUpdates; a value of true asks for an update check.
         */
        const val CHECK_VERSION_UPDATE = "check_version_update"
        /**
         * Log tag for the login URL debug output.
         */
        const val TAG = "LoginActivity"
    }

}
