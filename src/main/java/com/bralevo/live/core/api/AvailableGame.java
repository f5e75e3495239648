/*
 * Wraps a GameType so that games can be sorted and used in sets and maps. Equality and hash depend
 * only on the type.
 */
package com.bralevo.live.core.api;

public class AvailableGame implements Comparable<AvailableGame> {
	private GameType type;
	
	public AvailableGame (GameType type) {
		this.type = type;		
	}
	
	public AvailableGame (int gameId) {
		this.type = GameType.getGameType (gameId);		
	}
	
	@Override
	public String toString () {
		return type == null? "Available Game: null\nLimits:" : ("Available Game: " + type.name() + "\nLimits:");
	}
	
		
	public GameType getType () {
		return type;
	}

	
	@Override
	public int compareTo(AvailableGame that) {
		// Types available for test sort first, and then the enum order decides, so a test type
		// comes before any non-test one. A null type on either side throws NullPointerException.
		return this.type.isAvailableForTest() == that.type.isAvailableForTest() ? this.type.compareTo(that.type) : (this.type.isAvailableForTest() ? -1 :1);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AvailableGame other = (AvailableGame) obj;
		if (type != other.type)
			return false;
		return true;
	}
}
