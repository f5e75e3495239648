/*
 * Takes a roulette table from seat to play. A seat reservation answer is stored and starts a join
 * for the same table. The join answer then passes the stored table's roulette properties to the
 * game. Later history updates pass on the last numbers while a game runs. The stored seat answer
 * is shared state that onJoinResponse and makeJoinTableInfo both read, so it has to be set before
 * the join answer arrives.
 */
package com.bralevo.live.newlive2.responsehandlers;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.core.api.JoinROLTableInfo;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.core.api.game.IRouletteApi;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.RouletteHistorySliderUpdates;

/**
 * The game handler of the roulette tables: the seat and the join, and the table's last numbers
 * for the roulette game (IRouletteApi).
 */
public class RouletteResponseHandler extends AbstractGameResponseHandler {

    public RouletteResponseHandler(APIFactory api) {
        super(api);
    }

    /** The seat is kept, and the table is joined. */
    @Override
    public void onSeatReserved(ReserveSeatResponse reserveSeatResponse, ReserveSeatRequest reserveSeatRequest) {
        this.reserveSeatResponse = reserveSeatResponse;
        getApiFactory().getNewLiveApi().join(reserveSeatRequest.tableId);
    }

    @Override
    public void onJoinResponse(JoinResponse joinResponse, JoinRequest joinRequest) {
        joinTable(joinResponse);
        roulette().onTablePropertiesUpdate(reserveSeatResponse.gameTableInfo.rouletteTableInfo);
    }

    @Override
    protected JoinTableInfo makeJoinTableInfo(BettingMode betMode, JoinResponse r) {
        GameTableInfo table = reserveSeatResponse.gameTableInfo;
        // Name, dealer and the min/max bet come from the reserved seat's table, while the colour
        // comes from the join answer; the bets are passed on as text.
        return new JoinROLTableInfo(0, table.tableName, table.dealerName, null, null, false, "0",
                String.valueOf(table.minBet), String.valueOf(table.maxBet), false, false, false, -1,
                JoinTableInfo.convertLive2TableColor(r.tableInfo.tableColor), null, 0);
    }

    public void onHistorySliderUpdate(RouletteHistorySliderUpdates update) {
        // Updates that come while no game is active are dropped, not queued.
        if (inGame()) {
            roulette().onRouletteLastNumberStats(update.lastNumbers);
        }
    }

    private IRouletteApi roulette() {
        // The cast throws ClassCastException when the current game is not a roulette one.
        return (IRouletteApi) game();
    }
}
