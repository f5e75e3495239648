/*
 * Describes a just-joined table as a Wire protobuf message that nests three smaller messages:
 * TableInfo, BlackjackPayload with repeated seat entries, and HiloPayload with repeated
 * HiloHistoryResult entries. Each level is immutable and has its own Builder. The outer builders
 * take already built inner messages, so build the inner ones first and pass their results to the
 * outer setters. Three public constructors chain into the seven-argument one, which fills any
 * payload left out with null. Every class compares all its fields in equals and caches hashCode in
 * the inherited field.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GameCard;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * The joined table: its colour and, when a round is under way, the round and its betting time
 * left (ms); at a blackjack table, its seats; at a HiLo table, its card, history and payout.
 */
public final class JoinResponse extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2)
    public final TableInfo tableInfo;
    /**
     * This field is boxed, so an absent round stays null and can be told apart from a round id of
     * 0.
     */
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long roundId;
    /**
     * Both timing fields are boxed Longs, and a field not sent decodes as null. Check for null
     * before unboxing either one.
     */
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long bettingTimeLeft;
    @ProtoField(tag = 5, type = Datatype.INT64)
    public final Long bettingTime;
    /**
     * The two payloads are separate optional fields, and the class does not check that only one of
     * them is set. Readers must test each for null.
     */
    @ProtoField(tag = 6)
    public final BlackjackPayload blackjackPayload;
    @ProtoField(tag = 7)
    public final HiloPayload hiloPayload;

    public JoinResponse(MessageHeader header, TableInfo tableInfo, Long roundId, Long bettingTimeLeft, Long bettingTime) {
        // Builds a response with neither payload. It passes null for blackjackPayload here and,
        // through the next constructor, null for hiloPayload.
        this(header, tableInfo, roundId, bettingTimeLeft, bettingTime, null);
    }

    /**
     * Adds the blackjack payload and passes null for hiloPayload to the full constructor.
     */
    public JoinResponse(MessageHeader header, TableInfo tableInfo, Long roundId, Long bettingTimeLeft, Long bettingTime, BlackjackPayload blackjackPayload) {
        this(header, tableInfo, roundId, bettingTimeLeft, bettingTime, blackjackPayload, null);
    }

    /**
     * Every construction path ends here. The order of the assignments has no effect, because each
     * one only stores one final field.
     */
    public JoinResponse(MessageHeader header, TableInfo tableInfo, Long roundId, Long bettingTimeLeft, Long bettingTime, BlackjackPayload blackjackPayload, HiloPayload hiloPayload) {
        this.hiloPayload = hiloPayload;
        this.header = header;
        this.tableInfo = tableInfo;
        this.roundId = roundId;
        this.bettingTimeLeft = bettingTimeLeft;
        this.bettingTime = bettingTime;
        this.blackjackPayload = blackjackPayload;
    }

    private JoinResponse(Builder builder) {
        this(builder.header, builder.tableInfo, builder.roundId, builder.bettingTimeLeft, builder.bettingTime, builder.blackjackPayload, builder.hiloPayload);
        // setBuilder takes over any unknown fields the builder holds, so fields this class does
        // not declare survive a decode and rebuild.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof JoinResponse)) {
            return false;
        }
        JoinResponse that = (JoinResponse) other;
        // Each field is compared through Message.equals(Object, Object), which treats two nulls as
        // equal. For example, two responses that both lack a hiloPayload can still be equal.
        return equals(header, that.header)
                && equals(tableInfo, that.tableInfo)
                && equals(roundId, that.roundId)
                && equals(bettingTimeLeft, that.bettingTimeLeft)
                && equals(bettingTime, that.bettingTime)
                && equals(blackjackPayload, that.blackjackPayload)
                && equals(hiloPayload, that.hiloPayload);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Folds all seven fields with multiplier 37 in declaration order, with a null field
            // adding 0. Any field added to equals must also be added here, or equal messages could
            // hash differently.
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (tableInfo != null ? tableInfo.hashCode() : 0);
            result = result * 37 + (roundId != null ? roundId.hashCode() : 0);
            result = result * 37 + (bettingTimeLeft != null ? bettingTimeLeft.hashCode() : 0);
            result = result * 37 + (bettingTime != null ? bettingTime.hashCode() : 0);
            result = result * 37 + (blackjackPayload != null ? blackjackPayload.hashCode() : 0);
            result = result * 37 + (hiloPayload != null ? hiloPayload.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The joined table's look.
     */
    public static final class TableInfo extends Message {
        private static final long serialVersionUID = 0L;

        /** The table's colour, 0xRRGGBB. */
        @ProtoField(tag = 1, type = Datatype.INT32)
        public final Integer tableColor;

        /**
         * Stores the colour as given, and null means no colour was sent. For example, 0x336699
         * arrives as 3368601, and its red part is (value >> 16) & 0xFF = 0x33.
         */
        public TableInfo(Integer tableColor) {
            this.tableColor = tableColor;
        }

        private TableInfo(Builder builder) {
            this(builder.tableColor);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof TableInfo)) {
                return false;
            }
            TableInfo that = (TableInfo) other;
            return equals(tableColor, that.tableColor);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // With a single field, the hash is the colour's Integer hash, which is the value
                // itself, or 0 when the field is null. A hash of 0 is recomputed on each call.
                result = tableColor != null ? tableColor.hashCode() : 0;
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<TableInfo> {
            public Integer tableColor;

            public Builder() {
            }

            public Builder(TableInfo message) {
                super(message);
                if (message != null) {
                    this.tableColor = message.tableColor;
                }
            }

            public Builder tableColor(Integer tableColor) {
                this.tableColor = tableColor;
                return this;
            }

            @Override
            public TableInfo build() {
                return new TableInfo(this);
            }
        }
    }

    /**
     * The blackjack table's seats as they are taken.
     */
    public static final class BlackjackPayload extends Message {
        private static final long serialVersionUID = 0L;
        /**
         * Immutable empty list for readers who want a seat list without a null check. Adding to it
         * throws UnsupportedOperationException.
         */
        public static final List<PositionInfo> DEFAULT_POSITIONINFO = Collections.emptyList();

        @ProtoField(tag = 1, label = Label.REPEATED, messageType = PositionInfo.class)
        public final List<PositionInfo> positionInfo;

        public BlackjackPayload(List<PositionInfo> positionInfo) {
            // immutableCopyOf gives the message its own unmodifiable list, so later changes to the
            // caller's list do not reach it.
            this.positionInfo = immutableCopyOf(positionInfo);
        }

        private BlackjackPayload(Builder builder) {
            this(builder.positionInfo);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof BlackjackPayload)) {
                return false;
            }
            BlackjackPayload that = (BlackjackPayload) other;
            return equals(positionInfo, that.positionInfo);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // A null list adds 1, the same hash an empty list has under the List.hashCode
                // contract, so the two forms hash alike.
                result = positionInfo != null ? positionInfo.hashCode() : 1;
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<BlackjackPayload> {
            public List<PositionInfo> positionInfo;

            public Builder() {
            }

            public Builder(BlackjackPayload message) {
                super(message);
                if (message != null) {
                    // copyOf gives the builder a list of its own to edit, which leaves the source
                    // message's list untouched.
                    this.positionInfo = copyOf(message.positionInfo);
                }
            }

            public Builder positionInfo(List<PositionInfo> positionInfo) {
                // checkForNulls rejects a list containing a null element when it is set, so the
                // fault shows up here and not later during encoding.
                this.positionInfo = checkForNulls(positionInfo);
                return this;
            }

            @Override
            public BlackjackPayload build() {
                return new BlackjackPayload(this);
            }
        }
    }

    /**
     * The HiLo table: the card showing, the cards before it (newest first, each with whether it
     * was a lucky card) and the most a stake may win (cents).
     */
    public static final class HiloPayload extends Message {
        private static final long serialVersionUID = 0L;
        public static final List<HiloHistoryResult> DEFAULT_HISTORY = Collections.emptyList();

        @ProtoField(tag = 1)
        public final GameCard currentCard;
        @ProtoField(tag = 2, label = Label.REPEATED, messageType = HiloHistoryResult.class)
        public final List<HiloHistoryResult> history;
        /**
         * A boxed Long in cents that is null when not sent. For example, 250000 means 2500 whole
         * units.
         */
        @ProtoField(tag = 3, type = Datatype.INT64)
        public final Long maxPayout;

        public HiloPayload(GameCard currentCard, List<HiloHistoryResult> history, Long maxPayout) {
            this.currentCard = currentCard;
            // As with the blackjack seats, the history is held as an immutable copy. The card and
            // payout references are stored as given.
            this.history = immutableCopyOf(history);
            this.maxPayout = maxPayout;
        }

        private HiloPayload(Builder builder) {
            this(builder.currentCard, builder.history, builder.maxPayout);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof HiloPayload)) {
                return false;
            }
            HiloPayload that = (HiloPayload) other;
            return equals(currentCard, that.currentCard)
                    && equals(history, that.history)
                    && equals(maxPayout, that.maxPayout);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = currentCard != null ? currentCard.hashCode() : 0;
                // The history adds 1 when null, matching an empty list's hash, while card and
                // payout add 0. For example, a null card, an empty history and a null payout give
                // (0 * 37 + 1) * 37 + 0 = 37.
                result = result * 37 + (history != null ? history.hashCode() : 1);
                result = result * 37 + (maxPayout != null ? maxPayout.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /** A card of the table's history. */
        public static final class HiloHistoryResult extends Message {
            private static final long serialVersionUID = 0L;

            @ProtoField(tag = 1)
            public final GameCard card;
            /**
             * A boxed Boolean, so a reader can see three states: true, false, and null when the
             * flag was not sent.
             */
            @ProtoField(tag = 2, type = Datatype.BOOL)
            public final Boolean lucky;

            public HiloHistoryResult(GameCard card, Boolean lucky) {
                this.card = card;
                this.lucky = lucky;
            }

            private HiloHistoryResult(Builder builder) {
                this(builder.card, builder.lucky);
                setBuilder(builder);
            }

            @Override
            public boolean equals(Object other) {
                if (other == this) {
                    return true;
                }
                if (!(other instanceof HiloHistoryResult)) {
                    return false;
                }
                HiloHistoryResult that = (HiloHistoryResult) other;
                return equals(card, that.card)
                        && equals(lucky, that.lucky);
            }

            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    // The hash is the card's hash times 37 plus the flag's hash. Boolean.hashCode
                    // gives 1231 for true and 1237 for false, so a null card with a true flag
                    // hashes to 1231.
                    result = card != null ? card.hashCode() : 0;
                    result = result * 37 + (lucky != null ? lucky.hashCode() : 0);
                    hashCode = result;
                }
                return result;
            }

            public static final class Builder extends Message.Builder<HiloHistoryResult> {
                public GameCard card;
                public Boolean lucky;

                public Builder() {
                }

                /**
                 * Copies the card and flag from an existing entry. A null entry gives an empty
                 * builder.
                 */
                public Builder(HiloHistoryResult message) {
                    super(message);
                    if (message != null) {
                        this.card = message.card;
                        this.lucky = message.lucky;
                    }
                }

                public Builder card(GameCard card) {
                    this.card = card;
                    return this;
                }

                public Builder lucky(Boolean lucky) {
                    this.lucky = lucky;
                    return this;
                }

                @Override
                public HiloHistoryResult build() {
                    return new HiloHistoryResult(this);
                }
            }
        }

        public static final class Builder extends Message.Builder<HiloPayload> {
            public GameCard currentCard;
            public List<HiloHistoryResult> history;
            public Long maxPayout;

            public Builder() {
            }

            public Builder(HiloPayload message) {
                super(message);
                if (message != null) {
                    this.currentCard = message.currentCard;
                    // Only the history goes through copyOf; the card and payout references are
                    // taken over directly.
                    this.history = copyOf(message.history);
                    this.maxPayout = message.maxPayout;
                }
            }

            public Builder currentCard(GameCard currentCard) {
                this.currentCard = currentCard;
                return this;
            }

            public Builder history(List<HiloHistoryResult> history) {
                // Applies the same null-element check as the blackjack builder when the history is
                // set.
                this.history = checkForNulls(history);
                return this;
            }

            public Builder maxPayout(Long maxPayout) {
                this.maxPayout = maxPayout;
                return this;
            }

            @Override
            public HiloPayload build() {
                return new HiloPayload(this);
            }
        }
    }

    /**
     * Holds the outer fields. tableInfo and the two payloads take already built messages, so build
     * them from their own builders first.
     */
    public static final class Builder extends Message.Builder<JoinResponse> {
        public MessageHeader header;
        public TableInfo tableInfo;
        public Long roundId;
        public Long bettingTimeLeft;
        public Long bettingTime;
        public BlackjackPayload blackjackPayload;
        public HiloPayload hiloPayload;

        public Builder() {
        }

        /**
         * Takes over all seven fields of an existing response, for example to change only
         * bettingTimeLeft and rebuild. A null message leaves every field unset.
         */
        public Builder(JoinResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.tableInfo = message.tableInfo;
                this.roundId = message.roundId;
                this.bettingTimeLeft = message.bettingTimeLeft;
                this.bettingTime = message.bettingTime;
                this.blackjackPayload = message.blackjackPayload;
                this.hiloPayload = message.hiloPayload;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder tableInfo(TableInfo tableInfo) {
            this.tableInfo = tableInfo;
            return this;
        }

        public Builder roundId(Long roundId) {
            this.roundId = roundId;
            return this;
        }

        public Builder bettingTimeLeft(Long bettingTimeLeft) {
            this.bettingTimeLeft = bettingTimeLeft;
            return this;
        }

        public Builder bettingTime(Long bettingTime) {
            this.bettingTime = bettingTime;
            return this;
        }

        public Builder blackjackPayload(BlackjackPayload blackjackPayload) {
            this.blackjackPayload = blackjackPayload;
            return this;
        }

        public Builder hiloPayload(HiloPayload hiloPayload) {
            this.hiloPayload = hiloPayload;
            return this;
        }

        @Override
        public JoinResponse build() {
            // Goes through the private constructor, which runs the seven-argument constructor and
            // then setBuilder.
            return new JoinResponse(this);
        }
    }
}
