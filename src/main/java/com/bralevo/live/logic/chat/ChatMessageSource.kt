package com.bralevo.live.logic.chat

/**
 * Who wrote a chat message: the table's dealer, another player, or the player of this app.
 */
enum class ChatMessageSource {
    DEALER,
    PLAYER,
    USER
}
