/*
 * Applies lobby protocol messages to the shared LobbyContext. Subscribe responses add tables and
 * place them in categories. Update notifications add, update, remove and relocate tables. The
 * settings response builds the room, category and subcategory tree, adds casino games as Slot
 * tables, stores the limits order and selects the first room. Categories are addressed by
 * LongArray paths of room id, then category id, then subcategory id, and the same paths are used
 * to create categories and to map tables into them. Subscribe and unsubscribe errors are only
 * logged.
 */
package com.bralevo.live.newlive2.responsehandlers

import android.util.Log

import com.bralevo.live.api.impl.APIFactory
import com.bralevo.live.lobby.LobbyCategoryInfo
import com.bralevo.live.lobby.LobbyContext
import com.bralevo.live.lobby.buildCategoryInfo
import com.bralevo.live.lobby.increment
import com.bralevo.live.lobby.parse
import com.bralevo.live.lobby.toTableId
import com.bralevo.live.lobby.Slot
import com.bralevo.live.lobby.Table
import com.bralevo.live.proto.lobby.LobbyEntitiesLocation
import com.bralevo.live.proto.lobby.LobbySettingsResponse
import com.bralevo.live.proto.lobby.LobbySubscribeResponse
import com.bralevo.live.proto.lobby.LobbyTablesUpdateNotification
import com.bralevo.live.proto.lobby.LobbyUnsubscribeResponse
import com.bralevo.live.utils.Utils

class LobbyResponseHandler(apiFactory: APIFactory) : AbstractResponseHandler(apiFactory) {

        /**
         * Singleton instance, so changes made here are visible to everything else that reads
         * LobbyContext.
         */
        private val lobbyContext = LobbyContext.getInstance()

        fun onLobbyUpdateNotification(notification: LobbyTablesUpdateNotification) {
            Log.d(TAG, "onLobbyUpdateNotification ${logGson.toJson(notification)}")

            // Each added entry is parsed into a table before it is stored; a null list adds
            // nothing.
            notification.added?.let { lobbyContext.addTables(it.map { info -> info.parse() }) }

            // Updates apply only to tables already known by game id; an update for an unknown
            // table is dropped. increment builds the replacement from the stored table and the
            // update.
            notification.updated?.forEach { tableWithUpdates ->
                val table = lobbyContext.getTableWithGameId(tableWithUpdates.tableId)
                if (table != null) {
                    lobbyContext.updateTable(tableWithUpdates.increment(table))
                }
            }

            // Removes every table whose gameTableID is listed as offline; a null list removes
            // nothing. Casino games (Slot) have no gameTableID and never go offline.
            lobbyContext.tree.removeTables { table -> table.id !is Slot && notification.offlineTableId?.contains(table.id.getGameTableID()) ?: false }
            // Relocation runs last, after this notification's adds, updates and removals.
            notification.updatedEntitiesLocation?.let(this::handleLobbyEntitiesLocation)
        }

        fun onLobbySubscribeResponse(r: LobbySubscribeResponse) {
            Log.d(TAG, "onLobbySubscribeResponse ${logGson.toJson(r)}")
            // Placements are applied before the tables are added to the tree; either step is
            // skipped when its list is null.
            r.entitiesLocation?.let(this::handleLobbyEntitiesLocation)
            lobbyContext.tree.let { tree -> r.tables?.let { tree.addTables(it.map { info -> info.parse() }) } }
        }

        fun onLobbySubscribeResponse(error: LobbySubscribeResponse.ErrorType) {
            Utils.logError("live2 LobbySubscribeResponse", error.toString())
        }

        fun onLobbySettingsResponse(r: LobbySettingsResponse) {
            Log.d(TAG, "onLobbySettingsResponse ${logGson.toJson(r)}")
            lobbyContext.tree.apply {
                r.settings.rooms.forEach { room ->
                    val path = longArrayOf(room.id ?: 0)
                    // A room without virtualRoomConfig still gets a category, with empty info.
                    addCategory(path, room.virtualRoomConfig?.let {
                        LobbyCategoryInfo(it.name, it.iconUrl)
                    } ?: LobbyCategoryInfo.empty())
                    room.categories.forEach { category ->
                        buildCategoryInfo(category)?.let { categoryInfo ->
                            val categoryPath = path + category.id
                            addCategory(categoryPath, categoryInfo)
                            category.subcategories.forEach { subcategory ->
                                buildCategoryInfo(subcategory)?.let { subcategoryInfo ->
                                    addCategory(
                                            categoryPath + (subcategory.id
                                                    ?: subcategory.type.ordinal.toLong()), subcategoryInfo)
                                }
                            }
                        }
                    }
                }
            }
            // Casino games are stored as Slot tables, which the offline-removal filter never
            // removes.
            r.settings.casinoGames?.let { casinoGames ->
                lobbyContext.addTables(casinoGames.map { game ->
                    Table(Slot(game.id), game.name, game.launchUrl, game.imageUrl)
                })
            }

            lobbyContext.limitsOrder = r.settings.limitsOrder.parse()

            // With no rooms, the current selection is left unchanged. Otherwise the first room's
            // path is used, with the same fallback to 0.
            if (r.settings.rooms.isNotEmpty()) {
                lobbyContext.viewModel.selectedPath = longArrayOf(r.settings.rooms[0].id ?: 0)
            }
        }

        fun onLobbyUnsubscribeResponse(r: LobbyUnsubscribeResponse) {
            // A non-SUCCESS error type is logged as an error. Otherwise any text is logged at
            // debug level, and a null type counts as success.
            if (r.errorType != null && r.errorType != LobbyUnsubscribeResponse.ErrorType.SUCCESS) {
                Utils.logError(TAG, r.errorText)
            } else if (r.errorText != null) {
                Utils.logD(TAG, r.errorText)
            }
        }

        /**
         * Builds the same room/category/subcategory paths as onLobbySettingsResponse. The
         * subcategory id is used directly here, with no ordinal fallback.
         */
        private fun handleLobbyEntitiesLocation(location: LobbyEntitiesLocation) {
            location.roomLocations.forEach {
                val path = longArrayOf(it.roomId)
                handleEntityIdentifiers(path, it.entityIds)
                it.categoryLocations?.forEach { categoryLocations ->
                    val categoryPath = path + categoryLocations.categoryId
                    handleEntityIdentifiers(categoryPath, categoryLocations.entityIds)
                    categoryLocations.subcategoryLocations.forEach { subcategoryLocations ->
                        handleEntityIdentifiers(
                                categoryPath + subcategoryLocations.subcategoryId,
                                subcategoryLocations.entityIds)
                    }
                }
            }
        }

        /**
         * A null identifier list leaves the category's mapping untouched.
         */
        private fun handleEntityIdentifiers(path: LongArray, identifiers: List<LobbyEntitiesLocation.EntityIdentifier>?) {
            if (identifiers != null) {
                lobbyContext.mapTablesToCategory(path, identifiers.map(LobbyEntitiesLocation.EntityIdentifier::toTableId))
            }
        }
}
