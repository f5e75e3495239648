/*
 * Robolectric tests of the store review prompt, of updating from the update server, and of a Live2
 * login refused for an old client version. Helpers bring the app to each dialog: reviewPrompted
 * restarts it with saved options, updateOffered launches with the update check on, and restricted
 * logs in against a raised minimum version. downloadStarted then binds the app to its download
 * service and waits for the DownloadManager request. Intents for other apps are read with
 * Screens.nextExternal, and Robolectric shadows stand in for the DownloadManager and install
 * permissions.
 */
package com.bralevo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.bralevo.live.service.DownloadFileService;
import com.bralevo.live.stubs.StandInServers;
import com.bralevo.live.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The store review prompt, the update from the update server, and the restricted version.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreAndUpdateTest {

    /**
     * The MIME type an install intent carries; it picks the installer intent out of the external
     * ones.
     */
    private static final String APK = "application/vnd.android.package-archive";

    /**
     * True when any TextView in the activity's dialog fragments contains the string resource's
     * text.
     */
    private static boolean shows(Activity activity, int text) {
        return Screens.dialogTexts(activity).contains(activity.getString(text));
    }

    /** The third start of a store build with the review prompt on, which shows the prompt. */
    private static Activity reviewPrompted() throws Exception {
        // Each override splits on the first dot and equals sign: "general.isGooglePlayApp=true"
        // saves isGooglePlayApp=true in the preferences file com.bralevo.prefs.config.general. No
        // prompt may show yet.
        Activity second = Screens.startedWith("general.isGooglePlayApp=true", "features.googlePlayReviewEnabled=true");
        assertFalse(shows(second, R.string.please_review_app));
        // restart keeps the saved preferences, so the start counts go on from one start to the
        // next.
        Activity third = Screens.restart();
        Screens.waitUntil(() -> shows(third, R.string.please_review_app));
        return third;
    }

    @Test
    public void theReviewPromptsRateNowOpensTheStorePage() throws Exception {
        Activity login = reviewPrompted();
        Screens.clickDialogButton(login, R.string.rate_now);
        // The store link names another app, so pump keeps it among the external intents instead of
        // opening it.
        Intent store = Screens.nextExternal(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("market://details?id=" + login.getPackageName(), store.getDataString());
    }

    @Test
    public void afterNeverAskAgainTheReviewPromptStaysAway() throws Exception {
        Screens.clickDialogButton(reviewPrompted(), R.string.never_ask_again);
        Screens.restart();
        Screens.restart();
        // Three more starts after the choice; the prompt must not come back on any of them.
        Activity sixth = Screens.restart();
        // Runs any work still due on the main thread, so a late prompt would show before the
        // check.
        Screens.pump();
        assertFalse(shows(sixth, R.string.please_review_app));
    }

    /** Android binds the app to its download service, which hands the DownloadManager the APK. */
    private static DownloadManager.Request downloadStarted(Activity activity) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric does not create a bound service by itself; registering this instance's
        // binder under its component name means the app's bindService call connects to it.
        DownloadFileService service = Robolectric.buildService(DownloadFileService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadFileService.class), service.onBind(null));
        Screens.clickDialogButton(activity, R.string.button_update);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request must reach the DownloadManager.
        Screens.waitUntil(() -> shadowOf(downloads).getRequestCount() == 1);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // The request must fetch the APK from this address.
        assertEquals("http://127.0.0.1:47004/update/winforfun88.apk", shadowOf(request).getUri().toString());
        return request;
    }

    /** Started to check for updates while the update server has a newer version. */
    private static Activity updateOffered() throws Exception {
        StandInServers.start();
        // The update server answers the version file with a version string followed by a newline.
        StandInServers.http.answer("/update/version.txt", 200, "20.3.3.10\n".getBytes(StandardCharsets.UTF_8));
        // Screens.launch copies the extra into the launcher's intent, which turns the update check
        // on.
        Activity login = Screens.launch(new Intent().putExtra(LoginActivity.CHECK_VERSION_UPDATE, true));
        Screens.waitUntil(() -> shows(login, R.string.update_available_message));
        return login;
    }

    @Test
    public void anUpdateIsDownloadedAndInstalledOnceInstallsAreAllowed() throws Exception {
        Activity login = updateOffered();
        shadowOf(downloadStarted(login)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Once the download succeeds, the app asks the user through system settings to allow
        // installs from unknown sources.
        Intent allow = Screens.nextExternal(i -> Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(i.getAction()));
        shadowOf(login.getPackageManager()).setCanRequestPackageInstalls(true);
        // Installs are allowed first, then the settings screen's result arrives, as when the user
        // comes back from it.
        shadowOf(login).receiveResult(allow, Activity.RESULT_OK, null);
        Intent install = Screens.nextExternal(i -> APK.equals(i.getType()));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
    }

    @Test
    public void aFailedUpdateDownloadShowsTheNetworkError() throws Exception {
        Activity login = updateOffered();
        shadowOf(downloadStarted(login)).setStatus(DownloadManager.STATUS_FAILED);
        Screens.waitUntil(() -> shows(login, R.string.update_network_error));
    }

    /** A login that Live2 refuses because this version is older than it supports. */
    private static Activity restricted() throws Exception {
        Activity login = Screens.started();
        StandInServers.live2.minimumClientVersion = "20.3.3.5";
        Screens.logIn(login, "alice", "alice123");
        Screens.waitUntil(() -> shows(login, R.string.restricted_version_message));
        return login;
    }

    @Test
    public void aRestrictedVersionsExitClosesTheApp() throws Exception {
        Activity login = restricted();
        Screens.clickDialogButton(login, R.string.button_exit);
        // Exit finishes the login screen, and with no screen below it, pump empties the stack.
        Screens.waitUntil(() -> Screens.top() == null);
    }

    @Test
    public void aRestrictedVersionsUpdateDownloadsTheApk() throws Exception {
        // The restricted-version dialog's update button starts the same APK download as the
        // offered update.
        downloadStarted(restricted());
    }
}
