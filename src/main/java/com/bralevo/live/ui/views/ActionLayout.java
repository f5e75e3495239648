package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.GameAction;
import com.bralevo.live.utils.IUpdatable;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A game screen's action bar: a button per action, enabled when the current table's bets allow
 * the action and, unless told otherwise, hidden when they don't.
 */
public class ActionLayout extends LinearLayout implements IUpdatable {
    private final Map<GameAction, View> actionViews = new LinkedHashMap<GameAction, View>();
    private boolean hideDisabledActions = true;
    private boolean early;
    private boolean blink;

    /** Finds the actions' buttons. */
    public class Controller {
        public View getActionView(GameAction action) {
            return actionViews.get(action);
        }
    }

    protected final Controller controller = new Controller();

    public ActionLayout(Context context) {
        super(context);
    }

    public ActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the action's button, with its icon; an action that is a click listener gets its clicks. */
    public void addAction(GameAction action, int iconRes) {
        Button button = (Button) View.inflate(getContext(), R.layout.action_button, null);
        button.setId(action.id());
        button.setText(action.textId());
        button.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        if (action instanceof OnClickListener) {
            button.setOnClickListener((OnClickListener) action);
        }
        actionViews.put(action, button);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        updateActions();
    }

    public void setHideDisabledActions(boolean hideDisabledActions) {
        this.hideDisabledActions = hideDisabledActions;
    }

    @Override
    public Set<State> getSupportedStates() {
        return EnumSet.of(State.AVAILABLE_ACTIONS, State.BETS, State.GAME_STAGE);
    }

    @Override
    public void update(State state, Object data) {
        updateActions();
    }

    /** Shows the buttons of these actions (the others disabled, and hidden where disabled ones hide). */
    public void setAvailableActions(Set<? extends GameAction> actions) {
        for (Map.Entry<GameAction, View> action : actionViews.entrySet()) {
            boolean available = actions.contains(action.getKey());
            action.getValue().setEnabled(available);
            action.getValue().setVisibility(available || !hideDisabledActions ? VISIBLE : GONE);
        }
    }

    /** Enables or disables the buttons of these actions. */
    public void setActionsState(Set<? extends GameAction> actions, boolean enabled) {
        for (GameAction action : actions) {
            View view = actionViews.get(action);
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    /** The bar offers early decisions: chosen ahead, played when the hand's turn comes. */
    public void setEarly(boolean early) {
        this.early = early;
    }

    /** The enabled buttons blink, calling for a decision. */
    public void setBlinkState(boolean blink) {
        this.blink = blink;
        for (View view : actionViews.values()) {
            view.setAlpha(blink && view.isEnabled() ? 0.6f : 1f);
        }
    }

    /** Enables the buttons of the actions the current table's bets allow. */
    public void updateActions() {
        AbstractContext<?> context = GameContext.getInstance().getCurrentContext();
        Set<GameAction> available = context.getBetManager().getAvailableActions();
        for (Map.Entry<GameAction, View> action : actionViews.entrySet()) {
            boolean enabled = available.contains(action.getKey());
            action.getValue().setEnabled(enabled);
            action.getValue().setVisibility(enabled || !hideDisabledActions ? VISIBLE : GONE);
        }
    }
}
