/*
 * Hosts a web game in a full-screen activity. setContent picks a web view factory, creates the web
 * view once, loads a wrapper page into it and attaches it to the container, then wraps it in a
 * WebController that receives every event before this activity does. A layout listener on the
 * container watches for the soft keyboard and restores immersive mode once it closes. Back presses
 * and exit requests only ask the controller to close the game; the screen ends when the close
 * event arrives carrying true. Lifecycle calls are forwarded to the web view and controller, and
 * finishing-time cleanup happens in onStop.
 */
package com.bralevo.live.webgame

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.appcompat.widget.SwitchCompat
import com.example.xwalkmodule.IWebViewAbstractFactory
import com.example.xwalkmodule.XWalkWebViewFactory
import com.example.xwalkmodule.webViewImplementations.LiveWebViev
import com.bralevo.live.BR
import com.bralevo.live.CommonApplication
import com.bralevo.live.R
import com.bralevo.live.databinding.MenuLobbyBinding
import com.bralevo.live.dialogs.DialogHelper
import com.bralevo.live.logging.RemoteLogger
import com.bralevo.live.logic.Event
import com.bralevo.live.rg.model.ResponsibleGamingNotification
import com.bralevo.live.rg.model.ShowMessageNotification
import com.bralevo.live.ui.activity.AbstractLiveActivity
import com.bralevo.live.ui.dialogs.CustomDialog
import com.bralevo.live.ui.dialogs.CustomDialogBuilder
import com.bralevo.live.ui.notification.Notification
import com.bralevo.live.ui.views.RegulationIconsView
import com.bralevo.live.utils.BalanceBreakdownDialog
import com.bralevo.live.utils.BindableLayout
import com.bralevo.live.utils.U
import com.bralevo.live.utils.Utils
import com.bralevo.live.utils.asBindableLayout
import com.bralevo.live.utils.removeFromParent
import com.bralevo.live.utils.web.WrappedGamesUtils

class WebgameActivity : AbstractLiveActivity() {
    /**
     * Kept across calls to setContent: when it already exists it is moved to the new container
     * instead of being recreated, so the loaded page is not reloaded.
     */
    internal var webView: LiveWebViev? = null
    internal var webController: WebController? = null
    internal lateinit var container: FrameLayout
    internal var exitToast: Toast? = null
    /**
     * hideExitToast resets this to 0 after cancelling the toast.
     */
    internal var exitToastWasShown: Long = 0
    /**
     * Assigned in setContent and removed in onStop when finishing, so setContent must have run
     * before a finishing onStop reads it.
     */
    internal lateinit var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener


    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        U.ignoreZoomDeviceSettings(this)
    }

    /**
     * The null checks below let a repeated call reuse the existing web view and controller instead
     * of building new ones.
     */
    override fun setContent() {
        super.setContent()
        U.ignoreZoomDeviceSettings(this)

        container = findViewById(R.id.container)

        // Fall back to the embedded engine when the system WebView is too old
        val activityFactory: IWebViewAbstractFactory = if (U.config().features.embeddedChromeEnabled &&
            !WrappedGamesUtils.webViewIsCompatibleWith(MIN_WEB_VIEW_VERSION)) {
                // Only when the embedded-engine feature is on and the system WebView fails the
                // check against 49; with the feature off, the native factory is used even on an
                // old WebView.
                XWalkWebViewFactory()
        } else {
            NativeWebViewFactory()
        }

        // A view can have only one parent, so a reused web view must be detached before it is
        // added to the new container below.
        if(webView != null) {
            (webView as View).removeFromParent()
        } else {
            webView = activityFactory.createWebView(this)
            val blankHtml = Utils.getResourceAsString(R.raw.wrapper_html, this)
            // The bundled wrapper HTML is loaded as data, with the game URL from the intent passed
            // as the base URL.
            webView?.loadDataWithBaseURL(intent.getStringExtra(EXTRA_URL), blankHtml, "text/html", "UTF-8", "")
        }
        container.addView(webView as View?, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // Created only once, using the JS message receiver from the same factory that built the
        // web view, so both match the chosen engine.
        if(webController == null) webController = WebController(container, webView!!, activityFactory.createJsMessageReceiver())

        // Fires on every layout pass: the keyboard height is the root view height minus the
        // visible frame height. For example, a 1920 px root with a 1100 px visible frame gives 820
        // px, which is above 72 dp (216 px at 3x density), so the keyboard counts as open.
        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            container.getWindowVisibleDisplayFrame(rect)
            val screenHeight = container.rootView.height

            val keypadHeight = screenHeight - rect.height()
            if (keypadHeight > Utils.getPixelsFromDip(72f)) {
                Log.i(TAG, "Keyboard opened")
            } else {
                Log.i(TAG, "Keyboard closed")
                // Immersive mode is restored 200 ms after a closed-keyboard layout, and a new
                // delayed call is posted on each such pass.
                U.handler().postDelayed(object: Runnable {
                    override fun run() {
                        initImmersiveMode()
                    }
                }, 200)
            }
        }

        container.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)

        logWebViewVersionToKibana()


        // Posted to the handler so the prompt is queued after setContent returns. It appears only
        // if the first-login flag is unset, alternative login is possible and web login is
        // disabled.
        U.handler().post(object : Runnable {
            override fun run() {
                if (!U.userPrefs().getBoolean("com.bralevo.prefs.first_login", false)
                    && Utils.isAlternativeLoginPossible()
                    && !U.config().features.webLoginEnabled) {

                    U.app().dialogHelper.showGenericDialog(
                        CustomDialogBuilder(CustomDialog.Source.CLIENT)
                            .setMessage(getString(R.string.alternative_login_prompt))
                            .setCustomView(R.layout.alternative_login_switch_label)
                            .setCancelable(false)
                            .addButton(R.string.button_continue, CustomDialog.ButtonType.POSITIVE,
                                object : CustomDialog.OnClickListener {
                                    override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
                                        val alternativeSwitch = dialogInterface.customView?.findViewById(R.id.alternative_login_switch) as SwitchCompat?
                                        alternativeSwitch?.let {
                                            U.prefs().saveBoolean("com.bralevo.prefs.alternative_login", it.isChecked)
                                            U.prefs().saveString("com.bralevo.prefs.userNameAlternative", U.app().username)
                                            U.prefs().saveString("com.bralevo.prefs.password_tempAlternative", U.app().userData?.password)
                                            U.userPrefs().saveBoolean("com.bralevo.prefs.first_login", true)
                                        }
                                        dialogInterface.dismiss()
                                    }
                                }
                            )
                    )
                }
            }
        })
    }

    /**
     * Reports to the remote logger only when the WebView is too old, sending the system WebView
     * package's version name and code, or its absence. A compatible WebView produces only a local
     * debug log.
     */
    private fun logWebViewVersionToKibana() {
        val userAgent = WrappedGamesUtils.getUserAgentString()
        if (!WrappedGamesUtils.webViewIsCompatibleWith(MIN_WEB_VIEW_VERSION)) {
            try {
                val webViewPackageInfo = packageManager.getPackageInfo("com.google.android.webview", 0)
                RemoteLogger.logWebViewVersion("version name - " + webViewPackageInfo.versionName + " version code - " + webViewPackageInfo.versionCode, userAgent)
            } catch (e: PackageManager.NameNotFoundException) {
                RemoteLogger.logWebViewVersion("android system webView is not found", userAgent)
            }

        } else Log.d(TAG, "WebView works fine")
    }

    override fun getMenuLayout(): BindableLayout<MenuLobbyBinding> {
        // Binds this activity into the menu layout's activity variable so the layout can call back
        // into it.
        return R.layout.menu_lobby.asBindableLayout<MenuLobbyBinding> { binding -> binding.setVariable(BR.activity, this) }
    }

    override fun getMenuWrapperLayout(): Int {
        return R.layout.menu_wrapper_lobby_ref
    }

    override fun menuRegulationIconsDisplayLocation(): RegulationIconsView.DisplayLocation {
        return RegulationIconsView.DisplayLocation.LOBBY_MENU
    }

    override fun getContentLayout(): BindableLayout<*>? {
        U.ignoreZoomDeviceSettings(this)
        return R.layout.web_game.asBindableLayout<ViewDataBinding>()
    }

    /**
     * Empty, so no orientation handling runs for this screen.
     */
    protected override fun handleOrientation() {}

    override fun openBalanceDetails() {
        BalanceBreakdownDialog.showDialog(supportFragmentManager)
    }

    /**
     * Notifications, message notifications and responsible-gaming dialogs are not shown on this
     * screen.
     */
    override fun showNotification(notification: Notification) {
    }

    override fun showMessageNotification(notification: ShowMessageNotification) {
    }

    override fun showRGFragmentDialog(data: ResponsibleGamingNotification) {
    }

    /**
     * Back does not finish the activity directly; it goes through the same exit confirmation as
     * requestExitFromScreen.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onStop() {
        super.onStop()
        // Work that must happen once, at teardown, runs only when the activity is finishing, not
        // when it merely goes to the background.
        if (isFinishing) {
            U.eventQueue().postEvent(Event.EVENT_GAME_ACTIVITY_STOPPED)

            if (intent.getBooleanExtra(EXTRA_BROKEN_GAME, false)) U.app().navigationManager.finishBrokenGame()
            container.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        CommonApplication.instance.updateLocale()
        super.onConfigurationChanged(newConfig)
    }

    protected fun hideExitToast() {
        // Callers must have created exitToast first, because the non-null assertion throws
        // otherwise.
        exitToast!!.cancel()
        exitToastWasShown = 0
    }

    override fun onDestroy() {
        // The controller is destroyed before the web view it drives, and both before the base
        // class.
        webController?.destroy()
        webView?.onDestroy()
        super.onDestroy()
    }

    override fun requestExitFromScreen() {
        showExitDialog()
    }

    override fun onEvent(event: Event<*>, eventData: Any?) {
        // The controller sees every event first, including those that return early below.
        webController?.onEvent(event, eventData)

        if (event.type != null) {
            when(event.type) {
                Event.EventType.SHOW_MESSAGE_NOTIFICATION ->
                    DialogHelper.removeEnqueuedDialogs(Event.EventType.SHOW_MESSAGE_NOTIFICATION)
                // Error dialog events return here without reaching the base class handler. Message
                // notifications clear queued dialogs of that type and still fall through to it.
                Event.EventType.DIALOG_ERROR_SHOW, Event.EventType.DIALOG_ERROR_SHOW_STRING -> return
                // The page has closed after the CLOSE message; closeGame true ends the screen.
                Event.EventType.WEB_GAME_CLOSED -> if (Event.EVENT_WEB_GAME_CLOSED.getValue(eventData) == true) exit()
                else -> {}
            }
        }

        super.onEvent(event, eventData)
    }

    override fun showExitDialog() {
        val builder = CustomDialogBuilder(CustomDialog.Source.CLIENT)
        builder.setMessage(R.string.message_quit_dialog)
                .addButton(R.string.button_exit, object : CustomDialog.OnClickListener {
                    override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
                        // Exit does not finish the activity here; it asks the page to close, and
                        // exit happens later in onEvent when WEB_GAME_CLOSED arrives with true.
                        webController?.requestCloseGame()
                    }
                })
                .addButton(R.string.button_no, CustomDialog.ButtonType.POSITIVE)
                .setTag("dialog_exit")
        U.app().dialogHelper.showGenericDialog(builder)
    }

    companion object {
        val TAG = WebgameActivity::class.java.simpleName
        val EXTRA_URL = "extra.url"
        val EXTRA_BROKEN_GAME = "extra.broken.game"

        val WRAPPED_GAMES_JOIN_DIALOG_TAG = "wrapped_games_join_error"
        val WRAPPED_GAMES_INCOMPATIBLE_BROWSER_TAG = "wrapped_games_join_error_compatible_browser"

        internal val ALLOWED_DIALOGS: Set<String> = hashSetOf(
            "tag_ssl_error_confirmation",
            "tag_ssl_error_contact_support",
            "CloseGameFailed"
        )

        /**
         * Used both for choosing the factory and for the version logging, so both agree on which
         * WebView is too old.
         */
        private const val MIN_WEB_VIEW_VERSION = 49
    }
}
