/*
 * Defines a Wire protocol message that describes a game table: identity, name, game type, dealer
 * details, betting mode and limits, history, language, player count and two flags. Values are
 * gathered in the nested Builder and checked for the required fields at build time. They are then
 * handed to the public constructor, which stores both lists through immutableCopyOf. equals and
 * hashCode cover all thirteen fields in one fixed order, and the hash is cached on the instance.
 * The nested Language enum pairs each constant with its wire number.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class TableInfo extends Message {

    /**
     * No constructor assigns any of these constants, so a field left unset in the builder stays
     * null in the message.
     */
    public final static Long DEFAULT_ID = 0L;
    public final static String DEFAULT_TABLENAME = "";
    public final static GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_UNKNOWN;
    public final static String DEFAULT_DEALERNAME = "";
    public final static BettingMode DEFAULT_BETTINGMODE = BettingMode.SINGLE;
    public final static String DEFAULT_DEALERIMAGE = "";
    public final static List<TableHistoryItem> DEFAULT_HISTORY = Collections.emptyList();
    public final static Language DEFAULT_LANGUAGE = Language.XX;
    public final static List<BettingLimit> DEFAULT_AVAILABLEBETTINGLIMITS = Collections.emptyList();
    public final static Long DEFAULT_PHYSICALTABLEID = 0L;
    public final static Integer DEFAULT_PLAYERCOUNT = 0;
    public final static Boolean DEFAULT_DEDICATED = false;
    public final static Boolean DEFAULT_WATCHINGENABLED = false;
    private static final long serialVersionUID = 0L;
    /**
     * Tags are the wire field numbers and do not follow declaration order. Peers decode by number,
     * so each tag must stay as it is even if fields are reordered.
     */
    @ProtoField(label = Label.REPEATED, messageType = BettingLimit.class, tag = 9)
    public final List<BettingLimit> availableBettingLimits;
    /**
     * bettingMode, physicalTableId, id, gameType and tableName are labelled REQUIRED, so build()
     * checks them. The other eight fields may be null.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.ENUM, tag = 5)
    public final BettingMode bettingMode;

    @ProtoField(label = Label.REQUIRED, type = Datatype.INT64, tag = 10)
    public final Long physicalTableId;

    @ProtoField(type = Datatype.STRING, tag = 6)
    public final String dealerImage;
    @ProtoField(type = Datatype.STRING, tag = 4)
    public final String dealerName;
    @ProtoField(type = Datatype.BOOL, tag = 13)
    public final Boolean watchingEnabled;
    @ProtoField(type = Datatype.BOOL, tag = 12)
    public final Boolean dedicated;
    @ProtoField(label = Label.REPEATED, messageType = TableHistoryItem.class, tag = 7)
    public final List<TableHistoryItem> history;
    @ProtoField(type = Datatype.INT32, tag = 11)
    public final Integer playerCount;
    @ProtoField(label = Label.REQUIRED, type = Datatype.INT64, tag = 1)
    public final Long id;
    @ProtoField(type = Datatype.ENUM, tag = 8)
    public final Language language;
    @ProtoField(label = Label.REQUIRED, type = Datatype.ENUM, tag = 3)
    public final GameType gameType;
    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 2)
    public final String tableName;

    /**
     * Only the two lists pass through immutableCopyOf; the other eleven values are stored exactly
     * as given.
     */
    public TableInfo(Long id, String tableName, GameType gameType, String dealerName, BettingMode bettingMode, String dealerImage, List<TableHistoryItem> history, Language language, List<BettingLimit> availableBettingLimits, Long physicalTableId, Integer playerCount, Boolean dedicated, Boolean watchingEnabled) {
        this.id = id;
        this.tableName = tableName;
        this.gameType = gameType;
        this.dealerName = dealerName;
        this.bettingMode = bettingMode;
        this.dealerImage = dealerImage;
        this.history = immutableCopyOf(history);
        this.language = language;
        this.availableBettingLimits = immutableCopyOf(availableBettingLimits);
        this.physicalTableId = physicalTableId;
        this.playerCount = playerCount;
        this.dedicated = dedicated;
        this.watchingEnabled = watchingEnabled;
    }

    /**
     * Delegating to the public constructor keeps a single assignment path for all thirteen fields.
     */
    private TableInfo(Builder builder) {
        this(builder.id, builder.tableName, builder.gameType, builder.dealerName, builder.bettingMode, builder.dealerImage, builder.history, builder.language, builder.availableBettingLimits, builder.physicalTableId, builder.playerCount, builder.dedicated, builder.watchingEnabled);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TableInfo)) {
            return false;
        }
        TableInfo tableInfo = (TableInfo) obj;
        // Compares the fields in the same order hashCode folds them. A field added to the message
        // must be added both here and in hashCode, so that equal messages keep equal hashes.
        if (!(equals(this.id, tableInfo.id) && equals(this.tableName, tableInfo.tableName) && equals(this.gameType, tableInfo.gameType) && equals(this.dealerName, tableInfo.dealerName) && equals(this.bettingMode, tableInfo.bettingMode) && equals(this.dealerImage, tableInfo.dealerImage) && equals(this.history, tableInfo.history) && equals(this.language, tableInfo.language) && equals(this.availableBettingLimits, tableInfo.availableBettingLimits) && equals(this.physicalTableId, tableInfo.physicalTableId) && equals(this.playerCount, tableInfo.playerCount) && equals(this.dedicated, tableInfo.dedicated) && equals(this.watchingEnabled, tableInfo.watchingEnabled))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int fieldHash = 1;
        int lastHash = 0;
        int cached = this.hashCode;
        // Zero marks an uncached hash, so a message whose hash comes out as 0 is recomputed on
        // each call.
        if (cached != 0) {
            return cached;
        }
        // Each step multiplies the running value by 37 and then adds the next field's hash. A null
        // field counts 0, except the two lists, which count 1 when null.
        int hashCode = (this.id != null ? this.id.hashCode() : 0) * 37;
        if (this.tableName != null) {
            fieldHash = this.tableName.hashCode();
        } else {
            fieldHash = 0;
        }
        int hashCode2 = (hashCode + fieldHash) * 37;
        if (this.gameType != null) {
            fieldHash = this.gameType.hashCode();
        } else {
            fieldHash = 0;
        }
        int hashCode3 = (((((hashCode2 + fieldHash) * 37) + (this.dealerName != null ? this.dealerName.hashCode() : 0x0)) * 37) + (this.bettingMode != null ? this.bettingMode.hashCode() : 0x0)) * 37;
        if (this.dealerImage != null) {
            fieldHash = this.dealerImage.hashCode();
        } else {
            fieldHash = 0;
        }
        // A null history list adds 1 rather than 0, and availableBettingLimits below does the
        // same.
        int hashCode4 = (((hashCode3 + fieldHash) * 37) + (this.history != null ? this.history.hashCode() : 0x1)) * 37;
        if (this.language != null) {
            fieldHash = this.language.hashCode();
        } else {
            fieldHash = 0;
        }
        int hashCode5 = (((hashCode4 + fieldHash) * 37) + (this.availableBettingLimits != null ? this.availableBettingLimits.hashCode() : 0x1)) * 37;
        if (this.physicalTableId != null) {
            fieldHash = this.physicalTableId.hashCode();
        } else {
            fieldHash = 0;
        }
        int hashCode6 = (hashCode5 + fieldHash) * 37;
        if (this.playerCount != null) {
            fieldHash = this.playerCount.hashCode();
        } else {
            fieldHash = 0;
        }
        int hashCode7 = (hashCode6 + fieldHash) * 37;
        if (this.dedicated != null) {
            fieldHash = this.dedicated.hashCode();
        } else {
            fieldHash = 0;
        }
        // Worked example with every field null: only the two list terms add anything, giving 37
        // and then 50690. The running value reaches 69394610 before this step, and multiplying it
        // by 37 passes the int range, so the result wraps to -1727366726.
        fieldHash = (hashCode7 + fieldHash) * 37;
        if (this.watchingEnabled != null) {
            // watchingEnabled is the last field, so no multiply by 37 follows its hash. lastHash
            // stays 0 when it is null.
            lastHash = this.watchingEnabled.hashCode();
        }
        hashCode = fieldHash + lastHash;
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Each constant holds its wire number, 0 to 3, and getValue returns it. XX, numbered 0, is the
     * constant used for DEFAULT_LANGUAGE.
     */
    public enum Language implements ProtoEnum {
        XX(0),
        EN(1),
        ES(2),
        IT(3);

        private final int value;

        private Language(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TableInfo> {
        public List<BettingLimit> availableBettingLimits;
        public BettingMode bettingMode;
        public String dealerImage;
        public String dealerName;
        public Boolean watchingEnabled;
        public Boolean dedicated;
        public List<TableHistoryItem> history;
        public Integer playerCount;
        public Long physicalTableId;
        public Long id;
        public Language language;
        public GameType gameType;
        public String tableName;


        /**
         * Passing null gives the same empty state as the no-argument constructor. Both lists are
         * taken through copyOf, while the other fields are assigned directly from the message.
         */
        public Builder(TableInfo tableInfo) {
            super(tableInfo);
            if (tableInfo != null) {
                this.id = tableInfo.id;
                this.tableName = tableInfo.tableName;
                this.gameType = tableInfo.gameType;
                this.dealerName = tableInfo.dealerName;
                this.bettingMode = tableInfo.bettingMode;
                this.dealerImage = tableInfo.dealerImage;
                this.history = copyOf(tableInfo.history);
                this.language = tableInfo.language;
                this.availableBettingLimits = copyOf(tableInfo.availableBettingLimits);
                this.physicalTableId = tableInfo.physicalTableId;
                this.playerCount = tableInfo.playerCount;
                this.dedicated = tableInfo.dedicated;
                this.watchingEnabled = tableInfo.watchingEnabled;
            }
        }

        public Builder() {
        }

        public Builder setId(Long id) {
            this.id = id;
            return this;
        }

        public Builder setTableName(String tableName) {
            this.tableName = tableName;
            return this;
        }

        public Builder setGameType(GameType gameType) {
            this.gameType = gameType;
            return this;
        }

        public Builder setDealerName(String dealerName) {
            this.dealerName = dealerName;
            return this;
        }

        public Builder setBettingMode(BettingMode bettingMode) {
            this.bettingMode = bettingMode;
            return this;
        }

        public Builder setDealerImage(String dealerImage) {
            this.dealerImage = dealerImage;
            return this;
        }

        /**
         * Unlike the scalar setters, the two list setters pass their input through checkForNulls
         * before storing it.
         */
        public Builder setHistory(List<TableHistoryItem> history) {
            this.history = checkForNulls(history);
            return this;
        }

        public Builder setLanguage(Language language) {
            this.language = language;
            return this;
        }

        public Builder setAvailableBettingLimits(List<BettingLimit> availableBettingLimits) {
            this.availableBettingLimits = checkForNulls(availableBettingLimits);
            return this;
        }

        public Builder setPhysicalTableId(Long physicalTableId) {
            this.physicalTableId = physicalTableId;
            return this;
        }

        public Builder setPlayerCount(Integer playerCount) {
            this.playerCount = playerCount;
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
         * checkRequiredFields runs before construction and covers the five REQUIRED-labelled
         * fields, so a builder missing any of them does not reach the constructor.
         */
        public TableInfo build() {
            checkRequiredFields();
            return new TableInfo(this);
        }
    }
}
