/*
 * Builds the new live blackjack settings list with only the auto-confirm, cards overlay and sum
 * bubbles toggles, leaving out the tooltip and bets-to-others items, and sets each item's state
 * before the base class hooks run.
 */
package com.bralevo.live.bj.views;

import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.ui.views.SettingsDialog;

public class NewLiveBlackJackSettings extends SettingsDialog {

	@Override
	protected void prepairGameSettings() {
		// Auto-confirm is listed only when configurable, and its state is set under the same
		// check.
		if (isAutoConfirmConfigurable()) {
			addItemToList(R.string.settings_auto_confirm_bets, "com.bralevo.prefs.autoConfirm",
					Event.EVENT_AUTO_CONFIRM);
		}  
		addItemToList(R.string.bjk_settings_show_cards_overlay, "com.bralevo.prefs.showCardsOverlay",
				Event.EVENT_SHOW_CARDS_OVERLAY);
		addItemToList(R.string.settings_show_cards_sum_bubbles, "com.bralevo.prefs.showBubbles",
				Event.EVENT_SHOW_BUBBLES);   
		super.prepairGameSettings();
	}
	
	
	@Override
	protected void initGameSettings() {
		if (isAutoConfirmConfigurable()) {
			setCheckedState(R.string.settings_auto_confirm_bets, "com.bralevo.prefs.autoConfirm", true);
		} 
		// Bubbles and overlay are both passed true.
		setCheckedState(R.string.settings_show_cards_sum_bubbles, "com.bralevo.prefs.showBubbles",
				true);
		setCheckedState(R.string.bjk_settings_show_cards_overlay, "com.bralevo.prefs.showCardsOverlay",
				true);
		super.initGameSettings();
	}

}
