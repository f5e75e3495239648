/*
 * Newlive roulette screen with the French bets desk: it takes the parent's layout config and
 * replaces only the table layout.
 */
package com.bralevo.live.roulette.ui.activity;

import com.bralevo.live.R;

public class NewliveFrenchRouletteActivity extends NewliveRouletteActivity {           
    protected RouletteLayoutConfig getLayoutConfig() {
        RouletteLayoutConfig config = super.getLayoutConfig();
        config.tableLayoutId = R.layout.rlt_french_betsdeskview_nl;
        return config;
    }     
}
