/*
 * A Wire protocol message asking to subscribe to lobby tables, chosen by game type and by numeric
 * table id, with a deprecated list of table names kept under tag 2. Its three repeated fields are
 * fixed once the message is made. The nested Builder gathers them, and its build goes through the
 * private constructor into the public one, so a built message and one made directly store their
 * lists the same way. Equality and the cached hash cover all three lists in the order gameTypes,
 * tables, tableId.
 */
package com.bralevo.live.proto;

import com.bralevo.live.protocol.GameType;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class LobbySubscribeRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<GameType> DEFAULT_GAMETYPES = Collections.emptyList();
    public static final List<String> DEFAULT_TABLES = Collections.emptyList();
    public static final List<Long> DEFAULT_TABLEID = Collections.emptyList();

    @ProtoField(label = REPEATED, type = ENUM, tag = 1,
                enumType = GameType.class)
    public final List<GameType> gameTypes;

    @ProtoField(label = REPEATED, type = STRING, tag = 2, deprecated = true)
    @Deprecated // NOTE: this field is deprecated
    public final List<String> tables;

    @ProtoField(label = REPEATED, type = INT64, tag = 3)
    public final List<Long> tableId;

    public LobbySubscribeRequest(List<GameType> gameTypes, List<String> tables, List<Long> tableId) {
        this.gameTypes = immutableCopyOf(gameTypes);
        this.tables = immutableCopyOf(tables);
        this.tableId = immutableCopyOf(tableId);
    }

    private LobbySubscribeRequest(Builder builder) {
        this(builder.gameTypes, builder.tables, builder.tableId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LobbySubscribeRequest)) {
            return false;
        }
        LobbySubscribeRequest o = (LobbySubscribeRequest) other;
        return equals(gameTypes, o.gameTypes)
                && equals(tables, o.tables)
                && equals(tableId, o.tableId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is kept in the base class's hashCode field, where 0 means it has not yet been
        // worked out, and each null list counts as 1. With three empty lists, each list hash is 1
        // under the List contract, so the result is (1*37+1)*37+1 = 1407, the same as for three
        // nulls.
        return result != 0 ? result : (hashCode =
                (((gameTypes != null ? gameTypes.hashCode() : 1) * 37 +
                (tables != null ? tables.hashCode() : 1)) * 37 +
                (tableId != null ? tableId.hashCode() : 1))
        );
    }

    public static final class Builder extends Message.Builder<LobbySubscribeRequest> {

        public List<GameType> gameTypes;
        public List<String> tables;
        public List<Long> tableId;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message; given null it returns early and all three
         * lists stay null.
         */
        public Builder(LobbySubscribeRequest message) {
            super(message);
            if (message == null) {
                return;
            }
            this.gameTypes = copyOf(message.gameTypes);
            this.tables = copyOf(message.tables);
            this.tableId = copyOf(message.tableId);
        }

        public Builder setGameTypes(List<GameType> gameTypes) {
            this.gameTypes = checkForNulls(gameTypes);
            return this;
        }

        /**
         * Setting table names still works, but it is flagged deprecated to match the field it
         * fills.
         */
        @Deprecated
        public Builder setTables(List<String> tables) {
            this.tables = checkForNulls(tables);
            return this;
        }

        public Builder setTableId(List<Long> tableId) {
            this.tableId = checkForNulls(tableId);
            return this;
        }

        @Override
        public LobbySubscribeRequest build() {
            return new LobbySubscribeRequest(this);
        }
    }

}
