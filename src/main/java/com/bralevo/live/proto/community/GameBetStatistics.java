/*
 * Holds, for one window, a list of BetStatistic entries, each giving a bet type, a table position
 * and a count. Both the outer message and the nested entry have final fields and their own
 * Builder. The list passes through checkForNulls when set on the builder, copyOf when a builder is
 * made from a message, and immutableCopyOf in the constructor. equals and the cached hashes cover
 * header and list, and in each entry type, position and count.
 */
package com.bralevo.live.proto.community;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.BetType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * How many players bet on each position of the table this round, by bet type.
 */
public final class GameBetStatistics extends Message {
    private static final long serialVersionUID = 0L;
    public static final List<BetStatistic> DEFAULT_BETS = Collections.emptyList();

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, label = Label.REPEATED, messageType = BetStatistic.class)
    public final List<BetStatistic> bets;

    public GameBetStatistics(MessageHeader header, List<BetStatistic> bets) {
        this.header = header;
        this.bets = immutableCopyOf(bets);
    }

    private GameBetStatistics(Builder builder) {
        this(builder.header, builder.bets);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameBetStatistics)) {
            return false;
        }
        GameBetStatistics that = (GameBetStatistics) other;
        // Entries are compared in list order, so the same bets listed in a different order don't
        // compare equal.
        return equals(header, that.header)
                && equals(bets, that.bets);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // A null list adds 1, which is also what an empty List hashes to, so both give the
            // same value; with a null header either one yields 1.
            result = result * 37 + (bets != null ? bets.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * The players with a bet of the type on the position.
     */
    public static final class BetStatistic extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = Datatype.ENUM)
        public final BetType type;
        /**
         * Boxed: position and count are null when not sent, so unboxing them without a check
         * throws NullPointerException.
         */
        @ProtoField(tag = 2, type = Datatype.INT32)
        public final Integer position;
        @ProtoField(tag = 3, type = Datatype.INT32)
        public final Integer count;

        /**
         * Takes each value as given; nulls are accepted.
         */
        public BetStatistic(BetType type, Integer position, Integer count) {
            this.type = type;
            this.position = position;
            this.count = count;
        }

        private BetStatistic(Builder builder) {
            this(builder.type, builder.position, builder.count);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof BetStatistic)) {
                return false;
            }
            BetStatistic that = (BetStatistic) other;
            // Type and position together locate the bet, but all three fields, count included,
            // must match for equality.
            return equals(type, that.type)
                    && equals(position, that.position)
                    && equals(count, that.count);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Example: a null type, position 5 and count 2 give (0 * 37 + 5) * 37 + 2 = 187.
                result = type != null ? type.hashCode() : 0;
                result = result * 37 + (position != null ? position.hashCode() : 0);
                result = result * 37 + (count != null ? count.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<BetStatistic> {
            public BetType type;
            public Integer position;
            public Integer count;

            public Builder() {
            }

            public Builder(BetStatistic message) {
                super(message);
                // A null message leaves all three fields null.
                if (message != null) {
                    this.type = message.type;
                    this.position = message.position;
                    this.count = message.count;
                }
            }

            public Builder type(BetType type) {
                this.type = type;
                return this;
            }

            public Builder position(Integer position) {
                this.position = position;
                return this;
            }

            public Builder count(Integer count) {
                this.count = count;
                return this;
            }

            @Override
            public BetStatistic build() {
                // Any field may be unset; build() checks none of them.
                return new BetStatistic(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<GameBetStatistics> {
        public MessageHeader header;
        public List<BetStatistic> bets;

        public Builder() {
        }

        public Builder(GameBetStatistics message) {
            super(message);
            // With a null message both header and bets stay null.
            if (message != null) {
                this.header = message.header;
                this.bets = copyOf(message.bets);
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder bets(List<BetStatistic> bets) {
            this.bets = checkForNulls(bets);
            return this;
        }

        @Override
        public GameBetStatistics build() {
            // An empty builder still builds, since nothing is required.
            return new GameBetStatistics(this);
        }
    }
}
