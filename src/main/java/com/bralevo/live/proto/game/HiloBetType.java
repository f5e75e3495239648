/*
 * Wire protobuf enum with one constant, HILO_LIMIT_POSITION, whose getValue is 0.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.ProtoEnum;

public enum HiloBetType implements ProtoEnum {
	HILO_LIMIT_POSITION (0);

	private final int value;

	private HiloBetType(int value) {
		this.value = value;
	}

	/** Return the constant's value. */
	@Override
	public int getValue() {
		return this.value;
	}

}
