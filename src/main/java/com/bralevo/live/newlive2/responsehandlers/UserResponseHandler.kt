/*
 * Handles the user-session replies and notifications of the live client: login success and
 * failure, broken games, balance updates, nickname choice, disconnects, server messages, balance
 * breakdowns, and URL and token replies. Each handler takes a decoded protobuf message and passes
 * its data to the APIs held by apiFactory, to GameContext, to the application object, or to a
 * one-shot callback stored in a field. The nickname and balance-breakdown callbacks must be set
 * before their reply arrives, and they are cleared once they are used. A failed login creates a
 * shutdown task that onShowMessageNotification later signals through the shared TAG_SHOW_MESSAGE
 * key.
 */
package com.bralevo.live.newlive2.responsehandlers

import com.bralevo.live.CommonApplication
import com.bralevo.live.R
import com.bralevo.live.api.impl.APIFactory
import com.bralevo.live.api.impl.Error
import com.bralevo.live.api.impl.INetworkAPI
import com.bralevo.live.api.impl.Result
import com.bralevo.live.api.impl.Success
import com.bralevo.live.config.ui.UIConfigUtils
import com.bralevo.live.logic.GameContext
import com.bralevo.live.logic.bets.BalanceUnit
import com.bralevo.live.logic.bets.GoldenChipBonusInfo
import com.bralevo.live.proto.user.BalanceBreakDownResponse
import com.bralevo.live.proto.user.BrokenGamesResponse
import com.bralevo.live.proto.user.ChooseNicknameRequest
import com.bralevo.live.proto.user.ChooseNicknameResponse
import com.bralevo.live.proto.user.GetJackpotInfoResponse
import com.bralevo.live.proto.user.GetTemporaryTokenRequest
import com.bralevo.live.proto.user.GetTemporaryTokenResponse
import com.bralevo.live.proto.user.GetUrlsRequest
import com.bralevo.live.proto.user.GetUrlsResponse
import com.bralevo.live.proto.user.JackpotLevelUpdateNotification
import com.bralevo.live.proto.user.JackpotOfflineGamesNotification
import com.bralevo.live.proto.user.LoginRequest
import com.bralevo.live.proto.user.LoginResponse
import com.bralevo.live.proto.user.NotifyBalanceChange
import com.bralevo.live.proto.user.NotifyBalanceChange.BalanceUpdate.BalanceType
import com.bralevo.live.proto.user.ShowMessageNotification
import com.bralevo.live.proto.user.UserDisconnectNotification
import com.bralevo.live.protocol.ClientPlatform
import com.bralevo.live.protocol.GameType
import com.bralevo.live.ui.activity.AbstractLiveActivity
import com.bralevo.live.ui.dialogs.TextResolver
import com.bralevo.live.utils.ApplicationTracking
import com.bralevo.live.utils.ConditionalTask
import com.bralevo.live.utils.U
import com.bralevo.live.utils.Utils
import io.reactivex.subjects.SingleSubject
import java.util.EnumSet

class UserResponseHandler(apiFactory: APIFactory) : AbstractResponseHandler(apiFactory) {

    companion object {
        /**
         * Condition key shared by the shutdown task built in onLoginError and by
         * onShowMessageNotification; both sides must use this same string for the condition to be
         * met.
         */
        private var TAG_SHOW_MESSAGE = "ShowMessageNotification"

        /**
         * Only broken games of these two types get through the filter in onBrokenGames.
         */
        val SUPPORTED_BROKEN_GAME_TYPES: EnumSet<GameType> = EnumSet.of(GameType.GAME_TYPE_BJ, GameType.GAME_TYPE_UNLIMITED_BLACKJACK)
    }

    /**
     * One-shot callback: onNicknameResponse invokes it once and then sets it to null, so a later
     * reply is dropped unless a new callback has been set.
     */
    var nicknameCallback: ((Result<String>) -> Unit)? = null

    /**
     * Set by registerBalanceBreakdownCallback and cleared after the first breakdown reply is
     * delivered.
     */
    private var balanceBreakdownCallback: BalanceBreakdownCallback? = null

    /**
     * Assigned only on a login error other than UNSUPPORTED_CLIENT; while it is null,
     * onShowMessageNotification skips signalling it.
     */
    private var shutdownTask: ConditionalTask? = null

    fun onLoginResponse(response: LoginResponse) {
        ApplicationTracking.track(ApplicationTracking.LOGIN_SUCCESS)
        ApplicationTracking.track(ApplicationTracking.ON_SIGN_IN)
        ApplicationTracking.track(ApplicationTracking.LOGIN, response.username)
        if (UIConfigUtils.isLive2Standalone()) {
            apiFactory.commonAPI.stopLoadingAnimation()
            com.bralevo.live.core.api.GameType.values().filter { it.isLive2Supported }
        }
        apiFactory.newLiveApi.onLoginSucceeded()
        apiFactory.liveAPI.setNickname(response.nickname)
        apiFactory.commonAPI.setCurrency(response.currencyCode)
        GameContext.getInstance().nickname = response.nickname
        // Nickname selection is only flagged and pushed when the server sets chooseNickName;
        // otherwise the nickname from the response is kept as is.
        if (response.chooseNickName) {
            GameContext.getInstance().setChooseNickName(true)
            GameContext.getInstance().pushNickname()
        }
        U.app().setSessionTime(response.sessionStartTimestamp)
        GameContext.getInstance().goToLobby()
    }

    fun onBrokenGames(response: BrokenGamesResponse) {
        // A game must pass all three checks: it comes from the native mobile platform, its client
        // type equals "casino" ignoring case, and its type is supported. For example, a
        // GAME_TYPE_BJ game from another platform is dropped.
        val games = Utils.filter(response.brokenGames) {
            it.clientPlatform == ClientPlatform.CLIENT_PLATFORM_MOBILE_NATIVE &&
                    "casino".equals(it.clientType, true) &&
                    it.gameType in SUPPORTED_BROKEN_GAME_TYPES
        }
        U.app().navigationManager.onBrokenGamesList(games)
    }

    fun onLoginError(error: LoginResponse.ErrorType, request: LoginRequest, response: LoginResponse) {

        // An unsupported client shuts down and disconnects at once, with no error text and no
        // shutdown task.
        if (error == LoginResponse.ErrorType.UNSUPPORTED_CLIENT) {
            (CommonApplication.instance.activityContext as AbstractLiveActivity).handleRestrictedVersion()

            shutdown()
            U.app().apiFactory?.networkApi?.disconnect(INetworkAPI.Reason.SERVER)
        } else {
            apiFactory.commonAPI.stopLoadingAnimation()
            val errorMessage = apiFactory.newLiveApi.getErrorMessage(error, error.value)
            val username = request.username
            // The literal ${account} placeholder in the message is replaced by the username from
            // the request; matching is case-sensitive because ignoreCase is false.
            showError(errorMessage.replace("\${account}", username, false))
            // Shutdown and disconnect are wrapped in a task whose conditions are the show-message
            // key and a 500 timeout condition, instead of being run here.
            shutdownTask = ConditionalTask(true) {
                shutdown()
                U.app().apiFactory?.networkApi?.disconnect(INetworkAPI.Reason.SERVER)
            }
            shutdownTask!!.addCondition(TAG_SHOW_MESSAGE)
            shutdownTask!!.addTimeoutCondition(500)
        }
        // Tracking and logging run on both branches, after the error has been handled.
        ApplicationTracking.track(ApplicationTracking.LOGIN_ERROR)
        ApplicationTracking.track(ApplicationTracking.FAILED_LOGIN)
        Utils.logD("live2 login", "login failed: $error")
    }

    @Suppress("UNUSED_PARAMETER")
    fun onUrlsReceived(response: GetUrlsResponse, request: GetUrlsRequest, observable: SingleSubject<GetUrlsResponse>) {
        // The request is not used; completing the subject delivers the response to whatever is
        // subscribed to it.
        observable.onSuccess(response)
    }

    fun onBalanceChange(balanceChange: NotifyBalanceChange) {
        // Notifications meant for another window are ignored: the string form of this API's
        // windowId must equal the header's windowId.
        if (apiFactory.newLiveApi.windowId.toString() != balanceChange.header.windowId) return

        val goldenChipBonusInfos = mutableListOf<GoldenChipBonusInfo>()
        var totalBalance = 0L
        var playableBalance = 0L
        var totalChanged = false
        var playableChanged = false

        // Updates of the same type add up. For example, two GAMING_TOTAL_BALANCE entries of 500
        // and 250 give totalBalance 750 and a single total update. Types with no branch are
        // ignored.
        for (balanceUpdate in balanceChange.balanceUpdates) {
            when (balanceUpdate.balanceType) {
                BalanceType.GAMING_TOTAL_BALANCE -> {
                    totalBalance += balanceUpdate.balance
                    totalChanged = true
                }
                BalanceType.GAMING_PLAYABLE_BALANCE -> {
                    playableBalance += balanceUpdate.balance
                    playableChanged = true
                }
                BalanceType.GOLDEN_CHIPS -> {
                    for (goldenChip in balanceUpdate.goldenChips) {
                        // Chips with a count of zero are never recorded.
                        if (goldenChip.count != 0) {
                            goldenChipBonusInfos.add(GoldenChipBonusInfo(goldenChip.bonusId, goldenChip.value, goldenChip.count))
                        }
                    }
                }
                else -> { /* no impl */ }
            }
        }
        // Sums the chip amounts per nominal
        val goldenChips: Map<Long, Int> = goldenChipBonusInfos.fold(mutableMapOf<Long, Int>()) { acc, it ->
            if (it.amount != 0) {
                // Entries with the same nominal are summed. For example, nominal 100 with amounts
                // 2 and 3 becomes 100 → 5.
                acc.merge(it.nominal, it.amount, Int::plus)
            }
            return@fold acc
        }

        // The total and playable balances are reported separately, differing only in the second
        // flag, and both carry the same golden-chip map. If neither type arrived, nothing is
        // reported, even when golden chips were present.
        if (totalChanged) {
            apiFactory.commonAPI.onDynamicBalanceUpdated(BalanceUnit(totalBalance, goldenChips), false, true)
        }
        if (playableChanged) {
            apiFactory.commonAPI.onDynamicBalanceUpdated(BalanceUnit(playableBalance, goldenChips), true, true)
        }
    }

    fun onNicknameResponse(response: ChooseNicknameResponse) {
        // The error text is not read here; it is resolved through TextResolver only when the
        // error's message lambda is called.
        fun nicknameError(textId: Int): NicknameError {
            val textResolver = TextResolver(textId)
            return NicknameError(response.errorType, response.nickName) { textResolver.resolve() }
        }

        // GENERIC_ERROR shares the already-exists text, and the two pairs above share texts as
        // well. SUCCESS maps to null, so a Success result is built instead.
        fun ChooseNicknameResponse.ErrorType.toError(): NicknameError? = when (this) {
            ChooseNicknameResponse.ErrorType.ALREADY_CHOSEN,
            ChooseNicknameResponse.ErrorType.ALREADY_EXISTS -> nicknameError(R.string.nickname_error_already_exists)
            ChooseNicknameResponse.ErrorType.WRONG_FORMAT,
            ChooseNicknameResponse.ErrorType.NICKNAME_TOO_LONG -> nicknameError(R.string.nickname_error_length)
            ChooseNicknameResponse.ErrorType.BAD_WORDS -> nicknameError(R.string.nickname_error_bad_words)
            ChooseNicknameResponse.ErrorType.SUCCESS -> null
            ChooseNicknameResponse.ErrorType.GENERIC_ERROR -> nicknameError(R.string.nickname_error_already_exists)
        }

        // A null errorType and SUCCESS both give Success holding the nickname echoed in the
        // response.
        val result: Result<String> = response.errorType?.toError() ?: Success(response.nickName)
        nicknameCallback?.invoke(result)
        nicknameCallback = null
    }

    fun onNicknameError(error: ChooseNicknameResponse.ErrorType, request: ChooseNicknameRequest, response: ChooseNicknameResponse) {
        // The error path reuses the same mapping. The outcome depends on the response's errorType,
        // not on the error argument.
        onNicknameResponse(response)
    }

    fun onSessionInactivityNotification(disconnectNotification: UserDisconnectNotification) {
        // Only INACTIVITY_TIMEOUT forces a logout; any other disconnect type is ignored.
        when (disconnectNotification.type) {
            UserDisconnectNotification.Type.INACTIVITY_TIMEOUT -> CommonApplication.instance.liveAPI?.forceLogout()
            else -> { /* no-impl */ }
        }
    }

    fun onShowMessageNotification(messageNotification: ShowMessageNotification) {
        apiFactory.commonAPI.onShowMessageNotification(messageNotification.message, messageNotification.closeClient, messageNotification.type.value)

        // Meets the show-message condition of a pending login-error shutdown task, if one exists.
        shutdownTask?.onConditionSatisfied(TAG_SHOW_MESSAGE)
    }

    fun registerBalanceBreakdownCallback(callback: BalanceBreakdownCallback) {
        // Replaces any callback that was registered earlier and not yet used.
        balanceBreakdownCallback = callback
    }

    fun onBalanceBreakdown(response: BalanceBreakDownResponse) {
        // Passes the response to the registered callback and then clears it, so each registration
        // serves one reply. A reply that arrives with no callback registered is dropped.
        balanceBreakdownCallback?.apply {
            onBalanceBreakdown(response)
            balanceBreakdownCallback = null
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onTokenReceived(response: GetTemporaryTokenResponse, request: GetTemporaryTokenRequest, observable: SingleSubject<GetTemporaryTokenResponse>) {
        // As with URLs, the request is not used and the subject simply completes with the
        // response.
        observable.onSuccess(response)
    }

    /**
     * Jackpot info and both jackpot notifications are accepted and discarded, with no change to
     * state.
     */
    fun onJackpotInfo(response: GetJackpotInfoResponse) {
    }

    fun onJackpotLevelUpdateNotification(response: JackpotLevelUpdateNotification) {
    }

    fun onJackpotNotification(response: JackpotOfflineGamesNotification) {
    }

    /**
     * suggestedNickname holds the nickname echoed back in the response that failed; errorType says
     * why it failed.
     */
    open class NicknameError(val errorType: ChooseNicknameResponse.ErrorType, val suggestedNickname: CharSequence, errorMessage: () -> CharSequence) : Error(errorMessage)
}
