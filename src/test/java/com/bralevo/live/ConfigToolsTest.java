/*
 * Drives the config tools over the login screen under Robolectric. Each test starts the app
 * through Screens with TOOLS and any other overrides, then works the overlay, the config screen,
 * presets, reset, the regulation dialog or the lab. The tests assert on views, the clipboard,
 * shared preferences or the activity of the next start. The static helpers walk the decor view
 * breadth-first, find a text that is actually shown, read the config list's adapter items and find
 * an option's row by typing its key into the search field. So the tests depend on those view-tree
 * shapes as well as on the app's behaviour.
 */
package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.Tag;
import com.bralevo.live.config.ui.ConfigActivity;
import com.bralevo.live.config.ui.ConfigAdapter;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.ui.activity.LabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The config tools over the login screen (internal.regulationButtonEnabled): the overlay, the
 * config screen, presets, reset, the regulation switch and the lab.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigToolsTest {

    /**
     * Override that switches the tools on; each test here passes it first to Screens.startedWith,
     * in the same key=value form as the other overrides.
     */
    private static final String TOOLS = "internal.regulationButtonEnabled=true";

    /**
     * Reads the text of the first item of the primary clip; if nothing was copied, getPrimaryClip
     * returns null and the test fails with an exception rather than a comparison.
     */
    private static String clipboard(Activity activity) {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if the activity has no view with that id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        List<View> todo = new ArrayList<>(Arrays.asList(root));
        while (!todo.isEmpty()) {
            View view = todo.remove(0);
            views.add(view);
            // The instanceof test sits in the loop condition, so a plain View adds no children and
            // the loop ends at once.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                todo.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return views;
    }

    /**
     * Passes on the first TextView whose whole text equals the given text and that isShown,
     * meaning it and its ancestors are visible and attached; hidden views and partial matches do
     * not count.
     */
    private static void assertShown(Activity activity, String text) throws Exception {
        Screens.pump();
        for (View view : views(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
                return;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    /**
     * Returns the options the adapter holds now, so the result reflects whatever search, tag or
     * hide-empty filter is active.
     */
    private static List<ConfigOptionHolder> listed(Activity config) throws Exception {
        Screens.pump();
        StickyListHeadersListView list = null;
        for (View view : views(config.getWindow().getDecorView())) {
            // The ternary keeps overwriting, so the last StickyListHeadersListView in
            // breadth-first order wins; if there is none, list stays null and getAdapter throws.
            list = view instanceof StickyListHeadersListView ? (StickyListHeadersListView) view : list;
        }
        ConfigAdapter adapter = (ConfigAdapter) list.getAdapter();
        List<ConfigOptionHolder> options = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            options.add(adapter.getItem(i));
        }
        return options;
    }

    /** The row of the option on the config screen, found by searching for its key. */
    private static View row(Activity config, String key) throws Exception {
        ((EditText) config.findViewById(R.id.search)).setText(key);
        // The search text is set first and pumped so that the list is rebuilt before the scan.
        Screens.pump();
        for (View view : views(config.getWindow().getDecorView())) {
            // Exact match on the key text; the row is taken as the label's grandparent, so a
            // change in the nesting around the key label breaks this lookup.
            if (view instanceof TextView && key.equals(((TextView) view).getText().toString())) {
                return (View) view.getParent().getParent();
            }
        }
        throw new AssertionError("no row " + key);
    }

    /**
     * The option's editor is the first child of input_container: a CheckBox for the boolean option
     * and an EditText for the text options used here.
     */
    private static View input(View row) {
        return ((ViewGroup) row.findViewById(R.id.input_container)).getChildAt(0);
    }

    @Test
    public void theOverlayShowsTheVersionFillsCopiesAndListsTheTemplates() throws Exception {
        // The credentials override is a JSON array of username/password objects, which GENERATE
        // CREDENTIALS copies into the login form.
        Activity login = Screens.startedWith(TOOLS, "general.credentials=[{\"username\":\"alice\",\"password\":\"alice123\"}]");
        // ver_num itself stays empty while the tools are on, so the version line is found by
        // searching the whole window; after the reset test, ver_num holds the shorter version
        // text.
        assertEquals("", text(login, R.id.ver_num));
        assertShown(login, "Ver: 20.3.3.4 (winforfun88)");

        Screens.click(login, "GENERATE CREDENTIALS");
        assertEquals("alice", text(login, R.id.usr_name_text));
        assertEquals("alice123", text(login, R.id.pass_text));

        Screens.click(login, "GET CREDENTIALS");
        ListView credentials = null;
        // Keeps the last ListView among the dialog's views; the row at position 0 is built
        // straight from the adapter and its copy2 button clicked, which must put the password on
        // the clipboard.
        for (View view : Screens.dialogViews(login)) {
            credentials = view instanceof ListView ? (ListView) view : credentials;
        }
        credentials.getAdapter().getView(0, null, credentials).findViewById(R.id.copy2).performClick();
        assertEquals("alice123", clipboard(login));

        // UMS MAP opens a list; choosing TERMS copies that URL.
        Screens.click(login, "UMS MAP");
        Screens.choose(login, "TERMS");
        assertEquals(Urls.TERMS.getUrl(), clipboard(login));
    }

    @Test
    public void theConfigScreenFiltersUndoesRefusesAWrongValueAndSavesForTheNextStart() throws Exception {
        Activity login = Screens.startedWith(TOOLS);
        Screens.click(login, "CONFIG");
        Activity config = Screens.follow(ConfigActivity.class);
        // The unfiltered list starts in category general and ends in debug, and its size is the
        // total that the filters are compared against.
        List<ConfigOptionHolder> all = listed(config);
        assertEquals("isGooglePlayApp", all.get(0).getKey());
        assertEquals("general", all.get(0).getCategory().toString());
        assertEquals("debug", all.get(all.size() - 1).getCategory().toString());

        Screens.click(config, "TAGS");
        Screens.click(config, "NETWORK");
        List<ConfigOptionHolder> network = listed(config);
        // The NETWORK filter must keep more than three options but fewer than all; options with no
        // tags (tags == null) are allowed through.
        assertTrue(network.size() > 3 && network.size() < all.size());
        for (ConfigOptionHolder option : network) {
            assertTrue(option.getKey(), option.tags == null || Arrays.asList(option.tags).contains(Tag.NETWORK));
        }
        // A second click on NETWORK clears the tag filter, so that Hide empty is checked on its
        // own.
        Screens.click(config, "NETWORK");
        Screens.click(config, "Hide empty");
        for (ConfigOptionHolder option : listed(config)) {
            assertFalse(option.getKey(), option.value.isEmpty());
        }
        Screens.click(config, "Hide empty");
        // A second Hide empty click brings back the full count.
        assertEquals(all.size(), listed(config).size());

        View registerRow = row(config, "showRegistrationButton");
        CheckBox register = (CheckBox) input(registerRow);
        assertTrue(register.isChecked());
        register.performClick();
        // Undo appears after a change and returns to INVISIBLE, not GONE, once the change is
        // undone.
        assertEquals(View.VISIBLE, registerRow.findViewById(R.id.undo).getVisibility());
        registerRow.findViewById(R.id.undo).performClick();
        assertTrue(register.isChecked());
        assertEquals(View.INVISIBLE, registerRow.findViewById(R.id.undo).getVisibility());
        // Leaves showRegistrationButton unchecked as a pending change, which the final save
        // applies.
        register.performClick();

        ((EditText) input(row(config, "allowedCountries"))).setText("DE");
        // DE alone is not accepted as a value of allowedCountries, so the save is refused: the
        // process is not killed and the row shows the type error.
        Screens.click(config, "Save and restart");
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        View countriesRow = row(config, "allowedCountries");
        assertShown(config, "Not a value of this option's type");
        // Undoing the bad value leaves only the registration change pending.
        countriesRow.findViewById(R.id.undo).performClick();

        // This save goes through and the app restarts; the unchecked option hides the register
        // button in the new start.
        Screens.click(config, "Save and restart");
        Activity next = Screens.restartedByTheApp();
        assertEquals(View.GONE, next.findViewById(R.id.login_register_btn).getVisibility());
    }

    @Test
    public void aPresetFromTheOverlayIsSavedForTheNextStartAndOnTheScreenItReplacesAPendingValue() throws Exception {
        Activity login = Screens.startedWith(TOOLS);
        Screens.click(login, "PRESETS");
        // Choosing a preset from the overlay restarts the app; the next start has the preset's
        // credentials and serverPort 47001 in the com.bralevo.prefs.config.server preferences.
        Screens.choose(login, "Local Live1 + Live2");
        Activity next = Screens.restartedByTheApp();
        Screens.click(next, "GENERATE CREDENTIALS");
        assertEquals("alice", text(next, R.id.usr_name_text));
        assertEquals("47001", next.getSharedPreferences("com.bralevo.prefs.config.server", 0).getString("serverPort", null));

        Screens.click(next, "CONFIG");
        Activity config = Screens.follow(ConfigActivity.class);
        ((EditText) input(row(config, "serverPort"))).setText("47009");
        assertEquals(View.VISIBLE, row(config, "serverPort").findViewById(R.id.undo).getVisibility());
        Screens.click(config, "Presets");
        Screens.choose(config, "Local Live1 + Live2");
        View serverPort = row(config, "serverPort");
        assertEquals("47001", ((EditText) input(serverPort)).getText().toString());
        assertEquals(View.INVISIBLE, serverPort.findViewById(R.id.undo).getVisibility());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // turning the screen closes an open list
        Screens.click(config, "Presets");
        // Screens.top() gives the activity that is on top after the rotation, and its fragment
        // manager must no longer hold presets_dialog.
        Screens.rotate();
        assertNull(((FragmentActivity) Screens.top()).getSupportFragmentManager().findFragmentByTag("presets_dialog"));
    }

    @Test
    public void resetToDefaultDropsTheSavedOptionsAndTheNextStartUsesTheAsset() throws Exception {
        // The override hides the register button, so seeing it again after the reset shows that
        // the saved options were dropped.
        Activity login = Screens.startedWith(TOOLS, "features.showRegistrationButton=false");
        assertEquals(View.GONE, login.findViewById(R.id.login_register_btn).getVisibility());
        Screens.click(login, "RESET TO DEFAULT");
        Activity next = Screens.restartedByTheApp();
        assertEquals(View.VISIBLE, next.findViewById(R.id.login_register_btn).getVisibility());
        // Without the tools, ver_num carries the version without the suffix the overlay showed.
        assertEquals("Ver: 20.3.3.4", text(next, R.id.ver_num));
    }

    @Test
    public void theRegulationSwitchToDenmarkRestartsIntoTheDanishTerms() throws Exception {
        Activity login = Screens.startedWith(TOOLS);
        Screens.click(login, "Regulation");
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // performItemClick(null, 2, 2) picks the third entry of the regulation list; the restarted
        // app must show the Danish terms text, use the da locale and show the Denmark label.
        choice.getListView().performItemClick(null, 2, 2);
        Activity next = Screens.restartedByTheApp();
        assertEquals(next.getString(R.string.login_terms_and_conditions_spillemyndigheder),
                text(next, R.id.login_terms_and_conditions));
        assertEquals("da", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertShown(next, "Denmark(DK)");
    }

    @Test
    public void theLabRangeBarShowsTheRangeGrayWhileDraggingAndBlackOnRelease() throws Exception {
        Activity login = Screens.startedWith(TOOLS);
        Screens.click(login, "LAB");
        Activity lab = Screens.follow(LabActivity.class);
        View bar = lab.findViewById(R.id.range_bar);
        // The bar must have been laid out, since the touch x positions are fractions of its width.
        assertTrue(bar.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The three events share one timestamp; down at 10% of the width, then move to 30%.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.1f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.3f, y, 0));
        TextView min = lab.findViewById(R.id.min_limit);
        TextView max = lab.findViewById(R.id.max_limit);
        // After the move the min label reads 30 and max stays 100, with min in gray while the drag
        // lasts.
        assertEquals("30", min.getText().toString());
        assertEquals("100", max.getText().toString());
        assertEquals(Color.GRAY, min.getCurrentTextColor());
        // ACTION_UP ends the drag, and both labels turn black.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * 0.3f, y, 0));
        assertEquals(Color.BLACK, min.getCurrentTextColor());
        assertEquals(Color.BLACK, max.getCurrentTextColor());
    }
}
