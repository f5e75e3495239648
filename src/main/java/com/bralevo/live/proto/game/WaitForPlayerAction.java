/*
 * Carries one prompt to act: a header, the position being asked, the allowed
 * BlackjackPlayerActionType values and the decision time, each a nullable Wire field. The public
 * constructor and the Builder both end in the same four-argument constructor, so the action list
 * always passes through immutableCopyOf however the message is made. equals compares all four
 * fields, and hashCode combines them and caches the result in the inherited hashCode field.
 */
package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * The hand on the position is to be played: the actions it may take and the time to decide (ms).
 */
public final class WaitForPlayerAction extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * An empty list kept for readers of a message that has no actions; neither constructor puts it
     * in place of a null list.
     */
    public static final List<BlackjackPlayerActionType> DEFAULT_ACTIONS = Collections.emptyList();

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /** The PlayerPosition id: seats 1..7, their second hands 11..71, the dealer 0. */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer position;
    @ProtoField(tag = 3, type = Datatype.ENUM, label = Label.REPEATED, enumType = BlackjackPlayerActionType.class)
    public final List<BlackjackPlayerActionType> actions;
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long decisionTime;

    /**
     * Stores each argument as given except actions; a null argument leaves that field null.
     */
    public WaitForPlayerAction(MessageHeader header, Integer position, List<BlackjackPlayerActionType> actions, Long decisionTime) {
        this.header = header;
        this.position = position;
        this.actions = immutableCopyOf(actions);
        this.decisionTime = decisionTime;
    }

    private WaitForPlayerAction(Builder builder) {
        this(builder.header, builder.position, builder.actions, builder.decisionTime);
        // Runs only on the builder path, after the delegated constructor has set every field; the
        // public constructor skips it.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WaitForPlayerAction)) {
            return false;
        }
        WaitForPlayerAction that = (WaitForPlayerAction) other;
        return equals(header, that.header)
                && equals(position, that.position)
                && equals(actions, that.actions)
                && equals(decisionTime, that.decisionTime);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means not yet computed, so a message whose fields combine to 0 is recomputed on
        // each call. Example: header null, position 3, empty actions and decisionTime null give
        // ((0*37+3)*37+1)*37+0 = 4144, since an empty list hashes to 1.
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (position != null ? position.hashCode() : 0);
            // A null list adds 1 here, while every other null field adds 0.
            result = result * 37 + (actions != null ? actions.hashCode() : 1);
            result = result * 37 + (decisionTime != null ? decisionTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<WaitForPlayerAction> {
        public MessageHeader header;
        public Integer position;
        public List<BlackjackPlayerActionType> actions;
        public Long decisionTime;

        public Builder() {
        }

        /**
         * Starts from an existing message so a caller can change some fields and build a new one;
         * a null message leaves every field null.
         */
        public Builder(WaitForPlayerAction message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.position = message.position;
                this.actions = copyOf(message.actions);
                this.decisionTime = message.decisionTime;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder position(Integer position) {
            this.position = position;
            return this;
        }

        public Builder actions(List<BlackjackPlayerActionType> actions) {
            // Only this setter runs checkForNulls on its argument; the scalar setters store any
            // value, null included.
            this.actions = checkForNulls(actions);
            return this;
        }

        public Builder decisionTime(Long decisionTime) {
            this.decisionTime = decisionTime;
            return this;
        }

        @Override
        public WaitForPlayerAction build() {
            return new WaitForPlayerAction(this);
        }
    }
}
