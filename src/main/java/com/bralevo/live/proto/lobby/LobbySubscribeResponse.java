/*
 * Answers a lobby subscription with a status, the placement tree and the list of tables. errorType
 * uses its own nested enum, so it cannot be swapped with LobbyUnsubscribeResponse.ErrorType even
 * though both use 0 and 1 for the same names. The tables are LobbyGameTableInfo entries that pass
 * through checkForNulls in the setter and immutableCopyOf in the constructor.
 */
package com.bralevo.live.proto.lobby;

import com.bralevo.live.proto.LobbyGameTableInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Answer to LobbySubscribeRequest: where the tables stand and the tables themselves.
 */
public final class LobbySubscribeResponse extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = ENUM)
    public final ErrorType errorType;
    /**
     * The same LobbyEntitiesLocation type that LobbyTablesUpdateNotification sends as
     * updatedEntitiesLocation.
     */
    @ProtoField(tag = 2)
    public final LobbyEntitiesLocation entitiesLocation;
    @ProtoField(tag = 3, label = REPEATED, messageType = LobbyGameTableInfo.class)
    public final List<LobbyGameTableInfo> tables;

    /**
     * Private; build is the only way to create one.
     */
    private LobbySubscribeResponse(Builder builder) {
        this.errorType = builder.errorType;
        this.entitiesLocation = builder.entitiesLocation;
        this.tables = immutableCopyOf(builder.tables);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<LobbySubscribeResponse> {
        public ErrorType errorType;
        public LobbyEntitiesLocation entitiesLocation;
        public List<LobbyGameTableInfo> tables;

        public Builder errorType(ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder entitiesLocation(LobbyEntitiesLocation entitiesLocation) {
            this.entitiesLocation = entitiesLocation;
            return this;
        }

        public Builder tables(List<LobbyGameTableInfo> tables) {
            this.tables = checkForNulls(tables);
            return this;
        }

        @Override
        public LobbySubscribeResponse build() {
            return new LobbySubscribeResponse(this);
        }
    }

    /**
     * SUCCESS is written as 0 and GENERIC_ERROR as 1, through getValue.
     */
    public enum ErrorType implements ProtoEnum {
        SUCCESS(0),
        GENERIC_ERROR(1);

        private final int value;

        ErrorType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }
}
