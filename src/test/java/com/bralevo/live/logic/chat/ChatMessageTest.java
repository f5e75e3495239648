/*
 * Builds chat rows through the Kotlin getViewModel function and checks the shown text and time;
 * Robolectric supplies the dealer caption from the string resources.
 */
package com.bralevo.live.logic.chat;

import static org.junit.Assert.assertEquals;

import com.bralevo.live.R;
import com.bralevo.live.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * A chat row as the chat shows it (ChatMessage.getViewModel): the nick by who wrote it, and the
 * time on a 12-hour clock.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageTest {

    private static long at(int hour, int minute) {
        // Only the date, hour and minute are set, so seconds and milliseconds keep the current
        // time's values, which the minute-level time format does not show.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MAY, 4, hour, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void theDealerIsNamedAsDealerAndThePlayerByTheChatNameOrNone() {
        ChatMessageViewModel dealer = ChatMessageViewModelKt.getViewModel(
                new ChatMessage(ChatMessageSource.DEALER, "Anna", "Welcome", at(14, 5)));
        // A dealer row reads name, caption in parentheses, a colon, then the message.
        assertEquals("Anna(" + U.context().getString(R.string.game_dealer_caption) + "): Welcome", dealer.getText().toString());
        // 14:05 shows as 02:05: a 12-hour clock with two-digit hours and no AM/PM.
        assertEquals("02:05", dealer.getTime());

        ChatMessageViewModel own = ChatMessageViewModelKt.getViewModel(
                new ChatMessage(ChatMessageSource.USER, "alice", "Hi", at(9, 30)));
        // A user row shows no name at all, only ": " before the text.
        assertEquals(": Hi", own.getText().toString());
        assertEquals("09:30", own.getTime());
    }
}
