/*
 * Routes a classic game screen's lobby dialog requests. History opens through the activity's own
 * dialog, which then takes focus. Settings open a settings dialog built from the activity, and
 * help opens with no section. Stats show nothing.
 */
package com.bralevo.live.dialogs;

import android.support.v4.app.FragmentManager;

import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.dialogs.HelpDialogFragment;
import com.bralevo.live.ui.views.settings.HolgerPerfectSettingsView;
import com.bralevo.live.ui.views.settings.SettingsDialog;

public class GameClassicDialogAdapter extends LobbyDialogAdapter {

    protected AbstractGameActivity activity;

    public GameClassicDialogAdapter(AbstractGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showHistoryDialog(FragmentManager fm) {
        activity.showDialog(124);
        activity.requestFocusToDialog();
    }

    @Override
    public void showSettingsDialog(FragmentManager fm) {
        // A new DialogPresenter is created for each call, while the help dialog goes through
        // getPresenter().
        new DialogPresenter().show(fm, SettingsDialog.newInstance(activity, new HolgerPerfectSettingsView()));
    }

    @Override
    public void showStatsDialog(FragmentManager fm) { /* Do nothing */ }

    @Override
    public void showHelpDialog(FragmentManager fm) {
        getPresenter().show(fm, HelpDialogFragment.build(null));
    }
}
