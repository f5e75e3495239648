/*
 * Builds the blackjack settings list and the initial state of each item on top of SettingsDialog.
 * prepairGameSettings adds this game's toggles, each bound to a preference key and, except the
 * tooltip one, to an event; initGameSettings then sets each item's state. Both hooks add their own
 * entries first and call the base class last.
 */
package com.bralevo.live.bj.views;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.ui.views.SettingsDialog;
import com.bralevo.live.utils.AppConfig;

public class BlackJackSettings extends SettingsDialog {

	@Override
	protected void prepairGameSettings() {
		// Auto-confirm is listed only when the base dialog says it is configurable; the same check
		// guards its state in initGameSettings.
		if (isAutoConfirmConfigurable()) {
			addItemToList(R.string.settings_auto_confirm_bets, "com.bralevo.prefs.autoConfirm",
					Event.EVENT_AUTO_CONFIRM);
		}  
		addItemToList(R.string.bjk_settings_show_cards_overlay, "com.bralevo.prefs.showCardsOverlay",
				Event.EVENT_SHOW_CARDS_OVERLAY);
		addItemToList(R.string.settings_show_cards_sum_bubbles, "com.bralevo.prefs.showBubbles",
				Event.EVENT_SHOW_BUBBLES);  
		addItemToList(R.string.bjk_settings_show_bets_to_others,
				"com.bralevo.prefs.bjk_show_cards_to_other", Event.EVENT_SHOW_BETS_TO_OTHER);
		if (AppConfig.showTooltips()) {
			// The tooltip item is tied to no event.
			addItemToList(R.string.settings_show_tip_messages, "com.bralevo.prefs.displayPopUps", null);  
		}
		super.prepairGameSettings();
	}
	
	
	@Override
	protected void initGameSettings() {
		if (AppConfig.showTooltips()) {
			setCheckedState(R.string.settings_show_tip_messages, "com.bralevo.prefs.displayPopUps", true);
		}
		setCheckedState(R.string.settings_show_cards_sum_bubbles, "com.bralevo.prefs.showBubbles",
				true);
		// Unlike the other items, this one takes its value from the stored user preference, with
		// false when the key is missing.
		setCheckedState(
				R.string.bjk_settings_show_bets_to_others,
				"com.bralevo.prefs.bjk_show_cards_to_other",
				CommonApplication.getInstance().getUserPrefereces()
						.getBoolean("com.bralevo.prefs.bjk_show_cards_to_other", false));
		setCheckedState(R.string.bjk_settings_show_cards_overlay, "com.bralevo.prefs.showCardsOverlay",
				true);
		if (isAutoConfirmConfigurable()) {
			setCheckedState(R.string.settings_auto_confirm_bets, "com.bralevo.prefs.autoConfirm", true);
		} 
		super.initGameSettings();
	}

}
