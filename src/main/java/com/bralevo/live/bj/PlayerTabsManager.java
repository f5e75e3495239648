/*
 * Drives the row of player tabs on a blackjack table, binding tab i to the i-th of seven fixed
 * player positions and setting each tab's state, label and action icon from the BJContext.
 * Construct it with the tab container, which loads the strings and tags the tabs, then call
 * initListener to receive EventQueue events and removeListener to stop. Round start reopens tabs,
 * and an available-actions update highlights the acting tab. Round end refreshes each tab,
 * deactivates it and shows its win or push. Updates to tabs, bets or active bet places rerun
 * updateTabs.
 */
package com.bralevo.live.bj;

import android.content.res.Resources;
import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.adapters.BJHandHistory;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.views.BJDropRect;
import com.bralevo.live.bj.views.PlayerTabContainerView;
import com.bralevo.live.bj.views.PlayerTabView;
import com.bralevo.live.bj.views.desk.BettingPositionViewModel;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Triple;
import com.bralevo.live.utils.Utils;

import java.util.Map;
import java.util.Set;

public class PlayerTabsManager {
	
    private static final int WIN_MESSAGE_HIDE_DELAY = 5000;
	
    private PlayerTabView[] tabs;
    
    /**
     * View tag key under which each tab stores its PlayerPosition.
     */
    public static final int PP_TAG = R.id.tag_pp;
    
    private EventQueue.UIEventListener eventListener = new EventQueue.UIEventListener() {
        
        @Override
        public <T> void onEvent(Event<T> event, T eventData) {
            switch(event.getType()) {
                // Only tabs in an open state are reset, so a shown win, an occupied seat or
                // another player's tab keeps its look into the new round.
                case ON_ROUND_STARTED:
                    for (PlayerTabView btn : tabs) {
                        Utils.logD("Tabs", "Updating player state from " + btn.getState() + " to " + PlayerTabView.State.OPEN);
                        if (isStateOpened(btn.getState())) {
                            btn.setState(PlayerTabView.State.OPEN, openStr);
                        }
                    }
                    break;
                case UPDATE_AVAILABLE_ACTIONS:
                    Triple<PlayerPosition, Set<BlackJackAction>, Integer> value = Event.EVENT_UPDATE_AVAILABLE_ACTIONS.getValue(eventData);
                    for (PlayerTabView t: tabs) {
                    	// Compares the acting hand's main hand by identity with the tab's
                    	// position, so the tab stays highlighted while a split hand acts.
                    	if (value.first.getMainHand() == (PlayerPosition) t.getTag(R.id.tag_pp)) {
                    		t.setActive(true);
                    	} else {
                    		t.setActive(false);
                    	}
                    }
                    break;
                case ON_ROUND_FINISHED:
            		// The order matters: showRoundResult runs last so a win or push state
            		// overrides the refreshed state.
            		for (PlayerTabView t: tabs) {
            			t.refresh();
            			t.setActive(false);
            			showRoundResult(t);
            		}
                    break;
                case ON_BETS_CONFIRMED:
            		for (PlayerTabView t: tabs) {
            			t.refresh();
            		}
                	break;
                case ON_END_BETTING:
            		for (PlayerTabView t: tabs) {
            			t.refresh();
            		}
                	break;
                case UPDATE:
                    Pair<IUpdatable.State, ?> pair = Event.EVENT_UPDATE.getValue(eventData);
                    // Only tab, bet and bet-place updates trigger a rebuild; other update kinds
                    // are ignored here.
                    if (IUpdatable.State.PLAYER_TABS.check(pair.first)
                        || IUpdatable.State.BETS.check(pair.first)
                        || IUpdatable.State.ACTIVE_BET_PLACES.check(pair.first)) {
                        updateTabs();
                    }
                    break;
            }
        }
    };

    /**
     * Captured once at construction, so this manager keeps reading the context that was current at
     * that time.
     */
    private BJContext context = (BJContext) GameContext.getInstance().getCurrentContext();

    /**
     * Index i in this array pairs with tab i; the container must supply no more tabs than this
     * array has entries.
     */
    private static final PlayerPosition[] tabPP = {
        PlayerPosition.PP_PLAYER_1,
        PlayerPosition.PP_PLAYER_2,
        PlayerPosition.PP_PLAYER_3,
        PlayerPosition.PP_PLAYER_4,
        PlayerPosition.PP_PLAYER_5,
        PlayerPosition.PP_PLAYER_6,
        PlayerPosition.PP_PLAYER_7
    };

    private final String openStr;
    private final String betStr;
    private final String nameStr;
    private final String winStr;
    private final String pushStr;
    private final String itsmeStr;

    
    public PlayerTabsManager(PlayerTabContainerView tabsContainer) {
        Resources res = tabsContainer.getResources();
        openStr = res.getString(R.string.empty_tab);
        betStr = res.getString(R.string.bet_formatted);
        nameStr = res.getString(R.string.bjk_default_player_name);
        winStr = res.getString(R.string.bjk_win_popup_formatted_text);
        pushStr = res.getString(R.string.bjk_push);
        itsmeStr = res.getString(R.string.bjk_itsme);
        initTabManager(tabsContainer);
    }

    /**
     * Saves each tab's descriptor by index, rebinds to the new container and restores them, so the
     * new tabs show the old content; the new container needs at least as many tabs.
     */
    public void reinitTabManager(PlayerTabContainerView tabsContainer) {
        PlayerTabView.TabDescriptor[] td = new PlayerTabView.TabDescriptor[tabs.length];
        for (int i=0; i < td.length; ++i) {
            td[i] = tabs[i].getTabDescriptor();
        }

        initTabManager(tabsContainer);

        for (int i=0; i < td.length; ++i) {
            tabs[i].setTabDescriptor(td[i]);
            tabs[i].refresh();
        }
    }

    public void initTabManager(PlayerTabContainerView tabsContainer) {
        tabs = tabsContainer.getTabs();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTag(PP_TAG, tabPP[i]);
        }
    }

    public void initListener() {
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
    }

    public void removeListener() {
        CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
    }

    public void updateTabs() {
        BlackjackBetManager betManager = context.getBetManager();
        ActionsState actionsState = context.getActionsState();
        int numberOfMyPos = context.getMyPositions().size();
        boolean isBj7 = context.getGameType() == GameType.Blackjack;
        for (PlayerTabView tab : tabs) {
            PlayerPosition playerPosition = (PlayerPosition) tab.getTag(PP_TAG);
            BJDropRect r = (BJDropRect) betManager.getPlacesList().findByType(playerPosition);
            // Tabs whose position has no drop rect in the bet places list are left untouched.
            if (r != null) {
                ActionsState.SeatState seatState = actionsState.getSeatAt(playerPosition);
                if (seatState != null && seatState.actionIcon != null) {
                    tab.setActionIcon(seatState.actionIcon);
                } else {
                    tab.clearActionIcon();
                }
                if (betManager.isBettingTime()) {
                    BalanceUnit sum = betManager.getTotalBet(playerPosition);
                    // In classic Blackjack one of my seats shows the "it's me" state even with no
                    // bet; in other game types only once it holds a nonzero bet.
                    boolean inactive = context.isMyPosition(playerPosition) && (isBj7 || !sum.isZero());
                    if (inactive) {
                        tab.setState(PlayerTabView.State.INACTIVE, itsmeStr);
                    } else if (isStateOpened(tab.getState())) {
                        tab.setState(PlayerTabView.State.OPEN, openStr);
                    }
                    
                    
                    if (playerPosition == PlayerPosition.PP_PLAYER_1) {
                    	Log.w("PlayerTabsManager", "numberOfMyPos: " + numberOfMyPos + ", seatState.isMyPosition: " + (seatState != null ? String.valueOf(seatState.isMyPosition) : "null") + ", hasConfirmedBet: " + betManager.hasConfirmedBet());
                    }
                    
                    // A player holding more than one seat and no confirmed bet sees a Leave icon,
                    // which replaces any action icon set above.
                    if (numberOfMyPos > 1 && seatState != null && seatState.isMyPosition && !betManager.hasConfirmedBet()) {
                    	tab.setActionIcon(PlayerTabView.Icons.LEAVE);
                    }
                } else {
                    // Outside betting time the state comes only from seat state, and a tab with no
                    // seat state keeps its current look.
                    if (seatState != null) {
                        if (seatState.isPlayingSeat() || (isBj7 && seatState.isMyPosition)) {
                            tab.setState(PlayerTabView.State.INACTIVE, itsmeStr);
                        }
                        // A tab is active when the acting position is its main or split hand; a
                        // pending, unfinalized decision gives DECISION_ACTIVE, otherwise
                        // EARLY_ACTIVE.
                        if (actionsState.getActivePosition() == playerPosition || actionsState.getActivePosition() == playerPosition.getSplitHand()) {
                            if (actionsState.getCurrentActionType() == ActionsState.Type.DECISION && !seatState.finalized) {
                                tab.setState(PlayerTabView.State.DECISION_ACTIVE, itsmeStr);
                            } else {
                                tab.setState(PlayerTabView.State.EARLY_ACTIVE, itsmeStr);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A seat the player won or pushed this round shows it; a lost seat keeps its state.
     */
    private void showRoundResult(PlayerTabView tab) {
        Map<Position, BettingPositionViewModel.RoundResult> results = context.getViewModel().getRoundResults();
        Position position = context.findPosition((PlayerPosition) tab.getTag(PP_TAG));
        if (results == null || position == null) {
            return;
        }
        BettingPositionViewModel.RoundResult result = results.get(position);
        if (result == null) {
            // With no result for the main hand, the split hand's result is used.
            result = results.get(position.getSeat().split);
        }
        if (result == BettingPositionViewModel.RoundResult.WIN) {
            BalanceUnit win = BalanceUnit.ZERO;
            // Adds up wins from the first history entry for every hand whose main hand is this
            // position, e.g. main 10 plus split 20 shows 30.
            for (BJHandHistory hand : context.getHistory().get(0).getHandHistories()) {
                if (hand.getPosition().getMainHand() == position.id) {
                    win = win.add(hand.getWin());
                }
            }
            tab.setState(PlayerTabView.State.WIN, String.format(winStr, Utils.formatMoneyString(win.getTotalValue())));
        } else if (result == BettingPositionViewModel.RoundResult.PUSH) {
            tab.setState(PlayerTabView.State.WIN, pushStr);
        }
    }

    /**
     * Open means any state other than WIN, OCCUPIED or PLAYER; callers use it so results and other
     * players' tabs are not overwritten with the empty label.
     */
    private boolean isStateOpened(PlayerTabView.State state){
    	return (state != PlayerTabView.State.WIN && state != PlayerTabView.State.OCCUPIED && state != PlayerTabView.State.PLAYER); 
    }

}
