package com.bralevo.live.core.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A baccarat table's round results, oldest first, as its scorecard shows them.
 */
public class BaccaratResult {
	public enum Winner {
		PLAYER, BANKER, TIE
	}

	private final List<Winner> results;

	public BaccaratResult(List<Winner> results) {
		this.results = new ArrayList<>(results);
	}

	public List<Winner> getResults() {
		return results;
	}

	/** Appends the other's results after these. */
	public void addAll(BaccaratResult other) {
		results.addAll(other.results);
	}

	public BaccaratResult copy() {
		return new BaccaratResult(results);
	}
}
