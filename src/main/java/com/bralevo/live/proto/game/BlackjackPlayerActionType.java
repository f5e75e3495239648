/*
 * Wire protobuf enum of a player's choices in a blackjack hand (stand, hit, double, split,
 * insurance), which getValue numbers 0 to 4.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.ProtoEnum;

public enum BlackjackPlayerActionType implements ProtoEnum {
	BLACKJACK_PLAYER_ACTION_STAND (0),
	BLACKJACK_PLAYER_ACTION_HIT (1),
	BLACKJACK_PLAYER_ACTION_DOUBLE (2),
	BLACKJACK_PLAYER_ACTION_SPLIT (3),
	BLACKJACK_PLAYER_ACTION_INSURANCE (4);

	private final int value;

	private BlackjackPlayerActionType(int value) {
		this.value = value;
	}

	/** Return the constant's value. */
	public int getValue() {
		return this.value;
	}

}
