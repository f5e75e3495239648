/*
 * Notifies of a newly dealt card with a header and a GameCard, both nested messages, and cannot
 * change once constructed. The Builder collects the two fields and build() passes them to the
 * private constructor, while equals and hashCode judge the card by its own equals and hashCode.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.GameCard;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The HiLo table's new card, a lucky one; it comes in place of the DealCard of the card.
 */
public final class LuckyCardNotification extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * Tag 2 holds an embedded message, so the card is encoded as its own length-delimited
     * sub-message rather than as a scalar.
     */
    @ProtoField(tag = 2)
    public final GameCard card;

    public LuckyCardNotification(MessageHeader header, GameCard card) {
        this.header = header;
        this.card = card;
    }

    private LuckyCardNotification(Builder builder) {
        this(builder.header, builder.card);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LuckyCardNotification)) {
            return false;
        }
        LuckyCardNotification that = (LuckyCardNotification) other;
        return equals(header, that.header)
                && equals(card, that.card);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // The card's hash is folded in after the header's: header hash 1 and card hash 4 give
            // 1*37+4 = 41, and a null card adds 0.
            result = result * 37 + (card != null ? card.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<LuckyCardNotification> {
        public MessageHeader header;
        public GameCard card;

        public Builder() {
        }

        public Builder(LuckyCardNotification message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.card = message.card;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        /**
         * The card object is stored as given, so the built notification refers to this same
         * GameCard instance.
         */
        public Builder card(GameCard card) {
            this.card = card;
            return this;
        }

        @Override
        public LuckyCardNotification build() {
            return new LuckyCardNotification(this);
        }
    }
}
