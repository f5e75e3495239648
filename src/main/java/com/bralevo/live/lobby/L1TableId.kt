package com.bralevo.live.lobby

/**
 * A Live1 table: its game table id within its network.
 */
data class L1TableId(val gameTableId: Long, val networkId: String) : TableId()
