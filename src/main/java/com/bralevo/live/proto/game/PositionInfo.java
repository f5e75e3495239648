/*
 * Carries one table position as an immutable Wire protobuf message, with five public final fields
 * mapped to tags 1 to 5. Values arrive either through the public constructor or through
 * Builder.build, which passes the builder's fields to that constructor and then records the
 * builder. equals compares all five fields, and hashCode caches a value built from them, so both
 * rely on the fields never changing after construction. Builder is the mutable side: set fields
 * with the chained setters or seed them from an existing message, then call build.
 */
package com.bralevo.live.proto.game;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * A seat (or its second hand) of a blackjack table: who plays it, the stake of its hand and its
 * cards; own marks the receiving player's seats.
 */
public final class PositionInfo extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty default for the repeated cards field; Collections.emptyList is immutable, so
     * the one instance can be handed out freely.
     */
    public static final List<BlackjackCard> DEFAULT_CARDS = Collections.emptyList();

    /** The PlayerPosition id: seats 1..7, their second hands 11..71, the dealer 0. */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer position;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String nickname;
    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean own;
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long bet;
    @ProtoField(tag = 5, label = Label.REPEATED, messageType = BlackjackCard.class)
    public final List<BlackjackCard> cards;

    public PositionInfo(Integer position, String nickname, Boolean own, Long bet, List<BlackjackCard> cards) {
        this.position = position;
        this.nickname = nickname;
        this.own = own;
        this.bet = bet;
        // Only the repeated field goes through immutableCopyOf; the scalar fields keep the
        // references they were given.
        this.cards = immutableCopyOf(cards);
    }

    private PositionInfo(Builder builder) {
        this(builder.position, builder.nickname, builder.own, builder.bet, builder.cards);
        // setBuilder runs only on this builder path, after every field is already assigned; the
        // public constructor never calls it.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PositionInfo)) {
            return false;
        }
        PositionInfo that = (PositionInfo) other;
        return equals(position, that.position)
                && equals(nickname, that.nickname)
                && equals(own, that.own)
                && equals(bet, that.bet)
                && equals(cards, that.cards);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // message whose value happens to be 0 is recomputed on every call. Example: position 3,
        // other scalars null and an empty cards list give 3, 111, 4107, 151959, then 151959*37+1 =
        // 5622484, since an empty List hashes to 1.
        int result = hashCode;
        if (result == 0) {
            result = position != null ? position.hashCode() : 0;
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (own != null ? own.hashCode() : 0);
            result = result * 37 + (bet != null ? bet.hashCode() : 0);
            // A null cards list adds 1 rather than the 0 used for null scalars.
            result = result * 37 + (cards != null ? cards.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PositionInfo> {
        public Integer position;
        public String nickname;
        public Boolean own;
        public Long bet;
        public List<BlackjackCard> cards;

        public Builder() {
        }

        public Builder(PositionInfo message) {
            super(message);
            if (message != null) {
                this.position = message.position;
                this.nickname = message.nickname;
                this.own = message.own;
                this.bet = message.bet;
                // Only cards goes through copyOf; the other values are immutable boxed types and a
                // String, so sharing them is harmless.
                this.cards = copyOf(message.cards);
            }
        }

        public Builder position(Integer position) {
            this.position = position;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder own(Boolean own) {
            this.own = own;
            return this;
        }

        public Builder bet(Long bet) {
            this.bet = bet;
            return this;
        }

        public Builder cards(List<BlackjackCard> cards) {
            // Unlike the scalar setters, this one runs the list through checkForNulls before
            // keeping it.
            this.cards = checkForNulls(cards);
            return this;
        }

        @Override
        public PositionInfo build() {
            return new PositionInfo(this);
        }
    }
}
