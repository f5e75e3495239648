/*
 * Betting-desk panel whose handles and cover are inflated with it rather than slid in. When the
 * betting round is over it shows a dark cover and disables its handles. It asks only for
 * GAME_STAGE updates through getSupportedStates. onFinishInflate must find all four views before
 * update runs, because update uses each of them without a null check.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.IUpdatable;

import java.util.EnumSet;
import java.util.Set;

/**
 * Version of sliding drawer whose contents are instantiated together with parent view
 */
public class AISlidingDrawerStatic extends LinearLayout implements IUpdatable {
    private static final String TAG = "AISlidingDrawer";
    
    private View darkCover;    
    private View specialBetsHandle;
    private View openHandle;
    private View closeHandle;
    /**
     * The set handed out by getSupportedStates, holding only GAME_STAGE.
     */
    private final Set<State> states = EnumSet.of(State.GAME_STAGE);
    
    public AISlidingDrawerStatic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public AISlidingDrawerStatic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            // nothing to do
        }
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        darkCover = findViewById(R.id.bets_desk_dark_cover);
        // The empty listener makes the cover take taps, blocking the desk beneath it while it is
        // visible.
        darkCover.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {}});
        
        // access internal components
        specialBetsHandle = findViewById(R.id.special_bets);                
        openHandle = findViewById(R.id.open_handler);
        closeHandle = findViewById(R.id.close_handle);
    }

    @Override
    public Set<State> getSupportedStates() {
        return states;
    }

    @Override
    public void update(State state, Object o) {
        boolean isShowed = true;
        if (GameContext.getInstance().isBettingRoundOver()) {
            isShowed = false;
        }
        // This also toggles the special-bets handle, and unlike AISlidingDrawer no superclass
        // update is called.
        if (IUpdatable.State.GAME_STAGE.check(state)) {
            darkCover.setVisibility(isShowed ? View.INVISIBLE : View.VISIBLE);  
            specialBetsHandle.setEnabled( isShowed);
            openHandle.setEnabled(isShowed);  
            closeHandle.setEnabled(isShowed);
        }
    }
}
