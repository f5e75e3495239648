/*
 * Builds a button labelled with the title of the regulation whose file name is saved in
 * preferences, or "Regulation" when nothing matches. Clicking it lists every regulation title in a
 * dialog. Picking one saves that item's file name under PREF_KEY and restarts the app straight
 * away.
 */
package com.bralevo.live.config.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.bralevo.live.Preferences;
import com.bralevo.live.utils.Utils;

/**
 * The regulation switch on the login screen: picks a certification_*.json file, stores its name in
 * pref regulation_file_name (merged over the base config at the next start) and restarts.
 */
public class ConfigRegulationBtnPresenter {
    private static final String PREF_KEY = "com.bralevo.prefs.regulation_file_name";
    private final Activity activity;

    public ConfigRegulationBtnPresenter(Activity activity) {
        this.activity = activity;
    }

    public View createBtnView() {
        Button button = new Button(activity);
        button.setText(currentTitle());
        button.setOnClickListener(v -> showChoice());
        return button;
    }

    private String currentTitle() {
        // Null when nothing has been saved yet, so no item matches and the default label is used.
        String fileName = new Preferences(activity).getString(PREF_KEY, null);
        for (RegulationManager.RegulationItem item : RegulationManager.regulationItems) {
            if (item.fileName.equals(fileName)) {
                return item.title;
            }
        }
        return "Regulation";
    }

    private void showChoice() {
        // The titles array keeps the indexes of regulationItems, so the dialog's `which` selects
        // the same item that was shown.
        String[] titles = new String[RegulationManager.regulationItems.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = RegulationManager.regulationItems.get(i).title;
        }
        new AlertDialog.Builder(activity)
                .setItems(titles, (dialog, which) -> {
                    new Preferences(activity).saveString(PREF_KEY, RegulationManager.regulationItems.get(which).fileName);
                    // The restart comes right after the save, so the new file name is in place
                    // when the app starts again.
                    Utils.restart(activity);
                })
                .show();
    }
}
