/*
 * Adds an auto-confirm-bets item to the shared settings dialog, but only when
 * isAutoConfirmConfigurable returns true. The item is added and set checked before the base
 * class's own settings are prepared and initialised.
 */
package com.bralevo.live.hilo.views;

import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.ui.views.SettingsDialog;

public class HiloSettings extends SettingsDialog {
	@Override
	protected void prepairGameSettings() {
		if(isAutoConfirmConfigurable()){
			addItemToList(R.string.settings_auto_confirm_bets, "com.bralevo.prefs.autoConfirm", Event.EVENT_AUTO_CONFIRM);
        }
		super.prepairGameSettings();
	}

	@Override
	protected void initGameSettings() {
		// This is the same check as in prepairGameSettings, so the checked state is set only when
		// the item was added.
		if(isAutoConfirmConfigurable())
			setCheckedState(R.string.settings_auto_confirm_bets, "com.bralevo.prefs.autoConfirm", true);
		super.initGameSettings();
	}

}
