/*
 * Drives one user session from login to teardown. `login` checks the location gate, resets app
 * state and saves the credentials. For fund-transfer wallets it replaces the password with a hash.
 * It then either logs in through the Live2 API directly or opens the network socket and logs in
 * from its connect callback. `eventListener` is registered at login and removed in `shutdown`,
 * which tears the session down after a connection failure or a Live2 disconnect event.
 * `live1Connected` follows the socket state, set by the connect callbacks and cleared by
 * LIVE1_DISCONNECTED events.
 */
package com.bralevo.live.navigation

import com.bralevo.live.CommonApplication
import com.bralevo.live.api.impl.APIFactory
import com.bralevo.live.api.impl.INetworkAPI
import com.bralevo.live.config.enums.WalletConfiguration
import com.bralevo.live.config.ui.UIConfigUtils
import com.bralevo.live.logic.ErrorConstants
import com.bralevo.live.logic.Event
import com.bralevo.live.logic.EventQueue
import com.bralevo.live.logic.GameContext
import com.bralevo.live.network.callbacks.ConnectionCallbacks
import com.bralevo.live.utils.ApplicationTracking
import com.bralevo.live.utils.U
import com.bralevo.live.utils.Utils
import com.bralevo.live.utils.model.TermsAndCondition
import java.util.Date

class SessionManager {
    var apiFactory: APIFactory? = U.app().apiFactory
    val eventQueue: EventQueue = U.app().eventQueue
    var sessionTimeStartTimes: Long = 0
    var live1Connected: Boolean = false

    fun login(login: String, password: String, useOxy: Boolean = false) {
        var password = password
        if (U.config().regulations.regulationsByLocationEnabled) {
            // When location regulations are on and login is not allowed, the event is posted and
            // the method returns before any app state is reset or saved.
            if (!U.app().loginAllowed) {
                eventQueue.postEvent(Event.EVENT_LOGIN_DISABLED_BY_LOCATION)
                return
            }
        }
        U.app().reset()
        Utils.logD("SessionManager", "try start login")

        // The listener is registered before any connection starts, so a disconnect event during
        // login already reaches `shutdown`.
        apiFactory?.setListenerEnabled(true)
        eventQueue.addListener(eventListener)

        val config = U.app().config
        // For an Oxy login the saved password is empty, so only the login name is stored.
        U.app().setUserData(login, if (useOxy) "" else password)
        CommonApplication.saveUserData()
        U.app().userPreferences.saveLong("login_timestamp", Date().time)

        val instance = GameContext.getInstance()
        if (instance.getWalletConfig() == WalletConfiguration.FUND_TRANSFER) {
            // The login is passed to the hash unless `ignoreLoginOnHashingPwd` is set, in which
            // case an empty string is passed. The hashing type falls back to 0 without internal
            // config, and a null result becomes an empty password.
            password = apiFactory?.getLoginAPI()?.getHashedPassword(
                if (config == null || config.internal == null || !config.internal!!.ignoreLoginOnHashingPwd) login else "",
                password,
                if (config == null || config.internal == null) 0 else config.internal!!.hashingType
            ) ?: ""
        }
        // `finalPass` and `finalLogin` are the values the socket callback sends; at the standalone
        // call `password` holds the same value as `finalPass`.
        val finalPass = password
        val finalLogin =
            if (config != null && config.features != null && config.features!!.uppercaseUser) login.uppercase() else login
        apiFactory?.getCommonAPI()?.showLoadingAnimation()
        // The Live2 API is connected in both modes if it is not already connected.
        if (!(apiFactory?.getNewLiveApi()?.connected() ?: false)) apiFactory?.getNewLiveApi()?.connect()
        if (UIConfigUtils.isLive2Standalone()) {
            apiFactory?.getNewLiveApi()?.requestLogin(finalLogin, password)
        } else {
            // Login waits for the socket. Oxy login comes first, then UMS when `loginToUMS` is
            // set, otherwise the plain login.
            apiFactory?.getNetworkApi()?.connect(object : ConnectionCallbacks {
                override fun onSocketConnected(server: String) {
                    live1Connected = true
                    if (useOxy) apiFactory?.getLoginAPI()?.loginWithOxi(finalLogin, finalPass)
                    else {
                        if (config != null && config.internal != null && config.internal!!.loginToUMS)
                            apiFactory?.getLoginAPI()?.loginToUMS(finalLogin, finalPass)
                        else
                            apiFactory?.getLoginAPI()?.login(finalLogin, finalPass)
                    }
                }

                override fun onConnectFailed(multidomainFailed: Boolean) {
                    live1Connected = false
                    // Only a multidomain failure ends the session; any other failure asks the
                    // network API to reconnect.
                    if (multidomainFailed) {
                        apiFactory?.getCommonAPI()?.stopLoadingAnimation()
                        eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, U.app().getCasinoErrorText(ErrorConstants.ERR_CONNECTION_LOST))
                        shutdown(INetworkAPI.Reason.NETWORK)
                    } else {
                        apiFactory?.getNetworkApi()?.reconnect()
                    }
                }
            })
        }
    }

    /**
     * Runs the same steps as the multidomain failure path in `login`.
     */
    fun onConnectionFailed() {
        apiFactory?.getCommonAPI()?.stopLoadingAnimation()
        eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, U.app().getCasinoErrorText(ErrorConstants.ERR_CONNECTION_LOST))
        shutdown(INetworkAPI.Reason.NETWORK)
    }

    fun acceptTermsAndConditions(termsAndCondition: TermsAndCondition, accepted: Boolean) {
        // `liveAPI!!` throws a NullPointerException if no live API is set.
        U.app().liveAPI!!.termsAndConditionAccepted(accepted, termsAndCondition)
    }

    private fun shutdown(reason: INetworkAPI.Reason?) {
        Utils.logD("SessionManager", "shutdown($reason)")
        // Only a network reason shows the system error text and is tracked; a Live2 disconnect passes null
        // and skips both.
        if (reason === INetworkAPI.Reason.NETWORK) {
            val error = U.app().getCasinoErrorText(ErrorConstants.ERR_SYSTEM)
            apiFactory?.getCommonAPI()?.showError(error)
            ApplicationTracking.track(ApplicationTracking.NETWORK_ERROR, error)
        }

        // The common API reset is skipped in Live2 standalone mode.
        if (!UIConfigUtils.isLive2Standalone()) {
            apiFactory?.getCommonAPI()?.reset()
        }
        apiFactory?.getNewLiveApi()?.onShutdown()
        U.app().isLoggedIn = false
        U.app().navigationManager.goToLogin()
        GameContext.getInstance()?.setUmsLoginResponseInfo(null)

        // After this, events are no longer handled until the next `login` registers the listener
        // again.
        eventQueue.removeListener(eventListener)
        apiFactory?.setListenerEnabled(false)
        sessionTimeStartTimes = 0L
        eventQueue.postEvent(Event.EVENT_DIALOG_PROGRESS_HIDE)
    }


    val eventListener: EventQueue.EventListener = object : EventQueue.EventListener {
        override fun <T> onEvent(event: Event<T>, eventData: T) {
            when (event.getType()) {
                Event.EventType.LIVE2_DISCONNECTED -> {
                    shutdown(null)
                    sessionTimeStartTimes = 0
                }
                // This only clears the flag; other event types are ignored.
                Event.EventType.LIVE1_DISCONNECTED -> live1Connected = false
                else -> {

                }
            }
        }
    }
}
