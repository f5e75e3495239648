/*
 * Adds the baccarat toggles to the shared settings dialog. initGameSettings sets each toggle's
 * stored checked state with its default, and prepairGameSettings adds the matching list items;
 * both then hand on to the superclass. Each toggle appears in both methods under the same
 * condition and preference key, so a toggle added to one must also be added to the other.
 */
package com.bralevo.live.baccarat.ui.views;

import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.ui.views.SettingsDialog;
import com.bralevo.live.utils.AppConfig;

public class BCRSettings extends SettingsDialog {
	
	
	@Override
	protected void initGameSettings() {
		
		if(AppConfig.showTooltips())
			setCheckedState(R.string.settings_show_tip_messages, "com.bralevo.prefs.displayPopUps", false);
		
		if (isAutoConfirmConfigurable())
			setCheckedState(R.string.settings_auto_confirm_bets, "com.bralevo.prefs.autoConfirm", true);
		
		setCheckedState(R.string.settings_show_cards_sum_bubbles, "com.bralevo.prefs.showBubbles", true);			// Show cards sum bubbles
		setCheckedState(R.string.bjk_settings_show_cards_overlay, "com.bralevo.prefs.showCardsOverlay", true);		// Show cards overlay
		
		super.initGameSettings();
	}

	@Override
	protected void prepairGameSettings() {
		
		if (isAutoConfirmConfigurable())
			addItemToList(R.string.settings_auto_confirm_bets, "com.bralevo.prefs.autoConfirm", Event.EVENT_AUTO_CONFIRM);
		
		// Tooltips pass no event, unlike the other items.
		if(AppConfig.showTooltips())
			addItemToList(R.string.settings_show_tip_messages, "com.bralevo.prefs.displayPopUps", null);
		
		addItemToList(R.string.bjk_settings_show_cards_overlay, "com.bralevo.prefs.showCardsOverlay", Event.EVENT_SHOW_CARDS_OVERLAY);
		addItemToList(R.string.settings_show_cards_sum_bubbles, "com.bralevo.prefs.showBubbles", Event.EVENT_SHOW_BUBBLES);
		
		super.prepairGameSettings();
	}

}
