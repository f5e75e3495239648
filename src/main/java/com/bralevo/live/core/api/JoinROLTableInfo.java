/*
 * Table-join data for roulette that adds lobby Statistics to the common JoinTableInfo fields. As a
 * side effect of construction, it can write the server's leave-chips setting into the user
 * preferences.
 */
package com.bralevo.live.core.api;

import com.google.gson.Gson;
import com.bralevo.live.Preferences;
import com.bralevo.live.utils.U;

@Core
public class JoinROLTableInfo extends JoinTableInfo {
	private Statistics statistics;

	@Core
	public JoinROLTableInfo(
			long id,
			String name,
			String dealerName,
			String dealerImageUrl,
			Statistics statistics,
			boolean isPrivate,
			String betCoinValue,
			String minRequiredBetStr,
			String maxBetAmountStr,
			boolean isSplit,
			boolean isRandom,
			boolean isFavorite,
			int isLeaveChipsSelectionEnabled,
			String tableColorStr,
			String managerType,
			int maxPlayers
	) {
		super(id,
				name,
				dealerName,
				dealerImageUrl,
				isPrivate,
				betCoinValue,
				minRequiredBetStr,
				maxBetAmountStr,
				isSplit,
				isRandom,
				isFavorite,
				parseTableColor(tableColorStr),
				managerType,
				maxPlayers);

		this.statistics = statistics;

		// -1 leaves the stored preferences untouched. Any other value is read as a flag, with zero
		// meaning false and nonzero meaning true, so 2 stores true.
		if (isLeaveChipsSelectionEnabled != -1) {
			Preferences userPreferences = U.app().getUserPreferences();
			userPreferences.saveBoolean("com.bralevo.prefs.leave_chips_option",  isLeaveChipsSelectionEnabled != 0);
			// The leave_chips value is seeded only while no leave_chips_option_user key exists.
			// Once that key is present, later joins update only the option flag and never
			// overwrite leave_chips.
			if (!userPreferences.contains("com.bralevo.prefs.leave_chips_option_user")) {
				userPreferences.saveBoolean("com.bralevo.prefs.leave_chips",  isLeaveChipsSelectionEnabled != 0);
			}
		}


	}

	public Statistics getStatistics() {
		return statistics;
	}

	public void setStatistics(Statistics statistics) {
		this.statistics = statistics;
	}

	@Override
	public String toString() {
		// Gson serializes fields by reflection, including those inherited from JoinTableInfo, and
		// a new Gson is built on every call.
		return new Gson().toJson(this);
	}
}
