/*
 * Holds one lobby table's identity, game type, flags, optional launch URL and view model, and
 * encodes or parses the unique id string of tables with an L1TableId.
 */
package com.bralevo.live.lobby

import com.bralevo.live.core.api.GameType

data class Table(
    val id: TableId,
    val physicalTableId: Long,
    val gameType: GameType,
    val watchingEnabled: Boolean,
    val leaveWinningChips: Boolean,
    val launchUrl: String? = null,
    val model: TableViewModel
) {
    /**
     * Builds a slot entry: physical id 0, watching and leaving winning chips off, and a view model
     * made only from id, name and image URL.
     */
    constructor(id: Slot, name: String, launchUrl: String, imageUrl: String) : this(
            id,
            physicalTableId = 0,
            gameType = GameType.Slots,
            leaveWinningChips = false,
            watchingEnabled = false,
            launchUrl = launchUrl,
            model = TableViewModel(
                    id,
                    name,
                    imageUrl = imageUrl
            )
    )

    /**
     * Format is "networkId.physicalTableId#gameTableId", so networkId "n1", physical 7 and game
     * table 42 give "n1.7#42"; any other id type throws.
     */
    val uniqueId: String
        get() {
            if (id !is L1TableId) {
                throw IllegalAccessException("Only Live1 table has unique id")
            }
            return "${id.networkId}.$physicalTableId#${id.gameTableId}"
        }

    /**
     * copy() alone would share the model, so it is replaced by its own deep copy.
     */
    fun deepCopy(): Table = copy(
            model = model.deepCopy()
    )

    companion object {
        @JvmStatic
        fun parseUniqueId(uniqueId: String): L1TableId {
            val tableId: String = uniqueId.substringAfter('#')
            val networkId: String = uniqueId.substringBefore('.')
            return L1TableId(tableId.toLong(), networkId)
        }
    }
}
