/*
 * Exercises blackjack views under Robolectric against the live game context: a seat tab's state
 * changes, when the action bar enables or hides its buttons, and how a hand's card row updates to
 * a new list of cards. Before each test the GameContext singleton is set to Blackjack and the game
 * screen opened, and the resulting BJContext is kept in table. The views read that shared context
 * instead of taking it as an argument, so each test first changes the table (a taken seat, a
 * decision, a broken game) and then calls update on the view.
 */
package com.bralevo.live.bj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.bj.views.BjActionLayout;
import com.bralevo.live.bj.views.PlayerTabView;
import com.bralevo.live.bj.views.UBJCardPlaceView;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.ui.views.cards.CardsCollectionView;
import com.bralevo.live.ui.views.cards.VectorCardView;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.U;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The rules of the seat tabs, the action bar and a hand's cards, at a table whose game is the
 * current one.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackjackViewsTest {
    /**
     * The context of the opened Blackjack screen; tests change it to steer what the views show.
     */
    private BJContext table;

    @Before
    public void aSevenSeatTable() {
        GameContext.getInstance().setSelectedGame(GameType.Blackjack);
        GameContext.getInstance().openGameScreen();
        // Read only after openGameScreen, so it is the context of the screen just opened.
        table = GameContext.getInstance().getCurrentContext();
    }

    private PlayerTabView tab(PlayerPosition position) {
        // Each tab is tagged with the seat it stands for; the own-seat test relies on the tab
        // knowing its seat.
        PlayerTabView tab = new PlayerTabView(U.context());
        tab.setTag(R.id.tag_pp, position);
        return tab;
    }

    @Test
    public void aTabBlinksOnlyFromInactiveAndStopsOnlyFromADecision() {
        PlayerTabView tab = tab(PlayerPosition.PP_PLAYER_2);
        // An OPEN tab asked to go active stays OPEN; only an INACTIVE tab turns into
        // DECISION_ACTIVE.
        tab.setActive(true);
        assertEquals(PlayerTabView.State.OPEN, tab.getState());
        tab.setState(PlayerTabView.State.INACTIVE, "me");
        tab.setActive(true);
        assertEquals(PlayerTabView.State.DECISION_ACTIVE, tab.getState());
        // Going inactive returns DECISION_ACTIVE and EARLY_ACTIVE tabs to INACTIVE, but leaves a
        // WIN tab as it is.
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
        // Taking seat 4 makes it the player's own, so its WIN tab asked to open shows PLAYER; seat
        // 5's INACTIVE tab opens as asked.
        table.onPositionTaken(PlayerPosition.PP_PLAYER_4);
        PlayerTabView mine = tab(PlayerPosition.PP_PLAYER_4);
        mine.setState(PlayerTabView.State.WIN, "won");
        mine.setState(PlayerTabView.State.OPEN, "open");
        assertEquals(PlayerTabView.State.PLAYER, mine.getState());
        PlayerTabView other = tab(PlayerPosition.PP_PLAYER_5);
        other.setState(PlayerTabView.State.INACTIVE, "x");
        other.setState(PlayerTabView.State.OPEN, "open");
        assertEquals(PlayerTabView.State.OPEN, other.getState());
        // Every BlackJackAction must have an Icons constant of the same name for fromBjAction to
        // map it.
        for (BlackJackAction action : BlackJackAction.values()) {
            assertEquals(action.name(), PlayerTabView.Icons.fromBjAction(action).name());
        }
    }

    private BjActionLayout bar() {
        BjActionLayout bar = new BjActionLayout(U.context());
        for (BlackJackAction action : BlackJackAction.values()) {
            // Every action gets a button with the same drawable; the asserts find the buttons by
            // ids such as action_hit and action_split.
            bar.addAction(action, R.drawable.btn_hit);
        }
        return bar;
    }

    @Test
    public void theBarOffersADecisionOnlyForTheOwnHandOrInABrokenGame() {
        BjActionLayout bar = bar();
        // A decision offering HIT and STAND for seat 1, which this test never takes, so HIT stays
        // disabled.
        table.getActionsState().onDecision(PlayerPosition.PP_PLAYER_1, EnumSet.of(BlackJackAction.HIT, BlackJackAction.STAND), false);
        bar.update(IUpdatable.State.AVAILABLE_ACTIONS, null);
        assertFalse(bar.findViewById(R.id.action_hit).isEnabled());
        // In a broken game the offered decision is enabled anyway; SPLIT, not in the offered set,
        // stays disabled.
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
        // With the game broken, the round start leaves the action type at NONE after the stage
        // update, so no betting bar is shown.
        table.getActionsState().onRoundStarted();
        bar.update(IUpdatable.State.GAME_STAGE, null);
        assertEquals(ActionsState.Type.NONE, table.getActionsState().getCurrentActionType());
    }

    private static List<Card> shown(ViewGroup cards) {
        List<Card> shown = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Each child is cast to VectorCardView, so the row must hold only card views.
            shown.add(((VectorCardView) cards.getChildAt(i)).getCard());
        }
        return shown;
    }

    @Test
    public void aHandsTurnedCardsKeepTheirPlaceAndCardsItNoLongerHasGo() {
        CardsCollectionView cards = new UBJCardPlaceView(U.context()).findViewById(R.id.cards);
        Card ace = new Card(Card.Suit.SPADES, Card.Face.ACE);
        Card king = new Card(Card.Suit.HEARTS, Card.Face.KING);
        Card five = new Card(Card.Suit.CLUBS, Card.Face._5);
        // First an ace and two hidden cards; the second list turns the two hidden cards into king
        // and five in their places.
        cards.setCardsToLayout(Arrays.asList(ace, Card.getHiddenCard(), Card.getHiddenCard()));
        cards.setCardsToLayout(Arrays.asList(ace, king, five));
        // Runs the main looper one second ahead so work posted for the turning cards finishes
        // before the row is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(ace, king, five), shown(cards));

        // A one-card list leaves only the king; ace and five go, checked without running the
        // looper.
        cards.setCardsToLayout(Collections.singletonList(king));
        assertEquals(Collections.singletonList(king), shown(cards));
    }
}
