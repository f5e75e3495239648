package com.bralevo.live.roulette;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.views.RLTDropRect;

/**
 * The bets on the roulette desk, by RouletteTablePosition.
 */
public class TableBetManager extends BetManager<RouletteTablePosition, RLTDropRect> {

    /** A tap on the desk: the selected chip goes on the position under the point, if any. */
    public void onBetTableClick(int x, int y) {
        RLTDropRect rect = placesList.findByPosition(x, y);
        if (rect != null) {
            BetGroup<RouletteTablePosition> step = new BetGroup<RouletteTablePosition>(BetGroupType.REGULAR_BET);
            step.add(new RouletteTablePosition(rect.id, RouletteTablePosition.Map.MAIN),
                    GameContext.getInstance().getBalanceManager().getSelectedChip());
            placeBets(step);
        }
    }

    @Override
    protected PlaceBetsRequest.Bet toWireBet(RouletteTablePosition position, BalanceUnit amount) {
        return new PlaceBetsRequest.Bet(position.id, amount.getTotalValue());
    }
}
