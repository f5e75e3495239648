package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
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
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.views.web.WebViewDialog;
import com.bralevo.live.ui.notification.ToastDialogNotificationManager;
import com.bralevo.live.utils.U;
import com.bralevo.live.webgame.WebgameActivity;
import com.example.xwalkmodule.webViewImplementations.JsMsgReceiver;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The shared test helpers. They run the app's screens as Android does: an activity the app starts
 * is opened (the old screen paused, the new one created, started and resumed, the old one stopped,
 * and destroyed once it has finished); a finished screen with nothing started over it gives way to
 * the one below. Intents for other apps are kept for the tests to read.
 */
public final class Screens {

    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final List<Activity> opened = new ArrayList<>();
    private static final List<Intent> external = new ArrayList<>();
    private static Application application;
    private static int followed;

    private Screens() {
    }

    /** Starts the manifest's launcher activity, as Android does at the app's start. */
    public static Activity launch() throws Exception {
        return launch(new Intent());
    }

    /** Starts the launcher activity with the entry's extras and data, as a link or another app does. */
    public static Activity launch(Intent entry) throws Exception {
        if (application != RuntimeEnvironment.getApplication()) {
            // A new test is a new process: what the last one left is gone.
            application = RuntimeEnvironment.getApplication();
            System.getProperties().put("com.bralevo.live.Screens.end", (Runnable) Screens::end);
            stack.clear();
            opened.clear();
            external.clear();
            followed = 0;
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        List<ResolveInfo> launchers = application.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        main.setClassName(application, launchers.get(0).activityInfo.name);
        main.putExtras(entry).setData(entry.getData());
        open(main);
        pump();
        followed = opened.size();
        return top();
    }

    /**
     * At a test's end its app ends, as its process would, though its threads live on in the test
     * JVM: the servers forget it, and RxJava's schedulers drop its timed work, so that none of it
     * reaches the next test's app (see TestEnds).
     */
    static void end() {
        StandInServers.forget();
        Schedulers.shutdown();
        Schedulers.start();
    }

    /** The app after its start against the stand-in servers, initialized. */
    public static Activity started() throws Exception {
        return started(new Intent());
    }

    /** The app started from the entry (see launch(Intent)) against the stand-in servers, initialized. */
    public static Activity started(Intent entry) throws Exception {
        StandInServers.start();
        Activity activity = launch(entry);
        waitUntil(() -> U.app().getInitializationState() == CommonApplication.InitializationState.INITIALIZED);
        return activity;
    }

    /** The web lobby, after alice has logged in from the login form. */
    public static Activity inTheWebLobby() throws Exception {
        Activity activity = started();
        logIn(activity, "alice", "alice123");
        return follow(WebgameActivity.class);
    }

    /**
     * A new start after the app's process ended: its screens went with it, the application is
     * created anew (CommonApplication.onCreate()), then the launcher starts.
     */
    public static Activity restart() throws Exception {
        stack.clear();
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        CommonApplication fresh = new CommonApplication();
        for (Field field : CommonApplication.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(app, field.get(fresh));
            }
        }
        app.setNotificationManager(new ToastDialogNotificationManager(app));
        app.reset();
        app.onCreate();
        return launch();
    }

    /** The app ended its own process to restart; the launch it scheduled starts it anew. */
    public static Activity restartedByTheApp() throws Exception {
        assertTrue("the app did not end its process", ShadowProcess.wasKilled(android.os.Process.myPid()));
        ShadowProcess.clearKilledProcesses();
        return restart();
    }

    /**
     * The app started anew against the stand-in servers, initialized, with options saved as the
     * config screen saves them: "category.key=value" (category "general" for top-level keys).
     */
    public static Activity startedWith(String... overrides) throws Exception {
        StandInServers.start();
        for (String override : overrides) {
            String[] parts = override.split("[.=]", 3);
            RuntimeEnvironment.getApplication().getSharedPreferences("com.bralevo.prefs.config." + parts[0], 0)
                    .edit().putString(parts[1], parts[2]).commit();
        }
        Activity activity = restart();
        waitUntil(() -> U.app().getInitializationState() == CommonApplication.InitializationState.INITIALIZED);
        return activity;
    }

    /** The screen in front, or null once the app has closed its last one. */
    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Waits for the next screen the app opens, which must be of the given class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> type) throws Exception {
        waitUntil(() -> {
            for (int i = followed; i < opened.size(); i++) {
                if (type.isInstance(opened.get(i))) {
                    followed = i + 1;
                    return true;
                }
            }
            return false;
        });
        return (T) opened.get(followed - 1);
    }

    /** Presses back on the screen in front. */
    public static void back() throws Exception {
        top().onBackPressed();
        pump();
    }

    /** Turns the device to landscape; the screen in front keeps running and hears the change. */
    public static void rotate() throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        stack.get(stack.size() - 1).configurationChange(application.getResources().getConfiguration());
        pump();
    }

    /** The next intent for another app (a browser, the store, an installer) that matches. */
    public static Intent nextExternal(Predicate<Intent> matches) throws Exception {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent intent : external) {
                if (matches.test(intent)) {
                    external.remove(intent);
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Runs what is due on the main thread, starts the services and screens the app asked for, and
     * lets a finished screen give way.
     */
    public static void pump() throws Exception {
        ShadowLooper.idleMainLooper();
        runStartedServices();
        ShadowApplication shadow = Shadows.shadowOf(application);
        boolean openedOne = false;
        for (Intent intent = shadow.getNextStartedActivity(); intent != null; intent = shadow.getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(application.getPackageName())) {
                open(intent);
                openedOne = true;
            } else {
                external.add(intent);
            }
        }
        while (!openedOne && !stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1);
            finished.pause();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
            finished.stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    @SuppressWarnings("unchecked")
    private static void open(Intent intent) throws Exception {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent);
        stack.add(next);
        opened.add(next.get());
        next.setup();
        if (below != null) {
            below.stop();
            if (below.get().isFinishing()) {
                below.destroy();
                stack.remove(below);
            }
        }
        runStartedServices();
    }

    /** Creates and starts the services the app asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        ShadowLooper.idleMainLooper();
        ShadowApplication shadow = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent = shadow.getNextStartedService(); intent != null; intent = shadow.getNextStartedService()) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** Runs the app until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            pump();
        }
    }

    public static File screenshot(Activity activity, String name) throws Exception {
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

    /** The views of the dialogs the activity shows. */
    public static List<View> dialogViews(Activity activity) {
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
    public static String dialogTexts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        for (View view : dialogViews(activity)) {
            if (view instanceof TextView) {
                texts.append(((TextView) view).getText()).append('\n');
            }
        }
        return texts.toString();
    }

    /** Clicks the view that shows the text on the screen or in its dialogs, as the user would. */
    public static void click(Activity activity, String text) throws Exception {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        views.addAll(dialogViews(activity));
        for (View view : views) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
                view.performClick();
                pump();
                return;
            }
        }
        throw new AssertionError("no view " + text);
    }

    /** Chooses the row of a dialog's list that shows the text. */
    public static void choose(Activity activity, String text) throws Exception {
        for (View view : dialogViews(activity)) {
            if (view instanceof ListView) {
                ListView list = (ListView) view;
                ListAdapter adapter = list.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    View row = adapter.getView(i, null, list);
                    List<View> rowViews = new ArrayList<>();
                    collect(row, rowViews);
                    for (View v : rowViews) {
                        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                            list.performItemClick(row, i, adapter.getItemId(i));
                            pump();
                            return;
                        }
                    }
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Clicks the dialog button with the text, as the user would. */
    public static void clickDialogButton(Activity activity, int text) throws Exception {
        String label = activity.getString(text);
        for (View view : dialogViews(activity)) {
            if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isClickable()) {
                view.performClick();
                pump();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Types into the dialog's field with the id, or into the input of the input with validation that has it. */
    public static void typeInDialog(Activity activity, int id, String text) {
        for (View view : dialogViews(activity)) {
            if (view.getId() == id) {
                ((EditText) (view instanceof EditText ? view : view.findViewById(R.id.input))).setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + id);
    }

    /** Fills the login form and presses login, on Wi-Fi (else the form first warns about mobile data). */
    public static void logIn(Activity activity, String user, String password) {
        onWifi();
        ((EditText) activity.findViewById(R.id.usr_name_text)).setText(user);
        ((EditText) activity.findViewById(R.id.pass_text)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
    }

    /** The device is on Wi-Fi. */
    public static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The first WebView in the view tree, or null. */
    public static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page in the screen's web view sends the J2N message, as it calls jsToNativeEvent.jsToNativeEvent(message). */
    public static void pageSends(Activity screen, String message) throws Exception {
        ((JsMsgReceiver) Shadows.shadowOf(webView(screen.getWindow().getDecorView())).getJavascriptInterface("jsToNativeEvent"))
                .javaScriptToNativeEvent(message);
        pump();
    }

    /** Waits for the app's in-app web viewer to show; the last one shown. */
    public static WebViewDialog viewer() throws Exception {
        WebViewDialog[] found = new WebViewDialog[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof WebViewDialog && dialog.isShowing()) {
                    found[0] = (WebViewDialog) dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The URL the window's web view was last told to load. */
    public static String loaded(Window window) {
        return Shadows.shadowOf(webView(window.getDecorView())).getLastLoadedUrl();
    }
}
