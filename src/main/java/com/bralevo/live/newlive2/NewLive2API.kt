/*
 * Wraps one ProtocolDispatcher with the client's requests to the live casino server: connection
 * and client config, login by password or token, time sync, lobby, seats, game actions, chat and
 * tips. Each request is built as a protocol builder and handed to the dispatcher. Answers come
 * back through handlers subscribed per namespace or per response class, or as a SingleSubject for
 * URL and token requests. After login, onLoginSucceeded() starts time sync and the lobby
 * subscription, and reserveSeat() or openBrokenGame() switch the game handler and window id before
 * table actions. logout(), shutdown() and onShutdown() tear down time sync and the dispatcher; the
 * latter two do so only if no logout was requested yet.
 */
package com.bralevo.live.newlive2

import android.annotation.SuppressLint

import com.bralevo.live.CommonApplication
import com.bralevo.live.api.impl.APIFactory
import com.bralevo.live.config.ui.UIConfigUtils
import com.bralevo.live.logic.ErrorConstants
import com.bralevo.live.logic.Event
import com.bralevo.live.logic.EventQueue
import com.bralevo.live.logic.GameContext
import com.bralevo.live.logic.Urls
import com.bralevo.live.newlive2.responsehandlers.BalanceBreakdownCallback
import com.bralevo.live.newlive2.responsehandlers.BlackjackResponseHandler
import com.bralevo.live.newlive2.responsehandlers.UnlimitedBlackjackResponseHandler
import com.bralevo.live.api.impl.Result
import com.bralevo.live.newlive2.responsehandlers.ConfigResponseHandler
import com.bralevo.live.newlive2.responsehandlers.HiloResponseHandler
import com.bralevo.live.newlive2.responsehandlers.LobbyResponseHandler
import com.bralevo.live.newlive2.responsehandlers.RouletteResponseHandler
import com.bralevo.live.newlive2.responsehandlers.TimeSynchronizer
import com.bralevo.live.newlive2.responsehandlers.UserResponseHandler
import com.bralevo.live.proto.LobbySubscribeRequest
import com.bralevo.live.proto.LobbyUnsubscribeRequest
import com.bralevo.live.proto.common.BettingMode
import com.bralevo.live.proto.common.Client
import com.bralevo.live.proto.common.Container
import com.bralevo.live.proto.config.ClientConfigRequest
import com.bralevo.live.logic.JoinTableData
import com.bralevo.live.proto.chat.ChatClientToServer
import com.bralevo.live.proto.game.HiloActionRequest
import com.bralevo.live.proto.game.JoinRequest
import com.bralevo.live.proto.game.BlackjackPlayerActionType
import com.bralevo.live.proto.game.LeavePositionRequest
import com.bralevo.live.proto.game.OpenBrokenGameRequest
import com.bralevo.live.proto.game.PlayerActionRequest
import com.bralevo.live.proto.game.TakePositionRequest
import com.bralevo.live.proto.game.LeaveTableRequest
import com.bralevo.live.proto.game.PlaceBetsRequest
import com.bralevo.live.proto.game.ReserveSeatRequest
import com.bralevo.live.proto.game.TipRequest
import com.bralevo.live.proto.user.BalanceBreakDownRequest
import com.bralevo.live.proto.user.ChooseNicknameRequest
import com.bralevo.live.proto.user.CloseDialogRequest
import com.bralevo.live.proto.user.DeliveryPlatform
import com.bralevo.live.proto.user.GetTemporaryTokenRequest
import com.bralevo.live.proto.user.GetTemporaryTokenResponse
import com.bralevo.live.proto.user.GetUrlsRequest
import com.bralevo.live.proto.user.GetUrlsResponse
import com.bralevo.live.proto.user.LoginRequest
import com.bralevo.live.proto.user.LogoutRequest
import com.bralevo.live.proto.user.TermsAndConditionsDecisionRequest
import com.bralevo.live.proto.user.TimeRequest
import com.bralevo.live.proto.user.TimeResponse
import com.bralevo.live.protocol.ClientPlatform
import com.bralevo.live.protocol.DeviceFamily
import com.bralevo.live.utils.ApplicationTracking
import com.bralevo.live.utils.U
import com.bralevo.live.utils.Utils

import io.reactivex.subjects.SingleSubject

/**
 * Every request goes out through the single dispatcher below. The handlers it owns all get the
 * same apiFactory, and eventQueue is handed only to the time synchronizer.
 */
class NewLive2API(private val apiFactory: APIFactory, eventQueue: EventQueue) {

    private val dispatcher: ProtocolDispatcher = ProtocolDispatcher()

    private val userHandler: UserResponseHandler = UserResponseHandler(apiFactory)

    /**
     * Credentials waiting for login(bundle). They are set by onLoginWithToken() or requestLogin(),
     * and cleared once the login request is sent, on logout and on shutdown.
     */
    private var loginBundle: Live2Utils.LoginBundle? = null

    private val timeSynchronizer: TimeSynchronizer = TimeSynchronizer(apiFactory, eventQueue)

    private val configResponseHandler: ConfigResponseHandler = ConfigResponseHandler(apiFactory)

    private val lobbyHandler: LobbyResponseHandler = LobbyResponseHandler(apiFactory)

    /**
     * Handles the GAME namespace from login() on, and is the fallback in useGameHandler() for any
     * type other than Blackjack, UnlimitedBlackjack and HiLo.
     */
    private val gameHandler: RouletteResponseHandler = RouletteResponseHandler(apiFactory)

    // The blackjack tables' handlers reach their games, so they are made once the games are registered.
    private val blackjackHandler by lazy { BlackjackResponseHandler(apiFactory) }

    private val unlimitedBlackjackHandler by lazy { UnlimitedBlackjackResponseHandler(apiFactory) }

    private val hiloHandler by lazy { HiloResponseHandler(apiFactory) }

    val gameState: GameState = GameState()

    /**
     * Offset between the client and server clocks, read from the time synchronizer; nothing here
     * sets it.
     */
    val clientServerTimeDelta: Long
        get() = timeSynchronizer.delta

    @Suppress("unused")
    val latency: Long
        get() = timeSynchronizer.latency

    /**
     * Id of the window the dispatcher currently uses: the lobby's after login() and leaveTable(),
     * a game window's after reserveSeat() or openBrokenGame().
     */
    val windowId: Long
        get() = dispatcher.currentWindowId()

    fun connect() {
        // The client config request is sent from the init callback, not right after start(), so it
        // waits for the dispatcher's init to succeed.
        dispatcher.start(object : InitCallback {
            override fun onInitSuccessful() {
                val clientConfigRequest = ClientConfigRequest.Builder()
                        .client(Client.CLIENT_ANDROID)
                        .casinoName(U.serverConfig().casinoName)
                        .configurationKey(U.config().internal.clientConfigConfigurationKey)
                        .device(if (UIConfigUtils.isTablet()) DeviceFamily.TABLET else DeviceFamily.SMARTPHONE)
                        .preview(U.config().features.wrappedGamesPreview)
                dispatcher.send(clientConfigRequest)
            }
        })

        // Unlike the other namespaces, CONFIG is subscribed in connect() rather than in login().
        dispatcher.subscribe(ProtocolDispatcher.Namespace.CONFIG, configResponseHandler)
    }

    /**
     * CheckResult is suppressed because the disposable from subscribe() below is not kept.
     */
    @SuppressLint("CheckResult")
    fun login() {
        // Sends the pending bundle. With no bundle nothing is sent, yet the URL request and the
        // subscriptions below still go ahead.
        login(loginBundle)

        // Asks for every known URL type at once; a non-null answer is applied to Urls through
        // applyUMSUrls.
        requestUrls().subscribe { response ->
            if (response != null) {
                Urls.applyUMSUrls(response.urlsList)
            }
        }

        // The USER, LOBBY, GAME and CHAT handlers are subscribed on each login() call. The chat
        // handler comes from the GameContext singleton rather than from this class.
        dispatcher.subscribe(ProtocolDispatcher.Namespace.USER, userHandler)
        dispatcher.subscribe(ProtocolDispatcher.Namespace.LOBBY, lobbyHandler)
        dispatcher.subscribe(ProtocolDispatcher.Namespace.GAME, gameHandler)
        dispatcher.subscribe(ProtocolDispatcher.Namespace.CHAT, GameContext.getInstance().chatHandler)
    }

    fun shutdown() {
        // Returns at once if the game state already reports a logout request; logout() and
        // shutdown() both call onLogoutRequested() before stopping the dispatcher.
        if (gameState.isLogoutRequested) return
        loginBundle = null
        timeSynchronizer.stopSyncing()
        // The time handler was subscribed by response class in onLoginSucceeded(), so it is
        // removed by class here.
        dispatcher.unsubscribe(TimeResponse::class.java)
        gameState.onLogoutRequested()
        dispatcher.stop()
    }

    fun getErrorMessage(errorClass: Any, errorCode: Int): String {
        // Looks the message up in the application's error handler by class and code. With no
        // handler, or no message for that pair, the result falls back to an empty string.
        val errorHandler = CommonApplication.instance.errorHandler
        if (errorHandler != null) {
            val errorMessage = errorHandler.getLive2ErrorMessage(errorClass, errorCode)
            if (errorMessage != null) {
                return errorMessage
            }
        }
        return ""
    }

    fun onLoginWithToken(username: String, token: String) {
        Utils.logD("live2", username)
        // The third argument is false here and true in requestLogin(); login(bundle) picks the
        // payload from bundle.isPassword.
        loginBundle = Live2Utils.LoginBundle(username, token, false)
        login()
    }

    fun requestLogin(userName: String, password: String) {
        Utils.logD("live2", userName)
        loginBundle = Live2Utils.LoginBundle(userName, password, true)
        login()
    }

    fun login(bundle: Live2Utils.LoginBundle?) {
        if (bundle == null) {
            Utils.logError("live2 login", "LoginBundle is null!!1")
            return
        }

        // Switches the dispatcher to the lobby window id before the login request is sent.
        dispatcher.updateWindowId(true)

        val builder = LoginRequest.Builder()
                .username(bundle.login)
                .casinoName(U.serverConfig().casinoName)
                .clientSkin(U.serverConfig().casinoName)
                .clientPlatform(ClientPlatform.CLIENT_PLATFORM_MOBILE_NATIVE)
                .clientVersion(CommonApplication.instance.versionName)
                .languageCode(U.app().languageManager?.languageForServer)
                .clientTypeString("casino")
                .deliveryPlatform(DeliveryPlatform.NATIVE)
                .device(Live2Utils.device)
                .client(Client.CLIENT_ANDROID)
                .container(Container.CONTAINER_ANDROID_NATIVE_APP)
                .clientProtocolVersion("19.4.323")
        // A password bundle sends a credentials payload with bundle.password, otherwise a token
        // payload with bundle.token; only one of the two is set on the request.
        if (bundle.isPassword) {
            builder.pwdPayload(LoginRequest.CredentialsPayload.Builder().password(bundle.password).build())
        } else {
            builder.tokenPayload(LoginRequest.TokenPayload.Builder().sessionToken(bundle.token).build())
        }
        dispatcher.send(builder)
        // The bundle is cleared after sending, so a later login() with no new bundle logs an error
        // and sends nothing.
        loginBundle = null
    }

    fun requestTimeSync() {
        val builder = TimeRequest.Builder()
                .clientTime(System.currentTimeMillis())
        dispatcher.send(builder)
    }

    fun getSynchronizedTimestamp(serverTime: Long): Long {
        return timeSynchronizer.getSynchronizedTime(serverTime)
    }

    fun getServerTime(clientTime: Long): Long {
        return timeSynchronizer.getServerTime(clientTime)
    }

    fun onLoginSucceeded() {
        gameState.onLoginSucceeded()
        // The TimeResponse subscription is made before startSyncing(), so the handler is
        // registered before syncing begins.
        dispatcher.subscribe(TimeResponse::class.java, timeSynchronizer)
        timeSynchronizer.startSyncing()
        // The native lobby's tables: the server answers with the lobby settings, then the tables,
        // and keeps sending their updates.
        dispatcher.send(LobbySubscribeRequest.Builder())
    }

    fun logout() {
        // The lobby unsubscribe and logout requests are sent before the dispatcher is stopped
        // further down.
        dispatcher.send(LobbyUnsubscribeRequest.Builder())
        dispatcher.send(LogoutRequest.Builder())
        loginBundle = null
        timeSynchronizer.stopSyncing()
        dispatcher.unsubscribe(TimeResponse::class.java)
        gameState.onLogoutRequested()
        dispatcher.stop()
        // The logout is tracked only in standalone mode.
        if (UIConfigUtils.isLive2Standalone()) {
            ApplicationTracking.track(ApplicationTracking.LOGOUT_SUCCESS)
        }
    }

    fun restartTimeSync() {
        timeSynchronizer.restartSync()
    }

    fun onShutdown() {
        // Cleanup and the error dialog run only when no logout was requested; gameState.onLogout()
        // below runs either way.
        if (!gameState.isLogoutRequested) {
            loginBundle = null
            timeSynchronizer.stopSyncing()
            dispatcher.unsubscribe(TimeResponse::class.java)
            dispatcher.stop()
            // This posts the connection-lost casino error text. It is shown only in standalone mode
            // and when the version is not restricted.
            if (UIConfigUtils.isLive2Standalone() && !CommonApplication.instance.isVersionRestricted) {
                (CommonApplication.instance)
                        .eventQueue
                        .postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, (CommonApplication.instance)
                                .getCasinoErrorText(ErrorConstants.ERR_CONNECTION_LOST))
            }
        }
        gameState.onLogout()
    }

    fun requestCloseDialog(actionId: String) {
        dispatcher.send(CloseDialogRequest.Builder()
                .actionId(actionId))
    }

    fun onTermsAndCondition(signed: Boolean, version: String) {
        dispatcher.send(TermsAndConditionsDecisionRequest.Builder()
                .accepted(signed)
                .version(version))
    }

    fun requestUrl(urlTemplateName: String): SingleSubject<GetUrlsResponse> {
        // Returns the dispatcher's SingleSubject for a single URL type; the caller subscribes to
        // it to get the response.
        return dispatcher.sendObservable(GetUrlsRequest.Builder()
                .urlTypeList(mutableListOf(urlTemplateName)))
    }

    fun requestUrls(): SingleSubject<GetUrlsResponse> {
        // One entry per Urls value, by its umsKey; three values, for example, give a three-item
        // list in declaration order.
        val urlList = Urls.values().map { it.umsKey }.toMutableList()
        return dispatcher.sendObservable(GetUrlsRequest.Builder()
                .urlTypeList(urlList))
    }

    fun requestNickname(nickname: String, callback: (Result<String>) -> Unit) {
        // The callback is set before the request goes out; the answer clears it.
        userHandler.nicknameCallback = callback
        dispatcher.send(ChooseNicknameRequest.Builder().nickName(nickname))
    }

    fun requestBalanceBreakdown(callback: BalanceBreakdownCallback) {
        // The callback is registered with the user handler before the request is sent.
        userHandler.registerBalanceBreakdownCallback(callback)
        dispatcher.send(BalanceBreakDownRequest.Builder())
    }

    fun updateWindowId(useLobbyWindowId: Boolean): Long {
        // Pass true for the lobby window id and false for a game window; the dispatcher returns
        // the resulting id.
        return dispatcher.updateWindowId(useLobbyWindowId)
    }

    fun requestToken(systemId: Int, tokenType: String): SingleSubject<GetTemporaryTokenResponse> {
        // The token answer comes back through the returned SingleSubject rather than a subscribed
        // handler.
        return dispatcher.sendObservable(GetTemporaryTokenRequest.Builder()
                .systemId(systemId)
                .serviceType(tokenType))
    }

    /**
     * The game messages (and the community's, at the blackjack tables) go to the handler of the
     * game type alone.
     */
    private fun useGameHandler(type: com.bralevo.live.core.api.GameType?) {
        // A HiLo table, for example, picks hiloHandler, while a null or any other type falls to
        // gameHandler.
        val handler: Any = when (type) {
            com.bralevo.live.core.api.GameType.Blackjack -> blackjackHandler
            com.bralevo.live.core.api.GameType.UnlimitedBlackjack -> unlimitedBlackjackHandler
            com.bralevo.live.core.api.GameType.HiLo -> hiloHandler
            else -> gameHandler
        }
        for (namespace in listOf(ProtocolDispatcher.Namespace.GAME, ProtocolDispatcher.Namespace.COMMUNITY)) {
            // All four handlers are removed from both namespaces before the chosen one is added,
            // so of these four only the chosen one stays subscribed. Naming the lazy handlers here
            // creates all three on the first call, whatever the type.
            for (subscribed in listOf(gameHandler, blackjackHandler, unlimitedBlackjackHandler, hiloHandler)) {
                dispatcher.unsubscribe(namespace, subscribed)
            }
            dispatcher.subscribe(namespace, handler)
        }
    }

    /** Asks for a seat at the table the lobby joined, in a game window of its own. */
    fun reserveSeat(table: JoinTableData) {
        // The handler is switched and the window id changed before the seat request is sent.
        useGameHandler(table.tableInfo.gameType)
        dispatcher.updateWindowId(false)
        dispatcher.send(ReserveSeatRequest.Builder()
                .tableId(table.tableInfo.id.getGameTableID())
                .minBet(table.minLimit)
                .maxBet(table.maxLimit))
    }

    /** Reopens the player's broken round of the game type, in a game window of its own. */
    fun openBrokenGame(gameType: com.bralevo.live.protocol.GameType) {
        useGameHandler(com.bralevo.live.core.api.GameType.convert(gameType))
        // As in reserveSeat(), the window id changes before the request is sent.
        dispatcher.updateWindowId(false)
        dispatcher.send(OpenBrokenGameRequest.Builder().gameType(gameType))
    }

    fun takePosition(position: Int) {
        dispatcher.send(TakePositionRequest.Builder().position(position))
    }

    fun leavePosition(position: Int) {
        dispatcher.send(LeavePositionRequest.Builder().position(position))
    }

    fun playerAction(position: Int, action: BlackjackPlayerActionType) {
        dispatcher.send(PlayerActionRequest.Builder().position(position).action(action))
    }

    fun join(tableId: Long) {
        dispatcher.send(JoinRequest.Builder().tableId(tableId))
    }

    /** The bets, with the table's jackpot stake when the player plays the jackpot. */
    @JvmOverloads
    fun placeBets(bets: List<PlaceBetsRequest.Bet>, mode: PlaceBetsRequest.BettingMode?, jackpot: Boolean = false) {
        // A null mode is passed through unchanged; getBettingMode() below yields null for modes it
        // does not map.
        dispatcher.send(PlaceBetsRequest.Builder().bets(bets).bettingMode(mode).jackpot(jackpot))
    }

    /** Leaves the game window's table; the lobby's window is the current one again. */
    fun leaveTable() {
        // The leave request is sent before the switch back to the lobby window id.
        dispatcher.send(LeaveTableRequest.Builder())
        dispatcher.updateWindowId(true)
    }

    /** The HiLo player collects from the riding stake, or lets the next card pass. */
    fun hiloAction(action: HiloActionRequest.Action) {
        dispatcher.send(HiloActionRequest.Builder().action(action))
    }

    fun sendChatMessage(message: String) {
        dispatcher.send(ChatClientToServer.Builder().message(message))
    }

    /** A tip, in cents, for the table's dealer. */
    fun sendTip(amount: Long) {
        dispatcher.send(TipRequest.Builder().amount(amount))
    }

    fun connected(): Boolean {
        return dispatcher.isConnected()
    }

    companion object {
        /**
         * Maps the table's betting mode to the request's. AUTOCONFIRM becomes MULTI when
         * autoconfirm is disabled, FORCED_AUTOCONFIRM becomes AUTOCONFIRM either way, and any
         * other value maps to null.
         */
        fun getBettingMode(mode: BettingMode, autoconfirmEnabled: Boolean) = when (mode) {
            BettingMode.SINGLE -> PlaceBetsRequest.BettingMode.SINGLE
            BettingMode.MULTI -> PlaceBetsRequest.BettingMode.MULTI
            BettingMode.AUTOCONFIRM -> if (!autoconfirmEnabled) PlaceBetsRequest.BettingMode.MULTI else PlaceBetsRequest.BettingMode.AUTOCONFIRM
            BettingMode.FORCED_AUTOCONFIRM -> PlaceBetsRequest.BettingMode.AUTOCONFIRM
            else -> null
        }
    }
}
