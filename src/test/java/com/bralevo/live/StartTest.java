package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start: launches the manifest's launcher activity as Android would and saves the screen as
 * target/screens/login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        String name = launchers.get(0).activityInfo.name;
        main.setClassName(RuntimeEnvironment.getApplication(), name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        runStartedServices();
        return activity;
    }

    /** Creates and starts the services the app asked for, as Android would. */
    @SuppressWarnings("unchecked")
    static void runStartedServices() throws Exception {
        ShadowLooper.idleMainLooper();
        ShadowApplication application = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent = application.getNextStartedService(); intent != null; intent = application.getNextStartedService()) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            runStartedServices();
        }
    }

    /** The views of the dialogs the activity shows. */
    static List<View> dialogViews(Activity activity) {
        ShadowLooper.idleMainLooper();
        List<View> views = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                collect(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), views);
            }
        }
        return views;
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** The texts of the dialogs the activity shows, one after another. */
    static String dialogTexts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        for (View view : dialogViews(activity)) {
            if (view instanceof TextView) {
                texts.append(((TextView) view).getText()).append('\n');
            }
        }
        return texts.toString();
    }

    /** Clicks the dialog button with the text, as the user would. */
    static void clickDialogButton(Activity activity, int text) {
        String label = activity.getString(text);
        for (View view : dialogViews(activity)) {
            if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isClickable()) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static void typeInDialog(Activity activity, int id, String text) {
        for (View view : dialogViews(activity)) {
            if (view.getId() == id) {
                ((EditText) view).setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + id);
    }

    /** Fills the login form and presses login, on Wi-Fi (else the form first warns about mobile data). */
    static void logIn(Activity activity, String user, String password) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ((EditText) activity.findViewById(R.id.usr_name_text)).setText(user);
        ((EditText) activity.findViewById(R.id.pass_text)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
    }

    /** Starts the next activity the app asked for, which must be of the given class, as Android would. */
    static Activity follow(Class<? extends Activity> type) throws Exception {
        ShadowApplication application = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            for (Intent intent = application.getNextStartedActivity(); intent != null; intent = application.getNextStartedActivity()) {
                if (intent.getComponent().getClassName().equals(type.getName())) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        Activity activity = Robolectric.buildActivity(type, next[0]).setup().get();
        runStartedServices();
        return activity;
    }

    /** The app after its start against the stand-in servers, initialized. */
    static Activity started() throws Exception {
        StandInServers.start();
        Activity activity = launch();
        waitUntil(() -> U.app().getInitializationState() == CommonApplication.InitializationState.INITIALIZED);
        return activity;
    }

    @Test
    public void startsToTheLoginForm() throws Exception {
        Activity activity = started();
        assertEquals("com.bralevo.live.ui.activity.LoginActivity", activity.getClass().getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());
        assertTrue(screenshot(activity, "login").length() > 0);
    }

    @Test
    public void withNoServerTheStartEndsInTheConnectionError() throws Exception {
        StandInServers.stop();
        Activity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());
        waitUntil(() -> U.app().getInitializationState() == CommonApplication.InitializationState.ERROR);
        assertTrue(dialogTexts(activity).contains(activity.getString(R.string.message_error_initialzing_session)));
    }
}
