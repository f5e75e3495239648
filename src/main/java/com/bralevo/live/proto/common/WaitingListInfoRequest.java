/*
 * Defines a Wire protocol message with a required header and a repeated list of game types. The
 * nested Builder gathers both, and build() checks the header before the private constructor hands
 * the values to the public one. The public constructor stores the list through immutableCopyOf.
 * Equality and the cached hash cover both fields.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class WaitingListInfoRequest extends Message {

    /**
     * No constructor assigns this constant, so the field holds whatever immutableCopyOf returns
     * for the given list.
     */
    public final static List<GameType> DEFAULT_GAMETYPES = Collections.emptyList();
    private static final long serialVersionUID = 0L;
    /**
     * Each element of this repeated field is encoded as a GameType enum value under wire tag 11,
     * and peers decode by that number.
     */
    @ProtoField(enumType = GameType.class, label = Label.REPEATED, type = Datatype.ENUM, tag = 11)
    public final List<GameType> gameTypes;
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final MessageHeader header;

    public WaitingListInfoRequest(MessageHeader header, List<GameType> gameTypes) {
        this.header = header;
        this.gameTypes = immutableCopyOf(gameTypes);
    }

    /**
     * Builder values reach the fields only through the public constructor, so the list is always
     * stored through immutableCopyOf.
     */
    private WaitingListInfoRequest(Builder builder) {
        this(builder.header, builder.gameTypes);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WaitingListInfoRequest)) {
            return false;
        }
        WaitingListInfoRequest waitingListInfoRequest = (WaitingListInfoRequest) obj;
        if (!equals(this.header, waitingListInfoRequest.header) || !equals(this.gameTypes, waitingListInfoRequest.gameTypes)) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int headerHash;
        int cached = this.hashCode;
        // Zero marks an uncached hash, so a hash that really is 0 is computed again on every call.
        if (cached != 0) {
            return cached;
        }
        if (this.header != null) {
            headerHash = this.header.hashCode();
        } else {
            headerHash = 0;
        }
        // A null list counts 1, not 0 like the header. With a null header and an empty list the
        // result is also 1, since an empty List hashes to 1.
        int hashCode = (headerHash * 37) + (this.gameTypes != null ? this.gameTypes.hashCode() : 0x1);
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<WaitingListInfoRequest> {
        public List<GameType> gameTypes;
        public MessageHeader header;

        public Builder(WaitingListInfoRequest waitingListInfoRequest) {
            super(waitingListInfoRequest);
            if (waitingListInfoRequest != null) {
                this.header = waitingListInfoRequest.header;
                // The list is taken through copyOf, while the header is assigned directly.
                this.gameTypes = copyOf(waitingListInfoRequest.gameTypes);
            }
        }

        public Builder() {
        }

        public Builder setHeader(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder setGameTypes(List<GameType> gameTypes) {
            // Unlike setHeader, this setter passes its list through checkForNulls before storing
            // it.
            this.gameTypes = checkForNulls(gameTypes);
            return this;
        }


        public WaitingListInfoRequest build() {
            // Only header is labelled REQUIRED; gameTypes may be left unset.
            checkRequiredFields();
            return new WaitingListInfoRequest(this);
        }
    }
}
