/*
 * Holds one chat line: its source, sender nick, text and timestamp.
 */
package com.bralevo.live.logic.chat

import com.bralevo.live.logic.ChatHandler

data class ChatMessage(
        val source: ChatMessageSource,
        val nick: String,
        val message: String,
        val timestamp: Long
) : ChatHandler.ChatMessage
