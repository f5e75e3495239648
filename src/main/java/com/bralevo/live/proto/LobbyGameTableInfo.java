/*
 * Declares an immutable protobuf message, in the Wire library's style, that describes one table as
 * the lobby lists it: identity, game type, dealer, limits, flags and per-game state. Data enters
 * through a Builder's public fields or setters. build() hands the builder to a private
 * constructor, which forwards every field to the public full-argument constructor. The nested
 * messages follow the same pattern: BettingLimit, BlackjackTableState with its TablePosition
 * entries, and RouletteStatistics with its RouletteStatisticsItem entries. Each class compares and
 * hashes over all of its declared fields, and caches the hash in the base class's hashCode field.
 * Repeated fields pass through immutableCopyOf when a message is built, and through copyOf when a
 * builder is seeded from a message.
 */
package com.bralevo.live.proto;

import com.bralevo.live.protocol.Card;
import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * All fields are public and final, so an instance cannot change after construction. To change a
 * value, seed a Builder from the message, set the field, and build again.
 */
public final class LobbyGameTableInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors never copy these defaults into the instance fields, so an unset field stays
	 * null. Code that reads a field must fall back to the matching DEFAULT_ constant itself; for
	 * example, a null playerCount should be read as DEFAULT_PLAYERCOUNT, which is 0.
	 */
	public static final String DEFAULT_ID = "";
	public static final Long DEFAULT_TABLEID = 0L;
	public static final Boolean DEFAULT_INCREMENTAL = false;
	public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_UNKNOWN;
	public static final String DEFAULT_NAME = "";
	public static final Boolean DEFAULT_AUTOCONFIRMENABLED = false;
	public static final Boolean DEFAULT_DEDICATED = false;
	public static final Boolean DEFAULT_WATCHINGENABLED = false;
	public static final List<String> DEFAULT_ROUNDRESULTS = Collections.emptyList();
	public static final String DEFAULT_LANGUAGE = "";
	public static final String DEFAULT_DEALERNAME = "";
	public static final String DEFAULT_DEALERIMAGEURL = "";
	public static final Integer DEFAULT_PLAYERCOUNT = 0;
	public static final List<BettingLimit> DEFAULT_LIMITS = Collections.emptyList();
	public static final DealingStyle DEFAULT_BLACKJACKDEALINGSTYLE = DealingStyle.UNKNOWN;
	public static final Boolean DEFAULT_BETBEHINDENABLED = false;
	public static final Boolean DEFAULT_PRIVATETABLE = false;
	public static final Long DEFAULT_PHYSICALTABLEID = 0L;
	public static final Integer DEFAULT_COLOR = 0;

	/**
	 * The tag number, not the declaration order, identifies a field on the wire. Here tag 1 sits
	 * next to tag 25, and renumbering either would break compatibility with peers that use the
	 * current numbers.
	 */
	@ProtoField(tag = 1, type = STRING, deprecated = true)
	@Deprecated
	public final String id;

	/**
	 * This is a 64-bit table identifier carried alongside the deprecated string id; both are
	 * compared and hashed.
	 */
	@ProtoField(tag = 25, type = INT64)
	public final Long tableId;

	@ProtoField(tag = 2, type = BOOL)
	public final Boolean incremental;

	@ProtoField(tag = 3, type = ENUM)
	public final GameType gameType;

	@ProtoField(tag = 4, type = STRING)
	public final String name;

	@ProtoField(tag = 6, type = BOOL)
	public final Boolean autoConfirmEnabled;

	@ProtoField(tag = 8, type = BOOL)
	public final Boolean dedicated;

	@ProtoField(tag = 10, type = BOOL)
	public final Boolean watchingEnabled;

	/**
	 * A repeated field may hold any number of strings, including none. Their order is part of
	 * equality, because equals compares the lists as a whole.
	 */
	@ProtoField(tag = 12, type = STRING, label = REPEATED)
	public final List<String> roundResults;

	@ProtoField(tag = 14, type = STRING)
	public final String language;

	@ProtoField(tag = 16, type = STRING)
	public final String dealerName;

	@ProtoField(tag = 18, type = STRING)
	public final String dealerImageUrl;

	@ProtoField(tag = 20, type = INT32)
	public final Integer playerCount;

	/**
	 * Repeated fields of message type name their element class through messageType rather than
	 * type, so each entry is a full BettingLimit.
	 */
	@ProtoField(tag = 22, label = REPEATED, messageType = BettingLimit.class)
	public final List<BettingLimit> limits;

	@ProtoField(tag = 23, type = ENUM)
	public final DealingStyle blackjackDealingStyle;

	@ProtoField(tag = 24, type = BOOL)
	public final Boolean betBehindEnabled;

	@ProtoField(tag = 26, type = BOOL)
	public final Boolean privateTable;

	/**
	 * No type is given here, which makes this a nested message field; it stays null when the table
	 * carries no roulette statistics.
	 */
	@ProtoField(tag = 27)
	public final RouletteStatistics rouletteStatistics;

	@ProtoField(tag = 28, type = INT64)
	public final Long physicalTableId;

	@ProtoField(tag = 29)
	public final BlackjackTableState blackjackTableState;

	@ProtoField(tag = 30, type = INT32)
	public final Integer color;

	// The lobby's newer fields (the native lobby's rows): images as URLs, the jackpot instance, the
	// opening time of a scheduled table (ms), and the multiseat and leave-winning-chips flags.
	@ProtoField(tag = 31, type = STRING)
	public final String tableTextureUrl;

	@ProtoField(tag = 32, type = STRING)
	public final String ribbonUrl;

	@ProtoField(tag = 33, type = STRING)
	public final String jackpotInstance;

	@ProtoField(tag = 34, type = INT64)
	public final Long openingTime;

	@ProtoField(tag = 35, type = BOOL)
	public final Boolean multiseat;

	@ProtoField(tag = 36, type = BOOL)
	public final Boolean leaveWinningChips;

	/**
	 * Each constant carries an explicit wire number that getValue reports. Reordering the
	 * constants is harmless, but changing a number alters what goes over the wire. UNKNOWN (0) is
	 * the declared default.
	 */
	public enum DealingStyle implements ProtoEnum {
		UNKNOWN(0),
		AMERICAN(1),
		EUROPEAN(2);

		private final int value;

		private DealingStyle(int value) {
			this.value = value;
		}

		/**
		 * Returns the fixed number given to the constant, not its ordinal, so the wire value never
		 * depends on declaration order.
		 */
		@Override
		public int getValue() {
			return value;
		}
	}

	/**
	 * Only build() reaches this constructor. It routes every builder field through the public
	 * 27-argument constructor, so both paths share the same assignments and list handling.
	 */
	private LobbyGameTableInfo(LobbyGameTableInfo.Builder builder) {
		this(builder.id, builder.tableId, builder.incremental,
				builder.gameType, builder.name, builder.autoConfirmEnabled,
				builder.dedicated, builder.watchingEnabled, builder.roundResults,
				builder.language, builder.dealerName, builder.dealerImageUrl,
				builder.playerCount, builder.limits, builder.blackjackDealingStyle,
				builder.betBehindEnabled, builder.privateTable, builder.rouletteStatistics,
				builder.physicalTableId, builder.blackjackTableState, builder.color,
				builder.tableTextureUrl, builder.ribbonUrl, builder.jackpotInstance, builder.openingTime,
				builder.multiseat, builder.leaveWinningChips);
		// This call comes after this(...), as Java requires, and passes the builder to the Message
		// base class so it can take over whatever state it keeps on the builder beyond the fields
		// declared here.
		setBuilder(builder);
	}

	/**
	 * This narrower constructor takes only the 21 older fields. Callers that know nothing of
	 * texture, ribbon, jackpot, opening time, multiseat or leave-winning-chips still compile.
	 */
	public LobbyGameTableInfo(String id, Long tableId, Boolean incremental,
			GameType gameType, String name, Boolean autoConfirmEnabled,
			Boolean dedicated, Boolean watchingEnabled, List<String> roundResults,
			String language, String dealerName, String dealerImageUrl,
			Integer playerCount, List<BettingLimit> limits, DealingStyle blackjackDealingStyle,
			Boolean betBehindEnabled, Boolean privateTable, RouletteStatistics rouletteStatistics,
			Long physicalTableId, BlackjackTableState blackjackTableState, Integer color) {
		// Delegates to the full constructor with six trailing nulls. A table built this way
		// therefore has tableTextureUrl through leaveWinningChips all unset, and equals treats it
		// like any other table with those six fields null.
		this(id, tableId, incremental, gameType, name, autoConfirmEnabled, dedicated, watchingEnabled,
				roundResults, language, dealerName, dealerImageUrl, playerCount, limits,
				blackjackDealingStyle, betBehindEnabled, privateTable, rouletteStatistics,
				physicalTableId, blackjackTableState, color, null, null, null, null, null, null);
	}

	/**
	 * The full constructor takes all 27 fields in the order of the field declarations, last six
	 * included. Assignment order inside does not matter because each assignment only stores a
	 * value.
	 */
	public LobbyGameTableInfo(String id, Long tableId, Boolean incremental,
			GameType gameType, String name, Boolean autoConfirmEnabled,
			Boolean dedicated, Boolean watchingEnabled, List<String> roundResults,
			String language, String dealerName, String dealerImageUrl,
			Integer playerCount, List<BettingLimit> limits, DealingStyle blackjackDealingStyle,
			Boolean betBehindEnabled, Boolean privateTable, RouletteStatistics rouletteStatistics,
			Long physicalTableId, BlackjackTableState blackjackTableState, Integer color,
			String tableTextureUrl, String ribbonUrl, String jackpotInstance, Long openingTime,
			Boolean multiseat, Boolean leaveWinningChips) {
		this.tableTextureUrl = tableTextureUrl;
		this.ribbonUrl = ribbonUrl;
		this.jackpotInstance = jackpotInstance;
		this.openingTime = openingTime;
		this.multiseat = multiseat;
		this.leaveWinningChips = leaveWinningChips;
		this.id = id;
		this.tableId = tableId;
		this.incremental = incremental;
		this.gameType = gameType;
		this.name = name;
		this.autoConfirmEnabled = autoConfirmEnabled;
		this.dedicated = dedicated;
		this.watchingEnabled = watchingEnabled;
		// Both repeated fields go through immutableCopyOf, so the stored lists are built by the
		// base class rather than kept as the caller's reference.
		this.roundResults = immutableCopyOf(roundResults);
		this.language = language;
		this.dealerName = dealerName;
		this.dealerImageUrl = dealerImageUrl;
		this.playerCount = playerCount;
		this.limits = immutableCopyOf(limits);
		this.blackjackDealingStyle = blackjackDealingStyle;
		this.betBehindEnabled = betBehindEnabled;
		this.privateTable = privateTable;
		this.rouletteStatistics = rouletteStatistics;
		this.physicalTableId = physicalTableId;
		this.blackjackTableState = blackjackTableState;
		this.color = color;
	}

	/**
	 * Two tables are equal only when all 27 declared fields match. Because the class is final, the
	 * instanceof test is enough to rule out subclasses with extra state.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof LobbyGameTableInfo)) return false;
		LobbyGameTableInfo that = (LobbyGameTableInfo) other;
		// The inherited two-argument equals helper compares the pairs, and it is called on null
		// fields too. The chain stops at the first field that differs.
		return equals(id, that.id)
				&& equals(tableId, that.tableId)
				&& equals(incremental, that.incremental)
				&& equals(gameType, that.gameType)
				&& equals(name, that.name)
				&& equals(autoConfirmEnabled, that.autoConfirmEnabled)
				&& equals(dedicated, that.dedicated)
				&& equals(watchingEnabled, that.watchingEnabled)
				&& equals(roundResults, that.roundResults)
				&& equals(language, that.language)
				&& equals(dealerName, that.dealerName)
				&& equals(dealerImageUrl, that.dealerImageUrl)
				&& equals(playerCount, that.playerCount)
				&& equals(limits, that.limits)
				&& equals(blackjackDealingStyle, that.blackjackDealingStyle)
				&& equals(betBehindEnabled, that.betBehindEnabled)
				&& equals(privateTable, that.privateTable)
				&& equals(rouletteStatistics, that.rouletteStatistics)
				&& equals(physicalTableId, that.physicalTableId)
				&& equals(blackjackTableState, that.blackjackTableState)
				&& equals(color, that.color)
				&& equals(tableTextureUrl, that.tableTextureUrl)
				&& equals(ribbonUrl, that.ribbonUrl)
				&& equals(jackpotInstance, that.jackpotInstance)
				&& equals(openingTime, that.openingTime)
				&& equals(multiseat, that.multiseat)
				&& equals(leaveWinningChips, that.leaveWinningChips);
	}

	/**
	 * Builds the hash in the same field order as equals, so equal messages produce equal hashes.
	 */
	@Override
	public int hashCode() {
		// A value of 0 in the shared hashCode field means "not yet computed". A message whose hash
		// truly works out to 0 is therefore recomputed on every call, with the same result.
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (tableId != null ? tableId.hashCode() : 0);
			result = result * 37 + (incremental != null ? incremental.hashCode() : 0);
			result = result * 37 + (gameType != null ? gameType.hashCode() : 0);
			result = result * 37 + (name != null ? name.hashCode() : 0);
			result = result * 37 + (autoConfirmEnabled != null ? autoConfirmEnabled.hashCode() : 0);
			result = result * 37 + (dedicated != null ? dedicated.hashCode() : 0);
			result = result * 37 + (watchingEnabled != null ? watchingEnabled.hashCode() : 0);
			// Null list fields contribute 1 rather than 0, the same as the other repeated fields,
			// while null scalar fields contribute 0. Each step multiplies by 37, and int
			// arithmetic wraps silently on overflow.
			result = result * 37 + (roundResults != null ? roundResults.hashCode() : 1);
			result = result * 37 + (language != null ? language.hashCode() : 0);
			result = result * 37 + (dealerName != null ? dealerName.hashCode() : 0);
			result = result * 37 + (dealerImageUrl != null ? dealerImageUrl.hashCode() : 0);
			result = result * 37 + (playerCount != null ? playerCount.hashCode() : 0);
			result = result * 37 + (limits != null ? limits.hashCode() : 1);
			result = result * 37 + (blackjackDealingStyle != null ? blackjackDealingStyle.hashCode() : 0);
			result = result * 37 + (betBehindEnabled != null ? betBehindEnabled.hashCode() : 0);
			result = result * 37 + (privateTable != null ? privateTable.hashCode() : 0);
			result = result * 37 + (rouletteStatistics != null ? rouletteStatistics.hashCode() : 0);
			result = result * 37 + (physicalTableId != null ? physicalTableId.hashCode() : 0);
			result = result * 37 + (blackjackTableState != null ? blackjackTableState.hashCode() : 0);
			result = result * 37 + (color != null ? color.hashCode() : 0);
			result = result * 37 + (tableTextureUrl != null ? tableTextureUrl.hashCode() : 0);
			result = result * 37 + (ribbonUrl != null ? ribbonUrl.hashCode() : 0);
			result = result * 37 + (jackpotInstance != null ? jackpotInstance.hashCode() : 0);
			result = result * 37 + (openingTime != null ? openingTime.hashCode() : 0);
			result = result * 37 + (multiseat != null ? multiseat.hashCode() : 0);
			result = result * 37 + (leaveWinningChips != null ? leaveWinningChips.hashCode() : 0);
			// Storing the result lets later calls skip the 27-step loop. This is sound only
			// because every field is final.
			hashCode = result;
		}
		return result;
	}

	/**
	 * The builder holds mutable copies of every field and does no validation beyond null-element
	 * checks on lists, so any combination, including all nulls, builds.
	 */
	public static final class Builder extends Message.Builder<LobbyGameTableInfo> {

		public String id;
		public Long tableId;
		public Boolean incremental;
		public GameType gameType;
		public String name;
		public Boolean autoConfirmEnabled;
		public Boolean dedicated;
		public Boolean watchingEnabled;
		public List<String> roundResults;
		public String language;
		public String dealerName;
		public String dealerImageUrl;
		public Integer playerCount;
		public List<BettingLimit> limits;
		public DealingStyle blackjackDealingStyle;
		public Boolean betBehindEnabled;
		public Boolean privateTable;
		public RouletteStatistics rouletteStatistics;
		public Long physicalTableId;
		public BlackjackTableState blackjackTableState;
		public Integer color;
		public String tableTextureUrl;
		public String ribbonUrl;
		public String jackpotInstance;
		public Long openingTime;
		public Boolean multiseat;
		public Boolean leaveWinningChips;

		public Builder() {
		}

		/**
		 * Seeds a builder from an existing message so that a few fields can be changed before
		 * building again. super(message) lets the base class copy its own state first.
		 */
		public Builder(LobbyGameTableInfo message) {
			super(message);
			// A null message leaves every field null, just like the no-argument constructor.
			if (message == null) return;
			this.id = message.id;
			this.tableId = message.tableId;
			this.incremental = message.incremental;
			this.gameType = message.gameType;
			this.name = message.name;
			this.autoConfirmEnabled = message.autoConfirmEnabled;
			this.dedicated = message.dedicated;
			this.watchingEnabled = message.watchingEnabled;
			// The repeated fields go through copyOf, so the builder has its own list rather than
			// the message's list.
			this.roundResults = copyOf(message.roundResults);
			this.language = message.language;
			this.dealerName = message.dealerName;
			this.dealerImageUrl = message.dealerImageUrl;
			this.playerCount = message.playerCount;
			this.limits = copyOf(message.limits);
			this.blackjackDealingStyle = message.blackjackDealingStyle;
			this.betBehindEnabled = message.betBehindEnabled;
			this.privateTable = message.privateTable;
			this.rouletteStatistics = message.rouletteStatistics;
			this.physicalTableId = message.physicalTableId;
			this.blackjackTableState = message.blackjackTableState;
			this.color = message.color;
			this.tableTextureUrl = message.tableTextureUrl;
			this.ribbonUrl = message.ribbonUrl;
			this.jackpotInstance = message.jackpotInstance;
			this.openingTime = message.openingTime;
			this.multiseat = message.multiseat;
			this.leaveWinningChips = message.leaveWinningChips;
		}

		/**
		 * This setter is marked deprecated to match the deprecated id field. Its value is still
		 * sent, compared and hashed like any other field.
		 */
		@Deprecated
		public Builder setId(String id) {
			this.id = id;
			return this;
		}

		public Builder setTableId(Long tableId) {
			this.tableId = tableId;
			return this;
		}

		public Builder setIncremental(Boolean incremental) {
			this.incremental = incremental;
			return this;
		}

		public Builder setGameType(GameType gameType) {
			this.gameType = gameType;
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder setAutoConfirmEnabled(Boolean autoConfirmEnabled) {
			this.autoConfirmEnabled = autoConfirmEnabled;
			return this;
		}

		public Builder setDedicated(Boolean dedicated) {
			this.dedicated = dedicated;
			return this;
		}

		public Builder setWatchingEnabled(Boolean watchingEnabled) {
			this.watchingEnabled = watchingEnabled;
			return this;
		}

		/**
		 * Passes the list through checkForNulls, which rejects a list that holds null elements, so
		 * a bad entry is caught here rather than at encode time.
		 */
		public Builder setRoundResults(List<String> roundResults) {
			this.roundResults = checkForNulls(roundResults);
			return this;
		}

		public Builder setLanguage(String language) {
			this.language = language;
			return this;
		}

		public Builder setDealerName(String dealerName) {
			this.dealerName = dealerName;
			return this;
		}

		public Builder setDealerImageUrl(String dealerImageUrl) {
			this.dealerImageUrl = dealerImageUrl;
			return this;
		}

		public Builder setPlayerCount(Integer playerCount) {
			this.playerCount = playerCount;
			return this;
		}

		/**
		 * Applies the same null-element check as setRoundResults, here to the list of BettingLimit
		 * entries.
		 */
		public Builder setLimits(List<BettingLimit> limits) {
			this.limits = checkForNulls(limits);
			return this;
		}

		public Builder setBlackjackDealingStyle(DealingStyle blackjackDealingStyle) {
			this.blackjackDealingStyle = blackjackDealingStyle;
			return this;
		}

		public Builder setBetBehindEnabled(Boolean betBehindEnabled) {
			this.betBehindEnabled = betBehindEnabled;
			return this;
		}

		public Builder setPrivateTable(Boolean privateTable) {
			this.privateTable = privateTable;
			return this;
		}

		public Builder setRouletteStatistics(RouletteStatistics rouletteStatistics) {
			this.rouletteStatistics = rouletteStatistics;
			return this;
		}

		public Builder setPhysicalTableId(Long physicalTableId) {
			this.physicalTableId = physicalTableId;
			return this;
		}

		public Builder setBlackjackTableState(BlackjackTableState blackjackTableState) {
			this.blackjackTableState = blackjackTableState;
			return this;
		}

		public Builder setColor(Integer color) {
			this.color = color;
			return this;
		}

		public Builder setTableTextureUrl(String tableTextureUrl) {
			this.tableTextureUrl = tableTextureUrl;
			return this;
		}

		public Builder setRibbonUrl(String ribbonUrl) {
			this.ribbonUrl = ribbonUrl;
			return this;
		}

		public Builder setJackpotInstance(String jackpotInstance) {
			this.jackpotInstance = jackpotInstance;
			return this;
		}

		public Builder setOpeningTime(Long openingTime) {
			this.openingTime = openingTime;
			return this;
		}

		public Builder setMultiseat(Boolean multiseat) {
			this.multiseat = multiseat;
			return this;
		}

		public Builder setLeaveWinningChips(Boolean leaveWinningChips) {
			this.leaveWinningChips = leaveWinningChips;
			return this;
		}

		/**
		 * Builds with no required-field check, since every field of this message is optional.
		 */
		@Override
		public LobbyGameTableInfo build() {
			return new LobbyGameTableInfo(this);
		}
	}

	/**
	 * Each entry holds a 64-bit min and max. Nothing here checks that min is less than or equal to
	 * max, or that either value is set.
	 */
	public static final class BettingLimit extends Message {

		private static final long serialVersionUID = 0L;

		/**
		 * Both defaults are 0, so a reader that falls back to defaults cannot tell an unset bound
		 * from an explicit 0.
		 */
		public static final Long DEFAULT_MIN = 0L;
		public static final Long DEFAULT_MAX = 0L;

		@ProtoField(tag = 1, type = INT64)
		public final Long min;

		@ProtoField(tag = 2, type = INT64)
		public final Long max;

		/**
		 * Same private-constructor pattern as the outer class: copy the builder's fields, then
		 * hand the builder to the base class.
		 */
		private BettingLimit(BettingLimit.Builder builder) {
			this(builder.min, builder.max);
			setBuilder(builder);
		}

		public BettingLimit(Long min, Long max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public boolean equals(Object other) {
			if (other == this) return true;
			if (!(other instanceof BettingLimit)) return false;
			BettingLimit that = (BettingLimit) other;
			return equals(min, that.min)
					&& equals(max, that.max);
		}

		/**
		 * Example: with min 1 and max 2 the hash starts at Long.hashCode(1) = 1, then becomes 1*37
		 * + 2 = 39, which is cached.
		 */
		@Override
		public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				result = min != null ? min.hashCode() : 0;
				result = result * 37 + (max != null ? max.hashCode() : 0);
				hashCode = result;
			}
			return result;
		}

		public static final class Builder extends Message.Builder<BettingLimit> {

			public Long min;
			public Long max;

			public Builder() {
			}

			/**
			 * A null message leaves both bounds null.
			 */
			public Builder(BettingLimit message) {
				super(message);
				if (message == null) return;
				this.min = message.min;
				this.max = message.max;
			}

			public Builder setMin(Long min) {
				this.min = min;
				return this;
			}

			public Builder setMax(Long max) {
				this.max = max;
				return this;
			}

			@Override
			public BettingLimit build() {
				return new BettingLimit(this);
			}
		}
	}

	/**
	 * Wraps a single repeated list of seat entries; the blackjack-specific state lives in
	 * TablePosition.
	 */
	public static final class BlackjackTableState extends Message {

		private static final long serialVersionUID = 0L;

		public static final List<TablePosition> DEFAULT_POSITIONS = Collections.emptyList();

		@ProtoField(tag = 1, label = REPEATED, messageType = TablePosition.class)
		public final List<TablePosition> positions;

		private BlackjackTableState(BlackjackTableState.Builder builder) {
			this(builder.positions);
			setBuilder(builder);
		}

		/**
		 * The positions list goes through immutableCopyOf, like the outer class's repeated fields.
		 */
		public BlackjackTableState(List<TablePosition> positions) {
			this.positions = immutableCopyOf(positions);
		}

		@Override
		public boolean equals(Object other) {
			if (other == this) return true;
			if (!(other instanceof BlackjackTableState)) return false;
			BlackjackTableState that = (BlackjackTableState) other;
			return equals(positions, that.positions);
		}

		@Override
		public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				// A null list hashes to 1, following the convention the outer class uses for
				// repeated fields.
				result = positions != null ? positions.hashCode() : 1;
				hashCode = result;
			}
			return result;
		}

		public static final class Builder extends Message.Builder<BlackjackTableState> {

			public List<TablePosition> positions;

			public Builder() {
			}

			public Builder(BlackjackTableState message) {
				super(message);
				if (message == null) return;
				this.positions = copyOf(message.positions);
			}

			/**
			 * Rejects a list that holds null TablePosition entries, as the outer setters do.
			 */
			public Builder setPositions(List<TablePosition> positions) {
				this.positions = checkForNulls(positions);
				return this;
			}

			@Override
			public BlackjackTableState build() {
				return new BlackjackTableState(this);
			}
		}

		/**
		 * Each seat entry holds its number, its status, a cancelled flag and two card lists. The
		 * split hand is a separate repeated field, so an empty list is a valid value.
		 */
		public static final class TablePosition extends Message {

			private static final long serialVersionUID = 0L;

			public static final Integer DEFAULT_POSITION = 0;
			/**
			 * OCCUPIED is the default because its wire number is 0. A reader falling back to
			 * defaults will therefore treat a seat with no status as occupied, not free.
			 */
			public static final PositionStatus DEFAULT_POSITIONSTATUS = PositionStatus.OCCUPIED;
			public static final Boolean DEFAULT_CANCELLED = false;
			public static final List<Card> DEFAULT_MAINHAND = Collections.emptyList();
			public static final List<Card> DEFAULT_SPLITHAND = Collections.emptyList();

			@ProtoField(tag = 1, type = INT32)
			public final Integer position;

			@ProtoField(tag = 2, type = ENUM)
			public final PositionStatus positionStatus;

			@ProtoField(tag = 3, type = BOOL)
			public final Boolean cancelled;

			/**
			 * Cards are encoded as repeated enum values of Card, named through enumType. The list
			 * order is kept and is part of equality.
			 */
			@ProtoField(tag = 4, type = ENUM, label = REPEATED, enumType = Card.class)
			public final List<Card> mainHand;

			@ProtoField(tag = 5, type = ENUM, label = REPEATED, enumType = Card.class)
			public final List<Card> splitHand;

			/**
			 * The wire numbers are explicit: OCCUPIED is 0 and FREE is 1. getValue returns these
			 * numbers, so renumbering changes the encoding.
			 */
			public enum PositionStatus implements ProtoEnum {
				OCCUPIED(0),
				FREE(1);

				private final int value;

				private PositionStatus(int value) {
					this.value = value;
				}

				@Override
				public int getValue() {
					return value;
				}
			}

			private TablePosition(TablePosition.Builder builder) {
				this(builder.position, builder.positionStatus, builder.cancelled, builder.mainHand, builder.splitHand);
				setBuilder(builder);
			}

			/**
			 * Both card lists go through immutableCopyOf; the scalar fields are stored as given,
			 * null included.
			 */
			public TablePosition(Integer position, PositionStatus positionStatus, Boolean cancelled, List<Card> mainHand, List<Card> splitHand) {
				this.position = position;
				this.positionStatus = positionStatus;
				this.cancelled = cancelled;
				this.mainHand = immutableCopyOf(mainHand);
				this.splitHand = immutableCopyOf(splitHand);
			}

			@Override
			public boolean equals(Object other) {
				if (other == this) return true;
				if (!(other instanceof TablePosition)) return false;
				TablePosition that = (TablePosition) other;
				return equals(position, that.position)
						&& equals(positionStatus, that.positionStatus)
						&& equals(cancelled, that.cancelled)
						&& equals(mainHand, that.mainHand)
						&& equals(splitHand, that.splitHand);
			}

			@Override
			public int hashCode() {
				int result = hashCode;
				if (result == 0) {
					result = position != null ? position.hashCode() : 0;
					result = result * 37 + (positionStatus != null ? positionStatus.hashCode() : 0);
					result = result * 37 + (cancelled != null ? cancelled.hashCode() : 0);
					// As with other repeated fields, a null hand contributes 1. The two hands hash
					// in order, main then split, so swapping them changes the hash.
					result = result * 37 + (mainHand != null ? mainHand.hashCode() : 1);
					result = result * 37 + (splitHand != null ? splitHand.hashCode() : 1);
					hashCode = result;
				}
				return result;
			}

			public static final class Builder extends Message.Builder<TablePosition> {

				public Integer position;
				public PositionStatus positionStatus;
				public Boolean cancelled;
				public List<Card> mainHand;
				public List<Card> splitHand;

				public Builder() {
				}

				/**
				 * A null message leaves every field null; otherwise both hands go through copyOf.
				 */
				public Builder(TablePosition message) {
					super(message);
					if (message == null) return;
					this.position = message.position;
					this.positionStatus = message.positionStatus;
					this.cancelled = message.cancelled;
					this.mainHand = copyOf(message.mainHand);
					this.splitHand = copyOf(message.splitHand);
				}

				public Builder setPosition(Integer position) {
					this.position = position;
					return this;
				}

				public Builder setPositionStatus(PositionStatus positionStatus) {
					this.positionStatus = positionStatus;
					return this;
				}

				public Builder setCancelled(Boolean cancelled) {
					this.cancelled = cancelled;
					return this;
				}

				/**
				 * Rejects a main-hand list that holds null Card elements; setSplitHand applies the
				 * same check.
				 */
				public Builder setMainHand(List<Card> mainHand) {
					this.mainHand = checkForNulls(mainHand);
					return this;
				}

				public Builder setSplitHand(List<Card> splitHand) {
					this.splitHand = checkForNulls(splitHand);
					return this;
				}

				@Override
				public TablePosition build() {
					return new TablePosition(this);
				}
			}
		}
	}

	/**
	 * Wraps a repeated list of per-result counters for a roulette table; equality depends on the
	 * order of the items.
	 */
	public static final class RouletteStatistics extends Message {

		private static final long serialVersionUID = 0L;

		public static final List<RouletteStatisticsItem> DEFAULT_STATISTICSITEMS = Collections.emptyList();

		@ProtoField(tag = 1, label = REPEATED, messageType = RouletteStatisticsItem.class)
		public final List<RouletteStatisticsItem> statisticsItems;

		private RouletteStatistics(RouletteStatistics.Builder builder) {
			this(builder.statisticsItems);
			setBuilder(builder);
		}

		public RouletteStatistics(List<RouletteStatisticsItem> statisticsItems) {
			this.statisticsItems = immutableCopyOf(statisticsItems);
		}

		@Override
		public boolean equals(Object other) {
			if (other == this) return true;
			if (!(other instanceof RouletteStatistics)) return false;
			RouletteStatistics that = (RouletteStatistics) other;
			return equals(statisticsItems, that.statisticsItems);
		}

		@Override
		public int hashCode() {
			int result = hashCode;
			if (result == 0) {
				// A null items list hashes to 1, matching the other repeated fields.
				result = statisticsItems != null ? statisticsItems.hashCode() : 1;
				hashCode = result;
			}
			return result;
		}

		public static final class Builder extends Message.Builder<RouletteStatistics> {

			public List<RouletteStatisticsItem> statisticsItems;

			public Builder() {
			}

			public Builder(RouletteStatistics message) {
				super(message);
				if (message == null) return;
				this.statisticsItems = copyOf(message.statisticsItems);
			}

			/**
			 * Rejects a list with null items before it is stored on the builder.
			 */
			public Builder setStatisticsItems(List<RouletteStatisticsItem> statisticsItems) {
				this.statisticsItems = checkForNulls(statisticsItems);
				return this;
			}

			@Override
			public RouletteStatistics build() {
				return new RouletteStatistics(this);
			}
		}

		/**
		 * A pair of result id and occurrence count. This is the only message in the document with
		 * REQUIRED fields, so its build() is the only one that checks its input.
		 */
		public static final class RouletteStatisticsItem extends Message {

			private static final long serialVersionUID = 0L;

			public static final Integer DEFAULT_RESULTID = 0;
			public static final Integer DEFAULT_RESULTCOUNT = 0;

			/**
			 * Being REQUIRED makes the builder refuse to build without this value, but the public
			 * constructor below does not check it and accepts null.
			 */
			@ProtoField(tag = 1, type = INT32, label = REQUIRED)
			public final Integer resultId;

			@ProtoField(tag = 2, type = INT32, label = REQUIRED)
			public final Integer resultCount;

			private RouletteStatisticsItem(RouletteStatisticsItem.Builder builder) {
				this(builder.resultId, builder.resultCount);
				setBuilder(builder);
			}

			public RouletteStatisticsItem(Integer resultId, Integer resultCount) {
				this.resultId = resultId;
				this.resultCount = resultCount;
			}

			@Override
			public boolean equals(Object other) {
				if (other == this) return true;
				if (!(other instanceof RouletteStatisticsItem)) return false;
				RouletteStatisticsItem that = (RouletteStatisticsItem) other;
				return equals(resultId, that.resultId)
						&& equals(resultCount, that.resultCount);
			}

			@Override
			public int hashCode() {
				int result = hashCode;
				if (result == 0) {
					// Example: resultId 17 and resultCount 3 give 17*37 + 3 = 632, which is cached
					// in the inherited hashCode field.
					result = resultId != null ? resultId.hashCode() : 0;
					result = result * 37 + (resultCount != null ? resultCount.hashCode() : 0);
					hashCode = result;
				}
				return result;
			}

			public static final class Builder extends Message.Builder<RouletteStatisticsItem> {

				public Integer resultId;
				public Integer resultCount;

				public Builder() {
				}

				public Builder(RouletteStatisticsItem message) {
					super(message);
					if (message == null) return;
					this.resultId = message.resultId;
					this.resultCount = message.resultCount;
				}

				public Builder setResultId(Integer resultId) {
					this.resultId = resultId;
					return this;
				}

				public Builder setResultCount(Integer resultCount) {
					this.resultCount = resultCount;
					return this;
				}

				@Override
				public RouletteStatisticsItem build() {
					// Runs before construction and fails the build when resultId or resultCount is
					// unset, so no item built through the builder lacks either value.
					checkRequiredFields();
					return new RouletteStatisticsItem(this);
				}
			}
		}
	}
}
