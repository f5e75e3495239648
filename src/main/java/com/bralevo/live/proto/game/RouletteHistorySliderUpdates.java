/*
 * Carries a header and a repeated list of int32 values, under tags 1 and 2, as an immutable Wire
 * message. The public constructor passes the list through immutableCopyOf, and Builder.build uses
 * that same constructor before recording the builder. equals compares the header and then the list
 * element by element in order. hashCode caches a combination of the two fields.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Collections;
import java.util.List;

/**
 * The table's last winning numbers, newest first.
 */
public final class RouletteHistorySliderUpdates extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Empty immutable default for lastNumbers, shareable across instances.
     */
    public static final List<Integer> DEFAULT_LASTNUMBERS = Collections.emptyList();

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> lastNumbers;

    public RouletteHistorySliderUpdates(MessageHeader header, List<Integer> lastNumbers) {
        this.header = header;
        this.lastNumbers = immutableCopyOf(lastNumbers);
    }

    private RouletteHistorySliderUpdates(Builder builder) {
        this(builder.header, builder.lastNumbers);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RouletteHistorySliderUpdates)) {
            return false;
        }
        RouletteHistorySliderUpdates that = (RouletteHistorySliderUpdates) other;
        return equals(header, that.header)
                && equals(lastNumbers, that.lastNumbers);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // List.hashCode depends on order, so [7, 12] and [12, 7] hash differently. With a null
            // header, [7] gives 0*37 + (31*1+7) = 38. A null list adds 1, the same as an empty
            // one.
            result = result * 37 + (lastNumbers != null ? lastNumbers.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RouletteHistorySliderUpdates> {
        public MessageHeader header;
        public List<Integer> lastNumbers;

        public Builder() {
        }

        public Builder(RouletteHistorySliderUpdates message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                // The numbers are carried over through copyOf, while the header keeps its
                // reference.
                this.lastNumbers = copyOf(message.lastNumbers);
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder lastNumbers(List<Integer> lastNumbers) {
            // The elements are boxed Integers that could be null, and this setter runs the list
            // through checkForNulls before keeping it.
            this.lastNumbers = checkForNulls(lastNumbers);
            return this;
        }

        @Override
        public RouletteHistorySliderUpdates build() {
            return new RouletteHistorySliderUpdates(this);
        }
    }
}
