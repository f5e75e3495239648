/*
 * Turns Live2 game messages for a blackjack table into calls on blackjackApi, which each subclass
 * supplies. ProtocolDispatcher picks these methods by their parameter types, not their names, so a
 * (Resp, Req) method only runs for a response that matched its request. Joining takes two steps:
 * the seat reservation is stored and a join is requested, then the join response goes through the
 * inherited joinTable() and the table's seats reach the game. A reopened broken round builds both
 * of those responses from its own data and takes the same path. The table-event methods act only
 * while inGame() holds; error texts are shown either way.
 */
package com.bralevo.live.newlive2.responsehandlers

import com.bralevo.live.api.impl.APIFactory
import com.bralevo.live.core.api.BlackJackAction
import com.bralevo.live.core.api.Card
import com.bralevo.live.core.api.JoinUBJTableInfo
import com.bralevo.live.core.api.game.IBlackjackApi
import com.bralevo.live.logic.GameContext
import com.bralevo.live.logic.PlayerPosition
import com.bralevo.live.logic.bets.BalanceUnit
import com.bralevo.live.proto.game.DealCard
import com.bralevo.live.proto.game.GameRoundOver
import com.bralevo.live.proto.game.InactivityNotification
import com.bralevo.live.proto.game.JoinRequest
import com.bralevo.live.proto.game.JoinResponse
import com.bralevo.live.proto.game.LeavePositionError
import com.bralevo.live.proto.game.LeavePositionResponse
import com.bralevo.live.proto.game.OpenBrokenGameError
import com.bralevo.live.proto.game.OpenBrokenGameResponse
import com.bralevo.live.proto.game.PlayerActionError
import com.bralevo.live.proto.game.PlayerActionNotification
import com.bralevo.live.proto.game.PlayerActionResponse
import com.bralevo.live.proto.game.PositionsUpdatedNotification
import com.bralevo.live.proto.game.ReserveSeatRequest
import com.bralevo.live.proto.game.ReserveSeatResponse
import com.bralevo.live.proto.game.TakePositionError
import com.bralevo.live.proto.game.TakePositionResponse
import com.bralevo.live.proto.game.WaitForPlayerAction
import com.bralevo.live.ui.notification.Notification
import com.bralevo.live.utils.U

import java.util.EnumMap
import java.util.EnumSet

/**
 * The game handler of the blackjack tables: the seat and the join, taking and leaving seats, the
 * cards, the decisions and the results, for the blackjack game (IBlackjackApi) of its table; and
 * the broken round a login reopens.
 */
abstract class BlackjackAbstractResponseHandler(apiFactory: APIFactory) : AbstractGameResponseHandler(apiFactory) {

    /**
     * Each subclass supplies the game API its table type drives.
     */
    abstract val blackjackApi: IBlackjackApi

    /** The inactivity notice's text. */
    abstract fun getNotificationTemplate(type: InactivityNotification): String

    /**
     * The reservation is kept for makeJoinTableInfo() and onBlackjackTableJoined(), and the join
     * uses the table id of the matched request.
     */
    override fun onSeatReserved(reserveSeatResponse: ReserveSeatResponse, reserveSeatRequest: ReserveSeatRequest) {
        this.reserveSeatResponse = reserveSeatResponse
        apiFactory.newLiveApi.join(reserveSeatRequest.tableId)
    }

    /**
     * joinTable() runs first; onBlackjackTableJoined() then reads the current join info from
     * GameContext.
     */
    override fun onJoinResponse(joinResponse: JoinResponse, joinRequest: JoinRequest) {
        joinTable(joinResponse)
        onBlackjackTableJoined()
    }

    /** The joined table's seats, its 21+3 and its seat limit go to the game. */
    private fun onBlackjackTableJoined() {
        val info = GameContext.getInstance().currentJoinTableInfo as JoinUBJTableInfo
        // A table without bjTableInfo or maxPositions is given one seat.
        val maxPositions = reserveSeatResponse.gameTableInfo.bjTableInfo?.maxPositions ?: 1
        blackjackApi.onBlackjackTableJoined(info.positions, info.isEnable21Plus3, maxPositions)
    }

    /** The broken round's table is joined as it stands: its seats, hands and stakes. */
    fun onOpenBrokenGameResponse(response: OpenBrokenGameResponse) {
        // Built from the broken game's table info so that the code reading reserveSeatResponse
        // finds the table there.
        reserveSeatResponse = ReserveSeatResponse.Builder().gameTableInfo(response.gameTableInfo).build()
        // The join response carries an empty table info, the round id and the blackjack payload,
        // which is enough for joinTable().
        joinTable(JoinResponse.Builder()
                .tableInfo(JoinResponse.TableInfo.Builder().build())
                .roundId(response.roundId)
                .blackjackPayload(response.blackjackPayload)
                .build())
        onBlackjackTableJoined()
        U.app().navigationManager.onBrokenGameRestored()
    }

    fun onOpenBrokenGameError(error: OpenBrokenGameError) {
        // The error text is looked up by the error type and its number.
        showError(apiFactory.newLiveApi.getErrorMessage(error.errorType, error.errorType.value))
        U.app().navigationManager.finishBrokenGame()
    }

    fun onTakePositionResponse(response: TakePositionResponse) {
        // Seat changes that arrive outside a game are ignored.
        if (inGame()) {
            blackjackApi.onPositionTaken(PlayerPosition.valueOf(response.position))
        }
    }

    fun onTakePositionError(error: TakePositionError) {
        showError(apiFactory.newLiveApi.getErrorMessage(error.errorType, error.errorType.value))
    }

    fun onLeavePositionResponse(response: LeavePositionResponse) {
        if (inGame()) {
            blackjackApi.onPositionLeft(PlayerPosition.valueOf(response.position))
        }
    }

    fun onLeavePositionError(error: LeavePositionError) {
        showError(apiFactory.newLiveApi.getErrorMessage(error.errorType, error.errorType.value))
    }

    fun onPositionsUpdated(notification: PositionsUpdatedNotification) {
        if (inGame()) {
            blackjackApi.onPositionsUpdated(notification.positionInfo)
        }
    }

    fun onDealCard(dealCard: DealCard) {
        if (inGame()) {
            blackjackApi.onDealCard(PlayerPosition.valueOf(dealCard.position), Card.fromNL(dealCard.card))
        }
    }

    fun onWaitForPlayerAction(wait: WaitForPlayerAction) {
        if (inGame()) {
            val actions = EnumSet.noneOf(BlackJackAction::class.java)
            // Action types with no BlackJackAction are dropped; a missing decision time becomes 0.
            wait.actions.mapNotNullTo(actions) { BlackJackAction.fromLive2ActionType(it) }
            blackjackApi.onWaitForAction(PlayerPosition.valueOf(wait.position), actions, wait.decisionTime ?: 0L)
        }
    }

    fun onPlayerActionResponse(response: PlayerActionResponse) {
        if (inGame()) {
            // true marks the player's own accepted action; notifications about others pass false.
            blackjackApi.onPlayerAction(PlayerPosition.valueOf(response.position), BlackJackAction.fromLive2ActionType(response.action), true)
        }
    }

    fun onPlayerActionNotification(notification: PlayerActionNotification) {
        if (inGame()) {
            blackjackApi.onPlayerAction(PlayerPosition.valueOf(notification.position), BlackJackAction.fromLive2ActionType(notification.action), false)
        }
    }

    /** A refused decision shows its text and may be made again. */
    fun onPlayerActionError(error: PlayerActionError) {
        showError(apiFactory.newLiveApi.getErrorMessage(error.errorType, error.errorType.value))
        if (inGame()) {
            blackjackApi.onPlayerActionRejected()
        }
    }

    /** What each bet won goes to the game before the round ends there. */
    override fun onGameRoundOver(over: GameRoundOver) {
        if (inGame()) {
            val wins = EnumMap<PlayerPosition, BalanceUnit>(PlayerPosition::class.java)
            for (result in over.results) {
                // Results whose position cannot be mapped are skipped, and the dealer's result is
                // recorded under the dealer side-bet position. A missing win counts as 0, and a
                // later result for the same position overwrites an earlier one.
                var position = PlayerPosition.valueOf(result.position, result.type) ?: continue
                if (position == PlayerPosition.PP_DEALER) {
                    position = PlayerPosition.PP_DEALER_SIDE_BET_DP
                }
                wins[position] = BalanceUnit(result.win ?: 0L)
            }
            blackjackApi.onBlackjackResults(wins)
        }
        // The base class ends the round only after the game has the results.
        super.onGameRoundOver(over)
    }

    fun onInactivityNotification(notification: InactivityNotification) {
        // The text is built even outside a game; an empty text shows nothing.
        val text = getNotificationTemplate(notification)
        if (inGame() && text.isNotEmpty()) {
            U.app().activityContext?.showNotification(Notification(text))
        }
    }
}
