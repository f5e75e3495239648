/*
 * A settings dialog fragment with a volume seek bar tied to the music stream and a list of switch
 * rows, each saved as a boolean preference. Layout ids may come from arguments in onCreate.
 * onCreateDialog sets the content, and init then builds the sound control, calls the
 * prepairGameSettings hook (where subclasses add rows with addItemToList) and wires the close
 * button. After that, updateStates runs the initGameSettings hook to set the switches. Between
 * onStart and onStop, an observer on system settings copies volume changes made elsewhere into the
 * bar, and every dismissal posts EVENT_MENU_DLG_CLOSE.
 */
package com.bralevo.live.ui.views;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.NonNull;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.ApplicationTracking;

import java.util.HashMap;
import java.util.Map;

public class SettingsDialog extends DialogFragment {

    protected Preferences preferences;
    /**
     * Argument keys whose int values replace the dialog and row layout resource ids.
     */
    public static final String LAYOUT_ID = "settingsLayoutId";
    public static final String ITEM_LAYOUT_ID = "settingItemLayoutId";
    private LinearLayout itemListLayout;
    /**
     * Rows are keyed by the label's string resource id, and setCheckedState looks them up by that
     * same id.
     */
    private SparseArray<View> gameItemsList;
    protected SeekBar volumeBar;
    private int volume_level;
    private AudioManager audioManager = (AudioManager) CommonApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    private Boolean isAutoConfirmConfigurable;
    /**
     * Only switches whose preference key appears here send a tracking event when clicked.
     */
    private static Map<String, ApplicationTracking.Event2> eventsRelations = new HashMap<String, ApplicationTracking.Event2>() {
        {
            put("com.bralevo.prefs.showCardsOverlay", ApplicationTracking.ENABLE_CARDS_OVERLAY);
            put("com.bralevo.prefs.autoConfirm", ApplicationTracking.ENABLE_AUTO_CONFIRM);
            put("com.bralevo.prefs.bjk_show_cards_to_other", ApplicationTracking.ENABLE_SHOW_BETS_TO_OTHERS);
            put("com.bralevo.prefs.open_table", ApplicationTracking.ENABLE_AUTO_OPEN_TABLE_AFTER_SPIN);
        }
    };

    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, and onChange
     * runs there.
     */
    private ContentObserver audioChangedObserver = new ContentObserver(new Handler()) {

        // Captured when the fragment is constructed, not when the observer is registered.
        private int previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            final int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Settings.System notifications fire for any setting, so the bar moves only when the
            // music volume really changed.
            if (previousVolume - currentVolume != 0) {
                previousVolume = currentVolume;
                volumeBar.setProgress(currentVolume);
            }
        }
    };

    private int settingsLayoutId = R.layout.cmn_setting_dialog_nl;

    private int settingItemLayoutId = R.layout.cmn_setting_item_nl;

    private void init(Dialog dialog) {
        gameItemsList = new SparseArray<View>();
        preferences = CommonApplication.getInstance().getUserPrefereces();
        // When the key has never been stored, auto-confirm counts as configurable.
        isAutoConfirmConfigurable = preferences.getBoolean("com.bralevo.prefs.autoConfirmEnabled", true);
        itemListLayout = dialog.findViewById(R.id.settings_item_list);
        setupSound(dialog);
        // The list container and row map must exist before this hook, because the rows it adds go
        // into them.
        prepairGameSettings();
        setupListeners(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key keeps the default layout.
            if (getArguments().containsKey(LAYOUT_ID))
                settingsLayoutId = getArguments().getInt(LAYOUT_ID, R.layout.cmn_setting_dialog_nl);
            if (getArguments().containsKey(ITEM_LAYOUT_ID))
                settingItemLayoutId = getArguments().getInt(ITEM_LAYOUT_ID, R.layout.cmn_setting_item_nl);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.AIDialog);
        dialog.setContentView(getSettingsLayoutId());
        init(dialog);
        // Runs after init so the rows exist before their switches are set.
        updateStates();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Watches descendants of the system settings URI, and onStop removes the observer.
        getActivity().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, audioChangedObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().getContentResolver().unregisterContentObserver(audioChangedObserver);
    }

    protected int getSettingsLayoutId() {
        return settingsLayoutId;
    }

    public void updateStates() {
        initGameSettings();
    }

    protected void prepairGameSettings() {
    }

    protected void initGameSettings() {
    }

    protected void setCheckedState(int itemIdByStringId, String RefKey, Boolean defaultState) {
        // The id must first have been passed to addItemToList; otherwise get returns null and this
        // line throws.
        SwitchButtonView btn = (SwitchButtonView) gameItemsList.get(itemIdByStringId).findViewById(R.id.cmn_settings_switch_btn);
        btn.setChecked(preferences.getBoolean(RefKey, defaultState));
    }

    protected View addItemToList(int textID, final String RefKey, final Event<Void> event) {

        LayoutInflater factory = LayoutInflater.from(getActivity());
        // Inflated without a parent and attached to the list a few lines below.
        final View view = factory.inflate(getSettingsItemLayoutId(), null);
        gameItemsList.put(textID, view);

        TextView txt = view.findViewById(R.id.cmn_settings_switch_text);
        // The label's id becomes textID, so after this the label is no longer found by
        // cmn_settings_switch_text.
        txt.setId(textID);
        txt.setText(textID);
        itemListLayout.addView(view);
        setupBehaviour(view, RefKey, event);
        return view;
    }

    private int getSettingsItemLayoutId() {
        return settingItemLayoutId;
    }

    private void setupBehaviour(final View view, final String RefKey, final Event<Void> event) {
        final SwitchButtonView switchBtn = ((SwitchButtonView) view.findViewById(R.id.cmn_settings_switch_btn));
        switchBtn.setOnStateChangeListener(new SwitchButtonView.onStateChangeListener() {
            @Override
            public void onStateChange(boolean state) {
                // Every state change is saved under the row's key, and the optional event is
                // posted after saving.
                preferences.saveBoolean(RefKey, state);
                if (event != null)
                    CommonApplication.getInstance().getEventQueue().postEvent(event);
            }
        });

        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null)
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                switchBtn.toggle();
                if (eventsRelations.containsKey(RefKey)) {
                    // isChecked is read after toggle, so the tracked value is the new state.
                    ApplicationTracking.track(eventsRelations.get(RefKey), GameContext.getInstance().getCurrentTableName(), ApplicationTracking.OnOff.get(switchBtn.isChecked()));
                }
            }
        });
    }

    protected void setupSound(Dialog dialog) {

        volumeBar = dialog.findViewById(R.id.volume_seekbar);
        volume_level = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the system volume, so setProgress calls from the observer
                // or from setup do not write it back.
                if (fromUser) {
                    volume_level = progress;
                    // Flags 0 change the volume without showing system UI or playing a sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume_level, 0);
                }
            }
        });
        // Called after the listener is set, but with fromUser false it only moves the thumb.
        volumeBar.setProgress(volume_level);
    }


    private void setupListeners(final Dialog dialog) {
        dialog.findViewById(R.id.dialog_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted on every dismissal, whether it comes from the close button or from elsewhere.
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_MENU_DLG_CLOSE);
    }

    protected Boolean isAutoConfirmConfigurable() {
        return isAutoConfirmConfigurable;
    }

}
