package com.bralevo.live.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bralevo.live.utils.U;

/**
 * Entry point that CommonApplication enables with setDoubleClickReceiverEnabled: when started it
 * sends the app back to the login screen and closes itself.
 */
public class DoubleClickFakeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        U.app().onDoubleClickEvent();
        finish();
    }
}
