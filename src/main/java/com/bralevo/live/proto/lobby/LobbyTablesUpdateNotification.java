/*
 * Carries one batch of lobby changes in four independent fields: added and updated hold
 * LobbyGameTableInfo entries, offlineTableId holds bare Long ids, and updatedEntitiesLocation
 * carries a new placement tree. Each list passes through checkForNulls in its setter and
 * immutableCopyOf in the constructor, while the location is stored as given and stays null when
 * unset.
 */
package com.bralevo.live.proto.lobby;

import com.bralevo.live.proto.LobbyGameTableInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Pushed while subscribed: added tables, updates of known tables (only the fields that
 * changed, new round results first), the tables gone offline and new locations.
 */
public final class LobbyTablesUpdateNotification extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, label = REPEATED, messageType = LobbyGameTableInfo.class)
    public final List<LobbyGameTableInfo> added;
    @ProtoField(tag = 2, label = REPEATED, messageType = LobbyGameTableInfo.class)
    public final List<LobbyGameTableInfo> updated;
    /**
     * Holds a list of ids despite the singular name, as a repeated INT64 rather than full table
     * entries.
     */
    @ProtoField(tag = 3, type = INT64, label = REPEATED)
    public final List<Long> offlineTableId;
    /**
     * The same LobbyEntitiesLocation type as the subscribe response's entitiesLocation.
     */
    @ProtoField(tag = 4)
    public final LobbyEntitiesLocation updatedEntitiesLocation;

    private LobbyTablesUpdateNotification(Builder builder) {
        this.added = immutableCopyOf(builder.added);
        this.updated = immutableCopyOf(builder.updated);
        this.offlineTableId = immutableCopyOf(builder.offlineTableId);
        this.updatedEntitiesLocation = builder.updatedEntitiesLocation;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<LobbyTablesUpdateNotification> {
        public List<LobbyGameTableInfo> added;
        public List<LobbyGameTableInfo> updated;
        public List<Long> offlineTableId;
        public LobbyEntitiesLocation updatedEntitiesLocation;

        public Builder added(List<LobbyGameTableInfo> added) {
            this.added = checkForNulls(added);
            return this;
        }

        public Builder updated(List<LobbyGameTableInfo> updated) {
            this.updated = checkForNulls(updated);
            return this;
        }

        /**
         * Runs checkForNulls, as the setters for the two table lists do.
         */
        public Builder offlineTableId(List<Long> offlineTableId) {
            this.offlineTableId = checkForNulls(offlineTableId);
            return this;
        }

        public Builder updatedEntitiesLocation(LobbyEntitiesLocation updatedEntitiesLocation) {
            this.updatedEntitiesLocation = updatedEntitiesLocation;
            return this;
        }

        @Override
        public LobbyTablesUpdateNotification build() {
            return new LobbyTablesUpdateNotification(this);
        }
    }
}
