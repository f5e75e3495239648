package com.bralevo.live.bj.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.R;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.ui.views.AbstractChipsView;
import com.bralevo.live.utils.IUpdatable;

import java.util.EnumSet;
import java.util.Set;

/**
 * The chips on a blackjack bet position (the desk tags the view with it): the round's bets on it
 * in the bet manager the layout's binding gives.
 */
public class BJChipsView extends AbstractChipsView implements IUpdatable {
    private final Set<State> states = EnumSet.of(State.BETS, State.GAME_STAGE);
    private BlackjackBetManager betManager;

    public BJChipsView(Context context) {
        super(context);
    }

    public BJChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBetManager(BlackjackBetManager betManager) {
        this.betManager = betManager;
        update(State.BETS, null);
    }

    /** Side bets' chips stand smaller. */
    public void setPositionScaleFactor(float factor) {
        setScaleFactor(factor);
    }

    @Override
    public Set<State> getSupportedStates() {
        return states;
    }

    @Override
    public void update(State state, Object data) {
        Object position = getTag(R.id.tag_pp);
        if (betManager != null && position != null) {
            setValue(betManager.getTotalBet((PlayerPosition) position));
        }
    }
}
