/*
 * Chooses how the lobby's top-left button is presented for each host.
 */
package com.bralevo.live.lobby

interface LobbyPresenter {
    fun topLeftButton(): ButtonPresenter
}
