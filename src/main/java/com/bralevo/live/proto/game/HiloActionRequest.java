/*
 * Carries one HiLo decision as a Wire protobuf message: the shared header plus an Action enum on
 * field 2. Instances are immutable and come either from the public constructor or from a Builder
 * whose build runs the private constructor and then setBuilder. equals and hashCode both use the
 * two fields, and the hash is cached in the inherited hashCode field.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * The HiLo player's choice besides a bet: collect some or all of the riding stake, or let the
 * next card pass.
 */
public final class HiloActionRequest extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final Action action;

    public HiloActionRequest(MessageHeader header, Action action) {
        this.header = header;
        this.action = action;
    }

    private HiloActionRequest(Builder builder) {
        this(builder.header, builder.action);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof HiloActionRequest)) {
            return false;
        }
        HiloActionRequest that = (HiloActionRequest) other;
        return equals(header, that.header)
                && equals(action, that.action);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache means the hash has not been computed yet. A message whose
        // real hash is 0, such as one with both fields null, is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (action != null ? action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Wire writes each constant as its getValue number, not its ordinal. The two agree here, but
     * each number must stay fixed so that peers can still decode messages already sent.
     */
    public enum Action implements ProtoEnum {
        COLLECT_SOME(0),
        COLLECT_ALL(1),
        SKIP(2);

        private final int value;

        Action(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<HiloActionRequest> {
        public MessageHeader header;
        public Action action;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing request so one field can be changed and the message
         * rebuilt. Passing null is allowed and leaves both fields unset.
         */
        public Builder(HiloActionRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.action = message.action;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder action(Action action) {
            this.action = action;
            return this;
        }

        @Override
        public HiloActionRequest build() {
            return new HiloActionRequest(this);
        }
    }
}
