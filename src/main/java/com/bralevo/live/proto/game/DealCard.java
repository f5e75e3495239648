/*
 * Carries one dealt card as a Wire protobuf message holding a header, the hand's position number
 * and the card. Each field is optional and fixed at construction. Instances come from the public
 * constructor or from Builder.build(), and equals and a lazily cached hashCode both cover all
 * three fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A card dealt to a hand of the table.
 */
public final class DealCard extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /** The PlayerPosition id: seats 1..7, their second hands 11..71, the dealer 0. */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer position;
    @ProtoField(tag = 3)
    public final BlackjackCard card;

    public DealCard(MessageHeader header, Integer position, BlackjackCard card) {
        this.header = header;
        this.position = position;
        this.card = card;
    }

    /**
     * Reuses the public constructor. setBuilder then lets the Wire base class keep whatever the
     * builder carries beyond the three declared fields.
     */
    private DealCard(Builder builder) {
        this(builder.header, builder.position, builder.card);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DealCard)) {
            return false;
        }
        DealCard that = (DealCard) other;
        // Compares field by field through the base class helper, which treats two nulls as equal.
        return equals(header, that.header)
                && equals(position, that.position)
                && equals(card, that.card);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and stored in the inherited hashCode field, where 0 means not
        // yet computed. A null field counts as 0, so header null, position 11 and card null give
        // 0*37+11 = 11, then 11*37+0 = 407.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (position != null ? position.hashCode() : 0);
            result = result * 37 + (card != null ? card.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DealCard> {
        public MessageHeader header;
        public Integer position;
        public BlackjackCard card;

        public Builder() {
        }

        /**
         * Starts a builder from an existing message so a single field can be changed before
         * building anew. A null message leaves every field null.
         */
        public Builder(DealCard message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.position = message.position;
                this.card = message.card;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder position(Integer position) {
            this.position = position;
            return this;
        }

        public Builder card(BlackjackCard card) {
            this.card = card;
            return this;
        }

        @Override
        public DealCard build() {
            return new DealCard(this);
        }
    }
}
