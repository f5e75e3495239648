/*
 * Defines a Wire protocol message that carries a header, a game type and an optional game table
 * id. Values are collected in the nested Builder, checked at build time, and passed to the public
 * constructor. equals and hashCode cover the same three fields, and the hash is cached on the
 * instance after its first computation.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LeaveWaitingList extends Message {

    /**
     * No constructor assigns this value, so a gameTableId left unset stays null in the message.
     */
    public final static Long DEFAULT_GAMETABLEID = 0L;
    private static final long serialVersionUID = 0L;
    public static final GameType DEFAULT_GAMETYPE = GameType.GAME_TYPE_UNKNOWN;
    /**
     * Tags 11, 12 and 1 are the wire field numbers, and peers decode by number, so changing one
     * breaks compatibility with them.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.ENUM, tag = 11)
    public final GameType gameType;
    @ProtoField(type = Datatype.INT64, tag = 12)
    public final Long gameTableId;
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final MessageHeader header;

    public LeaveWaitingList(MessageHeader header, GameType gameType, Long gameTableId) {
        this.header = header;
        this.gameType = gameType;
        this.gameTableId = gameTableId;
    }

    /**
     * Builder values go through the public constructor, so both ways of creating the message
     * assign the fields identically.
     */
    private LeaveWaitingList(Builder builder) {
        this(builder.header, builder.gameType, builder.gameTableId);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LeaveWaitingList)) {
            return false;
        }
        LeaveWaitingList leaveWaitingList = (LeaveWaitingList) obj;
        if (!(equals(this.header, leaveWaitingList.header) && equals(this.gameType, leaveWaitingList.gameType) && equals(this.gameTableId, leaveWaitingList.gameTableId))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int headerHash;

        // Zero means "not yet computed", so a message whose hash really is 0 is recomputed on
        // every call; one with all three fields null is such a message.
        if (this.hashCode != 0) {
            return this.hashCode;
        }
        if (this.header != null) {
            headerHash = this.header.hashCode();
        } else {
            headerHash = 0;
        }
        // Folds the fields in order with multiplier 37, and a null field counts 0; with header and
        // gameType null and gameTableId 5L the result is 5.
        int hashCode = (((headerHash * 37) + (this.gameType != null ? this.gameType.hashCode() : 0)) * 37) + (this.gameTableId != null ? this.gameTableId.hashCode() : 0x0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LeaveWaitingList> {
        public GameType gameType;
        public Long gameTableId;
        public MessageHeader header;

        public Builder(LeaveWaitingList leaveWaitingList) {
            super(leaveWaitingList);
            if (leaveWaitingList != null) {
                this.header = leaveWaitingList.header;
                this.gameType = leaveWaitingList.gameType;
                this.gameTableId = leaveWaitingList.gameTableId;
            }
        }

        public Builder() {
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

        public LeaveWaitingList build() {
            // Runs before construction against the REQUIRED-labelled fields header and gameType;
            // gameTableId may be left null.
            checkRequiredFields();
            return new LeaveWaitingList(this);
        }


    }
}
