/*
 * Newlive roulette screen that opens the newlive chat popup under the header and uses the newlive
 * table-limits layout. showChat gets an adapter from ChatHandler through a factory that creates
 * NewChatAdapter rows.
 */
package com.bralevo.live.roulette.ui.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.bralevo.live.R;
import com.bralevo.live.logic.ChatHandler;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.ui.views.NLChatPopupWindow;
import com.bralevo.live.ui.NewChatAdapter;

import java.util.List;

public class NewliveRouletteActivity extends RouletteActivity {

    /**
     * Replaced with a new adapter on every showChat call.
     */
    private ArrayAdapter<ChatHandler.ChatMessage> adapter;
    
    @Override
    protected void showChat() {
        ChatHandler ciht = GameContext.getInstance().getChatHandler();
        this.adapter = ciht.createChatAdapter(this,            
                new ChatHandler.ChatAdapterFactory() {
                    @Override
                    public ArrayAdapter<ChatHandler.ChatMessage> newAdapter(
                            Context context, List<ChatHandler.ChatMessage> list) {
                        return new NewChatAdapter(context, R.layout.chat_message, list);
                    }
        });
                        
        NLChatPopupWindow.showPopup(this, mHeader, adapter);
    }
    
    @Override
    protected int getTableLimitsLayoutId() {
        return R.layout.rlt_table_limits_nl;
    }    
}
