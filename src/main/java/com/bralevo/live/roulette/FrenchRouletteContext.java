/*
 * Roulette context for the French table: it builds its base with a French-specific table bet
 * manager, and each time the game screen opens it posts an analytics event and then starts the
 * French roulette activity.
 */
package com.bralevo.live.roulette;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.IAnalyticsAPI;
import com.bralevo.live.logic.Event;
import com.bralevo.live.roulette.ui.activity.NewliveFrenchRouletteActivity;

public class FrenchRouletteContext extends RouletteContext {

	public FrenchRouletteContext() {
		// The French bet manager is handed to the base constructor, so all table bets for this
		// game go through it.
		super(new FrenchTableBetManager());
	}

    @Override
    public void openGameScreen() {
        // The analytics event is posted before the activity is started.
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SIMPLE_ANALYTICS,
                IAnalyticsAPI.AnalyticsEvent.FRENCH_ROULETTE_OPENED);
        CommonApplication.getInstance().startNewActivity(NewliveFrenchRouletteActivity.class);
    }

    @Override
    public GameType getGameType() {
        return GameType.FrenchRoulette;
    }
}
