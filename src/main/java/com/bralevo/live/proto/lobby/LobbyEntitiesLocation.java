/*
 * Describes placement as a three-level tree. The message holds RoomLocation entries; each room
 * holds its own entityIds plus CategoryLocation entries, and each category holds entityIds plus
 * SubcategoryLocation entries with their own entityIds. Every level names its node by a Long id
 * and lists its members as EntityIdentifier pairs of EntityType and id, so tables and casino games
 * can sit in one list. Each type is made only through its Builder, whose list setters run
 * checkForNulls and whose build passes the lists through immutableCopyOf. LobbySubscribeResponse
 * and LobbyTablesUpdateNotification both carry this type.
 */
package com.bralevo.live.proto.lobby;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Where the lobby's entities (tables and casino games) stand: per room, per category of the
 * room and per subcategory of the category, in the order shown.
 */
public final class LobbyEntitiesLocation extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, label = REPEATED, messageType = RoomLocation.class)
    public final List<RoomLocation> roomLocations;

    /**
     * Private, so Builder.build is the only way to create one; the builder's roomLocations stays
     * null until its setter is called.
     */
    private LobbyEntitiesLocation(Builder builder) {
        this.roomLocations = immutableCopyOf(builder.roomLocations);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<LobbyEntitiesLocation> {
        /**
         * Public field, so assigning it directly skips the checkForNulls call that the setter
         * makes.
         */
        public List<RoomLocation> roomLocations;

        public Builder roomLocations(List<RoomLocation> roomLocations) {
            this.roomLocations = checkForNulls(roomLocations);
            return this;
        }

        @Override
        public LobbyEntitiesLocation build() {
            return new LobbyEntitiesLocation(this);
        }
    }

    /**
     * One room's slice: entityIds lists the members placed on the room itself, and
     * categoryLocations lists the room's categories.
     */
    public static final class RoomLocation extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = INT64)
        public final Long roomId;
        /**
         * Entries attached at room level, outside any category.
         */
        @ProtoField(tag = 2, label = REPEATED, messageType = EntityIdentifier.class)
        public final List<EntityIdentifier> entityIds;
        @ProtoField(tag = 3, label = REPEATED, messageType = CategoryLocation.class)
        public final List<CategoryLocation> categoryLocations;

        private RoomLocation(Builder builder) {
            this.roomId = builder.roomId;
            this.entityIds = immutableCopyOf(builder.entityIds);
            this.categoryLocations = immutableCopyOf(builder.categoryLocations);
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<RoomLocation> {
            public Long roomId;
            public List<EntityIdentifier> entityIds;
            public List<CategoryLocation> categoryLocations;

            public Builder roomId(Long roomId) {
                this.roomId = roomId;
                return this;
            }

            public Builder entityIds(List<EntityIdentifier> entityIds) {
                this.entityIds = checkForNulls(entityIds);
                return this;
            }

            public Builder categoryLocations(List<CategoryLocation> categoryLocations) {
                this.categoryLocations = checkForNulls(categoryLocations);
                return this;
            }

            @Override
            public RoomLocation build() {
                return new RoomLocation(this);
            }
        }
    }

    /**
     * Has the same shape as RoomLocation one level down, with SubcategoryLocation children in
     * place of categories.
     */
    public static final class CategoryLocation extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = INT64)
        public final Long categoryId;
        @ProtoField(tag = 2, label = REPEATED, messageType = EntityIdentifier.class)
        public final List<EntityIdentifier> entityIds;
        @ProtoField(tag = 3, label = REPEATED, messageType = SubcategoryLocation.class)
        public final List<SubcategoryLocation> subcategoryLocations;

        private CategoryLocation(Builder builder) {
            this.categoryId = builder.categoryId;
            this.entityIds = immutableCopyOf(builder.entityIds);
            this.subcategoryLocations = immutableCopyOf(builder.subcategoryLocations);
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<CategoryLocation> {
            public Long categoryId;
            public List<EntityIdentifier> entityIds;
            public List<SubcategoryLocation> subcategoryLocations;

            public Builder categoryId(Long categoryId) {
                this.categoryId = categoryId;
                return this;
            }

            public Builder entityIds(List<EntityIdentifier> entityIds) {
                this.entityIds = checkForNulls(entityIds);
                return this;
            }

            public Builder subcategoryLocations(List<SubcategoryLocation> subcategoryLocations) {
                this.subcategoryLocations = checkForNulls(subcategoryLocations);
                return this;
            }

            @Override
            public CategoryLocation build() {
                return new CategoryLocation(this);
            }
        }
    }

    /**
     * The leaf level, with no further children: only the subcategory id and its entities.
     */
    public static final class SubcategoryLocation extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = INT64)
        public final Long subcategoryId;
        @ProtoField(tag = 2, label = REPEATED, messageType = EntityIdentifier.class)
        public final List<EntityIdentifier> entityIds;

        private SubcategoryLocation(Builder builder) {
            this.subcategoryId = builder.subcategoryId;
            this.entityIds = immutableCopyOf(builder.entityIds);
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<SubcategoryLocation> {
            public Long subcategoryId;
            public List<EntityIdentifier> entityIds;

            public Builder subcategoryId(Long subcategoryId) {
                this.subcategoryId = subcategoryId;
                return this;
            }

            public Builder entityIds(List<EntityIdentifier> entityIds) {
                this.entityIds = checkForNulls(entityIds);
                return this;
            }

            @Override
            public SubcategoryLocation build() {
                return new SubcategoryLocation(this);
            }
        }
    }

    /**
     * A table (by its game table id) or a casino game (by its id).
     */
    public static final class EntityIdentifier extends Message {
        private static final long serialVersionUID = 0L;

        /**
         * The id alone does not tell a table from a casino game; this field does, so the pair
         * (type, id) is what identifies an entity.
         */
        @ProtoField(tag = 1, type = ENUM)
        public final EntityType type;
        @ProtoField(tag = 2, type = INT64)
        public final Long id;

        private EntityIdentifier(Builder builder) {
            this.type = builder.type;
            this.id = builder.id;
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<EntityIdentifier> {
            /**
             * Neither setter checks its value; an unset type or id stays null in the built
             * message.
             */
            public EntityType type;
            public Long id;

            public Builder type(EntityType type) {
                this.type = type;
                return this;
            }

            public Builder id(Long id) {
                this.id = id;
                return this;
            }

            @Override
            public EntityIdentifier build() {
                return new EntityIdentifier(this);
            }
        }

        /**
         * Each constant's wire number comes from getValue: TABLE is written as 0 and CASINO_GAME
         * as 1, so renumbering a constant changes what peers read.
         */
        public enum EntityType implements ProtoEnum {
            TABLE(0),
            CASINO_GAME(1);

            /**
             * Fixed for each constant when it is declared; the wire number does not depend on the
             * ordinal.
             */
            private final int value;

            EntityType(int value) {
                this.value = value;
            }

            @Override
            public int getValue() {
                return value;
            }
        }
    }
}
