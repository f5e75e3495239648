/*
 * Wire protobuf message that answers a waiting-list join with a required header and game type and
 * an optional game table id. Fields are set on the Builder, and build() checks header and gameType
 * before the private constructor assigns them. The public constructor skips the check. equals
 * compares all three fields, and hashCode caches their combination. Its layout and tags match
 * JoinWaitingListRequest, yet the two never compare equal, because equals requires a
 * JoinWaitingListResponse.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class JoinWaitingListResponse extends Message {
    private static final long serialVersionUID = 0;
    public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_UNKNOWN;
    /**
     * Defaults for gameType and gameTableId that build leaves unused. An unset gameTableId
     * therefore remains null.
     */
    public static final Long DEFAULT_GAMETABLEID = Long.valueOf(0);
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final MessageHeader header;
    @ProtoField(label = Label.REQUIRED, tag = 11, type = Datatype.ENUM)
    public final GameType gameType;
    @ProtoField(tag = 12, type = Datatype.INT64)
    public final Long gameTableId;

    public static final class Builder extends com.squareup.wire.Message.Builder<JoinWaitingListResponse> {
        public GameType gameType;
        public Long gameTableId;
        public MessageHeader header;

        public Builder() {
        }

        public Builder(JoinWaitingListResponse message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.gameType = message.gameType;
                this.gameTableId = message.gameTableId;
            }
        }

        public Builder setHeader(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder setGameType(GameType gameType) {
            this.gameType = gameType;
            return this;
        }

        public Builder setGameTableId(Long gameTableId) {
            this.gameTableId = gameTableId;
            return this;
        }

        /**
         * Only header and gameType are required here. gameTableId may be absent and the response
         * is still built.
         */
        public JoinWaitingListResponse build() {
            checkRequiredFields();
            return new JoinWaitingListResponse(this);
        }
    }

    public JoinWaitingListResponse(MessageHeader header, GameType gameType, Long gameTableId) {
        this.header = header;
        this.gameType = gameType;
        this.gameTableId = gameTableId;
    }

    private JoinWaitingListResponse(Builder builder) {
        this(builder.header, builder.gameType, builder.gameTableId);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other != this) {
            if (!(other instanceof JoinWaitingListResponse)) {
                z = false;
            } else if (!(equals(this.header, ((JoinWaitingListResponse) other).header) && equals(this.gameType, ((JoinWaitingListResponse) other).gameType) && equals(this.gameTableId, ((JoinWaitingListResponse) other).gameTableId))) {
                z = false;
            }
        }
        return z;
    }

    /**
     * Folds header, gameType and gameTableId with multiplier 37, with nulls counting 0. For
     * example, with header and gameType null and gameTableId 4294967296, the Long hash is (int)(v
     * ^ v>>>32) = 1, so the result is (0*37 + 0)*37 + 1 = 1. The enum part varies between runs.
     * The result is cached with 0 meaning not yet computed.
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
        result = hashCode * 37;
        if (this.gameType != null) {
            hashCode = this.gameType.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (result + hashCode) * 37;
        if (this.gameTableId != null) {
            i = this.gameTableId.hashCode();
        }
        i += hashCode;
        this.hashCode = i;
        return i;
    }
}
