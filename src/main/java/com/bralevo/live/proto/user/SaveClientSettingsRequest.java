/*
 * Holds only a header under tag 1, and the private constructor leaves its Builder as the only way
 * to create one.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * A message QualifierData names that nothing in this build sends or reads: its header only.
 */
public final class SaveClientSettingsRequest extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;

    private SaveClientSettingsRequest(Builder builder) {
        header = builder.header;
        setBuilder(builder);
    }

    /**
     * Set header directly on the public field before build(), since no setter or copy constructor
     * exists.
     */
    public static final class Builder extends Message.Builder<SaveClientSettingsRequest> {
        public MessageHeader header;

        @Override
        public SaveClientSettingsRequest build() {
            return new SaveClientSettingsRequest(this);
        }
    }
}
