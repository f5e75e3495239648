/*
 * A Wire protocol notice of changes to lobby tables: tables added, tables updated, and tables gone
 * offline, the last given both as deprecated names under tag 3 and as numeric ids under tag 4. All
 * four repeated fields are fixed once the message is made, and the nested Builder fills them and
 * builds through the private constructor into the public one. Equality checks the four lists in
 * declared order, and the hash chains them with a factor of 37.
 */
package com.bralevo.live.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class LobbyTablesUpdateNotification extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<LobbyGameTableInfo> DEFAULT_ADDED = Collections.emptyList();
    public static final List<LobbyGameTableInfo> DEFAULT_UPDATED = Collections.emptyList();
    public static final List<String> DEFAULT_OFFLINE = Collections.emptyList();
    public static final List<Long> DEFAULT_OFFLINETABLEID = Collections.emptyList();

    /**
     * Added and updated entries share the LobbyGameTableInfo message type; only the tag, 1 or 2,
     * tells them apart on the wire.
     */
    @ProtoField(label = REPEATED, messageType = LobbyGameTableInfo.class, tag = 1)
    public final List<LobbyGameTableInfo> added;

    @ProtoField(label = REPEATED, messageType = LobbyGameTableInfo.class, tag = 2)
    public final List<LobbyGameTableInfo> updated;

    @ProtoField(label = REPEATED, type = STRING, tag = 3, deprecated = true)
    @Deprecated // NOTE: this field is deprecated
    public final List<String> offline;

    @ProtoField(label = REPEATED, type = INT64, tag = 4)
    public final List<Long> offlineTableId;

    public LobbyTablesUpdateNotification(List<LobbyGameTableInfo> added, List<LobbyGameTableInfo> updated, List<String> offline, List<Long> offlineTableId) {
        this.added = immutableCopyOf(added);
        this.updated = immutableCopyOf(updated);
        this.offline = immutableCopyOf(offline);
        this.offlineTableId = immutableCopyOf(offlineTableId);
    }

    private LobbyTablesUpdateNotification(Builder builder) {
        this(builder.added, builder.updated, builder.offline, builder.offlineTableId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LobbyTablesUpdateNotification)) {
            return false;
        }
        LobbyTablesUpdateNotification o = (LobbyTablesUpdateNotification) other;
        // Lists are compared in order, so the same tables listed in another order make two
        // notifications unequal.
        return equals(added, o.added)
                && equals(updated, o.updated)
                && equals(offline, o.offline)
                && equals(offlineTableId, o.offlineTableId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Each null list counts as 1, as an empty list does under the List hash contract. With
        // four empty lists: 1*37+1 = 38, 38*37+1 = 1407, 1407*37+1 = 52060, which is then kept in
        // the base hashCode field.
        return result != 0 ? result : (hashCode =
                ((((added != null ? added.hashCode() : 1) * 37 +
                (updated != null ? updated.hashCode() : 1)) * 37 +
                (offline != null ? offline.hashCode() : 1)) * 37 +
                (offlineTableId != null ? offlineTableId.hashCode() : 1))
        );
    }

    public static final class Builder extends Message.Builder<LobbyTablesUpdateNotification> {

        public List<LobbyGameTableInfo> added;
        public List<LobbyGameTableInfo> updated;
        public List<String> offline;
        public List<Long> offlineTableId;

        public Builder() {
        }

        /**
         * A null message returns early, leaving all four lists null; otherwise each list passes
         * through copyOf.
         */
        public Builder(LobbyTablesUpdateNotification message) {
            super(message);
            if (message == null) {
                return;
            }
            this.added = copyOf(message.added);
            this.updated = copyOf(message.updated);
            this.offline = copyOf(message.offline);
            this.offlineTableId = copyOf(message.offlineTableId);
        }

        public Builder setAdded(List<LobbyGameTableInfo> added) {
            this.added = checkForNulls(added);
            return this;
        }

        public Builder setUpdated(List<LobbyGameTableInfo> updated) {
            this.updated = checkForNulls(updated);
            return this;
        }

        /**
         * Fills the deprecated name list, while setOfflineTableId fills the numeric one; each is
         * set on its own, and nothing ties the two together.
         */
        @Deprecated
        public Builder setOffline(List<String> offline) {
            this.offline = checkForNulls(offline);
            return this;
        }

        public Builder setOfflineTableId(List<Long> offlineTableId) {
            this.offlineTableId = checkForNulls(offlineTableId);
            return this;
        }

        @Override
        public LobbyTablesUpdateNotification build() {
            return new LobbyTablesUpdateNotification(this);
        }
    }

}
