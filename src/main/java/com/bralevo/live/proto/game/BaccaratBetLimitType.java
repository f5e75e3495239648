/*
 * Wire protobuf enum naming the baccarat bet categories, main bets and side bets, that limits
 * apply to; getValue gives each constant's wire number, 0 through 6.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.ProtoEnum;

public enum BaccaratBetLimitType implements ProtoEnum {
	BACCARAT_BANKER_PLAYER (0),
	BACCARAT_TIE (1),
	SIDEBET_BANKER_PLAYER_PAIR (2),
	SIDEBET_PERFECT_PAIR (3),
	SIDEBET_EITHER_PAIR (4),
	SIDEBET_BIG (5),
	SIDEBET_SMALL (6);

	private final int value;

	private BaccaratBetLimitType(int value) {
		this.value = value;
	}

	/** Return the constant's value. */
	@Override
	public int getValue() {
		return this.value;
	}

}
