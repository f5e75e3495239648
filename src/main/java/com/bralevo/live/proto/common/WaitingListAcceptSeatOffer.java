/*
 * Defines a Wire protocol message with a header and an offer id string, assembled through its
 * nested Builder. equals and hashCode both cover the two fields, and the hash is cached on the
 * instance.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WaitingListAcceptSeatOffer extends Message {

    public final static String DEFAULT_OFFERID = "";

    private static final long serialVersionUID = 0L;
    /**
     * Neither field is labelled REQUIRED, and build() runs no required-field check, so a message
     * with both fields null can be built.
     */
    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * Tag 20 is the wire field number. The reject message uses the same number for its offerId.
     */
    @ProtoField(type = Datatype.STRING, tag = 20)
    public final String offerId;

    public WaitingListAcceptSeatOffer(MessageHeader header, String offerId) {
        this.header = header;
        this.offerId = offerId;
    }

    /**
     * Delegates to the public constructor so both ways of creating the message assign the fields
     * the same way.
     */
    private WaitingListAcceptSeatOffer(Builder builder) {
        this(builder.header, builder.offerId);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WaitingListAcceptSeatOffer)) {
            return false;
        }
        WaitingListAcceptSeatOffer waitingListAcceptSeatOffer = (WaitingListAcceptSeatOffer) obj;
        if (!equals(this.header, waitingListAcceptSeatOffer.header) || !equals(this.offerId, waitingListAcceptSeatOffer.offerId)) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int offerIdHash = 0;
        int cached = this.hashCode;
        // Zero marks an uncached hash. A message with header and offerId both null hashes to 0 and
        // is recomputed on each call.
        if (cached != 0) {
            return cached;
        }
        // The result is the header hash times 37 plus the offerId hash, so with a null header only
        // the offerId hash remains.
        int hashCode = (this.header != null ? this.header.hashCode() : 0) * 37;
        if (this.offerId != null) {
            offerIdHash = this.offerId.hashCode();
        }
        hashCode += offerIdHash;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<WaitingListAcceptSeatOffer> {
        public MessageHeader header;
        public String offerId;

        public Builder(WaitingListAcceptSeatOffer waitingListAcceptSeatOffer) {
            super(waitingListAcceptSeatOffer);
            if (waitingListAcceptSeatOffer != null) {
                this.header = waitingListAcceptSeatOffer.header;
                this.offerId = waitingListAcceptSeatOffer.offerId;
            }
        }

        public Builder() {
        }

        public Builder setHeader(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder setOfferId(String offerId) {
            this.offerId = offerId;
            return this;
        }

        public WaitingListAcceptSeatOffer build() {
            return new WaitingListAcceptSeatOffer(this);
        }
    }
}
