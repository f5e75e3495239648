/*
 * Wraps a header and a repeated list of PositionInfo entries, under tags 1 and 2, as an immutable
 * Wire message. The public constructor passes the list through immutableCopyOf. Builder.build
 * routes the builder's two fields through that same constructor and then records the builder.
 * equals compares the header and then the list, and hashCode caches a combination of the two.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * The seats of the table changed: the seats taken now.
 */
public final class PositionsUpdatedNotification extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Empty immutable default for positionInfo, safe to share between messages.
     */
    public static final List<PositionInfo> DEFAULT_POSITIONINFO = Collections.emptyList();

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, label = Label.REPEATED, messageType = PositionInfo.class)
    public final List<PositionInfo> positionInfo;

    public PositionsUpdatedNotification(MessageHeader header, List<PositionInfo> positionInfo) {
        this.header = header;
        this.positionInfo = immutableCopyOf(positionInfo);
    }

    private PositionsUpdatedNotification(Builder builder) {
        this(builder.header, builder.positionInfo);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PositionsUpdatedNotification)) {
            return false;
        }
        PositionsUpdatedNotification that = (PositionsUpdatedNotification) other;
        return equals(header, that.header)
                && equals(positionInfo, that.positionInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // A null list adds 1, and so does an empty one, because an empty List hashes to 1.
            // With a null header, both cases give 0*37+1 = 1.
            result = result * 37 + (positionInfo != null ? positionInfo.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PositionsUpdatedNotification> {
        public MessageHeader header;
        public List<PositionInfo> positionInfo;

        public Builder() {
        }

        public Builder(PositionsUpdatedNotification message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                // The entries are carried over through copyOf, while the header is kept as the
                // same reference.
                this.positionInfo = copyOf(message.positionInfo);
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder positionInfo(List<PositionInfo> positionInfo) {
            // The list is passed through checkForNulls here, while build later hands it to
            // immutableCopyOf through the constructor.
            this.positionInfo = checkForNulls(positionInfo);
            return this;
        }

        @Override
        public PositionsUpdatedNotification build() {
            return new PositionsUpdatedNotification(this);
        }
    }
}
