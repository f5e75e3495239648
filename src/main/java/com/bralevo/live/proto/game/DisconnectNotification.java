package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A message QualifierData names that nothing in this build sends or reads: its header only.
 */
public final class DisconnectNotification extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;

    private DisconnectNotification(Builder builder) {
        header = builder.header;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<DisconnectNotification> {
        public MessageHeader header;

        @Override
        public DisconnectNotification build() {
            return new DisconnectNotification(this);
        }
    }
}
