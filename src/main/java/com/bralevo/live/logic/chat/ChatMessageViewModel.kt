/*
 * Turns a ChatMessage into what a chat row displays. The sender's source picks the shown name and
 * a pair of colours, a span string is built from them, and the timestamp is formatted as the row's
 * time.
 */
package com.bralevo.live.logic.chat

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.bralevo.live.R
import com.bralevo.live.utils.unwrapColor
import com.bralevo.live.utils.unwrapString
import com.bralevo.live.utils.U
import java.text.SimpleDateFormat

/**
 * hh is the 12-hour clock with no AM/PM marker, so a 13:05 timestamp shows as 01:05.
 */
val chatTimeFormatter = SimpleDateFormat("hh:mm")

fun ChatMessage.getViewModel(): ChatMessageViewModel {
    // Colours the nick plus a colon in nickColor, then appends a space and the message in
    // msgColor; both colours are passed as resource ids.
    val formatNick = { nick: CharSequence, nickColor: Int, msgColor: Int ->
        val r = SpannableStringBuilder(nick).append(':')
        r.setSpan(ForegroundColorSpan(nickColor.unwrapColor), 0, r.length, 0)
        val msg = SpannableString(message)
        msg.setSpan(ForegroundColorSpan(msgColor.unwrapColor), 0, message.length, 0)
        r.append(' ').append(msg)
    }
    val headerColored = when (source) {
        ChatMessageSource.DEALER -> formatNick("$nick(${R.string.game_dealer_caption.unwrapString})",R.color.chat_dealer_nick_color,R.color.white)
        ChatMessageSource.PLAYER -> formatNick(nick,R.color.chat_other_players_nick_color,R.color.dialog_text_color)
        // Own messages show the app's chat username instead of the stored nick, or an empty name
        // when none is set.
        ChatMessageSource.USER -> formatNick(U.app().chatUsername ?: "",R.color.chat_user_nick_color,R.color.white)
    }
    // The Long is read as epoch milliseconds in the device's default time zone.
    val date = chatTimeFormatter.format(timestamp)
    return ChatMessageViewModel(headerColored,  date)
}

/** A chat row: "nick: message" in the nick's and the message's colours, and the time. */
data class ChatMessageViewModel(val text: CharSequence, val time: String)
