package com.bralevo.live.logic;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of the current table: its messages for the chat popup's list and the field the player
 * types in while the popup is open.
 */
public class ChatHandler {

    /** One chat line. */
    public static class ChatMessage {
        public final String nick;
        public final String text;

        public ChatMessage(String nick, String text) {
            this.nick = nick;
            this.text = text;
        }

        @Override
        public String toString() {
            return nick + ": " + text;
        }
    }

    /** Makes the list adapter of a chat popup. */
    public interface ChatAdapterFactory {
        ArrayAdapter<ChatMessage> newAdapter(Context context, List<ChatMessage> list);
    }

    private final List<ChatMessage> messages = new ArrayList<ChatMessage>();
    private EditText textSource;
    private boolean chatOpened;

    /** An adapter, made by the factory, over the table's messages. */
    public ArrayAdapter<ChatMessage> createChatAdapter(Context context, ChatAdapterFactory factory) {
        return factory.newAdapter(context, messages);
    }

    public void setTextSource(EditText textSource) {
        this.textSource = textSource;
    }

    public void onChatOpened() {
        chatOpened = true;
    }

    public void onChatClosed() {
        chatOpened = false;
        textSource = null;
    }
}
