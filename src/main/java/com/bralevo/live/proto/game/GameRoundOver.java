/*
 * Reports the end of a round as a Wire message with a header, round id, winning number, total win
 * and a repeated list of per-bet results. The four-argument constructor passes a null list through
 * to the full constructor, which copies results read-only. Builder.build() feeds the same full
 * constructor. equals and hashCode cover all five fields. BetResult is nested as its own message
 * with its own builder, one element per bet.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.BetType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * The round's result: the winning number (roulette) and what the player won in it, in cents;
 * at a blackjack table, what each of the player's bets won.
 */
public final class GameRoundOver extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * An int64 at tag 2 that identifies the round being closed.
     */
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long roundId;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer winningNumber;
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long win;
    @ProtoField(tag = 5, label = Label.REPEATED, messageType = BetResult.class)
    public final List<BetResult> results;

    public GameRoundOver(MessageHeader header, Long roundId, Integer winningNumber, Long win) {
        // Delegates with a null results list, for callers that have no per-bet outcomes to report.
        this(header, roundId, winningNumber, win, null);
    }

    public GameRoundOver(MessageHeader header, Long roundId, Integer winningNumber, Long win, List<BetResult> results) {
        this.header = header;
        this.roundId = roundId;
        this.winningNumber = winningNumber;
        this.win = win;
        // The list is copied read-only, so the caller may reuse or change its list afterwards
        // without affecting this message.
        this.results = immutableCopyOf(results);
    }

    private GameRoundOver(Builder builder) {
        // Reuses the full constructor so both paths copy the list the same way. setBuilder then
        // keeps the builder's extra data.
        this(builder.header, builder.roundId, builder.winningNumber, builder.win, builder.results);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameRoundOver)) {
            return false;
        }
        GameRoundOver that = (GameRoundOver) other;
        // Equal only when all five fields match. The results lists must also hold equal BetResults
        // in the same order.
        return equals(header, that.header)
                && equals(roundId, that.roundId)
                && equals(winningNumber, that.winningNumber)
                && equals(win, that.win)
                && equals(results, that.results);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (roundId != null ? roundId.hashCode() : 0);
            result = result * 37 + (winningNumber != null ? winningNumber.hashCode() : 0);
            result = result * 37 + (win != null ? win.hashCode() : 0);
            // An absent list adds 1, and an empty one also adds List.hashCode() = 1. With all
            // other fields null, the result is ((0*37+0)*37+0)*37 = 0, then 0*37+1 = 1.
            result = result * 37 + (results != null ? results.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * What a bet of the player won (its stake included; 0 when it lost).
     */
    public static final class BetResult extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = Datatype.INT32)
        public final Integer position;
        /**
         * Encoded as the enum's numeric protobuf value rather than its name.
         */
        @ProtoField(tag = 2, type = Datatype.ENUM)
        public final BetType type;
        @ProtoField(tag = 3, type = Datatype.INT64)
        public final Long win;

        public BetResult(Integer position, BetType type, Long win) {
            this.position = position;
            this.type = type;
            this.win = win;
        }

        private BetResult(Builder builder) {
            this(builder.position, builder.type, builder.win);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof BetResult)) {
                return false;
            }
            BetResult that = (BetResult) other;
            // All three fields must match, so two results at one position with different bet types
            // are different results.
            return equals(position, that.position)
                    && equals(type, that.type)
                    && equals(win, that.win);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // For position 2, type null and win 0L, the steps give 2*37+0 = 74, then 74*37 +
                // Long.hashCode(0) = 2738.
                result = position != null ? position.hashCode() : 0;
                result = result * 37 + (type != null ? type.hashCode() : 0);
                result = result * 37 + (win != null ? win.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<BetResult> {
            public Integer position;
            public BetType type;
            public Long win;

            public Builder() {
            }

            /**
             * Copies position, type and win from an existing result. A null message leaves all
             * three null.
             */
            public Builder(BetResult message) {
                super(message);
                if (message != null) {
                    this.position = message.position;
                    this.type = message.type;
                    this.win = message.win;
                }
            }

            public Builder position(Integer position) {
                this.position = position;
                return this;
            }

            public Builder type(BetType type) {
                this.type = type;
                return this;
            }

            public Builder win(Long win) {
                this.win = win;
                return this;
            }

            @Override
            public BetResult build() {
                return new BetResult(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<GameRoundOver> {
        public MessageHeader header;
        public Long roundId;
        public Integer winningNumber;
        public Long win;
        public List<BetResult> results;

        public Builder() {
        }

        /**
         * Copies an existing message so single fields can be changed. Scalars and header are taken
         * as they are.
         */
        public Builder(GameRoundOver message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.roundId = message.roundId;
                this.winningNumber = message.winningNumber;
                this.win = message.win;
                // copyOf gives the builder a mutable copy of results that it owns, leaving the
                // source message's list untouched.
                this.results = copyOf(message.results);
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder roundId(Long roundId) {
            this.roundId = roundId;
            return this;
        }

        public Builder winningNumber(Integer winningNumber) {
            this.winningNumber = winningNumber;
            return this;
        }

        public Builder win(Long win) {
            this.win = win;
            return this;
        }

        public Builder results(List<BetResult> results) {
            // checkForNulls throws a NullPointerException for any null element. Assigning the
            // public results field directly skips this check.
            this.results = checkForNulls(results);
            return this;
        }

        @Override
        public GameRoundOver build() {
            return new GameRoundOver(this);
        }
    }
}
