package com.bralevo.live.lobby

import android.util.SparseBooleanArray
import com.bralevo.live.core.api.BaccaratResult
import com.bralevo.live.core.api.GameCategory
import com.bralevo.live.core.api.GameLimits
import com.bralevo.live.core.api.GameType
import com.bralevo.live.proto.LobbyGameTableInfo
import com.bralevo.live.proto.LobbyGameTableInfo.BlackjackTableState.TablePosition.PositionStatus
import com.bralevo.live.proto.lobby.LobbyEntitiesLocation
import com.bralevo.live.proto.lobby.LobbySettingsResponse
import com.bralevo.live.protocol.SpinWinWheelPosition

// The Live2 lobby messages as the lobby's own types (LobbyResponseHandler).

/** The table of a full table entry (subscribe response, added tables). */
fun LobbyGameTableInfo.parse(): Table {
    val type = gameType?.let { GameType.convert(it) } ?: GameType.Invalid
    val id = L2TableId(tableId ?: 0)
    return Table(id, physicalTableId ?: 0, type, watchingEnabled ?: false, leaveWinningChips ?: false,
            model = toViewModel(id, type))
}

/**
 * The table with this update applied: the fields the update carries replace the table's, its
 * round results come before the table's history, and its seats overwrite the table's. An update
 * without the game type keeps the table's type.
 */
fun LobbyGameTableInfo.increment(table: Table): Table = table.deepCopy().also {
    val update = toViewModel(table.id, gameType?.let { type -> GameType.convert(type) } ?: table.gameType)
    if (gameType == null) update.tableType = table.model.tableType
    it.model.increment(update)
}

/**
 * The row of the entry. The table type comes only with the entry's game type, which an update
 * leaves out.
 */
private fun LobbyGameTableInfo.toViewModel(id: TableId, type: GameType): TableViewModel {
    val history = roundResults.takeIf { it.isNotEmpty() }
    val baccarat = type.category == GameCategory.Baccarat
    return TableViewModel(id,
            tableName = name,
            dealerName = dealerName,
            peopleCount = playerCount,
            tintColor = color ?: 0,
            openingTime = openingTime,
            dealerSilhouette = dealerImageUrl,
            tableTexture = tableTextureUrl,
            ribbon = ribbonUrl,
            language = language,
            jackpotInstance = jackpotInstance,
            cardDealingStyle = when (blackjackDealingStyle) {
                LobbyGameTableInfo.DealingStyle.AMERICAN -> TableViewModel.DealingStyle.AMERICAN
                LobbyGameTableInfo.DealingStyle.EUROPEAN -> TableViewModel.DealingStyle.EUROPEAN
                else -> null
            },
            tableType = if (gameType == null) null else when {
                openingTime != null -> TableViewModel.TableType.Scheduled
                type.category == GameCategory.Roulette || type == GameType.SpinAWin -> TableViewModel.TableType.NumberHistory
                type == GameType.Blackjack -> TableViewModel.TableType.SeatPlaces
                baccarat -> TableViewModel.TableType.Scorecard
                else -> TableViewModel.TableType.Other
            },
            gameType = type,
            limits = limits.map { GameLimits(it.min ?: 0, it.max ?: 0) },
            scorecardData = if (baccarat && history != null) BaccaratResult(history.mapNotNull { result ->
                BaccaratResult.Winner.values().firstOrNull { it.name == result } }) else null,
            seatPlaces = blackjackTableState?.positions?.let { positions ->
                SparseBooleanArray().apply { positions.forEach { put(it.position ?: 0, it.positionStatus == PositionStatus.FREE) } }
            },
            seatMultiseat = multiseat,
            seatBehind = betBehindEnabled ?: false
    ).setHistoryNumbers(if (baccarat) null else history?.mapNotNull { result ->
        if (type == GameType.SpinAWin) SpinWinWheelPosition.values().firstOrNull { it.name == result } else result.toIntOrNull()
    })
}

fun buildCategoryInfo(category: LobbySettingsResponse.Category): LobbyCategoryInfo? =
        category.name?.let { LobbyCategoryInfo(it, category.iconUrl, category.labelUrl) }

fun buildCategoryInfo(subcategory: LobbySettingsResponse.Subcategory): LobbyCategoryInfo? =
        subcategory.name?.let { LobbyCategoryInfo(it, subcategory.iconUrl) }

/** A table, or a casino game (a Slot). */
fun LobbyEntitiesLocation.EntityIdentifier.toTableId(): TableId =
        if (type == LobbyEntitiesLocation.EntityIdentifier.EntityType.CASINO_GAME) Slot(id ?: 0) else L2TableId(id ?: 0)

/** True when the limits are offered from the lowest, as unless the server says otherwise. */
fun LobbySettingsResponse.LimitsOrder?.parse(): Boolean = this != LobbySettingsResponse.LimitsOrder.DESCENDING
