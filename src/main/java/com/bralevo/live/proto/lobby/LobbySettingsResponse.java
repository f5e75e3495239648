/*
 * Describes the lobby's layout as a tree under one Settings value. Settings holds Room entries,
 * each with an optional VirtualRoomConfig and an ordered list of Category entries, and each
 * Category holds its Subcategory entries. Settings also holds a flat list of CasinoGame entries
 * and one LimitsOrder. Rooms, categories and subcategories carry Long ids alongside display data
 * such as names and icon URL strings, with the same room, category and subcategory nesting that
 * LobbyEntitiesLocation uses. Every type is made only through its Builder; list setters run
 * checkForNulls, constructors pass lists through immutableCopyOf, and other fields are stored as
 * given.
 */
package com.bralevo.live.proto.lobby;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * The lobby's structure, sent before the subscribe response: rooms with their categories
 * and subcategories, the casino games and the order of limits.
 */
public final class LobbySettingsResponse extends Message {
    private static final long serialVersionUID = 0L;

    /**
     * The whole payload sits in this one field; it stays null if settings was never set on the
     * builder.
     */
    @ProtoField(tag = 1)
    public final Settings settings;

    /**
     * Private, so build is the only entry point.
     */
    private LobbySettingsResponse(Builder builder) {
        this.settings = builder.settings;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<LobbySettingsResponse> {
        public Settings settings;

        public Builder settings(Settings settings) {
            this.settings = settings;
            return this;
        }

        @Override
        public LobbySettingsResponse build() {
            return new LobbySettingsResponse(this);
        }
    }

    /**
     * Casino games are kept in a flat list beside the rooms, not nested under them.
     */
    public static final class Settings extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, label = REPEATED, messageType = Room.class)
        public final List<Room> rooms;
        @ProtoField(tag = 2, label = REPEATED, messageType = CasinoGame.class)
        public final List<CasinoGame> casinoGames;
        /**
         * One value for the whole lobby, not one per room or table.
         */
        @ProtoField(tag = 3, type = ENUM)
        public final LimitsOrder limitsOrder;

        private Settings(Builder builder) {
            // Both lists pass through immutableCopyOf here, while limitsOrder is kept as given.
            this.rooms = immutableCopyOf(builder.rooms);
            this.casinoGames = immutableCopyOf(builder.casinoGames);
            this.limitsOrder = builder.limitsOrder;
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<Settings> {
            public List<Room> rooms;
            public List<CasinoGame> casinoGames;
            public LimitsOrder limitsOrder;

            /**
             * Only the list setters run checkForNulls; limitsOrder accepts any value, null
             * included.
             */
            public Builder rooms(List<Room> rooms) {
                this.rooms = checkForNulls(rooms);
                return this;
            }

            public Builder casinoGames(List<CasinoGame> casinoGames) {
                this.casinoGames = checkForNulls(casinoGames);
                return this;
            }

            public Builder limitsOrder(LimitsOrder limitsOrder) {
                this.limitsOrder = limitsOrder;
                return this;
            }

            @Override
            public Settings build() {
                return new Settings(this);
            }
        }
    }

    /**
     * A room is keyed by id; virtualRoomConfig is a separate message, and a room without one
     * leaves that field null.
     */
    public static final class Room extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = INT64)
        public final Long id;
        @ProtoField(tag = 2)
        public final VirtualRoomConfig virtualRoomConfig;
        @ProtoField(tag = 3, label = REPEATED, messageType = Category.class)
        public final List<Category> categories;

        private Room(Builder builder) {
            this.id = builder.id;
            this.virtualRoomConfig = builder.virtualRoomConfig;
            this.categories = immutableCopyOf(builder.categories);
            setBuilder(builder);
        }

        /**
         * Builder fields are public and start null; any field never set stays null in the built
         * Room.
         */
        public static final class Builder extends Message.Builder<Room> {
            public Long id;
            public VirtualRoomConfig virtualRoomConfig;
            public List<Category> categories;

            public Builder id(Long id) {
                this.id = id;
                return this;
            }

            public Builder virtualRoomConfig(VirtualRoomConfig virtualRoomConfig) {
                this.virtualRoomConfig = virtualRoomConfig;
                return this;
            }

            public Builder categories(List<Category> categories) {
                this.categories = checkForNulls(categories);
                return this;
            }

            @Override
            public Room build() {
                return new Room(this);
            }
        }
    }

    /**
     * Display name and icon for a room, both plain strings that no code here checks.
     */
    public static final class VirtualRoomConfig extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = STRING)
        public final String name;
        @ProtoField(tag = 2, type = STRING)
        public final String iconUrl;

        private VirtualRoomConfig(Builder builder) {
            this.name = builder.name;
            this.iconUrl = builder.iconUrl;
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<VirtualRoomConfig> {
            public String name;
            public String iconUrl;

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder iconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
                return this;
            }

            @Override
            public VirtualRoomConfig build() {
                return new VirtualRoomConfig(this);
            }
        }
    }

    /**
     * Display fields for a category: name, iconUrl and labelUrl as a separate image string,
     * followed by its subcategories in order.
     */
    public static final class Category extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = INT64)
        public final Long id;
        @ProtoField(tag = 2, type = STRING)
        public final String name;
        @ProtoField(tag = 3, type = STRING)
        public final String iconUrl;
        @ProtoField(tag = 4, type = STRING)
        public final String labelUrl;
        /**
         * Protobuf matches encoded fields by tag number, so tag 5 and the four before it must keep
         * their numbers.
         */
        @ProtoField(tag = 5, label = REPEATED, messageType = Subcategory.class)
        public final List<Subcategory> subcategories;

        private Category(Builder builder) {
            this.id = builder.id;
            this.name = builder.name;
            this.iconUrl = builder.iconUrl;
            this.labelUrl = builder.labelUrl;
            this.subcategories = immutableCopyOf(builder.subcategories);
            setBuilder(builder);
        }

        /**
         * Setters return this so calls can chain; each call to build creates a new Category from
         * the builder's current fields.
         */
        public static final class Builder extends Message.Builder<Category> {
            public Long id;
            public String name;
            public String iconUrl;
            public String labelUrl;
            public List<Subcategory> subcategories;

            public Builder id(Long id) {
                this.id = id;
                return this;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder iconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
                return this;
            }

            public Builder labelUrl(String labelUrl) {
                this.labelUrl = labelUrl;
                return this;
            }

            public Builder subcategories(List<Subcategory> subcategories) {
                this.subcategories = checkForNulls(subcategories);
                return this;
            }

            @Override
            public Category build() {
                return new Category(this);
            }
        }
    }

    /**
     * A subcategory; one without an id is named by its type.
     */
    public static final class Subcategory extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = INT64)
        public final Long id;
        /**
         * CUSTOM is written as 0 and ALL as 1.
         */
        @ProtoField(tag = 2, type = ENUM)
        public final SubcategoryType type;
        @ProtoField(tag = 3, type = STRING)
        public final String name;
        @ProtoField(tag = 4, type = STRING)
        public final String iconUrl;

        private Subcategory(Builder builder) {
            this.id = builder.id;
            this.type = builder.type;
            this.name = builder.name;
            this.iconUrl = builder.iconUrl;
            setBuilder(builder);
        }

        /**
         * Every setter stores its argument unchanged; Subcategory has no list, so nothing here
         * runs checkForNulls.
         */
        public static final class Builder extends Message.Builder<Subcategory> {
            public Long id;
            public SubcategoryType type;
            public String name;
            public String iconUrl;

            public Builder id(Long id) {
                this.id = id;
                return this;
            }

            public Builder type(SubcategoryType type) {
                this.type = type;
                return this;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder iconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
                return this;
            }

            @Override
            public Subcategory build() {
                return new Subcategory(this);
            }
        }
    }

    /**
     * A casino game (slot) shown among the tables.
     */
    public static final class CasinoGame extends Message {
        private static final long serialVersionUID = 0L;

        /**
         * The game's Long id; launchUrl and imageUrl are stored as given, with no format check.
         */
        @ProtoField(tag = 1, type = INT64)
        public final Long id;
        @ProtoField(tag = 2, type = STRING)
        public final String name;
        @ProtoField(tag = 3, type = STRING)
        public final String launchUrl;
        @ProtoField(tag = 4, type = STRING)
        public final String imageUrl;

        private CasinoGame(Builder builder) {
            this.id = builder.id;
            this.name = builder.name;
            this.launchUrl = builder.launchUrl;
            this.imageUrl = builder.imageUrl;
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<CasinoGame> {
            public Long id;
            public String name;
            public String launchUrl;
            public String imageUrl;

            public Builder id(Long id) {
                this.id = id;
                return this;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder launchUrl(String launchUrl) {
                this.launchUrl = launchUrl;
                return this;
            }

            public Builder imageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            @Override
            public CasinoGame build() {
                return new CasinoGame(this);
            }
        }
    }

    /**
     * The two kinds of subcategory, written as 0 and 1 through getValue; a peer that sends any
     * other number has no matching constant here.
     */
    public enum SubcategoryType implements ProtoEnum {
        CUSTOM(0),
        ALL(1);

        private final int value;

        SubcategoryType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /** The order in which a table's limits are offered. */
    public enum LimitsOrder implements ProtoEnum {
        /**
         * ASCENDING is written as 0 and DESCENDING as 1.
         */
        ASCENDING(0),
        DESCENDING(1);

        /**
         * The wire number returned by getValue, set once for each constant.
         */
        private final int value;

        LimitsOrder(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }
}
