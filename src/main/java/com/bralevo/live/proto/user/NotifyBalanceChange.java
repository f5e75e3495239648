/*
 * Defines a pushed protobuf message made of a header and a repeated list of BalanceUpdate entries.
 * Each entry carries a BalanceType, an int64 amount and its own repeated list of GoldenChip
 * entries, and the nesting is declared through messageType in the ProtoField tags. Each of the
 * three message classes has a public constructor and a nested Builder whose build() calls a
 * private constructor that delegates to the public one. All three keep final fields, compare them
 * one by one in equals, and cache hashCode in the inherited hashCode field.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.List;

/**
 * Balance update pushed by the server, addressed to a window through header.windowId.
 */
public final class NotifyBalanceChange extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Fallback for a null balanceUpdates; Collections.emptyList() is immutable, so adding to it
     * throws UnsupportedOperationException.
     */
    public static final List<BalanceUpdate> DEFAULT_BALANCEUPDATES = Collections.emptyList();

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * REPEATED means each element is written as its own tag-11 field, and messageType tells the
     * decoder to read each one as a BalanceUpdate; tags 2 to 10 are unused in this message.
     */
    @ProtoField(tag = 11, label = Label.REPEATED, messageType = BalanceUpdate.class)
    public final List<BalanceUpdate> balanceUpdates;

    /**
     * The header is stored as given; only the list goes through immutableCopyOf.
     */
    public NotifyBalanceChange(MessageHeader header, List<BalanceUpdate> balanceUpdates) {
        this.header = header;
        this.balanceUpdates = immutableCopyOf(balanceUpdates);
    }

    /**
     * Called only from Builder.build(); the delegating this(...) must come first in Java, so the
     * fields are always set before setBuilder runs.
     */
    private NotifyBalanceChange(Builder builder) {
        this(builder.header, builder.balanceUpdates);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NotifyBalanceChange)) {
            return false;
        }
        NotifyBalanceChange that = (NotifyBalanceChange) other;
        return equals(header, that.header)
                && equals(balanceUpdates, that.balanceUpdates);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a
        // message whose hash really is 0 is recomputed on every call. A null list adds 1 rather
        // than 0; a null header with an empty list also gives 0 * 37 + 1 = 1, because an empty
        // List hashes to 1.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (balanceUpdates != null ? balanceUpdates.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * One entry of balanceUpdates: a BalanceType, an int64 amount and a repeated list of
     * GoldenChip.
     */
    public static final class BalanceUpdate extends Message {
        private static final long serialVersionUID = 0L;
        /**
         * Defaults for unset fields: GAMING_TOTAL_BALANCE, whose wire value is 1 because
         * BalanceType has no 0, and an amount of 0.
         */
        public static final BalanceType DEFAULT_BALANCETYPE = BalanceType.GAMING_TOTAL_BALANCE;
        public static final Long DEFAULT_BALANCE = 0L;
        public static final List<GoldenChip> DEFAULT_GOLDENCHIPS = Collections.emptyList();

        @ProtoField(tag = 1, type = Datatype.ENUM)
        public final BalanceType balanceType;
        @ProtoField(tag = 2, type = Datatype.INT64)
        public final Long balance;
        @ProtoField(tag = 3, label = Label.REPEATED, messageType = GoldenChip.class)
        public final List<GoldenChip> goldenChips;

        public BalanceUpdate(BalanceType balanceType, Long balance, List<GoldenChip> goldenChips) {
            this.balanceType = balanceType;
            this.balance = balance;
            this.goldenChips = immutableCopyOf(goldenChips);
        }

        private BalanceUpdate(Builder builder) {
            this(builder.balanceType, builder.balance, builder.goldenChips);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof BalanceUpdate)) {
                return false;
            }
            BalanceUpdate that = (BalanceUpdate) other;
            return equals(balanceType, that.balanceType)
                    && equals(balance, that.balance)
                    && equals(goldenChips, that.goldenChips);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Same caching as the outer hashCode; a null type, balance 0L and an empty chip
                // list give ((0 * 37 + 0) * 37) + 1 = 1, since Long 0 hashes to 0.
                result = balanceType != null ? balanceType.hashCode() : 0;
                result = result * 37 + (balance != null ? balance.hashCode() : 0);
                result = result * 37 + (goldenChips != null ? goldenChips.hashCode() : 1);
                hashCode = result;
            }
            return result;
        }

        /**
         * Wire values 1 to 3 come from getValue, not from ordinal(), so reordering the constants
         * keeps the encoding, while changing a number breaks decoding with peers.
         */
        public enum BalanceType implements ProtoEnum {
            GAMING_TOTAL_BALANCE(1),
            GAMING_PLAYABLE_BALANCE(2),
            GOLDEN_CHIPS(3);

            private final int value;

            BalanceType(int value) {
                this.value = value;
            }

            @Override
            public int getValue() {
                return value;
            }
        }

        public static final class Builder extends Message.Builder<BalanceUpdate> {
            public BalanceType balanceType;
            public Long balance;
            public List<GoldenChip> goldenChips;

            public Builder() {
            }

            /**
             * A null message leaves every field null; otherwise the chip list goes through copyOf
             * and the other two fields are taken as they are.
             */
            public Builder(BalanceUpdate message) {
                super(message);
                if (message != null) {
                    this.balanceType = message.balanceType;
                    this.balance = message.balance;
                    this.goldenChips = copyOf(message.goldenChips);
                }
            }

            public Builder balanceType(BalanceType balanceType) {
                this.balanceType = balanceType;
                return this;
            }

            public Builder balance(Long balance) {
                this.balance = balance;
                return this;
            }

            /**
             * Passes the list through checkForNulls before storing it, unlike the scalar setters,
             * which only assign.
             */
            public Builder goldenChips(List<GoldenChip> goldenChips) {
                this.goldenChips = checkForNulls(goldenChips);
                return this;
            }

            @Override
            public BalanceUpdate build() {
                return new BalanceUpdate(this);
            }
        }
    }

    /**
     * count chips of nominal value (cents) from bonus bonusId.
     */
    public static final class GoldenChip extends Message {
        private static final long serialVersionUID = 0L;
        public static final String DEFAULT_BONUSID = "";
        public static final Long DEFAULT_VALUE = 0L;
        public static final Integer DEFAULT_COUNT = 0;

        @ProtoField(tag = 1, type = Datatype.STRING)
        public final String bonusId;
        @ProtoField(tag = 2, type = Datatype.INT64)
        public final Long value;
        @ProtoField(tag = 3, type = Datatype.INT32)
        public final Integer count;

        /**
         * Unlike the other two public constructors in this file, no list is involved, so all three
         * values are stored as passed.
         */
        public GoldenChip(String bonusId, Long value, Integer count) {
            this.bonusId = bonusId;
            this.value = value;
            this.count = count;
        }

        private GoldenChip(Builder builder) {
            this(builder.bonusId, builder.value, builder.count);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof GoldenChip)) {
                return false;
            }
            GoldenChip that = (GoldenChip) other;
            return equals(bonusId, that.bonusId)
                    && equals(value, that.value)
                    && equals(count, that.count);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Each of the three fields adds 0 when null; a null bonusId, value 5L and count 2
                // give (0 * 37 + 5) * 37 + 2 = 187.
                result = bonusId != null ? bonusId.hashCode() : 0;
                result = result * 37 + (value != null ? value.hashCode() : 0);
                result = result * 37 + (count != null ? count.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * The fields are public and can be set directly; each setter returns this, so calls chain
         * until build().
         */
        public static final class Builder extends Message.Builder<GoldenChip> {
            public String bonusId;
            public Long value;
            public Integer count;

            public Builder() {
            }

            public Builder(GoldenChip message) {
                super(message);
                if (message != null) {
                    this.bonusId = message.bonusId;
                    this.value = message.value;
                    this.count = message.count;
                }
            }

            public Builder bonusId(String bonusId) {
                this.bonusId = bonusId;
                return this;
            }

            public Builder value(Long value) {
                this.value = value;
                return this;
            }

            public Builder count(Integer count) {
                this.count = count;
                return this;
            }

            @Override
            public GoldenChip build() {
                return new GoldenChip(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<NotifyBalanceChange> {
        public MessageHeader header;
        public List<BalanceUpdate> balanceUpdates;

        public Builder() {
        }

        /**
         * Starts from an existing message for editing; super(message) runs first, and a null
         * message leaves the builder empty.
         */
        public Builder(NotifyBalanceChange message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.balanceUpdates = copyOf(message.balanceUpdates);
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        /**
         * Routes the list through checkForNulls, as BalanceUpdate.Builder.goldenChips does; header
         * gets no such check.
         */
        public Builder balanceUpdates(List<BalanceUpdate> balanceUpdates) {
            this.balanceUpdates = checkForNulls(balanceUpdates);
            return this;
        }

        @Override
        public NotifyBalanceChange build() {
            return new NotifyBalanceChange(this);
        }
    }
}
