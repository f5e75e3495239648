/*
 * Describes each game variant by a numeric server code, a short string tag and a category. It
 * converts variants to and from the protocol enum, the numeric code and the tag, and names their
 * help and rules pages. A static block groups the constants by category in declaration order, and
 * getGames reads that grouping. Lookups by code return null when nothing matches. The protocol and
 * tag lookups fall back to Invalid instead.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.utils.TestMethod;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;

public enum GameType {
	/**
	 * Invalid is the fallback result of convert, fromCoreString and fromTag, but getGameType
	 * returns null instead.
	 */
	Invalid(-1, "", GameCategory.Invalid),

	Roulette(7, "rol", GameCategory.Roulette),
	ExclusiveRoulette(34, "rodl", GameCategory.Roulette),
	FrenchRoulette(23, "rofl", GameCategory.Roulette),
	UnlimitedBlackjack(28, "ubjl", GameCategory.Blackjack),
	Blackjack(6, "bjl", GameCategory.Blackjack),
	BaccaratMini(2, "bal", GameCategory.Baccarat),
	Poker(26, "chel", GameCategory.Poker),
	Brag(1026, "brag", GameCategory.Poker),
	Slots(1000, "casino", GameCategory.Slots),
	DragonTiger(1001, "dtl", GameCategory.DragonTiger),
	Trivia(1004, "trvl", GameCategory.Trivia),
	SpinAWin(1002, "swl", GameCategory.Invalid),
	HiLo(999, "hilol", GameCategory.HiLo),
	/**
	 * Several constants share code 0, and SicBo and StudPoker both use 1006. getGameType takes the
	 * first match in declaration order, so code 0 yields BaccaratNoComission and code 1006 yields
	 * SicBo.
	 */
	BaccaratNoComission(0, "nc_bal", GameCategory.Baccarat),
	Baccarat7Seat(0, "7bal", GameCategory.Baccarat),
	BaccaratNC7Seat(0, "nc_7bal", GameCategory.Baccarat),
	SicBo(1006, "sbl", GameCategory.SicBo),
	SpreadbetRoulette(0, "sprol", GameCategory.Roulette),
    RouletteDoubleZero(0, "rodzl", GameCategory.Roulette),
    RouletteQuantum(0, "qrol", GameCategory.Roulette),
    Headsupholdem(0, "huhl", GameCategory.Poker),
	AllBetsBlackJack(0, "abjl", GameCategory.Blackjack),
    StudPoker(1006, "studpoker", GameCategory.Poker),
	// A jackpot roulette row of the native lobby; no server game type maps to it.
	Jackpot(0, "", GameCategory.Roulette);


	public static final String SERIALIZATION_KEY = "KEY_GAME_TYPE";
	private static EnumMap<GameCategory, List<GameType>> categoryTypeMapping = new EnumMap<>(GameCategory.class);

	static {
		// Enum static initializers run after every constant is built, so values() is complete
		// here. Each list keeps declaration order: the Blackjack category gets
		// [UnlimitedBlackjack, Blackjack, AllBetsBlackJack]. SpinAWin is filed under
		// GameCategory.Invalid together with Invalid.
		for (GameType type : values()) {
			List<GameType> list = categoryTypeMapping.get(type.category);
			if (list != null) {
				list.add(type);
			} else {
				list = new ArrayList<>();
				list.add(type);
				categoryTypeMapping.put(type.category, list);
			}
		}
	}

	private final int type;
	private final String tag;
	public final GameCategory category;

	private GameType(int aType, String aTag, GameCategory aCategory) {
		type = aType;
		tag = aTag;
		category = aCategory;
	}

	/**
	 * Linear scan over all constants, so the earliest declared constant with that code wins.
	 */
	public static GameType getGameType(int aType) {
		for (GameType gt : values()) {
			if (gt.type == aType) {
				return gt;
			}
		}
		return null;
	}

	/**
	 * Returns the list stored in the map itself, not a copy, and null for a category no constant
	 * uses.
	 */
	public static List<GameType> getGames(GameCategory category) {
		return categoryTypeMapping.get(category);
	}

	public int getType() {
		return type;
	}

	@TestMethod
	public boolean isAvailableForTest() {
		// Builds a new EnumSet on every call.
		return !EnumSet.of(Invalid, Poker, Slots, DragonTiger).contains(this);
	}

	public String getTag() {
		return tag;
	}

	public String getHelpFileName() {
		return "help_" + getHtmlFileSuffix();
	}

	public String getRulesFileName() {
		return "rules_" + getRulesFileSuffix();
	}

	/**
	 * ExclusiveRoulette keeps its own help page but shares the single-zero rules page:
	 * help_roulette_exclusive versus rules_roulette_single_zero.
	 */
	public String getRulesFileSuffix() {
		return ExclusiveRoulette == this ? Roulette.getHtmlFileSuffix() : getHtmlFileSuffix();
	}

	public String getHtmlFileSuffix() {
		switch (this) {
			case Roulette: return "roulette_single_zero";
			case ExclusiveRoulette: return "roulette_exclusive";
			case FrenchRoulette: return "roulette_french";
			case UnlimitedBlackjack: return "blackjack_unlimited";
			case Blackjack: return "blackjack_7seats";
			case BaccaratMini: return "baccarat_mini";
			case HiLo: return "hilo";
			case DragonTiger: return "dragon_tiger";
			case Trivia: return "trivia";
			// Types without a page, such as SicBo, get "", which makes their names just "help_"
			// and "rules_".
			default:
				return "";
		}
	}

	public com.bralevo.live.protocol.GameType toLive2GameType() {
		switch (this) {
			case Roulette:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_ROSZ;
			case FrenchRoulette:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_ROF;
			case ExclusiveRoulette:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_ROD;
			case Blackjack:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_BJ;
			case UnlimitedBlackjack:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_UNLIMITED_BLACKJACK;
			case BaccaratMini:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_BAC;
			case HiLo:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_HILO;
			case Poker:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_HOLDEM;
			case DragonTiger:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_DRAGON_TIGER;
			case SpinAWin:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_SPIN_A_WIN;
			case Brag:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_BRAG;
			case Trivia:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_TRIVIA;
			case Baccarat7Seat:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_BACCARAT_7_SEAT;
			case BaccaratNC7Seat:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_BACCARAT_7_SEAT_NO_COMMISSION;
			case BaccaratNoComission:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_NC_BAC;
			case SicBo:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_SIC_BO;
			case SpreadbetRoulette:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_ROULETTE_SPREAD;
			case StudPoker:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_STUD_POKER;
			case RouletteDoubleZero:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_ROULETTE_DOUBLE_ZERO;
			case RouletteQuantum:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_ROULETTE_QUANTUM;
			case Headsupholdem:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_HEADS_UP_HOLDEM;
			case AllBetsBlackJack:
				return com.bralevo.live.protocol.GameType.GAME_TYPE_ABSOLUTE_BLACKJACK;
		}
		// Reached only for Invalid, Slots and Jackpot. isLive2Supported returns true for exactly
		// the other constants.
		return null;
	}

	/**
	 * This is not an exact inverse of toLive2GameType. The two jackpot protocol values fold into
	 * Roulette and FrenchRoulette, and any unlisted value yields Invalid. A null argument throws
	 * NullPointerException from the enum switch.
	 */
	public static GameType convert(com.bralevo.live.protocol.GameType gameType) {
		switch (gameType) {
			case GAME_TYPE_ROSZ:
			case GAME_TYPE_ROULETTE_SZ_JACKPOT:
				return Roulette;
			case GAME_TYPE_ROD:
				return ExclusiveRoulette;
			case GAME_TYPE_ROF:
			case GAME_TYPE_ROULETTE_FRENCH_JACKPOT:
				return FrenchRoulette;
			case GAME_TYPE_BJ:
				return Blackjack;
			case GAME_TYPE_UNLIMITED_BLACKJACK:
				return UnlimitedBlackjack;
			case GAME_TYPE_BAC:
				return BaccaratMini;
			case GAME_TYPE_HILO:
				return HiLo;
			case GAME_TYPE_HOLDEM:
				return Poker;
			case GAME_TYPE_DRAGON_TIGER:
				return DragonTiger;
			case GAME_TYPE_SPIN_A_WIN:
				return SpinAWin;
			case GAME_TYPE_BRAG:
				return Brag;
			case GAME_TYPE_TRIVIA:
				return Trivia;
			case GAME_TYPE_BACCARAT_7_SEAT:
				return Baccarat7Seat;
			case GAME_TYPE_BACCARAT_7_SEAT_NO_COMMISSION:
				return BaccaratNC7Seat;
			case GAME_TYPE_NC_BAC:
				return BaccaratNoComission;
			case GAME_TYPE_SIC_BO:
				return SicBo;
			case GAME_TYPE_ROULETTE_SPREAD:
				return SpreadbetRoulette;
			case GAME_TYPE_STUD_POKER:
				return StudPoker;
			case GAME_TYPE_ROULETTE_DOUBLE_ZERO:
				return RouletteDoubleZero;
			case GAME_TYPE_ROULETTE_QUANTUM:
				return RouletteQuantum;
			case GAME_TYPE_HEADS_UP_HOLDEM:
				return Headsupholdem;
			case GAME_TYPE_ABSOLUTE_BLACKJACK:
				return AllBetsBlackJack;
		}
		return Invalid;
	}

	public static GameType fromCoreString(String value) {
		for (GameType gt : values()) {
			// Calling equals on the constant's tag means a null value matches nothing and returns
			// Invalid.
			if (gt.tag.equals(value)) {
				return gt;
			}
		}
		return Invalid;
	} 
	
	public static GameType fromTag(String value) {
		for (GameType gt : values()) {
			// Unlike fromCoreString, a null value throws NullPointerException here. For non-null
			// input the two methods give the same result.
			if (value.equals(gt.tag)) {
				return gt;
			}
		}
		return Invalid;
	}
	/**
	 * The set listed here matches the cases handled by toLive2GameType. A constant added to one
	 * switch needs adding to the other to keep them aligned.
	 */
	public boolean isLive2Supported() {
		switch (this) {
			case Roulette:
            case FrenchRoulette:
			case ExclusiveRoulette:
			case UnlimitedBlackjack:
			case Blackjack:
			case BaccaratMini:
			case HiLo:
			case Poker:
			case DragonTiger:
			case Trivia:
			case SpinAWin:
			case Brag:
			case BaccaratNoComission:
			case Baccarat7Seat:
			case BaccaratNC7Seat:
			case SicBo:
			case SpreadbetRoulette:
			case StudPoker:
            case RouletteDoubleZero:
            case RouletteQuantum:
            case Headsupholdem:
			case AllBetsBlackJack:
				return true;
		}
		return false;
	}
}
