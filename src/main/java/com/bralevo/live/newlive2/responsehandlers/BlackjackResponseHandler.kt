/*
 * Blackjack handler for the 7-seat tables: it takes the game API registered for GameType.Blackjack
 * and builds the table's join info from the stored seat reservation and the join response.
 */
package com.bralevo.live.newlive2.responsehandlers

import com.bralevo.live.api.impl.APIFactory
import com.bralevo.live.core.api.GameType
import com.bralevo.live.core.api.JoinTableInfo
import com.bralevo.live.core.api.JoinUBJTableInfo
import com.bralevo.live.core.api.game.IBlackjackApi
import com.bralevo.live.proto.common.BettingMode
import com.bralevo.live.proto.game.InactivityNotification
import com.bralevo.live.proto.game.JoinResponse

/**
 * The game handler of the 7-seat blackjack tables.
 */
class BlackjackResponseHandler(apiFactory: APIFactory) : BlackjackAbstractResponseHandler(apiFactory) {

    override val blackjackApi: IBlackjackApi
            = apiFactory.gameAPI.getGameApi(GameType.Blackjack) as IBlackjackApi

    override fun makeJoinTableInfo(betMode: BettingMode, r: JoinResponse): JoinTableInfo =
            reserveSeatResponse.gameTableInfo.let {
                // Seats and the 21+3 flag are null when the payload or bjTableInfo is missing; the
                // other fields are fixed values or the reservation's names.
                JoinUBJTableInfo(0, "0", it.tableName, it.dealerName, false, "0", "", it.tableName, false, betMode,
                        r.blackjackPayload?.positionInfo, it.bjTableInfo?.enable21Plus3,
                        JoinTableInfo.convertLive2TableColor(r.tableInfo?.tableColor))
            }

    /** The 7-seat tables send no inactivity notice. */
    override fun getNotificationTemplate(type: InactivityNotification): String = ""
}
