/*
 * Full-width drop-down popup that shows the chat messages above a text input. The constructor
 * inflates new_chat, binds the given adapter, registers the input with ChatHandler as its text
 * source, and sends the text on the keyboard's send action. showPopup creates the popup, calls
 * onChatOpened, shows it at the parent's bottom edge, and calls onChatClosed when it is dismissed.
 * Every shown popup therefore ends with a closed call.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.ChatHandler;
import com.bralevo.live.logic.GameContext;

public class NLChatPopupWindow extends AIPopupWindow {
    
    public NLChatPopupWindow(Context cntx, ListAdapter listAdapter) {
        super(LayoutInflater.from(cntx).inflate( R.layout.new_chat, null));
        final ListAdapter chatAdapter = listAdapter;
        final View chatRoot = getContentView();
        // An empty BitmapDrawable still gives the popup a non-null background, which on older
        // platform versions is needed for outside touches and the back key to dismiss it.
        setBackgroundDrawable( new BitmapDrawable());
        setAnimationStyle(  R.style.animation_drop_down_down);
        setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setClippingEnabled(false);

        final ListView messages = chatRoot.findViewById(R.id.messages);
        messages.setAdapter(chatAdapter);
        final ChatHandler chatHandler = GameContext.getInstance().getChatHandler(); 
        final EditText input = chatRoot.findViewById(R.id.message_input);
        chatHandler.setTextSource(input);
        // Posted so it runs after the list has its layout: selecting a position equal to the count
        // moves to the end so the newest message shows, then the input takes focus.
        messages.post(new Runnable() {
            @Override
            public void run() {
                messages.setSelection(chatAdapter.getCount());
                input.requestFocus();
            }});
        input.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only the send action posts the text and clears the field; true consumes the
                // action, and every other action returns false for default handling.
                if( actionId==EditorInfo.IME_ACTION_SEND) {
                    CommonApplication.getInstance().getLiveAPI().sendChatMessage( input.getText().toString());
                    input.setText( "");
                    result = true;    
                }
                return result;
            }});
    }
   
    public static void showPopup(Context context, View parent, ListAdapter chatAdapter) {
        PopupWindow chatPopupWindow = new NLChatPopupWindow(context, chatAdapter);
        final ChatHandler iht = GameContext.getInstance().getChatHandler();
        iht.onChatOpened();
        // NO_GRAVITY puts the popup at x 0, with the parent's bottom edge as its y offset.
        chatPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, parent.getBottom());
        chatPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                GameContext.getInstance().getChatHandler().onChatClosed();
            }});
    }
    
}
