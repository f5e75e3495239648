/*
 * Defines a closed set of table id kinds. getGameTableID works for L1 and L2 ids and throws
 * IllegalAccessException for a Slot; getNetworkID works only for L1 ids and throws otherwise.
 */
package com.bralevo.live.lobby

sealed class TableId {
    fun isLive1(): Boolean = this is L1TableId
    fun isLive2(): Boolean = this is L2TableId
    fun getGameTableID(): Long = when(this) {
        is L1TableId -> {
            gameTableId
        }
        is L2TableId -> {
            gameTableId
        }
        is Slot -> {
            throw IllegalAccessException("Slot does not have gameTableId")
        }
    }
    fun getNetworkID(): String = if(this is L1TableId) networkId else throw IllegalAccessException("Only L1 table has network ID")
}
