/*
 * Acknowledges a bet placement with a header only, built directly or through the Builder; equality
 * and hashing depend solely on that header.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The bets of the PlaceBetsRequest it answers were accepted.
 */
public final class PlaceBetsResponse extends Message {
    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 is the only field, so an encoded response with a null header carries no field bytes.
     */
    @ProtoField(tag = 1)
    public final MessageHeader header;

    public PlaceBetsResponse(MessageHeader header) {
        this.header = header;
    }

    private PlaceBetsResponse(Builder builder) {
        this(builder.header);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PlaceBetsResponse)) {
            return false;
        }
        PlaceBetsResponse that = (PlaceBetsResponse) other;
        return equals(header, that.header);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The cached hash equals the header's hash; a null header gives 0, which leaves the
            // cache marked empty, so it is recomputed on each call.
            result = header != null ? header.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PlaceBetsResponse> {
        public MessageHeader header;

        public Builder() {
        }

        /**
         * Passing null is allowed and leaves the header null.
         */
        public Builder(PlaceBetsResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        @Override
        public PlaceBetsResponse build() {
            return new PlaceBetsResponse(this);
        }
    }
}
