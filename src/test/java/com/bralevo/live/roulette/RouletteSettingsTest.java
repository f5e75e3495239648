/*
 * Shows the RouletteSettings dialog fragment on a plain Activity under Robolectric and reads its
 * item list row by row. The first test stores three prefs before showing it, then checks which
 * items appear, in what order, and whether each switch starts checked. The second test uses a
 * phone-sized screen and, after a layout pass, checks that every label fits on at most two lines
 * beside a switch that has height.
 */
package com.bralevo.live.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.roulette.ui.views.RouletteSettings;
import com.bralevo.live.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The roulette settings' items as the player's prefs allow them, and their starting states. */
@RunWith(RobolectricTestRunner.class)
public class RouletteSettingsTest {

    @Test
    public void autoConfirmGoesWhenItIsNotConfigurableAndLeaveChipsComesWithItsOptionOnByDefault() {
        // The prefs are written before the dialog is shown, so it builds its items from these
        // values.
        U.userPrefs().saveBoolean("com.bralevo.prefs.autoConfirmEnabled", false);
        U.userPrefs().saveBoolean("com.bralevo.prefs.leave_chips_option", true);
        U.userPrefs().saveBoolean("com.bralevo.prefs.open_table", false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new RouletteSettings().show(host.getFragmentManager(), "settings");
        // Runs the show transaction at once, so getLatestDialog below returns this dialog.
        host.getFragmentManager().executePendingTransactions();

        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.settings_item_list);
        List<String> names = new ArrayList<>();
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            // Each row holds its label as child 0 and its switch under cmn_settings_switch_btn.
            ViewGroup item = (ViewGroup) items.getChildAt(i);
            names.add(((TextView) item.getChildAt(0)).getText().toString());
            checked.add(((Checkable) item.findViewById(R.id.cmn_settings_switch_btn)).isChecked());
        }
        // Only three items remain, with no auto-confirm item, since autoConfirmEnabled is false.
        assertEquals(Arrays.asList(host.getString(R.string.settings_auto_open_table_after_spin),
                host.getString(R.string.settings_leave_winning_chips), host.getString(R.string.settings_enable_trail_bet)), names);
        // Open-table follows its false pref and leave-chips its true pref; the trail bet is
        // checked although this test writes no pref for it.
        assertEquals(Arrays.asList(false, true, true), checked);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneEachItemsLabelReadsOnAtMostTwoLinesBesideItsSwitch() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new RouletteSettings().show(host.getFragmentManager(), "settings");
        host.getFragmentManager().executePendingTransactions();
        // Idles the looper so layout runs and widths, line counts and heights are real.
        ShadowLooper.idleMainLooper();

        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.settings_item_list);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView label = (TextView) ((ViewGroup) items.getChildAt(i)).getChildAt(0);
            // On failure the message gives the label, its width and its line count.
            assertTrue(label.getText() + ": " + label.getWidth() + " px, " + label.getLineCount() + " lines",
                    label.getWidth() > 0 && label.getLineCount() <= 2);
            assertTrue(items.getChildAt(i).findViewById(R.id.cmn_settings_switch_btn).getHeight() > 0);
        }
    }
}
