/*
 * Builds the roulette-specific toggle rows of the settings dialog. Each row is tied to a
 * preference key and, for auto-confirm and trail bet, an Event; the other rows pass null.
 * prepairGameSettings adds rows, and initGameSettings sets their checked state under the same
 * conditions in the same order. Both then hand over to the base class for its own items.
 */
package com.bralevo.live.roulette.ui.views;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.ui.views.SettingsDialog;
import com.bralevo.live.utils.AppConfig;

public class RouletteSettings extends SettingsDialog {

  /**
   * Rows depend on build configuration (AppConfig) and, for leave-chips, on a user preference. The
   * tip-message row exists only when tooltips are shown.
   */
  @Override
  protected void prepairGameSettings() {
    if (isAutoConfirmConfigurable()) {
      addItemToList(R.string.settings_auto_confirm_bets,
          "com.bralevo.prefs.autoConfirm", Event.EVENT_AUTO_CONFIRM);
    }

    if (AppConfig.showTooltips()) {
      addItemToList(R.string.settings_show_tip_messages, "com.bralevo.prefs.displayPopUps", null);
    }

    addItemToList(R.string.settings_auto_open_table_after_spin, "com.bralevo.prefs.open_table", null);

    if (shoudlLeaveChips()) {
      addItemToList(R.string.settings_leave_winning_chips, "com.bralevo.prefs.leave_chips", null);
    }

    if (!AppConfig.getBoolean("tailBetDisabled")) {
      addItemToList(R.string.settings_enable_trail_bet,
          "com.bralevo.prefs.enable_trail_bet", Event.EVENT_TRAIL_BET);
    }

    // The roulette rows are added before the base class prepares its own items.
    super.prepairGameSettings();
  }

  /**
   * The row appears only when config does not disable it and the user preference
   * leave_chips_option is set. An unset preference reads as false. Both builder methods call this,
   * so a change here affects adding and initialising together.
   */
  private boolean shoudlLeaveChips() {
    return !AppConfig.getBoolean("leaveWinningChipsDisabled") &&
        CommonApplication.getInstance().getUserPrefereces().getBoolean("com.bralevo.prefs.leave_chips_option", false);
  }

  @Override
  protected void initGameSettings() {

      // These conditions must stay in step with prepairGameSettings so that only rows that were
      // added get a checked state. The tip-message row is the only one passed false as the last
      // argument.
      if (isAutoConfirmConfigurable()) {
          setCheckedState(R.string.settings_auto_confirm_bets, "com.bralevo.prefs.autoConfirm", true);
      }

      if (AppConfig.showTooltips()) {
          setCheckedState(R.string.settings_show_tip_messages, "com.bralevo.prefs.displayPopUps", false);
      }

      setCheckedState(R.string.settings_auto_open_table_after_spin, "com.bralevo.prefs.open_table", true);

      if (shoudlLeaveChips()) {
          setCheckedState(R.string.settings_leave_winning_chips, "com.bralevo.prefs.leave_chips", true);
      }

      if (!AppConfig.getBoolean("tailBetDisabled")) {
          setCheckedState(R.string.settings_enable_trail_bet, "com.bralevo.prefs.enable_trail_bet", true);
      }

    super.initGameSettings();
  }
}
