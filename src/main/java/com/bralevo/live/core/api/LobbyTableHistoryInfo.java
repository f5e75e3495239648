/*
 * Holds one lobby table's result history: a table id parsed from a unique-id string, roulette
 * numbers stored as a list, and a baccarat result. The roulette numbers are copied in from an
 * array and handed out again as fresh arrays, and equality compares all three fields.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.lobby.Table;
import com.bralevo.live.lobby.TableId;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * HistoryInfo Object for one table.
 *
 */
public class LobbyTableHistoryInfo {

	/**
	 * Table to which History is related.
	 */
	private TableId tableId;
	/**
	 * Roulette HistoryInfo.
	 */
	private List<Integer> rltHistory;
	/**
	 * Baccarat HistoryInfo.
	 */
	private BaccaratResult bcrHistory;

	public LobbyTableHistoryInfo(String id, int[] rltHistory, BaccaratResult bcrHistory) {
		// The id is the Live1 table's unique id ("network.physical#game").
		this.tableId = Table.parseUniqueId(id);
		this.rltHistory = new ArrayList<Integer>();
		// A null roulette array becomes an empty list, so getRltHistory and equals never see a
		// null list.
		if (rltHistory != null) {
			for (int item : rltHistory) {
				this.rltHistory.add(item);
			}
		}
		this.bcrHistory = bcrHistory;
	}

	public TableId getTableId() {
		return tableId;
	}

	public int[] getRltHistory() {
		// Returns a new array on each call, so callers can change it without affecting this
		// object.
		int[] arr = new int[rltHistory.size()];
		int i = 0;
		for (Integer item : rltHistory) {
			arr[i++] = item;
		}
		return arr;
	}

	public BaccaratResult getBcrHistory() {
		return bcrHistory;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		LobbyTableHistoryInfo that = (LobbyTableHistoryInfo) o;

		if (!tableId.equals(that.tableId)) return false;
		// List equality compares element by element in order, so the same numbers in a different
		// order are not equal.
		if (!rltHistory.equals(that.rltHistory)) return false;
		// Compares bcrHistory null-safely; two null results count as equal.
		return !(bcrHistory != null ? !bcrHistory.equals(that.bcrHistory) : that.bcrHistory != null);

	}

	@Override
	public int hashCode() {
		int result = (int) (tableId.hashCode() ^ (tableId.hashCode() >>> 32));
		result = 31 * result + (rltHistory != null ? rltHistory.hashCode() : 0);
		result = 31 * result + (bcrHistory != null ? bcrHistory.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "LobbyTableHistoryInfo{" +
				"tableId=" + tableId +
				", rltHistory=" + rltHistory.hashCode() +
				", bcrHistory=" + bcrHistory +
				'}';
	}
}
