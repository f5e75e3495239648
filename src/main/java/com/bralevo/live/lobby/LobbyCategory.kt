package com.bralevo.live.lobby

/**
 * A room, category or subcategory of the lobby tree: its id and what the lobby shows of it.
 */
data class LobbyCategory(val id: Long, val info: LobbyCategoryInfo)
