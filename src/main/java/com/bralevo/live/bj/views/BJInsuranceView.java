/*
 * Shows an insurance badge on a seat's chip area whenever the current bet manager holds a non-zero
 * stake on that seat's insurance position, re-checked on bet and game-stage updates.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.IUpdatable;

import java.util.EnumSet;
import java.util.Set;

/**
 * The insurance mark beside a seat's chips (the desk tags the view with the seat's position):
 * shown while the seat's hand is insured.
 */
public class BJInsuranceView extends TextView implements IUpdatable {
    private final Set<State> states = EnumSet.of(State.BETS, State.GAME_STAGE);

    public BJInsuranceView(Context context) {
        super(context);
        setText(R.string.action_insurance);
        setTextSize(9);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.action_insurance_normal);
        // Starts hidden until the first update finds an insured hand.
        setVisibility(GONE);
    }

    @Override
    public Set<State> getSupportedStates() {
        return states;
    }

    @Override
    public void update(State state, Object data) {
        PlayerPosition position = (PlayerPosition) getTag(R.id.tag_pp);
        BJContext context = GameContext.getInstance().getCurrentContext();
        // Untagged views and split or side positions always stay hidden; only a main hand is
        // checked, through its insurance position's total bet.
        boolean insured = position != null && position.isMainHand()
                && !context.getBetManager().getTotalBet(position.getInsurancePosition()).isZero();
        setVisibility(insured ? VISIBLE : GONE);
    }
}
