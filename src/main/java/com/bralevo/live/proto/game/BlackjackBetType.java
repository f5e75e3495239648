/*
 * Wire protobuf enum of blackjack bet types, with 0 kept for UNKNOWN. The BEHIND_SEAT constants (5
 * to 7) mirror ante, player perfect pair and 21+3 for bets placed behind a seat.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.ProtoEnum;

public enum BlackjackBetType implements ProtoEnum {
	BLACKJACK_BET_TYPE_UNKNOWN (0),
	BLACKJACK_BET_TYPE_ANTE (1),
	BLACKJACK_BET_TYPE_PLAYER_PERFECT_PAIR (2),
	BLACKJACK_BET_TYPE_DEALER_PERFECT_PAIR (3),
	BLACKJACK_BET_TYPE_21_PLUS_3 (4),
	BLACKJACK_BET_TYPE_BEHIND_SEAT_ANTE (5),
	BLACKJACK_BET_TYPE_BEHIND_SEAT_PLAYER_PERFECT_PAIR (6),
	BLACKJACK_BET_TYPE_BEHIND_SEAT_21_PLUS_3 (7);

	private final int value;

	private BlackjackBetType(int value) {
		this.value = value;
	}

	/** Return the constant's value. */
	public int getValue() {
		return this.value;
	}

}
