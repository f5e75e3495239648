/*
 * Pairs a header with a GameTableInfo, under tags 1 and 2, as an immutable Wire message. The
 * public constructor stores both references as given. Builder.build forwards the builder's fields
 * to that constructor and then records the builder. equals and hashCode both cover exactly these
 * two fields, and the hash is cached after it is first computed.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The reserved seat: the table the player is about to join.
 */
public final class ReserveSeatResponse extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2)
    public final GameTableInfo gameTableInfo;

    public ReserveSeatResponse(MessageHeader header, GameTableInfo gameTableInfo) {
        this.header = header;
        this.gameTableInfo = gameTableInfo;
    }

    private ReserveSeatResponse(Builder builder) {
        this(builder.header, builder.gameTableInfo);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReserveSeatResponse)) {
            return false;
        }
        ReserveSeatResponse that = (ReserveSeatResponse) other;
        return equals(header, that.header)
                && equals(gameTableInfo, that.gameTableInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // A null gameTableInfo adds 0. A response with both fields null therefore hashes to 0,
            // which is never cached and is recomputed on each call.
            result = result * 37 + (gameTableInfo != null ? gameTableInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReserveSeatResponse> {
        public MessageHeader header;
        public GameTableInfo gameTableInfo;

        public Builder() {
        }

        public Builder(ReserveSeatResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                // The nested table info is shared by reference with the source message, not
                // rebuilt.
                this.gameTableInfo = message.gameTableInfo;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder gameTableInfo(GameTableInfo gameTableInfo) {
            this.gameTableInfo = gameTableInfo;
            return this;
        }

        @Override
        public ReserveSeatResponse build() {
            return new ReserveSeatResponse(this);
        }
    }
}
