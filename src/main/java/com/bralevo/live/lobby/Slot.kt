/*
 * A TableId holding only an id, without a game table id.
 */
package com.bralevo.live.lobby

data class Slot(val id: Long) : TableId() {

}
