package com.bralevo.live.lobby

/**
 * A Live2 table, by its game table id.
 */
data class L2TableId(val gameTableId: Long) : TableId()
