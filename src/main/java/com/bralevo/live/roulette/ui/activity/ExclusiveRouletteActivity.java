/*
 * Roulette screen that adds a toggle to switch the video between the BASE and ZOOMED streams, and
 * gives the header, footer and favourites menu a common panel background. onAddCustomViews
 * inflates the toggle into the video container. onCreate reads that toggle right after
 * super.onCreate, so it must already be inflated by then. Both places map checked to BASE and
 * unchecked to ZOOMED. onStop sets the GameContext stream type back to BASE when the activity
 * finishes.
 */
package com.bralevo.live.roulette.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;

public class ExclusiveRouletteActivity extends RouletteActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout videoContener = findViewById(R.id.video_container);
        ToggleButton streamToggleButton = videoContener.findViewById(R.id.exclusive_stream_switch);
        GameContext context = GameContext.getInstance();
        // The starting stream type comes from the toggle's current checked state.
        context.setCurrentStreamType(streamToggleButton.isChecked()
            ? Stream.VideoViewType.BASE 
            : Stream.VideoViewType.ZOOMED);
        
    }
    
    
    
    protected void onReInitCustomViews(boolean portrait) {
        super.onReInitCustomViews(portrait);
    };

    protected void onAddCustomViews() {
        super.onAddCustomViews();
        RelativeLayout videoContener = findViewById(R.id.video_container);
        LayoutInflater.from(this).inflate(R.layout.rlt_exclusive_stream_switch, videoContener);
        ToggleButton streamToggleButton = videoContener.findViewById(R.id.exclusive_stream_switch);
        streamToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // lastState is the last state actually applied. For example, lastState is true, the
            // user unchecks, ZOOMED is missing, so setChecked(true) fires this listener again with
            // true, which equals lastState and is ignored.
            boolean lastState = streamToggleButton.isChecked();
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked != lastState) {
                    GameContext context = GameContext.getInstance();
                    Stream.VideoViewType streamType = isChecked ? Stream.VideoViewType.BASE : Stream.VideoViewType.ZOOMED;
                    // The switch happens only if GameContext has the requested stream; otherwise
                    // an error dialog is posted and the toggle is reverted.
                    if (context.hasStreamType(streamType)) {
                        context.setCurrentStreamType( streamType);
                        playCurrentVideo(true);
                        lastState = isChecked;
                    } else {
                        eventQueue.postEvent( Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_timeout_reached_no_quit);
                        // revert the toggle when the requested stream is unavailable
                        buttonView.setChecked( isChecked ? false : true);                    
                    }
                }   
            }});         
        // The header background goes on game_header_bg if that view exists, otherwise on
        // game_header; footer_view and fav_menu are not null-checked.
        View ll = findViewById(R.id.game_header_bg);
        if (ll != null) {
            ll.setBackgroundResource(R.drawable.gm_rodl_panels_bg);
        } else {
            ll = findViewById(R.id.game_header);
            ll.setBackgroundResource(R.drawable.gm_rodl_panels_bg);
        }
        ll = findViewById(R.id.footer_view);
        ll.setBackgroundResource(R.drawable.gm_rodl_panels_bg);
        ll = findViewById(R.id.fav_menu);
        ll.setBackgroundResource(R.drawable.gm_rodl_panels_bg);
    }    
    
    @Override
    protected void onStop() {
        super.onStop();
        // The shared stream type is reset only when the activity is finishing, not when it is
        // merely stopped.
        if (isFinishing()) {
            GameContext context = GameContext.getInstance();
            context.setCurrentStreamType(Stream.VideoViewType.BASE);
        }
    }    

}
