/*
 * Blackjack activity variant that swaps in alternative header and settings layouts, a dedicated
 * settings dialog for live2 tables, and a popup chat window. getLayoutConfig starts from the
 * parent's configuration and replaces the layout ids. initSettingsDialog hands those ids to the
 * new settings dialog through its arguments bundle. showChat builds a chat adapter through
 * ChatHandler, with a factory that makes NewChatAdapter rows, and shows it in a popup anchored to
 * the header.
 */
package com.bralevo.live.bj;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.bralevo.live.R;
import com.bralevo.live.bj.views.NewLiveBlackJackSettings;
import com.bralevo.live.logic.ChatHandler;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.ui.views.NLChatPopupWindow;
import com.bralevo.live.ui.NewChatAdapter;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.views.SettingsDialog;

import java.util.List;

public class NewliveBlackjackActivity extends BlackjackActivity {
    @Override
    protected AbstractGameActivity.OverlayedLayoutConfig getLayoutConfig() {
    	AbstractGameActivity.OverlayedLayoutConfig layoutConfig = super.getLayoutConfig();
        // During a broken game the parent's layouts are kept unchanged.
        if (!bjContext.isInBrokenGame()) {
        	layoutConfig.settingItemLayoutId = R.layout.cmn_setting_item_nl;
        	layoutConfig.settingsLayoutId = R.layout.cmn_setting_dialog_nl;
        	layoutConfig.headerLayoutId = R.layout.cmn_game_header_nl;
        	layoutConfig.settingsLayoutId = R.layout.cmn_setting_dialog_nl;
        	layoutConfig.settingItemLayoutId = R.layout.cmn_setting_item_nl;
        }
        return layoutConfig;
    }

    @Override
    protected SettingsDialog initSettingsDialog() {
    	SettingsDialog settingsD;
        // The dialog type is picked from the current table id: live2 tables get the new settings
        // dialog, others keep the parent's dialog.
        if (GameContext.getInstance().getCurrentTableInfo().tableInfo.getId().isLive2()) {
        	settingsD = new NewLiveBlackJackSettings();
        	Bundle args = new Bundle();
			// Calls getLayoutConfig again, so the broken-game rule also decides which layouts the
			// dialog receives.
			args.putInt("settingsLayoutId", getLayoutConfig().settingsLayoutId);
			args.putInt("settingItemLayoutId", getLayoutConfig().settingItemLayoutId);
        	settingsD.setArguments(args);
        } else {
        	settingsD = super.initSettingsDialog();
        }
    	return settingsD;
    }

	// Adapter for new live chat messages popup
	private ArrayAdapter<ChatHandler.ChatMessage> chatAdapter;
    
    @Override
    protected void showChat() {
        ChatHandler chatHandler = GameContext.getInstance().getChatHandler();
        // The adapter field is replaced on every showChat call.
        chatAdapter = chatHandler.createChatAdapter(this, new ChatHandler.ChatAdapterFactory() {
            @Override
            public ArrayAdapter<ChatHandler.ChatMessage> newAdapter(Context context, List<ChatHandler.ChatMessage> list) {
              return new NewChatAdapter(context, R.layout.chat_message, list);
            }
        });
        NLChatPopupWindow.showPopup(this, mHeader, chatAdapter);
    }
}
