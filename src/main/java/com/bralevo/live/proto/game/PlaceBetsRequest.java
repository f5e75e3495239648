package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Places bets at a table in the given betting mode.
 */
public final class PlaceBetsRequest extends Message {
    private static final long serialVersionUID = 0L;
    public static final BettingMode DEFAULT_BETTINGMODE = BettingMode.SINGLE;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 11, type = Datatype.ENUM)
    public final BettingMode bettingMode;

    public PlaceBetsRequest(MessageHeader header, BettingMode bettingMode) {
        this.header = header;
        this.bettingMode = bettingMode;
    }

    private PlaceBetsRequest(Builder builder) {
        this(builder.header, builder.bettingMode);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PlaceBetsRequest)) {
            return false;
        }
        PlaceBetsRequest that = (PlaceBetsRequest) other;
        return equals(header, that.header)
                && equals(bettingMode, that.bettingMode);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (bettingMode != null ? bettingMode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Numbers as in proto.common.BettingMode.
     */
    public enum BettingMode implements ProtoEnum {
        SINGLE(0),
        MULTI(1),
        AUTOCONFIRM(2);

        private final int value;

        BettingMode(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<PlaceBetsRequest> {
        public MessageHeader header;
        public BettingMode bettingMode;

        public Builder() {
        }

        public Builder(PlaceBetsRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.bettingMode = message.bettingMode;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder bettingMode(BettingMode bettingMode) {
            this.bettingMode = bettingMode;
            return this;
        }

        @Override
        public PlaceBetsRequest build() {
            return new PlaceBetsRequest(this);
        }
    }
}
