/*
 * Sends the player back to the game lobby through the GameContext singleton.
 */
package com.bralevo.live.api.impl

import com.bralevo.live.logic.GameContext

@Deprecated("use {@link GeneratedGameLobbyAPI}")
class GameLobbyAPI(private val api: APIFactory) {

    fun goToGameLobby() {
        GameContext.getInstance().goToLobby()
    }
}
