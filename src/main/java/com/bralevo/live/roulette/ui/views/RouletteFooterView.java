/*
 * Footer bar of the roulette screen that holds the favourites button and the game action buttons.
 * onFinishInflate, skipped in the layout editor, gets the event queue, wires the favourites button
 * with its icon, and registers five actions on the ActionLayout. Tapping favourites may post a
 * tooltip, then posts the event that opens the favourites bar. Updates about available actions,
 * game stage or bets enable favourites only while the betting round is not over. Phones do this
 * through setButtonsEnabled, tablets through update's own branch, which also clears the pressed
 * state.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.CommonAction;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.TooltipManager;
import com.bralevo.live.ui.views.ActionLayout;
import com.bralevo.live.utils.IUpdatable;

import java.util.EnumSet;
import java.util.Set;

public class RouletteFooterView extends RelativeLayout implements View.OnClickListener, IUpdatable {    
    /**
     * Returned by getSupportedStates; update handles exactly these three states.
     */
    private final Set<State> states = EnumSet.of(State.AVAILABLE_ACTIONS, 
            State.GAME_STAGE, State.BETS);
    /**
     * Stays null in edit mode, and bookmarkButtonClick uses it without a check.
     */
    protected EventQueue eventQueue;
    protected View favBtn;
    
    public RouletteFooterView(Context context) {
        super(context);
    }
    
    public RouletteFooterView(Context context, AttributeSet ats) {
        super(context, ats);
    }
    
    public RouletteFooterView(Context context, AttributeSet ats, int defStyle) {
        super(context, ats, defStyle);        
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            eventQueue = CommonApplication.getInstance().getEventQueue();
            favBtn = findViewById(R.id.bookmark_button);
            if (favBtn != null) {
                favBtn.setSoundEffectsEnabled(true);
                favBtn.setEnabled(true);
                favBtn.setOnClickListener(this);
                // Only a TextView gets the icon. setCompoundDrawables draws a drawable at its set
                // bounds, so the bounds come from the action_icon dimensions, and the icon sits
                // above the text.
                if(favBtn instanceof TextView){
                    Drawable d = getContext().getResources().getDrawable(R.drawable.rlt_favourite_bet);
                    d.setBounds(0, 0, (int)getContext().getResources().getDimension(R.dimen.action_icon_width), (int)getContext().getResources().getDimension(R.dimen.action_icon_height));
                    ((TextView)favBtn).setCompoundDrawables(null, d, null, null);
                }
            }
            ActionLayout alv = findViewById(R.id.rlt_action_view);
            if(alv != null){
                alv.addAction(CommonAction.SPIN_DEAL,R.drawable.btn_spin);
                alv.addAction(CommonAction.UNDO_CLEAR,R.drawable.btn_undo);
                alv.addAction(CommonAction.CONFIRM,R.drawable.btn_confirm);
                alv.addAction(CommonAction.DOUBLE_BET,R.drawable.btn_double);
                alv.addAction(CommonAction.REBET,R.drawable.btn_rebet);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.bookmark_button:
                bookmarkButtonClick(v);
                break;
            default: break;                    
        }
    }
    
    private void setButtonsEnabled(boolean val) {
        // Phones only; tablets are handled in update, so on any device favBtn is changed by just
        // one of the two branches.
        if (!CommonApplication.isTablet()) {
            if (favBtn != null) {
                favBtn.setEnabled(val);
                favBtn.setClickable(val);
                favBtn.invalidate();
            }
        }
    }
    
    private void bookmarkButtonClick(View v) {
        // The tooltip is posted whenever shouldShowTooltip allows it; unlike the drawer, this
        // click saves no preference.
        if (TooltipManager.shouldShowTooltip("com.bralevo.prefs.fav_first_click")) {
            CommonApplication.getInstance().getEventQueue()
            .postEvent(Event.EVENT_SHOW_TOOLTIP,
            new TooltipManager.TooltipState(TooltipManager.Tooltip.FAV_POPUP, v));
        }
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);        
        eventQueue.postEvent(Event.EVENT_FAVORITE_BAR_OPEN);
    }
    
    
    @Override
    public Set<State> getSupportedStates() {
        return states;
    }
    @Override
    public void update(State state, Object o) {
        if (  IUpdatable.State.AVAILABLE_ACTIONS.check(state) 
                        || IUpdatable.State.GAME_STAGE.check(state)
                        || IUpdatable.State.BETS.check(state)) {  
            // For example, once the betting round is over isShowed is false, and favourites is
            // disabled and made unclickable.
            boolean isShowed = GameContext.getInstance().isBettingRoundOver() ? false : true;
            setButtonsEnabled( isShowed);
            if (CommonApplication.isTablet() && favBtn != null) {
                favBtn.setEnabled(isShowed);
                favBtn.setClickable(isShowed);
                // Tablets also clear the pressed state when the button is toggled.
                favBtn.setPressed(false);
            }
        }
    }
}
