/*
 * Describes a table as one Wire message of nine optional fields: two names, a betting mode, two
 * bet limits, two repeated lists and two nested game-specific messages. Lists are copied read-only
 * by the constructor and mutably by the copying Builder, and the list setters reject null
 * elements. equals compares every field. hashCode folds the fields in declaration order with
 * factor 37, counting null scalars and messages as 0 and null lists as 1. RouletteTableInfo,
 * BjTableInfo and VideoStream each have their own builder, and JackpotState supplies enum values
 * for one list.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.BettingMode;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * A game table as the reserved seat describes it: name, dealer, betting mode and limits (in
 * cents), and the roulette or blackjack properties.
 */
public final class GameTableInfo extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String tableName;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String dealerName;
    /**
     * Encoded as the BettingMode constant's numeric protobuf value.
     */
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final BettingMode bettingMode;
    /**
     * Nothing in this class compares minBet with maxBet, so any pair of values, or nulls, is
     * accepted.
     */
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long minBet;
    /** The most one bet position may hold. */
    @ProtoField(tag = 5, type = Datatype.INT64)
    public final Long maxBet;
    /**
     * A nested message at tag 6. When it is null it adds 0 to the hash.
     */
    @ProtoField(tag = 6)
    public final RouletteTableInfo rouletteTableInfo;
    /** The jackpot states the table offers; none when it has no jackpot. */
    @ProtoField(tag = 7, type = Datatype.ENUM, label = Label.REPEATED, enumType = JackpotState.class)
    public final List<JackpotState> jackpotStates;
    /** The table's video streams. */
    @ProtoField(tag = 8, label = Label.REPEATED, messageType = VideoStream.class)
    public final List<VideoStream> streams;
    /**
     * A nested message at tag 9, placed after the lists. In the hash it is folded in last.
     */
    @ProtoField(tag = 9)
    public final BjTableInfo bjTableInfo;

    public GameTableInfo(String tableName, String dealerName, BettingMode bettingMode, Long minBet, Long maxBet, RouletteTableInfo rouletteTableInfo,
                         List<JackpotState> jackpotStates, List<VideoStream> streams, BjTableInfo bjTableInfo) {
        // Field order here does not matter, since each assignment is independent. The two lists
        // are the only fields transformed.
        this.bjTableInfo = bjTableInfo;
        this.tableName = tableName;
        this.dealerName = dealerName;
        this.bettingMode = bettingMode;
        this.minBet = minBet;
        this.maxBet = maxBet;
        this.rouletteTableInfo = rouletteTableInfo;
        // immutableCopyOf detaches both lists from the caller's, so later edits to the passed
        // lists do not reach this message.
        this.jackpotStates = immutableCopyOf(jackpotStates);
        this.streams = immutableCopyOf(streams);
    }

    private GameTableInfo(Builder builder) {
        // Passes all nine builder fields in constructor order, then setBuilder keeps any further
        // builder data in the base class.
        this(builder.tableName, builder.dealerName, builder.bettingMode, builder.minBet, builder.maxBet, builder.rouletteTableInfo,
                builder.jackpotStates, builder.streams, builder.bjTableInfo);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameTableInfo)) {
            return false;
        }
        GameTableInfo that = (GameTableInfo) other;
        // Lists compare pairwise in order, so the same streams or states listed differently make
        // two infos unequal.
        return equals(tableName, that.tableName)
                && equals(dealerName, that.dealerName)
                && equals(bettingMode, that.bettingMode)
                && equals(minBet, that.minBet)
                && equals(maxBet, that.maxBet)
                && equals(rouletteTableInfo, that.rouletteTableInfo)
                && equals(jackpotStates, that.jackpotStates)
                && equals(streams, that.streams)
                && equals(bjTableInfo, that.bjTableInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Cached like the other messages. An all-null info gives 0 through the six scalar and
            // message steps, then 0*37+1 = 1 for jackpotStates, 1*37+1 = 38 for streams and
            // 38*37+0 = 1406 for bjTableInfo.
            result = tableName != null ? tableName.hashCode() : 0;
            result = result * 37 + (dealerName != null ? dealerName.hashCode() : 0);
            result = result * 37 + (bettingMode != null ? bettingMode.hashCode() : 0);
            result = result * 37 + (minBet != null ? minBet.hashCode() : 0);
            result = result * 37 + (maxBet != null ? maxBet.hashCode() : 0);
            result = result * 37 + (rouletteTableInfo != null ? rouletteTableInfo.hashCode() : 0);
            result = result * 37 + (jackpotStates != null ? jackpotStates.hashCode() : 1);
            result = result * 37 + (streams != null ? streams.hashCode() : 1);
            result = result * 37 + (bjTableInfo != null ? bjTableInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The roulette table's properties.
     */
    public static final class RouletteTableInfo extends Message {
        private static final long serialVersionUID = 0L;

        /** The most all bets of a round may sum to, in cents. */
        @ProtoField(tag = 1, type = Datatype.INT64)
        public final Long maxTableBet;

        /**
         * Holds only the table-wide cap. Like the other fields, it may be null.
         */
        public RouletteTableInfo(Long maxTableBet) {
            this.maxTableBet = maxTableBet;
        }

        private RouletteTableInfo(Builder builder) {
            this(builder.maxTableBet);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof RouletteTableInfo)) {
                return false;
            }
            RouletteTableInfo that = (RouletteTableInfo) other;
            return equals(maxTableBet, that.maxTableBet);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // With a single field, the hash is just maxTableBet's hash, for example 50000 for
                // a value of 50000. A null limit gives 0, and a 0 result is recomputed on every
                // call.
                result = maxTableBet != null ? maxTableBet.hashCode() : 0;
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<RouletteTableInfo> {
            public Long maxTableBet;

            public Builder() {
            }

            /**
             * Copies the cap from an existing message. A null message leaves it null.
             */
            public Builder(RouletteTableInfo message) {
                super(message);
                if (message != null) {
                    this.maxTableBet = message.maxTableBet;
                }
            }

            public Builder maxTableBet(Long maxTableBet) {
                this.maxTableBet = maxTableBet;
                return this;
            }

            @Override
            public RouletteTableInfo build() {
                return new RouletteTableInfo(this);
            }
        }
    }

    /**
     * The blackjack table's properties: whether it takes the 21+3 side bet, and how many seats one
     * player may hold.
     */
    public static final class BjTableInfo extends Message {
        private static final long serialVersionUID = 0L;

        /**
         * A Boolean rather than boolean, so an unset flag stays null and stays distinct from
         * false.
         */
        @ProtoField(tag = 1, type = Datatype.BOOL)
        public final Boolean enable21Plus3;
        @ProtoField(tag = 2, type = Datatype.INT32)
        public final Integer maxPositions;

        public BjTableInfo(Boolean enable21Plus3, Integer maxPositions) {
            this.enable21Plus3 = enable21Plus3;
            this.maxPositions = maxPositions;
        }

        private BjTableInfo(Builder builder) {
            this(builder.enable21Plus3, builder.maxPositions);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof BjTableInfo)) {
                return false;
            }
            BjTableInfo that = (BjTableInfo) other;
            return equals(enable21Plus3, that.enable21Plus3)
                    && equals(maxPositions, that.maxPositions);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Boolean.hashCode is 1231 for true and 1237 for false. So enable21Plus3 true with
                // maxPositions 3 gives 1231*37+3 = 45550.
                result = enable21Plus3 != null ? enable21Plus3.hashCode() : 0;
                result = result * 37 + (maxPositions != null ? maxPositions.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<BjTableInfo> {
            public Boolean enable21Plus3;
            public Integer maxPositions;

            public Builder() {
            }

            /**
             * Copies both properties from an existing message so one can be changed before
             * build().
             */
            public Builder(BjTableInfo message) {
                super(message);
                if (message != null) {
                    this.enable21Plus3 = message.enable21Plus3;
                    this.maxPositions = message.maxPositions;
                }
            }

            public Builder enable21Plus3(Boolean enable21Plus3) {
                this.enable21Plus3 = enable21Plus3;
                return this;
            }

            public Builder maxPositions(Integer maxPositions) {
                this.maxPositions = maxPositions;
                return this;
            }

            @Override
            public BjTableInfo build() {
                return new BjTableInfo(this);
            }
        }
    }

    /** A jackpot state a table offers. */
    public enum JackpotState implements ProtoEnum {
        /**
         * The numbers are the protobuf values written for each constant, and getValue returns
         * them. Renumbering one would change how stored or sent data decodes.
         */
        ON(1),
        ALWAYS_ON(2),
        OFF(3);

        private final int value;

        JackpotState(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * A video stream of the table: its address and its type ("hd" the base view, "hd_full" the
     * zoomed one; see core.api.Stream), by priority.
     */
    public static final class VideoStream extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = Datatype.STRING)
        public final String url;
        /**
         * Compared and hashed as a plain string, so case and spelling must match exactly for two
         * streams to be equal.
         */
        @ProtoField(tag = 2, type = Datatype.STRING)
        public final String streamType;
        @ProtoField(tag = 3, type = Datatype.INT32)
        public final Integer priority;

        public VideoStream(String url, String streamType, Integer priority) {
            this.url = url;
            this.streamType = streamType;
            this.priority = priority;
        }

        private VideoStream(Builder builder) {
            this(builder.url, builder.streamType, builder.priority);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof VideoStream)) {
                return false;
            }
            VideoStream that = (VideoStream) other;
            // All three fields must match. The same url with another priority counts as a
            // different stream.
            return equals(url, that.url)
                    && equals(streamType, that.streamType)
                    && equals(priority, that.priority);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // With url, streamType and priority all null, the hash is 0. Because 0 marks the
                // cache as empty, it is recomputed each call.
                result = url != null ? url.hashCode() : 0;
                result = result * 37 + (streamType != null ? streamType.hashCode() : 0);
                result = result * 37 + (priority != null ? priority.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<VideoStream> {
            public String url;
            public String streamType;
            public Integer priority;

            public Builder() {
            }

            /**
             * Copies url, type and priority from an existing stream. A null message leaves all
             * three null.
             */
            public Builder(VideoStream message) {
                super(message);
                if (message != null) {
                    this.url = message.url;
                    this.streamType = message.streamType;
                    this.priority = message.priority;
                }
            }

            public Builder url(String url) {
                this.url = url;
                return this;
            }

            public Builder streamType(String streamType) {
                this.streamType = streamType;
                return this;
            }

            public Builder priority(Integer priority) {
                this.priority = priority;
                return this;
            }

            @Override
            public VideoStream build() {
                return new VideoStream(this);
            }
        }
    }

    /**
     * Offers public mutable fields as well as fluent setters. Assigning a list field directly
     * skips the null-element check the list setters make.
     */
    public static final class Builder extends Message.Builder<GameTableInfo> {
        public String tableName;
        public String dealerName;
        public BettingMode bettingMode;
        public Long minBet;
        public Long maxBet;
        public RouletteTableInfo rouletteTableInfo;
        public List<JackpotState> jackpotStates;
        public List<VideoStream> streams;
        public BjTableInfo bjTableInfo;

        public Builder() {
        }

        /**
         * Copies every field of an existing info. Nested messages are shared by reference, while
         * the two lists get fresh copies.
         */
        public Builder(GameTableInfo message) {
            super(message);
            if (message != null) {
                this.tableName = message.tableName;
                this.dealerName = message.dealerName;
                this.bettingMode = message.bettingMode;
                this.minBet = message.minBet;
                this.maxBet = message.maxBet;
                this.rouletteTableInfo = message.rouletteTableInfo;
                // copyOf gives the builder mutable lists of its own, so edits before build() leave
                // the source message's lists as they were.
                this.jackpotStates = copyOf(message.jackpotStates);
                this.streams = copyOf(message.streams);
                this.bjTableInfo = message.bjTableInfo;
            }
        }

        public Builder tableName(String tableName) {
            this.tableName = tableName;
            return this;
        }

        public Builder dealerName(String dealerName) {
            this.dealerName = dealerName;
            return this;
        }

        public Builder bettingMode(BettingMode bettingMode) {
            this.bettingMode = bettingMode;
            return this;
        }

        public Builder minBet(Long minBet) {
            this.minBet = minBet;
            return this;
        }

        public Builder maxBet(Long maxBet) {
            this.maxBet = maxBet;
            return this;
        }

        public Builder rouletteTableInfo(RouletteTableInfo rouletteTableInfo) {
            this.rouletteTableInfo = rouletteTableInfo;
            return this;
        }

        public Builder jackpotStates(List<JackpotState> jackpotStates) {
            // checkForNulls throws a NullPointerException if any state in the list is null,
            // keeping null elements out of the repeated field.
            this.jackpotStates = checkForNulls(jackpotStates);
            return this;
        }

        public Builder bjTableInfo(BjTableInfo bjTableInfo) {
            this.bjTableInfo = bjTableInfo;
            return this;
        }

        public Builder streams(List<VideoStream> streams) {
            // The same check applies to streams: a null VideoStream element throws a
            // NullPointerException here.
            this.streams = checkForNulls(streams);
            return this;
        }

        @Override
        public GameTableInfo build() {
            // Passes the builder to the private constructor, which copies the lists again, so
            // later changes to the builder do not alter the built message.
            return new GameTableInfo(this);
        }
    }
}
