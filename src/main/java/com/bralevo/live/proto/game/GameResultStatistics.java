/*
 * Wraps a round's statistics as nested Wire messages. The outer message pairs a header with a
 * HiloPayload, and the payload holds a repeated list of items, each pairing a GameCard with an
 * int32 count. Every level is immutable and can be made directly or through its own Builder, whose
 * build() passes the builder to a private constructor. Lists are copied on the way into a message
 * and again into a copying builder. Each level caches its hash in the field inherited from
 * Message.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GameCard;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * The table's statistics after a round: at a HiLo table, how often each card has come up.
 */
public final class GameResultStatistics extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * A nested message at tag 2. When it is null it adds 0 to the outer hash.
     */
    @ProtoField(tag = 2)
    public final HiloPayload hiloPayload;

    public GameResultStatistics(MessageHeader header, HiloPayload hiloPayload) {
        this.header = header;
        this.hiloPayload = hiloPayload;
    }

    /**
     * Delegates to the public constructor, then setBuilder keeps the builder's extra data in the
     * base class.
     */
    private GameResultStatistics(Builder builder) {
        this(builder.header, builder.hiloPayload);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameResultStatistics)) {
            return false;
        }
        GameResultStatistics that = (GameResultStatistics) other;
        return equals(header, that.header)
                && equals(hiloPayload, that.hiloPayload);
    }

    @Override
    public int hashCode() {
        // Computed once and cached, with 0 meaning empty. Header null and a payload hashing to 5
        // give 0*37+5 = 5. A result of exactly 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (hiloPayload != null ? hiloPayload.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /** The HiLo table's count of each card. */
    public static final class HiloPayload extends Message {
        private static final long serialVersionUID = 0L;
        /**
         * An empty, immutable list, the default for the repeated items field.
         */
        public static final List<HiloStatisticsItem> DEFAULT_STATISTICSITEMS = Collections.emptyList();

        /**
         * Each element is written as its own nested message, in list order.
         */
        @ProtoField(tag = 1, label = Label.REPEATED, messageType = HiloStatisticsItem.class)
        public final List<HiloStatisticsItem> statisticsItems;

        public HiloPayload(List<HiloStatisticsItem> statisticsItems) {
            // immutableCopyOf takes a read-only copy, so later changes to the caller's list do not
            // reach this payload.
            this.statisticsItems = immutableCopyOf(statisticsItems);
        }

        private HiloPayload(Builder builder) {
            this(builder.statisticsItems);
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
            // List.equals compares items pairwise in order, so the same items in another order
            // make two payloads unequal.
            return equals(statisticsItems, ((HiloPayload) other).statisticsItems);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // A null list contributes 1. A non-null list uses List.hashCode, which is also 1
                // for an empty list, so absent and empty lists hash alike.
                result = statisticsItems != null ? statisticsItems.hashCode() : 1;
                hashCode = result;
            }
            return result;
        }

        /** A card and how often it came up. */
        public static final class HiloStatisticsItem extends Message {
            private static final long serialVersionUID = 0L;

            @ProtoField(tag = 1)
            public final GameCard card;
            /**
             * An int32 at tag 2. A Integer rather than int, so an unset count stays null instead
             * of reading as 0.
             */
            @ProtoField(tag = 2, type = Datatype.INT32)
            public final Integer cardCount;

            public HiloStatisticsItem(GameCard card, Integer cardCount) {
                this.card = card;
                this.cardCount = cardCount;
            }

            private HiloStatisticsItem(Builder builder) {
                this(builder.card, builder.cardCount);
                setBuilder(builder);
            }

            @Override
            public boolean equals(Object other) {
                if (other == this) {
                    return true;
                }
                if (!(other instanceof HiloStatisticsItem)) {
                    return false;
                }
                HiloStatisticsItem that = (HiloStatisticsItem) other;
                return equals(card, that.card)
                        && equals(cardCount, that.cardCount);
            }

            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    result = card != null ? card.hashCode() : 0;
                    // With card null and cardCount 4, the hash is 0*37+4 = 4, cached for later
                    // calls.
                    result = result * 37 + (cardCount != null ? cardCount.hashCode() : 0);
                    hashCode = result;
                }
                return result;
            }

            public static final class Builder extends Message.Builder<HiloStatisticsItem> {
                public GameCard card;
                public Integer cardCount;

                public Builder() {
                }

                /**
                 * Copies card and count from an existing item. A null message leaves both fields
                 * null.
                 */
                public Builder(HiloStatisticsItem message) {
                    super(message);
                    if (message != null) {
                        this.card = message.card;
                        this.cardCount = message.cardCount;
                    }
                }

                public Builder card(GameCard card) {
                    this.card = card;
                    return this;
                }

                public Builder cardCount(Integer cardCount) {
                    this.cardCount = cardCount;
                    return this;
                }

                @Override
                public HiloStatisticsItem build() {
                    return new HiloStatisticsItem(this);
                }
            }
        }

        public static final class Builder extends Message.Builder<HiloPayload> {
            public List<HiloStatisticsItem> statisticsItems;

            public Builder() {
            }

            public Builder(HiloPayload message) {
                super(message);
                if (message != null) {
                    // copyOf gives the builder its own mutable list, so editing it before build()
                    // leaves the source payload unchanged.
                    this.statisticsItems = copyOf(message.statisticsItems);
                }
            }

            public Builder statisticsItems(List<HiloStatisticsItem> statisticsItems) {
                // checkForNulls throws a NullPointerException if any element is null, so a list
                // with a null item is refused at this setter.
                this.statisticsItems = checkForNulls(statisticsItems);
                return this;
            }

            @Override
            public HiloPayload build() {
                return new HiloPayload(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<GameResultStatistics> {
        public MessageHeader header;
        public HiloPayload hiloPayload;

        public Builder() {
        }

        /**
         * Copies both fields from an existing message. The payload is shared by reference, since
         * messages do not change after construction.
         */
        public Builder(GameResultStatistics message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.hiloPayload = message.hiloPayload;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder hiloPayload(HiloPayload hiloPayload) {
            this.hiloPayload = hiloPayload;
            return this;
        }

        @Override
        public GameResultStatistics build() {
            return new GameResultStatistics(this);
        }
    }
}
