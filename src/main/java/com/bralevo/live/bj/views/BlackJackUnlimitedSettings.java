/*
 * Builds the Unlimited Blackjack settings list: the standard blackjack toggles without the
 * bets-to-others item, each added and then given its state before the base class hooks run.
 */
package com.bralevo.live.bj.views;

import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.ui.views.SettingsDialog;
import com.bralevo.live.utils.AppConfig;

public class BlackJackUnlimitedSettings extends SettingsDialog {

	@Override
	protected void prepairGameSettings() {
		// Auto-confirm is listed only when configurable, and its state is set under the same
		// check.
		if  (isAutoConfirmConfigurable()) {
			addItemToList(R.string.settings_auto_confirm_bets, "com.bralevo.prefs.autoConfirm",
					Event.EVENT_AUTO_CONFIRM);
		}  
		
		addItemToList(R.string.bjk_settings_show_cards_overlay, "com.bralevo.prefs.showCardsOverlay",
				Event.EVENT_SHOW_CARDS_OVERLAY);
		addItemToList(R.string.settings_show_cards_sum_bubbles, "com.bralevo.prefs.showBubbles",
				Event.EVENT_SHOW_BUBBLES);  
		if (AppConfig.showTooltips()) {
			addItemToList(R.string.settings_show_tip_messages, "com.bralevo.prefs.displayPopUps", null);  
		}
		super.prepairGameSettings();
	}
	
	@Override
	protected void initGameSettings() {
		if (AppConfig.showTooltips()) {
			// The tooltip item is passed false here, while auto-confirm, bubbles and overlay are
			// passed true.
			setCheckedState(R.string.settings_show_tip_messages, "com.bralevo.prefs.displayPopUps", false);
		}
		setCheckedState(R.string.settings_show_cards_sum_bubbles, "com.bralevo.prefs.showBubbles", true);
		setCheckedState(R.string.bjk_settings_show_cards_overlay, "com.bralevo.prefs.showCardsOverlay", true);
		if (isAutoConfirmConfigurable()) {
			setCheckedState(R.string.settings_auto_confirm_bets,
				"com.bralevo.prefs.autoConfirm", true);
		} 
		super.initGameSettings();
	}

}
