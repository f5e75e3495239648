package com.bralevo.live.bj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.bj.views.BjActionLayout;
import com.bralevo.live.bj.views.PlayerTabView;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.U;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;

/**
 * The rules of the seat tabs and the action bar, at a table whose game is the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackjackViewsTest {
    private BJContext table;

    @Before
    public void aSevenSeatTable() {
        GameContext.getInstance().setSelectedGame(GameType.Blackjack);
        GameContext.getInstance().openGameScreen();
        table = GameContext.getInstance().getCurrentContext();
    }

    private PlayerTabView tab(PlayerPosition position) {
        PlayerTabView tab = new PlayerTabView(U.context());
        tab.setTag(R.id.tag_pp, position);
        return tab;
    }

    @Test
    public void aTabBlinksOnlyFromInactiveAndStopsOnlyFromADecision() {
        PlayerTabView tab = tab(PlayerPosition.PP_PLAYER_2);
        tab.setActive(true);
        assertEquals(PlayerTabView.State.OPEN, tab.getState());
        tab.setState(PlayerTabView.State.INACTIVE, "me");
        tab.setActive(true);
        assertEquals(PlayerTabView.State.DECISION_ACTIVE, tab.getState());
        tab.setActive(false);
        assertEquals(PlayerTabView.State.INACTIVE, tab.getState());
        tab.setState(PlayerTabView.State.EARLY_ACTIVE, "me");
        tab.setActive(false);
        assertEquals(PlayerTabView.State.INACTIVE, tab.getState());
        tab.setState(PlayerTabView.State.WIN, "won");
        tab.setActive(false);
        assertEquals(PlayerTabView.State.WIN, tab.getState());
    }

    @Test
    public void anOwnInactiveOrWonTabAskedToOpenShowsThePlayer() {
        table.onPositionTaken(PlayerPosition.PP_PLAYER_4);
        PlayerTabView mine = tab(PlayerPosition.PP_PLAYER_4);
        mine.setState(PlayerTabView.State.WIN, "won");
        mine.setState(PlayerTabView.State.OPEN, "open");
        assertEquals(PlayerTabView.State.PLAYER, mine.getState());
        PlayerTabView other = tab(PlayerPosition.PP_PLAYER_5);
        other.setState(PlayerTabView.State.INACTIVE, "x");
        other.setState(PlayerTabView.State.OPEN, "open");
        assertEquals(PlayerTabView.State.OPEN, other.getState());
        for (BlackJackAction action : BlackJackAction.values()) {
            assertEquals(action.name(), PlayerTabView.Icons.fromBjAction(action).name());
        }
    }

    private BjActionLayout bar() {
        BjActionLayout bar = new BjActionLayout(U.context());
        for (BlackJackAction action : BlackJackAction.values()) {
            bar.addAction(action, R.drawable.btn_hit);
        }
        return bar;
    }

    @Test
    public void theBarOffersADecisionOnlyForTheOwnHandOrInABrokenGame() {
        BjActionLayout bar = bar();
        table.getActionsState().onDecision(PlayerPosition.PP_PLAYER_1, EnumSet.of(BlackJackAction.HIT, BlackJackAction.STAND), false);
        bar.update(IUpdatable.State.AVAILABLE_ACTIONS, null);
        assertFalse(bar.findViewById(R.id.action_hit).isEnabled());
        table.setBrokenGame(true);
        bar.update(IUpdatable.State.AVAILABLE_ACTIONS, null);
        assertTrue(bar.findViewById(R.id.action_hit).isEnabled());
        assertFalse(bar.findViewById(R.id.action_split).isEnabled());
        // disabled actions stay on the bar
        assertEquals(View.VISIBLE, bar.findViewById(R.id.action_split).getVisibility());
    }

    @Test
    public void aBrokenGameHidesTheBettingBar() {
        BjActionLayout bar = bar();
        table.setBrokenGame(true);
        table.getActionsState().onRoundStarted();
        bar.update(IUpdatable.State.GAME_STAGE, null);
        assertEquals(ActionsState.Type.NONE, table.getActionsState().getCurrentActionType());
    }
}
