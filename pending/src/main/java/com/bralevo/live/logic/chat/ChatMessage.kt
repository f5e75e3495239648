package com.bralevo.live.logic.chat

/**
 * One chat entry; timestamp is formatted as epoch milliseconds.
 */
data class ChatMessage(
        val source: ChatMessageSource,
        val nick: String,
        val message: String,
        val timestamp: Long
)
