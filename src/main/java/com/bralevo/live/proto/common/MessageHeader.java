/*
 * Holds a window id and is embedded as the header of the other messages here. Their equals and
 * hashCode call into this class's own, so two of them with different window ids are not equal.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Header of a Live2 message: the window (table or lobby) it belongs to.
 */
public final class MessageHeader extends Message {
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_WINDOWID = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String windowId;

    public MessageHeader(String windowId) {
        this.windowId = windowId;
    }

    private MessageHeader(Builder builder) {
        this(builder.windowId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // && binds tighter than ||, so this reads as: the same object, or a MessageHeader whose
        // window id is equal (or equally null).
        return other == this || other instanceof MessageHeader && equals(windowId, ((MessageHeader) other).windowId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Caches the id's hash in the inherited field on first use; a null id gives 0, which is
        // recomputed on each call.
        return result != 0 ? result : (hashCode = windowId != null ? windowId.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<MessageHeader> {
        public String windowId;

        public Builder() {
        }

        public Builder(MessageHeader message) {
            super(message);
            if (message != null) {
                this.windowId = message.windowId;
            }
        }

        public Builder setWindowId(String windowId) {
            this.windowId = windowId;
            return this;
        }

        @Override
        public MessageHeader build() {
            return new MessageHeader(this);
        }
    }
}
