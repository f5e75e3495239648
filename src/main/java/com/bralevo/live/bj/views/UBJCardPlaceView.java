package com.bralevo.live.bj.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.ui.views.cards.CardsCollectionView;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.U;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The cards of a hand on the blackjack desk (the desk tags the view with the hand's position),
 * under a bubble with the hand's sum, which the player may switch off. An open seat's place says
 * so while the player may take it.
 */
public class UBJCardPlaceView extends LinearLayout implements IUpdatable {
    public static final String PREF_SHOW_BUBBLES = "com.bralevo.prefs.showBubbles";

    private final Set<State> states = EnumSet.of(State.PLAYERS, State.GAME_STAGE, State.ALL);
    private final TextView bubble;
    private final CardsCollectionView cards;
    private boolean cardsVisible;

    public UBJCardPlaceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.bj_betting_view_cards, this);
        bubble = findViewById(R.id.card_bubble);
        cards = findViewById(R.id.cards);
    }

    public PlayerPosition getPlaceType() {
        return (PlayerPosition) getTag(R.id.tag_pp);
    }

    /** The hand's place in the current table's bet manager. */
    public BJDropRect getBetPlace() {
        BJContext context = GameContext.getInstance().getCurrentContext();
        return context.getBetManager().getPlacesList().findByType(getPlaceType());
    }

    public void setCardsVisible(boolean visible) {
        cardsVisible = visible;
        cards.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /** An open seat shows it can be taken in place of a sum. */
    public void setOpened(boolean opened) {
        if (opened) {
            bubble.setText(R.string.empty_tab);
            bubble.setVisibility(VISIBLE);
        } else {
            update(State.ALL, null);
        }
    }

    public int getBubbleHeight() {
        return bubble.getMeasuredHeight();
    }

    @Override
    public Set<State> getSupportedStates() {
        return states;
    }

    @Override
    public void update(State state, Object data) {
        PlayerPosition position = getPlaceType();
        if (position == null) {
            return;
        }
        List<Card> hand = GameContext.getInstance().<BJContext>getCurrentContext().getCards(position);
        cards.setCardsToLayout(hand);
        cards.setVisibility(cardsVisible ? VISIBLE : INVISIBLE);
        String sum = getHandSum(hand);
        boolean show = sum != null && U.userPrefs().getBoolean(PREF_SHOW_BUBBLES, true);
        bubble.setText(show ? sum : "");
        bubble.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /**
     * The hand's best sum of its face-up cards: an ace counts 11 unless that goes over 21, "BJ"
     * for an ace and a ten-value card alone; null for no face-up card.
     */
    public static String getHandSum(List<Card> hand) {
        int sum = 0;
        int shown = 0;
        boolean ace = false;
        for (Card card : hand) {
            if (!card.isHidden()) {
                sum += card.getValue();
                ace |= card.isAce();
                shown++;
            }
        }
        if (shown == 0) {
            return null;
        }
        if (ace && sum + 10 <= 21) {
            sum += 10;
        }
        return sum == 21 && hand.size() == 2 && shown == 2 ? "BJ" : String.valueOf(sum);
    }
}
