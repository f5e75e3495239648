/*
 * Requests placing a list of bets together with a betting mode and a jackpot flag, behind a
 * header. The nested Bet message describes one stake and has its own Builder, while the outer
 * Builder collects the header, mode, list of bets and jackpot flag. build() hands these to the
 * private constructor, which stores a copy of the list that cannot be modified. BettingMode maps
 * each mode to the number sent on the wire, and the DEFAULT_ constants name SINGLE and an empty
 * list as defaults. Equality and hashing cover all four top-level fields, comparing bets as
 * ordered lists.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.BetType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Places bets at a table in the given betting mode.
 */
public final class PlaceBetsRequest extends Message {
    private static final long serialVersionUID = 0L;
    public static final BettingMode DEFAULT_BETTINGMODE = BettingMode.SINGLE;
    /**
     * Collections.emptyList() cannot be modified, so nothing can be added to this shared default.
     */
    public static final List<Bet> DEFAULT_BETS = Collections.emptyList();

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * Tags jump from 1 to 11, 12 and 13; the tag numbers, not the order of declaration, decide the
     * wire layout, so a new field must take an unused tag.
     */
    @ProtoField(tag = 11, type = Datatype.ENUM)
    public final BettingMode bettingMode;
    /**
     * REPEATED with messageType Bet means each bet is encoded as its own tag-12 entry, and the
     * list keeps their order.
     */
    @ProtoField(tag = 12, label = Label.REPEATED, messageType = Bet.class)
    public final List<Bet> bets;
    /** True when the bets play the table's jackpot too (its stake goes with them). */
    @ProtoField(tag = 13, type = Datatype.BOOL)
    public final Boolean jackpot;

    public PlaceBetsRequest(MessageHeader header, BettingMode bettingMode, List<Bet> bets, Boolean jackpot) {
        this.header = header;
        this.bettingMode = bettingMode;
        // immutableCopyOf stores a copy, so later changes to the caller's list, including a
        // builder's list, do not alter this request.
        this.bets = immutableCopyOf(bets);
        this.jackpot = jackpot;
    }

    private PlaceBetsRequest(Builder builder) {
        this(builder.header, builder.bettingMode, builder.bets, builder.jackpot);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PlaceBetsRequest)) {
            return false;
        }
        PlaceBetsRequest that = (PlaceBetsRequest) other;
        return equals(header, that.header)
                && equals(bettingMode, that.bettingMode)
                && equals(bets, that.bets)
                && equals(jackpot, that.jackpot);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (bettingMode != null ? bettingMode.hashCode() : 0);
            // A null list contributes 1 rather than 0, and an empty list also hashes to 1 because
            // List.hashCode starts at 1, so null and empty bets lead to the same hash.
            result = result * 37 + (bets != null ? bets.hashCode() : 1);
            result = result * 37 + (jackpot != null ? jackpot.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Numbers as in proto.common.BettingMode.
     */
    public enum BettingMode implements ProtoEnum {
        SINGLE(0),
        MULTI(1),
        AUTOCONFIRM(2);

        /**
         * The number returned by getValue is what is written for the enum, so renumbering a
         * constant breaks peers that decode it.
         */
        private final int value;

        BettingMode(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * One bet: the amount, in cents, on a bet position (roulette: RouletteTablePosition.id), with
     * the bet's type where the position alone doesn't name it (blackjack). A HiLo bet names the
     * limit it is held to (hiloBetType); its position is the pick, higher or lower.
     */
    public static final class Bet extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = Datatype.INT32)
        public final Integer position;
        @ProtoField(tag = 2, type = Datatype.INT64)
        public final Long amount;
        @ProtoField(tag = 3, type = Datatype.ENUM)
        public final BetType type;
        @ProtoField(tag = 4, type = Datatype.ENUM)
        public final HiloBetType hiloBetType;

        /**
         * In this shortest form, type and hiloBetType are left null: it calls the three-argument
         * constructor, which in turn passes null to the four-argument one.
         */
        public Bet(Integer position, Long amount) {
            this(position, amount, null);
        }

        public Bet(Integer position, Long amount, BetType type) {
            this(position, amount, type, null);
        }

        /**
         * Every Bet constructor ends here, and the fields can be assigned in any order because
         * none depends on another.
         */
        public Bet(Integer position, Long amount, BetType type, HiloBetType hiloBetType) {
            this.hiloBetType = hiloBetType;
            this.position = position;
            this.amount = amount;
            this.type = type;
        }

        private Bet(Builder builder) {
            this(builder.position, builder.amount, builder.type, builder.hiloBetType);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Bet)) {
                return false;
            }
            Bet that = (Bet) other;
            return equals(position, that.position)
                    && equals(amount, that.amount)
                    && equals(type, that.type)
                    && equals(hiloBetType, that.hiloBetType);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = position != null ? position.hashCode() : 0;
                result = result * 37 + (amount != null ? amount.hashCode() : 0);
                // Both enum hashes are identity-based, so a Bet's hash is stable within a process
                // but not across runs; position 5 and amount 100 with null enums give
                // (5*37+100)*37*37 = 390165.
                result = result * 37 + (type != null ? type.hashCode() : 0);
                result = result * 37 + (hiloBetType != null ? hiloBetType.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Bet> {
            public Integer position;
            public Long amount;
            public BetType type;
            public HiloBetType hiloBetType;

            public Builder() {
            }

            public Builder(Bet message) {
                super(message);
                if (message != null) {
                    this.position = message.position;
                    this.amount = message.amount;
                    this.type = message.type;
                    this.hiloBetType = message.hiloBetType;
                }
            }

            public Builder position(Integer position) {
                this.position = position;
                return this;
            }

            public Builder amount(Long amount) {
                this.amount = amount;
                return this;
            }

            public Builder type(BetType type) {
                this.type = type;
                return this;
            }

            public Builder hiloBetType(HiloBetType hiloBetType) {
                this.hiloBetType = hiloBetType;
                return this;
            }

            @Override
            public Bet build() {
                return new Bet(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<PlaceBetsRequest> {
        public MessageHeader header;
        public BettingMode bettingMode;
        public List<Bet> bets;
        public Boolean jackpot;

        public Builder() {
        }

        public Builder(PlaceBetsRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.bettingMode = message.bettingMode;
                // copyOf gives the builder its own list, so edits to the builder's list do not
                // touch the original message's list.
                this.bets = copyOf(message.bets);
                this.jackpot = message.jackpot;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder bettingMode(BettingMode bettingMode) {
            this.bettingMode = bettingMode;
            return this;
        }

        public Builder bets(List<Bet> bets) {
            // checkForNulls from the Wire builder base rejects a list that holds null elements.
            this.bets = checkForNulls(bets);
            return this;
        }

        public Builder jackpot(Boolean jackpot) {
            this.jackpot = jackpot;
            return this;
        }

        @Override
        public PlaceBetsRequest build() {
            return new PlaceBetsRequest(this);
        }
    }
}
