package com.bralevo.live.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.bralevo.live.logic.ChatHandler;

import java.util.List;

/**
 * The rows of the live tables' chat popup: one message a row, in the row layout's text view.
 */
public class NewChatAdapter extends ArrayAdapter<ChatHandler.ChatMessage> {

    public NewChatAdapter(Context context, int rowLayout, List<ChatHandler.ChatMessage> messages) {
        super(context, rowLayout, messages);
    }
}
