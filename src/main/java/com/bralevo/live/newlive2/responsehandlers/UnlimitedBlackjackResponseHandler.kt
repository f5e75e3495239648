/*
 * Handles responses for unlimited blackjack on top of the shared blackjack handler. It takes the
 * game api from apiFactory and builds join info from the earlier reserve-seat response plus the
 * join response. It also turns community statistics into per-position ante counts and per-action
 * percentages for that api. reserveSeatResponse must be set before makeJoinTableInfo runs, or the
 * !! throws a NullPointerException.
 */
package com.bralevo.live.newlive2.responsehandlers

import android.util.SparseIntArray

import com.bralevo.live.R
import com.bralevo.live.api.impl.APIFactory
import com.bralevo.live.core.api.BlackJackAction
import com.bralevo.live.core.api.GameType
import com.bralevo.live.core.api.JoinTableInfo
import com.bralevo.live.core.api.JoinUBJTableInfo
import com.bralevo.live.core.api.game.IUnlimtedBlackjackApi
import com.bralevo.live.proto.common.BettingMode
import com.bralevo.live.proto.community.GameActionStatistics
import com.bralevo.live.proto.community.GameBetStatistics
import com.bralevo.live.proto.game.InactivityNotification
import com.bralevo.live.proto.game.JoinResponse
import com.bralevo.live.protocol.BetType
import com.bralevo.live.utils.Pair
import com.bralevo.live.utils.Utils

class UnlimitedBlackjackResponseHandler(apiFactory: APIFactory) : BlackjackAbstractResponseHandler(apiFactory) {

    /**
     * The cast throws ClassCastException if the api registered for UnlimitedBlackjack is not an
     * IUnlimtedBlackjackApi.
     */
    override val blackjackApi: IUnlimtedBlackjackApi
            = apiFactory.gameAPI.getGameApi(GameType.UnlimitedBlackjack) as IUnlimtedBlackjackApi

    /**
     * Table name, dealer and the 21+3 flag come from the reserved seat. Position info and colour
     * come from the join response r.
     */
    override fun makeJoinTableInfo(betMode: BettingMode, r: JoinResponse): JoinTableInfo =
            reserveSeatResponse!!.gameTableInfo.let {
                JoinUBJTableInfo(
                        0,
                        "0",
                        it.tableName,
                        it.dealerName,
                        false,
                        "0",
                        "",
                        it.tableName,
                        true,
                        betMode,
                        r.blackjackPayload.positionInfo,
                        it.bjTableInfo.enable21Plus3,
                        JoinTableInfo.convertLive2TableColor(r.tableInfo.tableColor)
                )
            }


    fun onGameBetStatistics(gameBetStatistics: GameBetStatistics) {

        // Maps seat position to the number of players with an ante there.
        val statisticPositionCounts = SparseIntArray()
        val betStats = gameBetStatistics.bets

        betStats?.let {
            if (betStats.isNotEmpty()) {
                for (betStat in it) {
                    // Only ante bets are counted. If two ante entries share a position, the later
                    // count overwrites the earlier one.
                    if (betStat.type == BetType.BET_BJ_ANTE)
                        statisticPositionCounts.put(betStat.position, betStat.count)
                }

                // Called only for a non-empty list; a null or empty list sends nothing.
                blackjackApi.onPlayersOnPositionsStatistic(statisticPositionCounts)
            }
        }
    }

    fun onGameActionsStatistics(gameActionStats: GameActionStatistics) {
        val percentage = ArrayList<Pair<BlackJackAction, Int>>()
        val actionStats = gameActionStats.actions

        actionStats?.let {
            // Unlike onGameBetStatistics, the api is always called, with an empty list when there
            // are no actions.
            if (actionStats.isNotEmpty()) {
                var total = 0f
                for (betStat in actionStats) {
                    total += betStat.count.toFloat()
                }

                for (betStat in actionStats) {
                    // Percentages are truncated, so counts 1, 1, 1 give 33 each, summing to 99. If
                    // every count is 0, the division yields NaN, which toInt turns into 0.
                    percentage.add(Pair(BlackJackAction.fromLive2ActionType(betStat.type), (betStat.count / total * 100).toInt()))
                }
            }
        }
        blackjackApi.onActionsPercentage(percentage)
    }

    /**
     * Any other notification type yields an empty template.
     */
    override fun getNotificationTemplate(type: InactivityNotification): String = when (type.type) {
        InactivityNotification.Type.INACTIVITY_TIMEOUT -> Utils.getContext().resources.getString(R.string.inactivity_notification_message_ubj)
        InactivityNotification.Type.NEXT_ROUND_INACTIVITY_TIMEOUT -> Utils.getContext().resources.getString(R.string.inactivity_notification_message_next_round_ubj)
        else -> ""
    }

    companion object {
        private val TAG = "UnlimitedBlackjackResponseHandler"
    }
}
