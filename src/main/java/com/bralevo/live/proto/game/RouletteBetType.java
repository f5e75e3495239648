/*
 * Protobuf enum of roulette limit categories whose wire numbers start at 0, not 1.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.ProtoEnum;

public enum RouletteBetType implements ProtoEnum {
	ROULETTE_LIMIT_STRAIGHT(0), ROULETTE_LIMIT_FIFTY_FIFTY(1), ROULETTE_LIMIT_TABLE(2), ROULETTE_LIMIT_DOZEN(3);

	private final int value;

	private RouletteBetType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
