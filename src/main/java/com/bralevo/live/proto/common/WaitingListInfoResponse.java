/*
 * Defines a Wire protocol message with a required header and a repeated list of game table ids.
 * The nested Builder collects both, build() checks the header, and the public constructor stores
 * the list through immutableCopyOf. equals and the cached hashCode cover the same two fields.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class WaitingListInfoResponse extends Message {

    /**
     * No constructor assigns this constant; the field holds whatever immutableCopyOf returns for
     * the given list.
     */
    public final static List<Long> DEFAULT_GAMETABLEIDS = Collections.emptyList();
    private static final long serialVersionUID = 0L;
    /**
     * A repeated int64 field under wire tag 11, and peers decode by that number.
     */
    @ProtoField(label = Label.REPEATED, type = Datatype.INT64, tag = 11)
    public final List<Long> gameTableIds;
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final MessageHeader header;

    public WaitingListInfoResponse(MessageHeader header, List<Long> gameTableIds) {
        this.header = header;
        this.gameTableIds = immutableCopyOf(gameTableIds);
    }

    /**
     * Delegates to the public constructor so the list is always stored through immutableCopyOf.
     */
    private WaitingListInfoResponse(Builder builder) {
        this(builder.header, builder.gameTableIds);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WaitingListInfoResponse)) {
            return false;
        }
        WaitingListInfoResponse waitingListInfoResponse = (WaitingListInfoResponse) obj;
        if (!equals(this.header, waitingListInfoResponse.header) || !equals(this.gameTableIds, waitingListInfoResponse.gameTableIds)) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int headerHash;

        int cached = this.hashCode;
        // Zero marks an uncached hash, so a hash that really is 0 is recomputed on each call.
        if (cached != 0) {
            return cached;
        }
        if (this.header != null) {
            headerHash = this.header.hashCode();
        } else {
            headerHash = 0;
        }
        // Example: with a null header and gameTableIds [7L], the list hashes to 31 * 1 + 7 = 38,
        // so the result is 38. A null list would count 1 here.
        int hashCode = (headerHash * 37) + (this.gameTableIds != null ? this.gameTableIds.hashCode() : 0x1);
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<WaitingListInfoResponse> {
        public List<Long> gameTableIds;
        public MessageHeader header;

        public Builder(WaitingListInfoResponse waitingListInfoResponse) {
            super(waitingListInfoResponse);
            if (waitingListInfoResponse != null) {
                this.header = waitingListInfoResponse.header;
                // The list goes through copyOf, while the header is assigned directly.
                this.gameTableIds = copyOf(waitingListInfoResponse.gameTableIds);
            }
        }

        public Builder() {
        }

        public Builder setHeader(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder setGameTableIds(List<Long> gameTableIds) {
            // Unlike setHeader, this setter passes its list through checkForNulls before storing
            // it.
            this.gameTableIds = checkForNulls(gameTableIds);
            return this;
        }

        public WaitingListInfoResponse build() {
            // Only header is labelled REQUIRED, so a builder with no ids set still passes this
            // check.
            checkRequiredFields();
            return new WaitingListInfoResponse(this);
        }

    }
}
