/*
 * Defines a Wire protocol message with a header, a stayInWaitingList flag and an offer id string,
 * assembled through its nested Builder. build() checks no fields, so any combination of nulls can
 * be built. equals and hashCode cover all three fields in one order, and the hash is cached on the
 * instance after its first computation.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WaitingListRejectSeatOffer extends Message {

    /**
     * No constructor assigns these constants, so a field left unset stays null in the message.
     */
    public final static Boolean DEFAULT_STAYINWAITINGLIST = false;

    public final static String DEFAULT_OFFERID = "";
    private static final long serialVersionUID = 0L;
    /**
     * None of the three fields is labelled REQUIRED. Tags 1, 12 and 20 are their wire numbers, and
     * offerId shares tag 20 with the accept message.
     */
    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(type = Datatype.BOOL, tag = 12)
    public final Boolean stayInWaitingList;
    @ProtoField(type = Datatype.STRING, tag = 20)
    public final String offerId;

    public WaitingListRejectSeatOffer(MessageHeader header, Boolean stayInWaitingList, String offerId) {
        this.header = header;
        this.stayInWaitingList = stayInWaitingList;
        this.offerId = offerId;
    }

    /**
     * Builder values go through the public constructor, so both ways of creating the message
     * assign the fields identically.
     */
    private WaitingListRejectSeatOffer(Builder builder) {
        this(builder.header, builder.stayInWaitingList, builder.offerId);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WaitingListRejectSeatOffer)) {
            return false;
        }
        WaitingListRejectSeatOffer waitingListRejectSeatOffer = (WaitingListRejectSeatOffer) obj;
        // Compares the fields in the same order hashCode folds them; a field added later must go
        // into both methods.
        if (!(equals(this.header, waitingListRejectSeatOffer.header) && equals(this.stayInWaitingList, waitingListRejectSeatOffer.stayInWaitingList) && equals(this.offerId, waitingListRejectSeatOffer.offerId))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int offerIdHash = 0;
        int cached = this.hashCode;
        // Zero marks an uncached hash, so a message whose hash comes out as 0, such as one with
        // all three fields null, is recomputed on each call.
        if (cached != 0) {
            return cached;
        }
        // Example: with a null header, stayInWaitingList TRUE (which hashes to 1231) and a null
        // offerId, the result is (0 + 1231) * 37 + 0 = 45547.
        int hashCode = (this.header != null ? this.header.hashCode() : 0) * 37;
        int hashCode2;
        if (this.stayInWaitingList != null) {
            hashCode2 = this.stayInWaitingList.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.offerId != null) {
            offerIdHash = this.offerId.hashCode();
        }
        hashCode += offerIdHash;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<WaitingListRejectSeatOffer> {
        public MessageHeader header;
        public String offerId;
        public Boolean stayInWaitingList;

        public Builder(WaitingListRejectSeatOffer waitingListRejectSeatOffer) {
            super(waitingListRejectSeatOffer);
            if (waitingListRejectSeatOffer != null) {
                this.header = waitingListRejectSeatOffer.header;
                this.stayInWaitingList = waitingListRejectSeatOffer.stayInWaitingList;
                this.offerId = waitingListRejectSeatOffer.offerId;
            }
        }

        public Builder() {
        }

        public Builder setHeader(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder setStayInWaitingList(Boolean stayInWaitingList) {
            this.stayInWaitingList = stayInWaitingList;
            return this;
        }

        public Builder setOfferId(String offerId) {
            this.offerId = offerId;
            return this;
        }

        public WaitingListRejectSeatOffer build() {
            // No required-field check runs, so a new empty builder yields a message with all three
            // fields null.
            return new WaitingListRejectSeatOffer(this);
        }
    }
}
