/*
 * Wire protobuf message for joining a waiting list, with a required header and game type plus an
 * optional game table id. The Builder gathers the fields, and build() enforces only header and
 * gameType before the private constructor assigns them. The public constructor skips that check.
 * equals compares all three fields, and hashCode caches their combination. Its fields and tags
 * match those of JoinWaitingListResponse, but equals requires a JoinWaitingListRequest, so the two
 * types never compare equal.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class JoinWaitingListRequest extends Message {
    private static final long serialVersionUID = 0;
    public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_UNKNOWN;
    /**
     * Defaults for gameType and gameTableId. build does not apply them, so an optional gameTableId
     * that was never set stays null.
     */
    public static final Long DEFAULT_GAMETABLEID = Long.valueOf(0);
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final MessageHeader header;
    @ProtoField(label = Label.REQUIRED, tag = 11, type = Datatype.ENUM)
    public final GameType gameType;
    @ProtoField(tag = 12, type = Datatype.INT64)
    public final Long gameTableId;

    public static final class Builder extends com.squareup.wire.Message.Builder<JoinWaitingListRequest> {
        public GameType gameType;
        public Long gameTableId;
        public MessageHeader header;

        public Builder() {
        }

        public Builder(JoinWaitingListRequest message) {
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
         * A missing gameTableId passes this check because that field is optional. A missing header
         * or gameType makes build fail.
         */
        public JoinWaitingListRequest build() {
            checkRequiredFields();
            return new JoinWaitingListRequest(this);
        }
    }

    public JoinWaitingListRequest(MessageHeader header, GameType gameType, Long gameTableId) {
        this.header = header;
        this.gameType = gameType;
        this.gameTableId = gameTableId;
    }

    private JoinWaitingListRequest(Builder builder) {
        this(builder.header, builder.gameType, builder.gameTableId);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other != this) {
            if (!(other instanceof JoinWaitingListRequest)) {
                z = false;
            } else if (!(equals(this.header, ((JoinWaitingListRequest) other).header) && equals(this.gameType, ((JoinWaitingListRequest) other).gameType) && equals(this.gameTableId, ((JoinWaitingListRequest) other).gameTableId))) {
                z = false;
            }
        }
        return z;
    }

    /**
     * Folds header, gameType and gameTableId with multiplier 37, with nulls counting 0. For
     * example, with header and gameType null and gameTableId 7, the result is (0*37 + 0)*37 + 7 =
     * 7. When gameType is set, the enum's identity-based hash makes the value differ between runs.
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
