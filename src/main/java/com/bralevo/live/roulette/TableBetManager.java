package com.bralevo.live.roulette;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.views.RLTDropRect;

import java.util.Map;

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

    /** The racetrack's bets, on the tables that have one; null here. */
    public RoundTableBetManager getRoundTableBetManager() {
        return null;
    }

    /** Places the step (the favourites' bets) when it keeps within the limits and the balance. */
    @Override
    public void placeBets(BetGroup<RouletteTablePosition> step) {
        super.placeBets(step);
    }

    /** True when the bets, on positions by id, keep within the table's limits. */
    public boolean verifyPositionLimits(BetGroup<Integer> bets) {
        return verifyLimits(onDesk(bets));
    }

    /** The racetrack's checked bets, on positions by id, as one step on the desk. */
    public void addChipBulk(BetGroup<Integer> bets) {
        placeBets(onDesk(bets));
    }

    private static BetGroup<RouletteTablePosition> onDesk(BetGroup<Integer> bets) {
        BetGroup<RouletteTablePosition> step = new BetGroup<RouletteTablePosition>(BetGroupType.REGULAR_BET);
        for (Map.Entry<Integer, BalanceUnit> bet : bets.entrySet()) {
            step.add(new RouletteTablePosition(bet.getKey(), RouletteTablePosition.Map.MAIN), bet.getValue());
        }
        return step;
    }
}
