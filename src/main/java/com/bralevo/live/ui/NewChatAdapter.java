package com.bralevo.live.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bralevo.live.logic.ChatHandler;
import com.bralevo.live.logic.chat.ChatMessage;
import com.bralevo.live.logic.chat.ChatMessageViewModel;
import com.bralevo.live.logic.chat.ChatMessageViewModelKt;

import java.util.List;

/**
 * The rows of the live tables' chat popup: one message a row, in the row layout's text view, as
 * its time and "nick: message".
 */
public class NewChatAdapter extends ArrayAdapter<ChatHandler.ChatMessage> {

    public NewChatAdapter(Context context, int rowLayout, List<ChatHandler.ChatMessage> messages) {
        super(context, rowLayout, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        ChatMessageViewModel model = ChatMessageViewModelKt.getViewModel((ChatMessage) getItem(position));
        row.setText(new SpannableStringBuilder(model.getTime()).append("  ").append(model.getText()));
        return row;
    }
}
