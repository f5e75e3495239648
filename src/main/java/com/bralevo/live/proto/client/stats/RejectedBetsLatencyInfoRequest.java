/*
 * Wire protobuf message with three required fields: a MessageHeader, a round id and a latency
 * description string. The Builder gathers the fields through chained setters, and build() runs the
 * required-field check before passing them to the private constructor. The public constructor
 * takes the same values without that check. Tags are not in declaration order: roundId is tag 10
 * and latencyInfo is tag 11, which shapes the wire form but not the Java layout. equals compares
 * all three fields, and hashCode caches their combination.
 */
package com.bralevo.live.proto.client.stats;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RejectedBetsLatencyInfoRequest extends Message {
    /**
     * Defaults for latencyInfo and roundId. Both fields are required, so build rejects them when
     * unset rather than filling in these values.
     */
    public static final String DEFAULT_LATENCYINFO = "";
    private static final long serialVersionUID = 0;
    public static final Long DEFAULT_ROUNDID = Long.valueOf(0);
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final MessageHeader header;
    @ProtoField(label = Label.REQUIRED, tag = 11, type = Datatype.STRING)
    public final String latencyInfo;
    @ProtoField(label = Label.REQUIRED, tag = 10, type = Datatype.INT64)
    public final Long roundId;

    public static final class Builder extends com.squareup.wire.Message.Builder<RejectedBetsLatencyInfoRequest> {
        public MessageHeader header;
        public Long roundId;
        public String latencyInfo;

        public Builder() {
        }

        /**
         * Copies the three field references from an existing message. A null message gives an
         * empty builder.
         */
        public Builder(RejectedBetsLatencyInfoRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.roundId = message.roundId;
                this.latencyInfo = message.latencyInfo;
            }
        }

        public Builder setHeader(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder setRoundId(Long roundId) {
            this.roundId = roundId;
            return this;
        }

        public Builder setLatencyInfo(String latencyInfo) {
            this.latencyInfo = latencyInfo;
            return this;
        }

        /**
         * Fails before construction while header, roundId or latencyInfo is still null, so every
         * message returned by build carries all three.
         */
        public RejectedBetsLatencyInfoRequest build() {
            checkRequiredFields();
            return new RejectedBetsLatencyInfoRequest(this);
        }
    }

    public RejectedBetsLatencyInfoRequest(MessageHeader header, Long roundId, String latencyInfo) {
        this.header = header;
        this.roundId = roundId;
        this.latencyInfo = latencyInfo;
    }

    private RejectedBetsLatencyInfoRequest(Builder builder) {
        this(builder.header, builder.roundId, builder.latencyInfo);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RejectedBetsLatencyInfoRequest)) {
            return false;
        }
        RejectedBetsLatencyInfoRequest o = (RejectedBetsLatencyInfoRequest) other;
        if (equals(this.header, o.header) && equals(this.roundId, o.roundId) && equals(this.latencyInfo, o.latencyInfo)) {
            return true;
        }
        return false;
    }

    /**
     * Folds header, roundId and latencyInfo with multiplier 37, with nulls counting 0. For
     * example, with header and latencyInfo null and roundId 5 (Long hash 5), the result is (0*37 +
     * 5)*37 + 0 = 185. The result is cached with 0 meaning not yet computed, so a true hash of 0
     * is recomputed on each call.
     */
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        if (this.header != null) {
            hashCode = this.header.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode *= 37;
        if (this.roundId != null) {
            result = this.roundId.hashCode();
        } else {
            result = 0;
        }
        result = (hashCode + result) * 37;
        if (this.latencyInfo != null) {
            i = this.latencyInfo.hashCode();
        }
        i += result;
        this.hashCode = i;
        return i;
    }
}
