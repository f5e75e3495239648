/*
 * Roulette context for the exclusive table variant: opening the game screen starts the exclusive
 * roulette activity, and the game type it reports is ExclusiveRoulette.
 */
package com.bralevo.live.roulette;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.roulette.ui.activity.NewliveExclusiveRouletteActivity;

public class ExclusiveRouletteContext extends RouletteContext {
    @Override
    public void openGameScreen() {
        CommonApplication.getInstance().startNewActivity(NewliveExclusiveRouletteActivity.class);
    }

    @Override
    public GameType getGameType() {
        return GameType.ExclusiveRoulette;
    }
}
