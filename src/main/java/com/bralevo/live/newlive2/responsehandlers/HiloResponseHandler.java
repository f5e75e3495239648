package com.bralevo.live.newlive2.responsehandlers;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.game.CollectAllNotification;
import com.bralevo.live.proto.game.DealCard;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.LuckyCardNotification;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.U;

/**
 * The game handler of the HiLo table: the seat and the join (the card showing, the history, and
 * the chips of the table's payout), each new card, the round's win on the riding stake, what the
 * player collected, and the count of each card.
 */
public class HiloResponseHandler extends AbstractGameResponseHandler {

    public HiloResponseHandler(APIFactory api) {
        super(api);
    }

    @Override
    public void onSeatReserved(ReserveSeatResponse reserveSeatResponse, ReserveSeatRequest reserveSeatRequest) {
        this.reserveSeatResponse = reserveSeatResponse;
        getApiFactory().getNewLiveApi().join(reserveSeatRequest.tableId);
    }

    @Override
    public void onJoinResponse(JoinResponse joinResponse, JoinRequest joinRequest) {
        joinTable(joinResponse);
        JoinResponse.HiloPayload payload = joinResponse.hiloPayload;
        GameContext.getInstance().getBalanceManager().setRegularChips(
                hilo().calculateRegularChips(reserveSeatResponse.gameTableInfo.minBet, payload.maxPayout));
        hilo().setHistory(payload.history);
        hilo().updateCurrentCard(payload.currentCard, false);
    }

    @Override
    protected JoinTableInfo makeJoinTableInfo(BettingMode betMode, JoinResponse r) {
        GameTableInfo table = reserveSeatResponse.gameTableInfo;
        return new JoinTableInfo(0, table.tableName, table.dealerName, null, false, "0",
                String.valueOf(table.minBet), String.valueOf(table.maxBet), false, false, false,
                JoinTableInfo.parseTableColor(JoinTableInfo.convertLive2TableColor(r.tableInfo.tableColor)), null, 0);
    }

    public void onDealCard(DealCard deal) {
        if (inGame()) {
            hilo().updateCurrentCard(deal.card.card, true);
        }
    }

    /** The new card is a lucky one: it joins the history marked so, and shows. */
    public void onLuckyCard(LuckyCardNotification lucky) {
        if (inGame()) {
            hilo().addHistoryItem(new JoinResponse.HiloPayload.HiloHistoryResult(lucky.card, true));
            hilo().updateCurrentCard(lucky.card, false);
        }
    }

    /** The round's win stays on the table as the riding stake, before the round ends. */
    @Override
    public void onGameRoundOver(GameRoundOver over) {
        if (inGame()) {
            hilo().getBetManager().onRoundSettled(over.win);
        }
        super.onGameRoundOver(over);
    }

    public void onCollected(CollectAllNotification collected) {
        if (inGame()) {
            hilo().getBetManager().onCollected(collected.stake);
        }
    }

    public void onGameResultStatistics(GameResultStatistics statistics) {
        if (inGame()) {
            hilo().setStats(statistics.hiloPayload.statisticsItems);
            U.eventQueue().postUiUpdate(IUpdatable.State.ALL);
        }
    }

    private HiloContext hilo() {
        return (HiloContext) game();
    }
}
