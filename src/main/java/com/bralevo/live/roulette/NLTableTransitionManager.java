/*
 * Switches the roulette betting area between three desks (the regular bet desk, the race track and
 * the special desk) using two toggle buttons. Each button's listener unchecks the other button,
 * stores the chosen desk in the current RouletteContext, shows only the matching view, posts a
 * table-switched event and tracks the open or close. The shared toggleInProgress flag stops the
 * other button's listener from acting when that button is toggled from code. The constructor also
 * inflates the tutorials and restores the button state from the desk the context remembers.
 */
package com.bralevo.live.roulette;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.ui.activity.RouletteActivity;
import com.bralevo.live.roulette.ui.views.BetsDeskView;
import com.bralevo.live.roulette.utils.RouletteUtils;
import com.bralevo.live.ui.views.TutorialView;
import com.bralevo.live.utils.ApplicationTracking;

import java.util.HashMap;
import java.util.Map;

public class NLTableTransitionManager extends AbstractTransitionManager {

	/**
	 * Keys of the tables map; the same values are stored in RouletteContext as the current desk.
	 */
	enum Type {
		REGULAR, NEIGHBORS, SPECIAL
	}
	
	private ToggleButton specialButton;
	private ToggleButton neighborsButton;
	
	/**
	 * Maps each desk type to its view; performTransition walks this map to set each view's
	 * visibility.
	 */
	private Map<Type, ViewGroup> tables = new HashMap<Type, ViewGroup>();
	/**
	 * Set while one button's listener runs, because toggling the other button from code fires that
	 * button's listener, which must then return without acting.
	 */
	private boolean toggleInProgress = false;	
	private View tutorial;
	private EventQueue eventQueue = CommonApplication.getInstance().getEventQueue();
	
	public NLTableTransitionManager(RouletteActivity activity, RouletteGameController rouletteGameController, BetsDeskView regularDesk){
		super(rouletteGameController);
		ViewGroup neighborsDesk = (RelativeLayout)activity.findViewById(R.id.race_track);
		final ViewGroup specialDesk = activity.findViewById(R.id.special_desk);

		tables.put(Type.REGULAR, regularDesk); 
	    tables.put(Type.NEIGHBORS, neighborsDesk);
	    tables.put(Type.SPECIAL, specialDesk);
	    
        // Returning true consumes every touch on the special desk, so touches are not passed on to
        // views below it.
        specialDesk.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return true;
			}
		});
        
        specialButton = activity.findViewById(R.id.special_button_nl);
        if (specialButton != null) {
            specialButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!toggleInProgress) {
                        toggleInProgress = true;
                        // Keeps at most one button checked; the guard makes the other button's
                        // listener skip, so only the desk chosen below is opened.
                        if (neighborsButton.isChecked()) {
                            neighborsButton.toggle();
                        }
                        // Unchecking the button returns to the regular desk.
                        openTable(isChecked ? Type.SPECIAL : Type.REGULAR);
                        trackTransition(Type.SPECIAL, isChecked);
                        toggleInProgress = false;
                    }
                }
            });
        }
      
        neighborsButton = activity.findViewById(R.id.neighbors_button_nl);
        if (neighborsButton != null) {
            neighborsButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!toggleInProgress) {
                        toggleInProgress = true;
                        if (specialButton.isChecked()) {
                            specialButton.toggle();
                        }
                        openTable(isChecked ? Type.NEIGHBORS : Type.REGULAR);
                        trackTransition(Type.NEIGHBORS, isChecked);
                        // Only closing the race track, not the special desk, asks the controller
                        // to move bets back to the table.
                        if (!isChecked) {
                            controller.moveBetsToTable();
                        }
                        toggleInProgress = false;
                    }
                }
            });
        }
        
        ViewStub tutorialStub = activity.findViewById(R.id.bets_desk_tutorial);
        showTutorials(tutorialStub);
        
        // Runs after both listeners are attached, so checking a button here goes through its
        // listener and reopens the remembered desk.
        updateTableButtons();
	}
	
	/**
	 * Left empty, so a slider opening requested through the base class does nothing here.
	 */
	@Override
	protected void openSlider(boolean showAnimation) {
	}
	
    /**
     * With no stub, tutorial stays null and updateTutorialVisibility has nothing to show or hide.
     */
    private void showTutorials(ViewStub tutorialStub) {
    	if (tutorialStub != null) {
	        tutorialStub.setLayoutResource(R.layout.rlt_tutorials);
	        tutorial = tutorialStub.inflate();
	        
	        TutorialView tbTutorial = tutorial.findViewById(R.id.tail_bet_tutorial);
	        TutorialView zoomTutorial = tutorial.findViewById(R.id.zoom_tutorial);
            // Both tutorial views are handed to RouletteUtils, which shows them one after the
            // other.
            RouletteUtils.showTutorialsSequentially(tbTutorial, zoomTutorial); 
    	}
    }
	
    private void updateTableButtons() {
      	RouletteContext rouletteContext = (RouletteContext) GameContext.getInstance().getCurrentContext();
        // REGULAR needs no button checked.
        switch (rouletteContext.getCurrentDesk()) {
            case NEIGHBORS:
            	neighborsButton.setChecked(true);
                break;
            case SPECIAL:
            	specialButton.setChecked(true);
                break;
            case REGULAR:
            default:
                break;
        }
    }

	/**
	 * Callers here pass only NEIGHBORS or SPECIAL, so an open or close event is always chosen
	 * before tracking.
	 */
	private void trackTransition(Type type, boolean isChecked){
		ApplicationTracking.Event1<ApplicationTracking.Key> event = null;
     	switch(type){
			case NEIGHBORS:
				event = isChecked ? ApplicationTracking.OPEN_NEIGHBORS : ApplicationTracking.CLOSE_NEIGHBORS;
				break;
			case SPECIAL:
				event = isChecked ? ApplicationTracking.OPEN_SPECIAL : ApplicationTracking.CLOSE_SPECIAL;
				break;
			default:
				break;
     	}
     	ApplicationTracking.track(event, GameContext.getInstance().getCurrentTableName());
	}
	
    /**
     * The desk is stored in the context before the views change and before the table-switched
     * event is posted, so anything that reads the context on that event sees the new desk.
     */
    private void openTable(Type tableType) {
    	RouletteContext rouletteContext = (RouletteContext) GameContext.getInstance().getCurrentContext();
        rouletteContext.setCurrentDesk(tableType);
    	performTransition(tableType);
		eventQueue.postEvent(Event.EVENT_ROULETTE_TABLE_SWITCHED);
    }
    
	private void performTransition(Type currentTable){
        for (Map.Entry<Type, ViewGroup> entry : tables.entrySet()){
        	entry.getValue().setVisibility(entry.getKey() == currentTable ? View.VISIBLE : View.INVISIBLE);
        }
        // For SPECIAL the regular desk is also shown, except on a phone in portrait, where it
        // stays hidden.
        if (currentTable == Type.SPECIAL)
        	tables.get(Type.REGULAR).setVisibility(!CommonApplication.isPhonePortrait() ? View.VISIBLE : View.INVISIBLE);
        updateTutorialVisibility(currentTable);
    }

	/**
	 * Unchecking fires the button's listener, so a reset from the race track also moves its bets
	 * back to the table; either way the regular desk is opened.
	 */
	public void reset(){
		if (neighborsButton.isChecked()){
			neighborsButton.setChecked(false);
		}
		if (specialButton.isChecked()){
			specialButton.setChecked(false);
		}
	}

	public void setTransitionButtonsEnabled(boolean enabled){
		neighborsButton.setEnabled(enabled);
		specialButton.setEnabled(enabled);
	}

	/**
	 * Updates the tutorial view: show or hide it. It should be shown only on the #regular bet 
	 */
	private void updateTutorialVisibility(Type currentTable) {
        if (tutorial != null)
        	tutorial.setVisibility(currentTable == Type.REGULAR ? View.VISIBLE : View.INVISIBLE);
	}
}
