/*
 * Carries, for one window, a list of ActionStatistic entries, each pairing a blackjack action type
 * with a count. Both the outer message and the nested entry have final fields and their own
 * Builder. The list passes through Wire helpers at each step: checkForNulls when set on the
 * builder, copyOf when a builder is made from a message, and immutableCopyOf in the constructor.
 * Equality and the cached hashes cover header and list, and in each entry type and count.
 */
package com.bralevo.live.proto.community;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.game.BlackjackPlayerActionType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * How many players took each action at the decision under way.
 */
public final class GameActionStatistics extends Message {
    private static final long serialVersionUID = 0L;
    public static final List<ActionStatistic> DEFAULT_ACTIONS = Collections.emptyList();

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, label = Label.REPEATED, messageType = ActionStatistic.class)
    public final List<ActionStatistic> actions;

    public GameActionStatistics(MessageHeader header, List<ActionStatistic> actions) {
        this.header = header;
        this.actions = immutableCopyOf(actions);
    }

    private GameActionStatistics(Builder builder) {
        this(builder.header, builder.actions);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameActionStatistics)) {
            return false;
        }
        GameActionStatistics that = (GameActionStatistics) other;
        // List equality is element by element and in order, so the same counts in a different
        // order make the messages unequal.
        return equals(header, that.header)
                && equals(actions, that.actions);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            // A null list adds 1, the same value an empty List hashes to, so the two hash alike.
            // Example: a null header and an empty list give 0 * 37 + 1 = 1.
            result = result * 37 + (actions != null ? actions.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    /**
     * The players who took the action.
     */
    public static final class ActionStatistic extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = Datatype.ENUM)
        public final BlackjackPlayerActionType type;
        /**
         * Boxed, so an unsent count is null rather than 0 and has to be checked before unboxing.
         */
        @ProtoField(tag = 2, type = Datatype.INT32)
        public final Integer count;

        /**
         * Either argument may be null; nothing is checked here.
         */
        public ActionStatistic(BlackjackPlayerActionType type, Integer count) {
            this.type = type;
            this.count = count;
        }

        private ActionStatistic(Builder builder) {
            this(builder.type, builder.count);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof ActionStatistic)) {
                return false;
            }
            ActionStatistic that = (ActionStatistic) other;
            // An entry matches another only when both type and count match, with null equal only
            // to null.
            return equals(type, that.type)
                    && equals(count, that.count);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Example: a null type and count 3 give 0 * 37 + 3 = 3, since an Integer hashes to
                // its own value.
                result = type != null ? type.hashCode() : 0;
                result = result * 37 + (count != null ? count.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<ActionStatistic> {
            public BlackjackPlayerActionType type;
            public Integer count;

            public Builder() {
            }

            public Builder(ActionStatistic message) {
                // A null message leaves both fields null.
                super(message);
                if (message != null) {
                    this.type = message.type;
                    this.count = message.count;
                }
            }

            public Builder type(BlackjackPlayerActionType type) {
                this.type = type;
                return this;
            }

            public Builder count(Integer count) {
                this.count = count;
                return this;
            }

            @Override
            public ActionStatistic build() {
                return new ActionStatistic(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<GameActionStatistics> {
        public MessageHeader header;
        public List<ActionStatistic> actions;

        public Builder() {
        }

        public Builder(GameActionStatistics message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.actions = copyOf(message.actions);
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder actions(List<ActionStatistic> actions) {
            this.actions = checkForNulls(actions);
            return this;
        }

        @Override
        public GameActionStatistics build() {
            // Builds even with header and list unset, as nothing is required.
            return new GameActionStatistics(this);
        }
    }
}
