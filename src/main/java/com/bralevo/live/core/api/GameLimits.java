package com.bralevo.live.core.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A table's betting limits by key (KEY_MINBET, KEY_MAXBET), in cents. Serializable, so a list of
 * them travels in a Bundle (the limits dialog's arguments).
 */
public class GameLimits implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Map<String, Long> limits = new HashMap<>();

	/** No limits yet; setLimit adds them. */
	public GameLimits() {
	}

	public GameLimits(long minBet, long maxBet) {
		limits.put("KEY_MINBET", minBet);
		limits.put("KEY_MAXBET", maxBet);
	}

	public void setLimit(String key, long limit) {
		limits.put(key, limit);
	}

	/** The limit under the key; 0 for a key this table has no limit for. */
	public long getLimit(String key) {
		Long limit = limits.get(key);
		return limit == null ? 0 : limit;
	}
}
