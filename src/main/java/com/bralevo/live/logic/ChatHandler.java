package com.bralevo.live.logic;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.bralevo.live.logic.chat.ChatMessageSource;
import com.bralevo.live.proto.chat.ChatClientToServer;
import com.bralevo.live.proto.chat.ChatClientToServerError;
import com.bralevo.live.proto.chat.ChatClientToServerResponse;
import com.bralevo.live.proto.chat.ChatServerToClient;
import com.bralevo.live.utils.U;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat of the current table: its messages for the chat popup's list and the field the player
 * types in while the popup is open. It hears the Live2 chat namespace: the table's messages, the
 * answer to the player's own message (which then joins the list), or its refusal.
 */
public class ChatHandler {

    /** One chat line; the lines are logic.chat.ChatMessage. */
    public interface ChatMessage {
    }

    /** Makes the list adapter of a chat popup. */
    public interface ChatAdapterFactory {
        ArrayAdapter<ChatMessage> newAdapter(Context context, List<ChatMessage> list);
    }

    private final List<ChatMessage> messages = new ArrayList<ChatMessage>();
    private final List<WeakReference<ArrayAdapter<ChatMessage>>> adapters = new ArrayList<WeakReference<ArrayAdapter<ChatMessage>>>();
    private EditText textSource;
    private boolean chatOpened;

    /** An adapter, made by the factory, over the table's messages; it follows new messages. */
    public ArrayAdapter<ChatMessage> createChatAdapter(Context context, ChatAdapterFactory factory) {
        ArrayAdapter<ChatMessage> adapter = factory.newAdapter(context, messages);
        adapters.add(new WeakReference<ArrayAdapter<ChatMessage>>(adapter));
        return adapter;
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

    /** A table's messages are its own: they go when the table is left. */
    public void clear() {
        messages.clear();
        notifyAdapters();
    }

    public void onChatServerToClient(ChatServerToClient message) {
        add(new com.bralevo.live.logic.chat.ChatMessage(
                message.senderType == ChatServerToClient.SenderType.DEALER ? ChatMessageSource.DEALER : ChatMessageSource.PLAYER,
                message.nickname == null ? "" : message.nickname, message.message == null ? "" : message.message,
                message.timestamp == null ? System.currentTimeMillis() : message.timestamp));
    }

    /** The player's message reached the table. */
    public void onChatClientToServerResponse(ChatClientToServerResponse response, ChatClientToServer request) {
        add(new com.bralevo.live.logic.chat.ChatMessage(ChatMessageSource.USER, "",
                request.message == null ? "" : request.message, System.currentTimeMillis()));
    }

    /** The player's message was refused: its Live2 text shows. */
    public void onChatClientToServerError(ChatClientToServerError error) {
        U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, U.app().getApiFactory().getNewLiveApi()
                .getErrorMessage(error.errorType, error.errorType.getValue()));
    }

    private void add(ChatMessage message) {
        messages.add(message);
        notifyAdapters();
    }

    private void notifyAdapters() {
        for (WeakReference<ArrayAdapter<ChatMessage>> reference : new ArrayList<WeakReference<ArrayAdapter<ChatMessage>>>(adapters)) {
            ArrayAdapter<ChatMessage> adapter = reference.get();
            if (adapter == null) {
                adapters.remove(reference);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
