/*
 * Field-less message that serves as the holder of the AgeOfGodsLevel enum, whose constants map to
 * wire numbers 0 to 3 through getValue; instances can only come from the Builder.
 */
package com.bralevo.live.proto.common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;

/**
 * A jackpot level. Only its level ids are used in this build (JackpotInfo.JackpotLevel).
 */
public final class JackpotLevel extends Message {
    private static final long serialVersionUID = 0L;

    private JackpotLevel(Builder builder) {
        setBuilder(builder);
    }

    public enum AgeOfGodsLevel implements ProtoEnum {
        /**
         * Here ordinal and value happen to agree, but getValue is the number the protobuf field
         * uses.
         */
        AOG_POWER(0),
        AOG_SUPER_POWER(1),
        AOG_EXTRA_POWER(2),
        AOG_ULTIMATE_POWER(3);

        private final int value;

        AgeOfGodsLevel(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<JackpotLevel> {
        @Override
        public JackpotLevel build() {
            return new JackpotLevel(this);
        }
    }
}
