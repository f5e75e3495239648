package com.bralevo.live.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.bralevo.live.BR;
import com.bralevo.live.R;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.DealerInfoManager;
import com.bralevo.live.logic.ErrorConstants;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.JackpotState;
import com.bralevo.live.ui.dialogs.HlgrErrorDialogBuilder;
import com.bralevo.live.ui.views.SettingsDialog;
import com.bralevo.live.ui.views.TipsDialogFragment;
import com.bralevo.live.utils.AppConfig;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.TimerUtils;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the game tables' screens. The header (mHeader) shows the table, its dealer and the
 * balance, and a menu with the table's history (showDialog(DIALOG_HISTORY)) and the exit; the
 * dealer's message shows on the screen. Each EVENT_UPDATE goes to the screen's IUpdatable views
 * whose supported states hold it, and the betting timer counts on its timer views. As the screen
 * opens it asks the game server for a seat at the table the lobby joined; leaving it (back, or
 * the menu's exit) leaves the table and goes back to the lobby.
 */
public abstract class AbstractGameActivity extends AbstractLiveActivity {
    public static final int DIALOG_HISTORY = 124;
    private static final String SETTINGS_TAG = "settings";
    private static final String TIPS_TAG = "tips";

    /** The layouts a game screen is made of. */
    public static class OverlayedLayoutConfig {
        public int headerLayoutId = R.layout.cmn_game_header_nl;
        public int settingsLayoutId = R.layout.cmn_setting_dialog_nl;
        public int settingItemLayoutId = R.layout.cmn_setting_item_nl;
    }

    protected View mHeader;

    private final Observable.OnPropertyChangedCallback headerCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateHeader();
        }
    };

    private final Observable.OnPropertyChangedCallback jackpotCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == BR.jackpotState) {
                updateJackpotButton();
            }
        }
    };

    /** The screen's layout; it holds a game_header container and a dealer_message text. */
    protected abstract int getGameLayoutId();

    /** Fills the history dialog's list with the table's last results. */
    protected abstract void showHistory(ViewGroup history);

    protected OverlayedLayoutConfig getLayoutConfig() {
        return new OverlayedLayoutConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(createBundleNoFragmentRestore(savedInstanceState));
        GameContext gameContext = GameContext.getInstance();
        gameContext.setInGame(true);
        gameContext.getBalanceManager().addOnPropertyChangedCallback(headerCallback);
        gameContext.getDealerInfoManager().addOnPropertyChangedCallback(headerCallback);
        gameContext.getCurrentContext().addOnPropertyChangedCallback(jackpotCallback);
        // A broken round's table is reopened by the navigation instead.
        if (savedInstanceState == null && !gameContext.getCurrentContext().isInBrokenGame()) {
            U.app().getApiFactory().getNewLiveApi().reserveSeat(gameContext.getCurrentTableInfo());
        }
    }

    @Override
    protected void setContent() {
        setContentView(getGameLayoutId());
        ViewGroup headerHolder = findViewById(R.id.game_header);
        mHeader = getLayoutInflater().inflate(getLayoutConfig().headerLayoutId, headerHolder, false);
        headerHolder.addView(mHeader);
        final View menu = mHeader.findViewById(R.id.game_menu);
        mHeader.findViewById(R.id.menu_button).setOnClickListener(v -> menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        mHeader.findViewById(R.id.menu_history).setOnClickListener(v -> {
            menu.setVisibility(View.GONE);
            showDialog(DIALOG_HISTORY);
        });
        mHeader.findViewById(R.id.menu_exit).setOnClickListener(v -> requestExitFromScreen());
        // The game's settings (in the menu), the table's chat, the dealer tips and the jackpot.
        mHeader.findViewById(R.id.menu_settings).setOnClickListener(v -> {
            menu.setVisibility(View.GONE);
            initSettingsDialog().show(getFragmentManager(), SETTINGS_TAG);
        });
        mHeader.findViewById(R.id.chat_button).setOnClickListener(v -> showChat());
        View tips = mHeader.findViewById(R.id.tips_button);
        tips.setVisibility(AppConfig.getBoolean(AppConfig.HIDE_TIPS_BUTTON) ? View.GONE : View.VISIBLE);
        tips.setOnClickListener(v -> new TipsDialogFragment().show(getSupportFragmentManager(), TIPS_TAG));
        mHeader.findViewById(R.id.jackpot_button).setOnClickListener(v -> toggleJackpot());
        updateJackpotButton();
    }

    /** The game's settings dialog, in the layouts of the screen's config. */
    protected SettingsDialog initSettingsDialog() {
        return withLayouts(new SettingsDialog());
    }

    /** The dialog with the settings layouts of the screen's config as its arguments. */
    protected SettingsDialog withLayouts(SettingsDialog dialog) {
        Bundle args = new Bundle();
        args.putInt(SettingsDialog.LAYOUT_ID, getLayoutConfig().settingsLayoutId);
        args.putInt(SettingsDialog.ITEM_LAYOUT_ID, getLayoutConfig().settingItemLayoutId);
        dialog.setArguments(args);
        return dialog;
    }

    /** The jackpot button switches the table's jackpot on and off (ALWAYS_ON stays on). */
    private void toggleJackpot() {
        AbstractContext<?> context = GameContext.getInstance().getCurrentContext();
        if (context.toggleJackpotState()) {
            context.setJackpotState(context.getJackpotState() == JackpotState.ON ? JackpotState.OFF : JackpotState.ON);
        }
    }

    /** The button shows the table's jackpot state, on the tables that have a jackpot. */
    private void updateJackpotButton() {
        AbstractContext<?> context = GameContext.getInstance().getCurrentContext();
        TextView button = mHeader.findViewById(R.id.jackpot_button);
        JackpotState state = context == null ? null : context.getJackpotState();
        button.setVisibility(state == null ? View.GONE : View.VISIBLE);
        button.setText(context != null && context.isJackpotOn() ? R.string.jackpot_on : R.string.jackpot_off);
    }

    /** After the content: the header is filled and the betting timer counts on the screen's timer views. */
    @Override
    protected void recreateContent() {
        super.recreateContent();
        updateHeader();
        List<TimerUtils.ITimerView> timers = new ArrayList<TimerUtils.ITimerView>();
        collectTimers(getWindow().getDecorView(), timers);
        TimerUtils.setTimerViews(timers);
    }

    private static void collectTimers(View view, List<TimerUtils.ITimerView> timers) {
        if (view instanceof TimerUtils.ITimerView) {
            timers.add((TimerUtils.ITimerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTimers(((ViewGroup) view).getChildAt(i), timers);
            }
        }
    }

    private void updateHeader() {
        GameContext gameContext = GameContext.getInstance();
        DealerInfoManager dealer = gameContext.getDealerInfoManager();
        ((TextView) mHeader.findViewById(R.id.game_table_name)).setText(gameContext.getCurrentTableName());
        ((TextView) mHeader.findViewById(R.id.game_dealer)).setText(dealer.getDealerInfo().name.isEmpty() ? ""
                : getString(R.string.game_dealer_caption) + ": " + dealer.getDealerInfo().name);
        ((TextView) mHeader.findViewById(R.id.game_balance)).setText(
                Utils.formatMoneyString(gameContext.getBalanceManager().getBalance().getTotalValue()));
        int message = dealer.getDealerMessage().textId;
        ((TextView) findViewById(R.id.dealer_message)).setText(message == 0 ? "" : getString(message));
    }

    @Override
    public void onEvent(Event<?> event, Object eventData) {
        if (event == Event.EVENT_UPDATE) {
            Pair<IUpdatable.State, Object> update = Event.EVENT_UPDATE.getValue(eventData);
            handUpdate(getWindow().getDecorView(), update.first, update.second);
        } else if (event == Event.EVENT_DIALOG_ERROR_LIMIT_SHOW) {
            U.app().getDialogHelper().showGenericDialog(new HlgrErrorDialogBuilder().setMessage(
                    U.app().getCasinoErrorText(ErrorConstants.ERR_BET_OVER_LIMIT) + " ("
                            + Utils.formatMoneyString(Event.EVENT_DIALOG_ERROR_LIMIT_SHOW.getValue(eventData)) + ")"));
        } else if (event == Event.EVENT_ON_TABLE_JOIN_FAILED) {
            requestExitFromScreen();
        }
        super.onEvent(event, eventData);
    }

    /** Hands the update to the view and the views in it that take its state. */
    private static void handUpdate(View view, IUpdatable.State state, Object data) {
        if (view instanceof IUpdatable && ((IUpdatable) view).getSupportedStates().contains(state)) {
            ((IUpdatable) view).update(state, data);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                handUpdate(((ViewGroup) view).getChildAt(i), state, data);
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == DIALOG_HISTORY) {
            final Dialog dialog = new Dialog(this);
            dialog.setTitle(R.string.game_history);
            dialog.setContentView(R.layout.game_history_dialog);
            // Filled each time it shows, with the results as they are then.
            dialog.setOnShowListener(d -> {
                ViewGroup history = dialog.findViewById(R.id.history_list);
                history.removeAllViews();
                showHistory(history);
            });
            return dialog;
        }
        return super.onCreateDialog(id);
    }

    /** Opens the table's chat; the screens that have one show it. */
    protected void showChat() {
    }

    @Override
    public void onBackPressed() {
        requestExitFromScreen();
    }

    /** Leaves the table and goes back to the lobby. */
    @Override
    public void requestExitFromScreen() {
        if (isFinishing()) {
            return;
        }
        GameContext.getInstance().leaveGame();
        U.app().startNewActivity(LobbyActivity.class);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventQueue.postEvent(Event.EVENT_GAME_ACTIVITY_STOPPED);
    }

    @Override
    protected void onDestroy() {
        GameContext.getInstance().getBalanceManager().removeOnPropertyChangedCallback(headerCallback);
        GameContext.getInstance().getDealerInfoManager().removeOnPropertyChangedCallback(headerCallback);
        GameContext.getInstance().getCurrentContext().removeOnPropertyChangedCallback(jackpotCallback);
        super.onDestroy();
    }
}
