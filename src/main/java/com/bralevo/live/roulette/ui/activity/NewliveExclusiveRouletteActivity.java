/*
 * Newlive-styled exclusive roulette screen. setContent adds a panel background to the drawer
 * handle and a table background whose target view depends on orientation. showChat opens the
 * newlive chat popup with NewChatAdapter rows.
 */
package com.bralevo.live.roulette.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.ChatHandler;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.ui.views.NLChatPopupWindow;
import com.bralevo.live.ui.NewChatAdapter;

import java.util.List;

public class NewliveExclusiveRouletteActivity extends ExclusiveRouletteActivity {

    @Override
    protected void setContent() {
        super.setContent();
        View v = findViewById(R.id.sliding_drawer_handle);
        if (v != null) {
            v.setBackgroundResource( R.drawable.gm_rodl_panels_bg);
        }
        // On a portrait phone the table background goes on sliding_drawer_include, otherwise on
        // main_bets_desk_layer; neither view is null-checked, unlike the handle.
        if (CommonApplication.isPhonePortrait()) {
            v = findViewById(R.id.sliding_drawer_include);
            v.setBackgroundResource( R.drawable.rodl_table_img_bg);
        } else {
            v = findViewById(R.id.main_bets_desk_layer);
            v.setBackgroundResource( R.drawable.rodl_table_img_bg);
        }
    }

    @Override
    protected void showChat() {
        ChatHandler ciht = GameContext.getInstance().getChatHandler();
        // ChatHandler builds the adapter through this factory, so each message row uses the
        // chat_message layout; the adapter is not kept after the popup opens.
        ArrayAdapter<ChatHandler.ChatMessage> chatAdapter = ciht.createChatAdapter(this, 
                new ChatHandler.ChatAdapterFactory() {
                    @Override
                    public ArrayAdapter<ChatHandler.ChatMessage> newAdapter(
                            Context context, List<ChatHandler.ChatMessage> list) {
                        return new NewChatAdapter(context, R.layout.chat_message, list);
                    }
        });        
        NLChatPopupWindow.showPopup(this, mHeader, chatAdapter);
    }
}
