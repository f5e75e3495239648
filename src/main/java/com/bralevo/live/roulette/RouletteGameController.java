package com.bralevo.live.roulette;

import android.app.Activity;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.ui.activity.RouletteActivity;
import com.bralevo.live.roulette.ui.views.BetsDeskView;

/**
 * The roulette screen's game parts that live as long as the screen: the winning number's popup,
 * and the switch between the bet desks where the table has more than one.
 */
public class RouletteGameController {
    private final WinPopupManager winPopupManager;
    private NLTableTransitionManager transitionManager;

    public RouletteGameController(Activity activity) {
        winPopupManager = new WinPopupManager(activity);
    }

    /** The screen's desks are laid out: the desk switch takes the toggles of the layout, if any. */
    public void initDesks(RouletteActivity activity) {
        transitionManager = activity.findViewById(R.id.neighbors_button_nl) == null ? null
                : new NLTableTransitionManager(activity, this, (BetsDeskView) activity.findViewById(R.id.bets_desk));
    }

    /** The racetrack closes: its bets, already on the desk's positions, show on the desk. */
    public void moveBetsToTable() {
        RoundTableBetManager racetrack = GameContext.getInstance().<RouletteContext>getCurrentContext()
                .getBetManager().getRoundTableBetManager();
        if (racetrack != null) {
            racetrack.clearBets();
        }
    }

    /** The screen is gone: the popup hears no more results. */
    public void release() {
        winPopupManager.removeListener();
    }
}
