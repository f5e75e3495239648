package com.bralevo.live.roulette.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RouletteGameController;
import com.bralevo.live.roulette.ui.views.FavoritesBar;
import com.bralevo.live.roulette.ui.views.RouletteSettings;
import com.bralevo.live.roulette.utils.RouletteUtils;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.views.SettingsDialog;
import com.bralevo.live.utils.Utils;

/**
 * The roulette table's screen: header, video with the dealer's message and the betting timer, the
 * table's limits, the chip panel, the desk (in a drawer that covers it once betting is over), the
 * action bar, and the winning number's popup.
 */
public class RouletteActivity extends AbstractGameActivity {
    private RouletteGameController gameController;

    /** The roulette screen's layouts: the header's and the bet desk's. */
    public static class RouletteLayoutConfig extends OverlayedLayoutConfig {
        public int tableLayoutId = R.layout.rlt_betsdeskview_nl;
    }

    @Override
    protected RouletteLayoutConfig getLayoutConfig() {
        return new RouletteLayoutConfig();
    }

    @Override
    protected int getGameLayoutId() {
        return R.layout.rlt_game;
    }

    /** The layout of the table's limits panel; 0 for none. */
    protected int getTableLimitsLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameController = new RouletteGameController(this);
        gameController.initDesks(this);
    }

    /** The content is built anew for the new orientation, with its desks and custom views. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        gameController.initDesks(this);
        onReInitCustomViews(CommonApplication.isPhonePortrait());
    }

    /** The table's own views, added once the content is built. */
    protected void onAddCustomViews() {
        new FavoritesBar((ViewGroup) findViewById(R.id.fav_menu));
    }

    /** The table's own views, after the content was built for the orientation. */
    protected void onReInitCustomViews(boolean portrait) {
    }

    /**
     * Plays the table's current stream (GameContext's stream type); restart plays it from the
     * start. This version has no video player: the screen keeps the video's place.
     */
    protected void playCurrentVideo(boolean restart) {
    }

    @Override
    protected SettingsDialog initSettingsDialog() {
        return withLayouts(new RouletteSettings());
    }

    @Override
    protected void setContent() {
        super.setContent();
        getLayoutInflater().inflate(getLayoutConfig().tableLayoutId, (ViewGroup) findViewById(R.id.main_bets_desk_layer));
        if (getTableLimitsLayoutId() != 0) {
            ViewGroup limits = findViewById(R.id.table_limits);
            getLayoutInflater().inflate(getTableLimitsLayoutId(), limits);
            long min = GameContext.getInstance().getCurrentTableInfo().getMinLimit();
            long max = GameContext.getInstance().getCurrentTableInfo().getMaxLimit();
            ((TextView) limits.findViewById(R.id.table_limits_text)).setText(
                    getString(R.string.table_limits, Utils.formatMoneyString(min), Utils.formatMoneyString(max)));
        }
        onAddCustomViews();
    }

    @Override
    protected void showHistory(ViewGroup history) {
        RouletteContext context = GameContext.getInstance().getCurrentContext();
        for (int number : context.getLastNumbers()) {
            TextView cell = (TextView) getLayoutInflater().inflate(R.layout.rlt_history_number, history, false);
            cell.setText(String.valueOf(number));
            cell.setBackgroundResource(RouletteUtils.getNumColor(number));
            history.addView(cell);
        }
    }

    @Override
    protected void onDestroy() {
        gameController.release();
        super.onDestroy();
    }
}
