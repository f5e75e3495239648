package com.bralevo.live.proto.game;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The round's result: the winning number (roulette) and what the player won in it, in cents.
 */
public final class GameRoundOver extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MessageHeader header;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long roundId;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer winningNumber;
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long win;

    public GameRoundOver(MessageHeader header, Long roundId, Integer winningNumber, Long win) {
        this.header = header;
        this.roundId = roundId;
        this.winningNumber = winningNumber;
        this.win = win;
    }

    private GameRoundOver(Builder builder) {
        this(builder.header, builder.roundId, builder.winningNumber, builder.win);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameRoundOver)) {
            return false;
        }
        GameRoundOver that = (GameRoundOver) other;
        return equals(header, that.header)
                && equals(roundId, that.roundId)
                && equals(winningNumber, that.winningNumber)
                && equals(win, that.win);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (roundId != null ? roundId.hashCode() : 0);
            result = result * 37 + (winningNumber != null ? winningNumber.hashCode() : 0);
            result = result * 37 + (win != null ? win.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GameRoundOver> {
        public MessageHeader header;
        public Long roundId;
        public Integer winningNumber;
        public Long win;

        public Builder() {
        }

        public Builder(GameRoundOver message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.roundId = message.roundId;
                this.winningNumber = message.winningNumber;
                this.win = message.win;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder roundId(Long roundId) {
            this.roundId = roundId;
            return this;
        }

        public Builder winningNumber(Integer winningNumber) {
            this.winningNumber = winningNumber;
            return this;
        }

        public Builder win(Long win) {
            this.win = win;
            return this;
        }

        @Override
        public GameRoundOver build() {
            return new GameRoundOver(this);
        }
    }
}
