/*
 * Answers the balance request with a header, a named general balance and a list of Bonus entries,
 * each holding a name, an optional GoldenChip and a casinoBonusAmount. Bonus and GoldenChip nest
 * inside the response and follow its pattern: each Builder delegates to a public constructor,
 * equals compares every field, and hashCode combines the fields with factor 37 and caches the
 * result in the inherited field. The constructors do not apply the DEFAULT_ constants, so unset
 * fields stay null and the constants are left for readers.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.List;

/**
 * The general balance and the bonuses (golden chips or casino bonus amount). Amounts in cents.
 * Serializable like every Wire message; BalanceBreakdownDialog passes it in a Bundle.
 */
public final class BalanceBreakDownResponse extends Message {
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_GENERALBALANCENAME = "";
    /**
     * Zero cents, the value for a missing generalBalance; the constructor stores null, not this.
     */
    public static final Long DEFAULT_GENERALBALANCE = 0L;
    public static final List<Bonus> DEFAULT_BONUSES = Collections.emptyList();

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * This field uses tag 11; the message defines nothing on tags 2 to 10.
     */
    @ProtoField(tag = 11, type = Datatype.STRING)
    public final String generalBalanceName;
    @ProtoField(tag = 12, type = Datatype.INT64)
    public final Long generalBalance;
    @ProtoField(tag = 13, label = Label.REPEATED, messageType = Bonus.class)
    public final List<Bonus> bonuses;

    public BalanceBreakDownResponse(MessageHeader header, String generalBalanceName, Long generalBalance, List<Bonus> bonuses) {
        this.header = header;
        this.generalBalanceName = generalBalanceName;
        this.generalBalance = generalBalance;
        // Only the list passes through immutableCopyOf; header, name and balance are stored as
        // given.
        this.bonuses = immutableCopyOf(bonuses);
    }

    private BalanceBreakDownResponse(Builder builder) {
        this(builder.header, builder.generalBalanceName, builder.generalBalance, builder.bonuses);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BalanceBreakDownResponse)) {
            return false;
        }
        BalanceBreakDownResponse that = (BalanceBreakDownResponse) other;
        return equals(header, that.header)
                && equals(generalBalanceName, that.generalBalanceName)
                && equals(generalBalance, that.generalBalance)
                && equals(bonuses, that.bonuses);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (generalBalanceName != null ? generalBalanceName.hashCode() : 0);
            result = result * 37 + (generalBalance != null ? generalBalance.hashCode() : 0);
            // A null bonuses list adds 1, and so does an empty one, since an empty list hashes to
            // 1. Example: null header and name, generalBalance 1500 and no bonuses give
            // ((0*37+0)*37+1500)*37+1 = 55501.
            result = result * 37 + (bonuses != null ? bonuses.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * goldenChip and casinoBonusAmount are independent nullable fields, so the code allows both,
     * either or neither to be set.
     */
    public static final class Bonus extends Message {
        private static final long serialVersionUID = 0L;
        public static final String DEFAULT_NAME = "";
        /**
         * Zero cents, the value for a missing casinoBonusAmount.
         */
        public static final Long DEFAULT_CASINOBONUSAMOUNT = 0L;

        @ProtoField(tag = 1, type = Datatype.STRING)
        public final String name;
        @ProtoField(tag = 2)
        public final GoldenChip goldenChip;
        @ProtoField(tag = 3, type = Datatype.INT64)
        public final Long casinoBonusAmount;

        public Bonus(String name, GoldenChip goldenChip, Long casinoBonusAmount) {
            this.name = name;
            this.goldenChip = goldenChip;
            this.casinoBonusAmount = casinoBonusAmount;
        }

        private Bonus(Builder builder) {
            this(builder.name, builder.goldenChip, builder.casinoBonusAmount);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Bonus)) {
                return false;
            }
            Bonus that = (Bonus) other;
            return equals(name, that.name)
                    && equals(goldenChip, that.goldenChip)
                    && equals(casinoBonusAmount, that.casinoBonusAmount);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = name != null ? name.hashCode() : 0;
                result = result * 37 + (goldenChip != null ? goldenChip.hashCode() : 0);
                // Example: name and goldenChip null with casinoBonusAmount 250 give
                // (0*37+0)*37+250 = 250, since 250L hashes to 250 when its upper 32 bits are zero.
                result = result * 37 + (casinoBonusAmount != null ? casinoBonusAmount.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Bonus> {
            public String name;
            public GoldenChip goldenChip;
            public Long casinoBonusAmount;

            public Builder() {
            }

            public Builder(Bonus message) {
                super(message);
                if (message != null) {
                    this.name = message.name;
                    this.goldenChip = message.goldenChip;
                    this.casinoBonusAmount = message.casinoBonusAmount;
                }
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder goldenChip(GoldenChip goldenChip) {
                this.goldenChip = goldenChip;
                return this;
            }

            public Builder casinoBonusAmount(Long casinoBonusAmount) {
                this.casinoBonusAmount = casinoBonusAmount;
                return this;
            }

            @Override
            public Bonus build() {
                return new Bonus(this);
            }
        }
    }

    /**
     * A count of chips together with an amount in cents; readers use zero for either field when it
     * is unset.
     */
    public static final class GoldenChip extends Message {
        private static final long serialVersionUID = 0L;
        public static final Integer DEFAULT_COUNT = 0;
        public static final Long DEFAULT_AMOUNT = 0L;

        @ProtoField(tag = 1, type = Datatype.INT32)
        public final Integer count;
        @ProtoField(tag = 2, type = Datatype.INT64)
        public final Long amount;

        public GoldenChip(Integer count, Long amount) {
            this.count = count;
            this.amount = amount;
        }

        private GoldenChip(Builder builder) {
            this(builder.count, builder.amount);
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
            return equals(count, that.count)
                    && equals(amount, that.amount);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Example: count 2 and amount 500 give 2*37+500 = 574, which is computed on the
                // first call and cached.
                result = count != null ? count.hashCode() : 0;
                result = result * 37 + (amount != null ? amount.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<GoldenChip> {
            public Integer count;
            public Long amount;

            public Builder() {
            }

            /**
             * Takes count and amount from an existing chip; a null message leaves both null.
             */
            public Builder(GoldenChip message) {
                super(message);
                if (message != null) {
                    this.count = message.count;
                    this.amount = message.amount;
                }
            }

            public Builder count(Integer count) {
                this.count = count;
                return this;
            }

            public Builder amount(Long amount) {
                this.amount = amount;
                return this;
            }

            @Override
            public GoldenChip build() {
                return new GoldenChip(this);
            }
        }
    }

    /**
     * The outer message's builder, declared after the nested types. Its copy constructor passes
     * bonuses through copyOf and takes the other fields as they are.
     */
    public static final class Builder extends Message.Builder<BalanceBreakDownResponse> {
        public MessageHeader header;
        public String generalBalanceName;
        public Long generalBalance;
        public List<Bonus> bonuses;

        public Builder() {
        }

        public Builder(BalanceBreakDownResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.generalBalanceName = message.generalBalanceName;
                this.generalBalance = message.generalBalance;
                this.bonuses = copyOf(message.bonuses);
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder generalBalanceName(String generalBalanceName) {
            this.generalBalanceName = generalBalanceName;
            return this;
        }

        public Builder generalBalance(Long generalBalance) {
            this.generalBalance = generalBalance;
            return this;
        }

        public Builder bonuses(List<Bonus> bonuses) {
            // The only setter in this builder that runs checkForNulls.
            this.bonuses = checkForNulls(bonuses);
            return this;
        }

        @Override
        public BalanceBreakDownResponse build() {
            return new BalanceBreakDownResponse(this);
        }
    }
}
