/*
 * Holds minimum and maximum bets for the dealer and player sides in public, mutable fields.
 */
package com.bralevo.live.core.api;

public class BJPairLimits {
	public long dealerMin;
	public long dealerMax;
	public long playerMin;
	public long playerMax;
	
	public BJPairLimits (long dealerMin, long dealerMax, long playerMin, long playerMax) {
		super();
		this.dealerMin = dealerMin;
		this.dealerMax = dealerMax;
		this.playerMin = playerMin;
		this.playerMax = playerMax;
	}	
	
}
