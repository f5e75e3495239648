/*
 * Sends player, chat, token, URL, password and broken-game requests to either the new live API or
 * the core API, and turns the replies into events, callbacks or GameContext changes. The route
 * depends on login state, live2 standalone mode or a flag on the request. A password change keeps
 * one pending callback, which onPasswordChanged or onChangePasswordError answers and then clears.
 * Token and URL requests use the live API only while logged in; otherwise they go to the core,
 * whose URL reply returns through CommonAPI.
 */
package com.bralevo.live.api.impl

import android.annotation.SuppressLint

import com.bralevo.live.CommonApplication
import com.bralevo.live.config.ui.UIConfigUtils
import com.bralevo.live.core.CoreWrapper
import com.bralevo.live.core.api.UMSUrl
import com.bralevo.live.logic.Event
import com.bralevo.live.logic.GameContext
import com.bralevo.live.proto.common.BrokenGameInfo
import com.bralevo.live.newlive2.responsehandlers.UserResponseHandler
import com.bralevo.live.ui.dialogs.CustomDialog
import com.bralevo.live.utils.Pair
import com.bralevo.live.utils.U
import com.bralevo.live.utils.model.TermsAndCondition

import io.reactivex.functions.Consumer

/**
 * Do not add more methods to this class! use [GeneratedUBJApi] instead
 *
 */

@Deprecated("use {@link GeneratedUBJApi}")
class LiveAPI(private val apiFactory: APIFactory) {

    companion object {
        /**
         * The simple class name, "LiveAPI".
         */
        val TAG: String = LiveAPI::class.java.simpleName
    }


    /**
     * Set by requestChangePassword and cleared after either outcome, so each callback runs at most
     * once.
     */
    private var changePasswordCallback: ((Result<*>) -> Unit)? = null

    fun setNickname(nickname: String) {
        val userData = CommonApplication.instance.userData
        // Does nothing while no user data is loaded.
        userData?.setNickname(nickname)
    }


    /**
     * Sends the nickname the player chose. Taken on, it becomes the player's nickname and the
     * prompt is done; refused, EVENT_NICKNAME_ERROR carries the error and the name.
     */
    fun requestNickname(nickname: String) {
        // Results other than a nickname error or a success are ignored.
        apiFactory.newLiveApi.requestNickname(nickname) { result ->
            when (result) {
                is UserResponseHandler.NicknameError -> U.eventQueue().postEvent(Event.EVENT_NICKNAME_ERROR,
                        Pair(result.errorType, result.suggestedNickname.toString()))
                is Success -> {
                    setNickname(result.value)
                    GameContext.getInstance().setChooseNickName(false)
                }
                else -> Unit
            }
        }
    }

    fun sendChatMessage(message: String) {
        apiFactory.newLiveApi.sendChatMessage(message)
    }

    fun restartTimeSync() {
        apiFactory.newLiveApi.restartTimeSync()
    }

    fun requestChangePassword(oldPassword: String, newPassword: String, callback: (Result<*>) -> Unit) {
        // Stored before the mode check; in live2 standalone mode no request goes out, so the
        // callback waits until it is replaced.
        this.changePasswordCallback = callback
        if (!UIConfigUtils.isLive2Standalone()) {
            // The passwords are passed new first, old second.
            apiFactory.coreAPI.requestChangePassword(newPassword, oldPassword)
        }
    }

    fun onPasswordChanged() {
        // The caller hears of success before the loading animation is shown.
        changePasswordCallback?.let { it(Success(Unit)) }
        apiFactory.commonAPI.showLoadingAnimation()
        changePasswordCallback = null
    }

    fun onChangePasswordError(errorCode: Int) {
        changePasswordCallback?.let {
            // The error text is built from errorCode through the app's casino error lookup.
            it(Error {
                U.app().getCasinoErrorText(errorCode)
            })
        }
        changePasswordCallback = null
    }

    fun forceLogout() {
        logout(true)
    }

    fun logout() {
        logout(false)
    }

    fun logout(force: Boolean) {
        // The saved login timestamp is reset to 0 before any logout call.
        CommonApplication.instance.userPreferences.saveLong("login_timestamp", 0)
        // Core logout is skipped in standalone mode, while the live API logout below always runs.
        if (!UIConfigUtils.isLive2Standalone()) {
            apiFactory.loginAPI.logout(force)
        }
        apiFactory.newLiveApi.logout()
    }


    /** Reopens the broken round of the game (the game's screen is open, in broken-game mode). */
    fun startBrokenGame(brokenGame: BrokenGameInfo) {
        // Only the game type is sent to reopen the round.
        apiFactory.newLiveApi.openBrokenGame(brokenGame.gameType)
    }

    /** The broken round is over: its table is left and its screen closes. */
    fun closeBrokenGame() {
        // The table is left before the close event is posted.
        GameContext.getInstance().leaveGame()
        U.eventQueue().postEvent(Event.EVENT_CLOSE_GAME_IF_POSSIBLE)
    }

    fun closeDialog(source: CustomDialog.Source, dialogId: String, actionId: String) {
        when (source) {
            // Only LIVE2 dialogs are closed here, using just the action id.
            CustomDialog.Source.LIVE2 -> apiFactory.newLiveApi.requestCloseDialog(actionId)
            else -> { /** not supported **/
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestTempTokenWithCallback(tempTokenCallback: CoreWrapper.OnTokenReceivedCallback, tokenType: String, systemId: Int = -1) {
        // Both conditions must hold: logged in with systemId 5 goes to the live API, while the
        // default systemId -1 goes to the core even after login.
        if (U.app().isLoggedIn && systemId != -1) {
            apiFactory.newLiveApi.requestToken(systemId, tokenType)
                .subscribe(Consumer {
                    // A null token counts as a failed request.
                    if (it != null) {
                        tempTokenCallback.onTokenReceived(it.token)
                    } else {
                        tempTokenCallback.onTokenAcquiringFailed()
                    }
                })
        } else {
            apiFactory.coreAPI.requestTempTokenWithCallback(tokenType, tempTokenCallback) //in case it is invoked before the login
        }
    }

    @SuppressLint("CheckResult")
    fun requestUrlTemplate(urlTemplayeName: String, callback: CommonAPI.UmsUrlsCallback) {
        if (U.app().isLoggedIn) {
            apiFactory.newLiveApi.requestUrl(urlTemplayeName)
                .subscribe(Consumer {
                    if (it != null) {
                        // Each proto URL becomes a UMSUrl with the same type and address, kept in
                        // list order.
                        callback.onUmsUrls(it.urlsList.map { url -> UMSUrl(url.urlType, url.url) }.toTypedArray())
                    } else {
                        callback.onUmsUrlsError()
                    }
                })
        } else {
            // CommonAPI stores this callback as its single pending one, replacing any earlier
            // request.
            apiFactory.commonAPI.requestUrls(arrayOf(urlTemplayeName), callback)//call core to get the url
        }
    }


    /** Accepts terms and conditions */
    fun termsAndConditionAccepted(signed: Boolean, termsAndCondition: TermsAndCondition) {
        // The flag on the terms picks the backend; only live2 receives the version.
        if (termsAndCondition.isLive2) {
            apiFactory.newLiveApi.onTermsAndCondition(signed, termsAndCondition.version)
        } else {
            apiFactory.coreAPI.onTermsAndCondition(signed)
        }
    }

    fun requestTempTokenWithCallbackWithoutSystemId(tempTokenCallback: CoreWrapper.OnTokenReceivedCallback, type: String) {
        // systemId stays at its default of -1, so this call always takes the core path.
        requestTempTokenWithCallback(tempTokenCallback, type)
    }

}
