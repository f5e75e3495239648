/*
 * Models the positions at a blackjack table: the dealer, seven player seats, each seat's pair and
 * 21+3 side bets, insurance and second split hand. It also converts between these positions,
 * numeric ids and protocol BetTypes. Lookups by id, or by id plus BetType, turn wire values into
 * constants, and toBetType turns them back. Instance methods classify a position and step from a
 * main hand to its related side, insurance or split spot, or back. Several of these switch on
 * ordinals, so reordering or inserting constants changes their results. Static arrays list the
 * positions in play per GameType: five seats for UnlimitedBlackjack and seven for Blackjack.
 */
package com.bralevo.live.logic;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.protocol.BetType;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Declaration order fixes the ordinals: dealer 0, dealer pair 1, main hands 2..8, pair side bets
 * 9..15, 21+3 side bets 16..22, insurance 23..29 and split hands 30..36. getMainHand,
 * getSplitHand, getSidePair and getInsurancePosition switch on these numbers.
 */
public enum PlayerPosition {
	PP_DEALER(0),
	/**
	 * Shares id 0 with PP_DEALER, just as each side bet below shares its seat's id, so ids alone
	 * cannot tell these constants apart.
	 */
	PP_DEALER_SIDE_BET_DP(0),
	PP_PLAYER_1(1),
	PP_PLAYER_2(2),
	PP_PLAYER_3(3),
	PP_PLAYER_4(4),
	PP_PLAYER_5(5),
	PP_PLAYER_6(6),
	PP_PLAYER_7(7),
	PP_PLAYER_1_SIDE_BET_PP(1),
	PP_PLAYER_2_SIDE_BET_PP(2),
	PP_PLAYER_3_SIDE_BET_PP(3),
	PP_PLAYER_4_SIDE_BET_PP(4),
	PP_PLAYER_5_SIDE_BET_PP(5),
	PP_PLAYER_6_SIDE_BET_PP(6),
	PP_PLAYER_7_SIDE_BET_PP(7),
	PP_PLAYER_1_SIDE_BET_21P3(1),
	PP_PLAYER_2_SIDE_BET_21P3(2),
	PP_PLAYER_3_SIDE_BET_21P3(3),
	PP_PLAYER_4_SIDE_BET_21P3(4),
	PP_PLAYER_5_SIDE_BET_21P3(5),
	PP_PLAYER_6_SIDE_BET_21P3(6),
	PP_PLAYER_7_SIDE_BET_21P3(7),
	/**
	 * Insurance ids are the seat number times ten and split-hand ids are that plus one. For
	 * example, seat 4 gives 40 and 41, which keeps them apart from seat ids 0..7.
	 */
	PP_PLAYER_1_INSURANCE(10),
	PP_PLAYER_2_INSURANCE(20),
	PP_PLAYER_3_INSURANCE(30),
	PP_PLAYER_4_INSURANCE(40),
	PP_PLAYER_5_INSURANCE(50),
	PP_PLAYER_6_INSURANCE(60),
	PP_PLAYER_7_INSURANCE(70),
	PP_PLAYER_1_HAND_2(11),
	PP_PLAYER_2_HAND_2(21),
	PP_PLAYER_3_HAND_2(31),
	PP_PLAYER_4_HAND_2(41),
	PP_PLAYER_5_HAND_2(51),
	PP_PLAYER_6_HAND_2(61),
	PP_PLAYER_7_HAND_2(71);
	
	/**
	 * Public, non-final array of all seven main hands in seat order; BJU_MAIN_HANDS below holds
	 * only seats 1..5.
	 */
	public static PlayerPosition []MAIN_HANDS = new PlayerPosition[] {
		PP_PLAYER_1,
		PP_PLAYER_2,
		PP_PLAYER_3,
		PP_PLAYER_4,
		PP_PLAYER_5,
		PP_PLAYER_6,
		PP_PLAYER_7,
	};
	
	public static PlayerPosition []BJU_MAIN_HANDS = new PlayerPosition[] {
		PP_PLAYER_1,
		PP_PLAYER_2,
		PP_PLAYER_3,
		PP_PLAYER_4,
		PP_PLAYER_5
	};
	
	public static PlayerPosition []SPLIT_HANDS = new PlayerPosition[] {
		PP_PLAYER_1_HAND_2,
		PP_PLAYER_2_HAND_2,
		PP_PLAYER_3_HAND_2,
		PP_PLAYER_4_HAND_2,
		PP_PLAYER_5_HAND_2,
		PP_PLAYER_6_HAND_2,
		PP_PLAYER_7_HAND_2,
	};

	/**
	 * Codes 0, 1 and 3 classify a bet on a seat as ante, pair or 21+3; valueOf(Integer, BetType)
	 * uses them to pick the constant for that bet.
	 */
	public static enum SidePosition {
		ANTE(0),
		SIDE_PAIR(1),
		SIDE_21PLUS3(3);

		private int type;

		private SidePosition (int type) {
			this.type = type;
		}

		/**
		 * Linear scan over the three codes; any other id, including 2, yields null.
		 */
		public static SidePosition valueOf(int typeId) {
			for (SidePosition el : values()) {
				if (el.type == typeId) {
					return el;
				}
			}
			return null;
		}

		/**
		 * A null BetType makes the switch throw NullPointerException. Bet types other than these
		 * three give null, which valueOf(Integer, BetType) handles like an ante.
		 */
		public static SidePosition valueOf(BetType type) {
			switch (type) {
				case BET_BJ_ANTE:
					return ANTE;
				case BET_BJ_PLAYER_PERFECT_PAIR:
					return SIDE_PAIR;
				case BET_BJ_21_PLUS_3:
					return SIDE_21PLUS3;
				default:
					return null;
			}
		}
	}
	
	/**
	 * One shared empty set for callers to return; attempts to add to it throw
	 * UnsupportedOperationException.
	 */
	public static final Set<PlayerPosition> EMPTY_SET = Collections.unmodifiableSet(EnumSet.noneOf(PlayerPosition.class));

	/**
	 * Public and final, but not unique: side bets repeat their seat's id and both dealer constants
	 * hold 0.
	 */
	public final int id;

	private PlayerPosition(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns the first constant in declaration order whose id matches. Because side bets reuse
	 * seat ids, this never yields a side-bet constant: 0 gives PP_DEALER, 3 gives PP_PLAYER_3 and
	 * 31 gives PP_PLAYER_3_HAND_2. Ids with no constant, such as 8, give null.
	 */
	public static PlayerPosition valueOf(int handId) {
		for (PlayerPosition value : values()) {
			if (value.id == handId) {
				return value;
			}
		}
		return null;
	}

	public boolean isSplitHand() {
		switch (this) {
			case PP_PLAYER_1_HAND_2:
			case PP_PLAYER_2_HAND_2:
			case PP_PLAYER_3_HAND_2:
			case PP_PLAYER_4_HAND_2:
			case PP_PLAYER_5_HAND_2:
			case PP_PLAYER_6_HAND_2:
			case PP_PLAYER_7_HAND_2:
				return true;
			 default:
				 return false;
		}
	}
	
	public boolean isMainHand() {
		switch (this) {
			case PP_PLAYER_1:
			case PP_PLAYER_2:
			case PP_PLAYER_3:
			case PP_PLAYER_4:
			case PP_PLAYER_5:
			case PP_PLAYER_6:
			case PP_PLAYER_7:
				return true;
			 default:
				 return false;
		}
	}
	
	/**
	 * Counts the dealer's pair bet along with the seven player pair bets.
	 */
	public boolean isSidePair() {
		switch (this) {
			case PP_PLAYER_1_SIDE_BET_PP:
			case PP_PLAYER_2_SIDE_BET_PP:
			case PP_PLAYER_3_SIDE_BET_PP:
			case PP_PLAYER_4_SIDE_BET_PP:
			case PP_PLAYER_5_SIDE_BET_PP:
			case PP_PLAYER_6_SIDE_BET_PP:
			case PP_PLAYER_7_SIDE_BET_PP:
			case PP_DEALER_SIDE_BET_DP:
				return true;
			 default:
				 return false;
		}
	}
	
	public boolean isSide21p3() {
		switch (this) {
			case PP_PLAYER_1_SIDE_BET_21P3:
			case PP_PLAYER_2_SIDE_BET_21P3:
			case PP_PLAYER_3_SIDE_BET_21P3:
			case PP_PLAYER_4_SIDE_BET_21P3:
			case PP_PLAYER_5_SIDE_BET_21P3:
			case PP_PLAYER_6_SIDE_BET_21P3:
			case PP_PLAYER_7_SIDE_BET_21P3:
				return true;
			 default:
				 return false;
		}
	}

	public boolean isInsurance() {
		switch (this) {
			case PP_PLAYER_1_INSURANCE:
			case PP_PLAYER_2_INSURANCE:
			case PP_PLAYER_3_INSURANCE:
			case PP_PLAYER_4_INSURANCE:
			case PP_PLAYER_5_INSURANCE:
			case PP_PLAYER_6_INSURANCE:
			case PP_PLAYER_7_INSURANCE:
				return true;
			 default:
				 return false;
		 }
	}
	
	/**
	 * Covers pair and 21+3 bets only; insurance and split hands are not side bets here.
	 */
	public boolean isSide() {
		return isSidePair() || isSide21p3();
	}

	public boolean isDealer() {
		return this == PP_DEALER || this == PP_DEALER_SIDE_BET_DP;
	}
	
	// Maps side bet, insurance and split hand ordinals back to the player's main hand
	public PlayerPosition getMainHand() {
		 // Worked example: ordinal 25 is PP_PLAYER_3_INSURANCE and maps to PP_PLAYER_3, and
		 // ordinal 9 is PP_PLAYER_1_SIDE_BET_PP and maps to PP_PLAYER_1. Both dealer constants and
		 // the main hands fall to the default and return themselves.
		 int ordinal = ordinal();
		 
		 switch(ordinal) {
			 case 16:
			 case 23:
				 return PP_PLAYER_1;
			 case 17:
			 case 24:
				 return PP_PLAYER_2;
			 case 18:
			 case 25:
				 return PP_PLAYER_3;
			 case 19:
			 case 26:
				 return PP_PLAYER_4;
			 case 20:
			 case 27:
				 return PP_PLAYER_5;
			 case 21:
			 case 28:
				 return PP_PLAYER_6;
			 case 22:
			 case 29:
				 return PP_PLAYER_7;
			 case 30:
				 return PP_PLAYER_1;
			 case 31:
				 return PP_PLAYER_2;
			 case 32:
				 return PP_PLAYER_3;
			 case 33:
				 return PP_PLAYER_4;
			 case 34:
				 return PP_PLAYER_5;
			 case 35:
				 return PP_PLAYER_6;
			 case 36:
				 return PP_PLAYER_7;
			 case 10:
				 return PP_PLAYER_2;
			 case 11:
				 return PP_PLAYER_3;
			 case 12:
				 return PP_PLAYER_4;
			 case 13:
				 return PP_PLAYER_5;
			 case 14:
				 return PP_PLAYER_6;
			 case 9:
				 return PP_PLAYER_1;
			 case 15:
				 return PP_PLAYER_7;
			 default:
				 return this;
		 }
	 }

	// Ordinals 2..8 are the main hands of players 1..7
	public PlayerPosition getSplitHand() {
		// For example, ordinal 4 (PP_PLAYER_3) gives PP_PLAYER_3_HAND_2. Only the dealer throws;
		// the dealer pair and every non-main position return themselves, so a result equal to this
		// means no split hand was found.
		int ordinal = ordinal();
		switch (ordinal) {
			case 0:
				throw new IllegalArgumentException("Can't obtain split hand for "  + this);
			case 2:
				return PP_PLAYER_1_HAND_2;
			case 3:
				return PP_PLAYER_2_HAND_2;
			case 4:
				return PP_PLAYER_3_HAND_2;
			case 5:
				return PP_PLAYER_4_HAND_2;
			case 6:
				return PP_PLAYER_5_HAND_2;
			case 7:
				return PP_PLAYER_6_HAND_2;
			case 8:
				return PP_PLAYER_7_HAND_2;
			default:
				return this;
		}
	}
	
	/**
	 * Unlike getSplitHand and getInsurancePosition, the dealer is allowed here and maps to
	 * PP_DEALER_SIDE_BET_DP; non-main positions return themselves.
	 */
	public PlayerPosition getSidePair() {
		int ordinal = ordinal();
		switch (ordinal) {
			case 0:
				return PP_DEALER_SIDE_BET_DP;
			case 2:
				return PP_PLAYER_1_SIDE_BET_PP;
			case 3:
				return PP_PLAYER_2_SIDE_BET_PP;
			case 4:
				return PP_PLAYER_3_SIDE_BET_PP;
			case 5:
				return PP_PLAYER_4_SIDE_BET_PP;
			case 6:
				return PP_PLAYER_5_SIDE_BET_PP;
			case 7:
				return PP_PLAYER_6_SIDE_BET_PP;
			case 8:
				return PP_PLAYER_7_SIDE_BET_PP;
			default:
				return this;
		}
	}
	
	public PlayerPosition getSide21p3() {
		// Switches on constants rather than ordinals, so this mapping does not depend on
		// declaration order; the dealer and non-main positions return themselves.
		switch (this) {
			 case PP_PLAYER_1:
				 return PP_PLAYER_1_SIDE_BET_21P3;
			 case PP_PLAYER_2:
				 return PP_PLAYER_2_SIDE_BET_21P3;
			 case PP_PLAYER_3:
				 return PP_PLAYER_3_SIDE_BET_21P3;
			 case PP_PLAYER_4:
				 return PP_PLAYER_4_SIDE_BET_21P3;
			 case PP_PLAYER_5:
				 return PP_PLAYER_5_SIDE_BET_21P3;
			 case PP_PLAYER_6:
				 return PP_PLAYER_6_SIDE_BET_21P3;
			 case PP_PLAYER_7:
				 return PP_PLAYER_7_SIDE_BET_21P3;
			 default:
				 return this;
		}
	}
	
	public PlayerPosition getInsurancePosition() {
		return getInsurancePosition(this);
	}
	
	/**
	 * Static form of the instance method, using the same ordinal table. For example, PP_PLAYER_7
	 * at ordinal 8 gives PP_PLAYER_7_INSURANCE. PP_DEALER throws, while any other non-main
	 * position comes back unchanged.
	 */
	public static PlayerPosition getInsurancePosition(PlayerPosition position) {
		 int ordinal = position.ordinal();
		 switch (ordinal) {
			 case 0:
				 throw new IllegalArgumentException("Can't obtain insurance hand for "  + position);
			 case 2:
				 return PP_PLAYER_1_INSURANCE;
			 case 3:
				 return PP_PLAYER_2_INSURANCE;
			 case 4:
				 return PP_PLAYER_3_INSURANCE;
			 case 5:
				 return PP_PLAYER_4_INSURANCE;
			 case 6:
				 return PP_PLAYER_5_INSURANCE;
			 case 7:
				 return PP_PLAYER_6_INSURANCE;
			 case 8:
				 return PP_PLAYER_7_INSURANCE;
			 default:
				 return position;
		 }
	}
	
	/**
	 * Grouped as main hands, split hands, pair bets, then 21+3 bets, for seats 1..5 only;
	 * insurance and dealer positions are left out. ALL_HANDS_LIMITED repeats the same layout for
	 * seats 1..7.
	 */
	private static PlayerPosition []ALL_HANDS_UNLIMITED = new PlayerPosition []{ 
		PP_PLAYER_1,PP_PLAYER_2,PP_PLAYER_3,PP_PLAYER_4,PP_PLAYER_5,
		PP_PLAYER_1_HAND_2,PP_PLAYER_2_HAND_2,PP_PLAYER_3_HAND_2,PP_PLAYER_4_HAND_2,PP_PLAYER_5_HAND_2,
		PP_PLAYER_1_SIDE_BET_PP,PP_PLAYER_2_SIDE_BET_PP,PP_PLAYER_3_SIDE_BET_PP,
		PP_PLAYER_4_SIDE_BET_PP,PP_PLAYER_5_SIDE_BET_PP,
		PP_PLAYER_1_SIDE_BET_21P3,PP_PLAYER_2_SIDE_BET_21P3,PP_PLAYER_3_SIDE_BET_21P3,PP_PLAYER_4_SIDE_BET_21P3,PP_PLAYER_5_SIDE_BET_21P3}; 
	private static PlayerPosition []ALL_HANDS_LIMITED = new PlayerPosition []{ 
		PP_PLAYER_1,PP_PLAYER_2,PP_PLAYER_3,PP_PLAYER_4,PP_PLAYER_5,PP_PLAYER_6,PP_PLAYER_7,
		PP_PLAYER_1_HAND_2,PP_PLAYER_2_HAND_2,PP_PLAYER_3_HAND_2,PP_PLAYER_4_HAND_2,PP_PLAYER_5_HAND_2,PP_PLAYER_6_HAND_2,PP_PLAYER_7_HAND_2,
		PP_PLAYER_1_SIDE_BET_PP,PP_PLAYER_2_SIDE_BET_PP,PP_PLAYER_3_SIDE_BET_PP,PP_PLAYER_4_SIDE_BET_PP,PP_PLAYER_5_SIDE_BET_PP,PP_PLAYER_6_SIDE_BET_PP,PP_PLAYER_7_SIDE_BET_PP,
		PP_PLAYER_1_SIDE_BET_21P3,PP_PLAYER_2_SIDE_BET_21P3,PP_PLAYER_3_SIDE_BET_21P3,PP_PLAYER_4_SIDE_BET_21P3,PP_PLAYER_5_SIDE_BET_21P3,PP_PLAYER_6_SIDE_BET_21P3,PP_PLAYER_7_SIDE_BET_21P3
	}; 

	/**
	 * Same content as BJU_MAIN_HANDS but a separate array instance.
	 */
	private static PlayerPosition []MAIN_HANDS_UNLIMITED = new PlayerPosition []{
		PP_PLAYER_1,PP_PLAYER_2,PP_PLAYER_3,PP_PLAYER_4,PP_PLAYER_5
	};
	
	private static PlayerPosition []MAIN_HANDS_LIMITED = new PlayerPosition []{
		PP_PLAYER_1,PP_PLAYER_2,PP_PLAYER_3,PP_PLAYER_4,PP_PLAYER_5,PP_PLAYER_6,PP_PLAYER_7
	};
	
	/**
	 * Pair bets first, then 21+3 bets, for seats 1..5; the dealer pair bet is not included.
	 */
	private static PlayerPosition []ALL_SIDE_HANDS_UNLIMITED = new PlayerPosition []{ 
		PP_PLAYER_1_SIDE_BET_PP,PP_PLAYER_2_SIDE_BET_PP,PP_PLAYER_3_SIDE_BET_PP,
		PP_PLAYER_4_SIDE_BET_PP,PP_PLAYER_5_SIDE_BET_PP,
		PP_PLAYER_1_SIDE_BET_21P3,PP_PLAYER_2_SIDE_BET_21P3,PP_PLAYER_3_SIDE_BET_21P3,PP_PLAYER_4_SIDE_BET_21P3,PP_PLAYER_5_SIDE_BET_21P3}; 

	private static PlayerPosition []ALL_SIDE_HANDS_LIMITED = new PlayerPosition []{ 
		PP_PLAYER_1_SIDE_BET_PP,PP_PLAYER_2_SIDE_BET_PP,PP_PLAYER_3_SIDE_BET_PP,PP_PLAYER_4_SIDE_BET_PP,PP_PLAYER_5_SIDE_BET_PP,PP_PLAYER_6_SIDE_BET_PP,PP_PLAYER_7_SIDE_BET_PP,
		PP_PLAYER_1_SIDE_BET_21P3,PP_PLAYER_2_SIDE_BET_21P3,PP_PLAYER_3_SIDE_BET_21P3,PP_PLAYER_4_SIDE_BET_21P3,PP_PLAYER_5_SIDE_BET_21P3,PP_PLAYER_6_SIDE_BET_21P3,PP_PLAYER_7_SIDE_BET_21P3
	}; 
	
	private static PlayerPosition []SIDE_HANDS_21P3_UNLIMITED = new PlayerPosition []{ 
		PP_PLAYER_1_SIDE_BET_21P3,PP_PLAYER_2_SIDE_BET_21P3,PP_PLAYER_3_SIDE_BET_21P3,PP_PLAYER_4_SIDE_BET_21P3,PP_PLAYER_5_SIDE_BET_21P3
	}; 
	
	private static PlayerPosition []SIDE_HANDS_21P3_LIMITED = new PlayerPosition []{ 
		PP_PLAYER_1_SIDE_BET_21P3,PP_PLAYER_2_SIDE_BET_21P3,PP_PLAYER_3_SIDE_BET_21P3,PP_PLAYER_4_SIDE_BET_21P3,PP_PLAYER_5_SIDE_BET_21P3,PP_PLAYER_6_SIDE_BET_21P3,PP_PLAYER_7_SIDE_BET_21P3
	}; 
	
	private static PlayerPosition []SIDE_HANDS_PP_UNLIMITED = new PlayerPosition []{ 
		PP_PLAYER_1_SIDE_BET_PP,PP_PLAYER_2_SIDE_BET_PP,PP_PLAYER_3_SIDE_BET_PP,PP_PLAYER_4_SIDE_BET_PP,PP_PLAYER_5_SIDE_BET_PP
	}; 
	
	private static PlayerPosition []SIDE_HANDS_PP_LIMITED = new PlayerPosition []{ 
		PP_PLAYER_1_SIDE_BET_PP,PP_PLAYER_2_SIDE_BET_PP,PP_PLAYER_3_SIDE_BET_PP,PP_PLAYER_4_SIDE_BET_PP,PP_PLAYER_5_SIDE_BET_PP,PP_PLAYER_6_SIDE_BET_PP,PP_PLAYER_7_SIDE_BET_PP
	}; 
	
	/**
	 * Returns the shared static array, not a copy, so writes by a caller change what every later
	 * call sees. A null gameType throws NullPointerException from the switch, and any other type
	 * throws IllegalStateException. The four getters below follow the same rules.
	 */
	public static PlayerPosition []getAllGameHands(GameType gameType) {
		switch (gameType) {
			case UnlimitedBlackjack:
				return 	ALL_HANDS_UNLIMITED;
			case Blackjack:
				return 	ALL_HANDS_LIMITED;
			default:
				throw new IllegalStateException("Selected game type should be UnlimitedBlackjack or Blackjack");
		}
	}
	
	public static PlayerPosition []getMainGameHands(GameType gameType) {
		switch (gameType) {
			case UnlimitedBlackjack:
				return 	MAIN_HANDS_UNLIMITED;
			case Blackjack:
				return 	MAIN_HANDS_LIMITED;
			default:
				throw new IllegalStateException("Selected game type should be UnlimitedBlackjack or Blackjack");
		}
	}
	
	public static PlayerPosition []getAllSideGameHands(GameType gameType) {
		switch (gameType) {
			case UnlimitedBlackjack:
				return 	ALL_SIDE_HANDS_UNLIMITED;
			case Blackjack:
				return 	ALL_SIDE_HANDS_LIMITED;
			default:
				throw new IllegalStateException("Selected game type should be UnlimitedBlackjack or Blackjack");
		}
	}
	
	public static PlayerPosition []getSidePPGameHands(GameType gameType) {
		switch (gameType) {
			case UnlimitedBlackjack:
				return 	SIDE_HANDS_PP_UNLIMITED;
			case Blackjack:
				return 	SIDE_HANDS_PP_LIMITED;
			default:
				throw new IllegalStateException("Selected game type should be UnlimitedBlackjack or Blackjack");
		}
	}
	
	public static PlayerPosition []getSide21P3GameHands(GameType gameType) {
		switch (gameType) {
			case UnlimitedBlackjack:
				return 	SIDE_HANDS_21P3_UNLIMITED;
			case Blackjack:
				return 	SIDE_HANDS_21P3_LIMITED;
			default:
				throw new IllegalStateException("Selected game type should be UnlimitedBlackjack or Blackjack");
		}
	}
	
	/**
	 * Alias of valueOf(int), with the same first-match rule and null for unknown ids.
	 */
	public static PlayerPosition convert(int code) {
		return PlayerPosition.valueOf(code);
	}

	/**
	 * Resolves the seat through valueOf(int), then steps to the bet's spot. Worked examples:
	 * position 3 with BET_BJ_21_PLUS_3 gives PP_PLAYER_3_SIDE_BET_21P3, and 0 with
	 * BET_BJ_PLAYER_PERFECT_PAIR gives PP_DEALER_SIDE_BET_DP. With 10 and a 21+3 bet, the
	 * insurance constant comes back unchanged. A null position throws NullPointerException when
	 * unboxed. For side-bet types, an id with no constant throws NullPointerException on the
	 * chained call.
	 */
	public static PlayerPosition valueOf(Integer position, BetType betType) {
		SidePosition sidePosition = SidePosition.valueOf(betType);
		if (sidePosition != null) {
			switch (sidePosition) {
				// Gives the same result as the fall-through below; the case only makes ante
				// explicit.
				case ANTE:
					return valueOf(position.intValue());
				case SIDE_PAIR:
					return valueOf(position.intValue()).getSidePair();
				case SIDE_21PLUS3:
					return valueOf(position.intValue()).getSide21p3();
				default:
					break;
			}
		}
		return valueOf(position.intValue());
	}

	/**
	 * Every current constant is listed, so the null default is reached only by a constant added
	 * without a case. Split hands map to BET_BJ_ACTION_SPLIT and insurance to
	 * BET_BJ_ACTION_INSURANCE. Neither has a case in SidePosition.valueOf(BetType), so
	 * valueOf(Integer, BetType) resolves both by id alone.
	 */
	public BetType toBetType() {
		switch (this) {
			case PP_PLAYER_1_HAND_2:
			case PP_PLAYER_2_HAND_2:
			case PP_PLAYER_3_HAND_2:
			case PP_PLAYER_4_HAND_2:
			case PP_PLAYER_5_HAND_2:
			case PP_PLAYER_6_HAND_2:
			case PP_PLAYER_7_HAND_2:
				return BetType.BET_BJ_ACTION_SPLIT;
			case PP_PLAYER_1_INSURANCE:
			case PP_PLAYER_2_INSURANCE:
			case PP_PLAYER_3_INSURANCE:
			case PP_PLAYER_4_INSURANCE:
			case PP_PLAYER_5_INSURANCE:
			case PP_PLAYER_6_INSURANCE:
			case PP_PLAYER_7_INSURANCE:
				return BetType.BET_BJ_ACTION_INSURANCE;
			case PP_PLAYER_1:
			case PP_PLAYER_2:
			case PP_PLAYER_3:
			case PP_PLAYER_4:
			case PP_PLAYER_5:
			case PP_PLAYER_6:
			case PP_PLAYER_7:
				return BetType.BET_BJ_ANTE;
			case PP_PLAYER_1_SIDE_BET_PP:
			case PP_PLAYER_2_SIDE_BET_PP:
			case PP_PLAYER_3_SIDE_BET_PP:
			case PP_PLAYER_4_SIDE_BET_PP:
			case PP_PLAYER_5_SIDE_BET_PP:
			case PP_PLAYER_6_SIDE_BET_PP:
			case PP_PLAYER_7_SIDE_BET_PP:
				return BetType.BET_BJ_PLAYER_PERFECT_PAIR;
			case PP_PLAYER_1_SIDE_BET_21P3:
			case PP_PLAYER_2_SIDE_BET_21P3:
			case PP_PLAYER_3_SIDE_BET_21P3:
			case PP_PLAYER_4_SIDE_BET_21P3:
			case PP_PLAYER_5_SIDE_BET_21P3:
			case PP_PLAYER_6_SIDE_BET_21P3:
			case PP_PLAYER_7_SIDE_BET_21P3:
				return BetType.BET_BJ_21_PLUS_3;
			case PP_DEALER:
			case PP_DEALER_SIDE_BET_DP:
				return BetType.BET_BJ_DEALER_PERFECT_PAIR;
			default :
				return null;
		}
	}
}
