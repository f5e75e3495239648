/*
 * Keeps a scroll view's collapsed state in step with the game: it passes the negation of
 * Utils.inBettingRound() to toggle, once right after inflation and again each time a GAME_STAGE
 * state update arrives.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public class AutoCollapsingScrollView extends CollapsingScrollView implements IUpdatable {


    public AutoCollapsingScrollView(Context context) {
        super(context);
    }

    public AutoCollapsingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCollapsingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        update();
    }

    @Override
    public Set<State> getSupportedStates() {
        return EnumSet.of(State.GAME_STAGE);
    }

    @Override
    public void update(State newState, Object payload) {
        // GAME_STAGE is the only state declared in getSupportedStates, and any other state is
        // ignored here.
        if (State.GAME_STAGE.check(newState)) {
            update();
        }
    }

    private void update() {
        toggle(! Utils.inBettingRound());
    }
}
