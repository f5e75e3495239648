package com.bralevo.live.ui.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.rg.model.ResponsibleGamingNotification;
import com.bralevo.live.rg.ui.HlgrMessageRGDialogBuilder;
import com.bralevo.live.rg.model.ShowMessageNotification;
import com.bralevo.live.ui.LiveWebViewClient;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.dialogs.CustomDialogBuilder;
import com.bralevo.live.ui.dialogs.HlgrErrorDialogBuilder;
import com.bralevo.live.ui.model.MenuWrapperData;
import com.bralevo.live.ui.notification.Notification;
import com.bralevo.live.ui.views.RegulationIconsView;
import com.bralevo.live.utils.BalanceBreakdownDialog;
import com.bralevo.live.utils.BindableLayout;
import com.bralevo.live.utils.IVisibilityController;
import com.bralevo.live.utils.Inflatable;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.UpdateHelper;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.VisibilityController;
import com.bralevo.live.utils.web.WebViewerHelper;

/**
 * Base of the app's screens. It reports its lifecycle to CommonApplication, receives the event
 * queue while it lives, shows the common dialogs (errors, progress, server messages, URLs) and
 * builds its content: the content layout inside the menu wrapper layout, with the menu layout in
 * the wrapper's menu container.
 */
public abstract class AbstractLiveActivity extends AppCompatActivity implements WebViewerHelper.ITemplateUrlContext {

    protected final EventQueue eventQueue = U.eventQueue();

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final EventQueue.EventListener eventListener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T data) {
            AbstractLiveActivity.this.onEvent(event, data);
        }
    };
    private IVisibilityController menuVisibilityController = VisibilityController.obtain();
    private Dialog progressDialog;

    /**
     * Drops the saved fragments from the state, so no dialog fragment is restored without its
     * builder; DialogHelper shows dialogs again itself.
     */
    public static Bundle createBundleNoFragmentRestore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            Bundle registry = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (registry != null) {
                registry.remove("android:support:fragments");
            }
        }
        return savedInstanceState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first screen of the process starts initialization and the dialog event routing.
        if (U.app().getInitializationState() == CommonApplication.InitializationState.DEFAULT) {
            U.app().onAppStarted();
        }
        handleOrientation();
        eventQueue.addListener(eventListener);
        // Dialog events that came while no screen listened are shown again here.
        eventQueue.postEvent(Event.EVENT_CHECK_DIALOGS);
        recreateContent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        U.app().onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        U.app().onActivityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        U.app().onActivityStopped(this);
    }

    @Override
    protected void onDestroy() {
        eventQueue.removeListener(eventListener);
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        recreateContent();
    }

    /**
     * Rebuilds the screen's views; by default through setContent().
     */
    protected void recreateContent() {
        setContent();
    }

    protected void setContent() {
        int wrapperLayout = getMenuWrapperLayout();
        if (wrapperLayout != 0) {
            // The wrapper may be a layout alias (menu_wrapper_lobby_ref): its binding is found from
            // the root view's tag. It inflates the content and the menu layouts and hands its
            // visibility controller to this screen.
            setContentView(wrapperLayout);
            ViewGroup decorContent = findViewById(android.R.id.content);
            ViewDataBinding binding = DataBindingUtil.bind(decorContent.getChildAt(0));
            binding.setVariable(BR.data, new MenuWrapperData(orEmpty(getContentLayout()), orEmpty(getMenuLayout()),
                    this, menuRegulationIconsDisplayLocation()));
            binding.executePendingBindings();
        } else {
            FrameLayout contentHolder = new FrameLayout(this);
            setContentView(contentHolder);
            orEmpty(getContentLayout()).inflate(contentHolder);
        }
    }

    private static Inflatable orEmpty(Inflatable layout) {
        return layout != null ? layout : parent -> { };
    }

    public BindableLayout<?> getContentLayout() {
        return null;
    }

    public BindableLayout<?> getMenuLayout() {
        return null;
    }

    /** Data-binding layout with a MenuWrapperData variable "data" (menu_wrapper_left); 0 for none. */
    public int getMenuWrapperLayout() {
        return 0;
    }

    public RegulationIconsView.DisplayLocation menuRegulationIconsDisplayLocation() {
        return null;
    }

    public IVisibilityController getMenuVisibilityController() {
        return menuVisibilityController;
    }

    public void setMenuVisibilityController(IVisibilityController menuVisibilityController) {
        this.menuVisibilityController = menuVisibilityController;
    }

    protected void handleOrientation() {
        Utils.lockScreenOrientation(this);
    }

    public void handleRestrictedVersion() {
        new UpdateHelper(this).handleRestrictedVersion();
    }

    public void onEvent(Event<?> event, Object eventData) {
        if (event == Event.EVENT_DIALOG_ERROR_SHOW || event == Event.EVENT_DIALOG_ERROR_SHOW_STRING
                || event == Event.EVENT_SHOW_MESSAGE_NOTIFICATION) {
            if (isFinishing()) {
                // A screen that goes shows none: the screen that listens, or the next, shows it.
                return;
            }
            // A screen shows it: the queue keeps only what came while no screen listened. An error
            // whose screen goes before the user closes it comes back on the next (transitive).
            U.app().getDialogHelper().removeAllDialogs(event.getType());
        }
        if (event == Event.EVENT_DIALOG_ERROR_SHOW) {
            U.app().getDialogHelper().showGenericDialog(new HlgrErrorDialogBuilder().setTransitive(true)
                    .setMessage(Event.EVENT_DIALOG_ERROR_SHOW.getValue(eventData)));
        } else if (event == Event.EVENT_DIALOG_ERROR_SHOW_STRING) {
            U.app().getDialogHelper().showGenericDialog(new HlgrErrorDialogBuilder().setTransitive(true)
                    .setMessage(Event.EVENT_DIALOG_ERROR_SHOW_STRING.getValue(eventData)));
        } else if (event == Event.EVENT_DIALOG_PROGRESS_SHOW) {
            showProgress();
        } else if (event == Event.EVENT_DIALOG_PROGRESS_HIDE) {
            hideProgressDialog();
        } else if (event == Event.EVENT_COMMON_SET_LOADING_ANIMATION) {
            if (Boolean.TRUE.equals(Event.EVENT_COMMON_SET_LOADING_ANIMATION.getValue(eventData))) {
                showProgress();
            } else {
                hideProgressDialog();
            }
        } else if (event == Event.EVENT_OPEN_URL) {
            String url = Event.EVENT_OPEN_URL.getValue(eventData);
            if (!TextUtils.isEmpty(url)) {
                WebViewerHelper.INSTANCE.show(new WebViewerHelper.Builder(this, url).setUrlContext(this)
                        .setWebViewClient(new RegistrationWebViewClient()).setBackUrls(getSuccessUrl(), getBackUrl()));
            }
        } else if (event == Event.EVENT_SHOW_MESSAGE_NOTIFICATION) {
            showMessageNotification(Event.EVENT_SHOW_MESSAGE_NOTIFICATION.getValue(eventData));
        } else if (event == Event.EVENT_RESPONSIBLE_GAMING_NOTIFICATION) {
            showRGFragmentDialog(Event.EVENT_RESPONSIBLE_GAMING_NOTIFICATION.getValue(eventData));
        }
    }

    /** Leaves the application. */
    public void exit() {
        finishAffinity();
    }

    public void requestExitFromScreen() {
        exit();
    }

    /** Asks whether to leave: Exit leaves the application, No stays. */
    public void showExitDialog() {
        U.app().getDialogHelper().showGenericDialog(new CustomDialogBuilder(CustomDialog.Source.CLIENT)
                .setMessage(R.string.message_quit_dialog)
                .addButton(R.string.button_exit, dialogInterface -> exit())
                .addButton(R.string.button_no, CustomDialog.ButtonType.POSITIVE)
                .setTag("dialog_exit"));
    }

    public void showProgress() {
        if (progressDialog != null && progressDialog.isShowing() || isFinishing()) {
            return;
        }
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(new ProgressBar(this));
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Full screen: hides the status and navigation bars until the user swipes them in. */
    public void initImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }

    public void openDeposit() {
        String url = Urls.AKATEK_CASHIER.getUrl();
        if (!TextUtils.isEmpty(url)) {
            WebViewerHelper.INSTANCE.show(new WebViewerHelper.Builder(this, url).setUrlContext(this));
        }
    }

    public void openBalanceDetails() {
        BalanceBreakdownDialog.showDialog(getSupportFragmentManager());
    }

    public void showNotification(Notification notification) {
        Toast.makeText(this, notification.getText(), Toast.LENGTH_SHORT).show();
    }

    public void showMessageNotification(ShowMessageNotification notification) {
        // The server's notice: closing it is reported back to the server (CloseDialogRequest).
        U.app().getDialogHelper().showGenericDialog(new CustomDialogBuilder(CustomDialog.Source.LIVE2)
                .setMessage(notification.message)
                .setTag(DialogHelper.MESSAGE_NOTIFICATION_DIALOG)
                .setActionId(DialogHelper.MESSAGE_NOTIFICATION_DIALOG)
                .setRequiresCloseNotification(true)
                .addButton(R.string.button_ok, CustomDialog.ButtonType.POSITIVE, dialogInterface -> {
                    DialogHelper.removeEnqueuedDialogs(Event.EventType.SHOW_MESSAGE_NOTIFICATION);
                    dialogInterface.dismiss();
                }));
    }

    public void showRGFragmentDialog(ResponsibleGamingNotification data) {
        U.app().getDialogHelper().showGenericDialog(new HlgrMessageRGDialogBuilder(data.forceLogout)
                .setMessage(data.message != null ? data.message : "")
                .setStyle(CustomDialog.DialogStyle.RESPONSIBLE_GAMING)
                .setCancelable(false)
                .setTag(DialogHelper.RESPONSIBLE_GAMING_DIALOG));
    }

    /**
     * The client of the viewer the screen opens for EVENT_OPEN_URL: the viewer closes at the
     * success or back URL; at the success URL the registered user name (its "username" parameter)
     * is posted first.
     */
    private class RegistrationWebViewClient extends LiveWebViewClient {
        RegistrationWebViewClient() {
            super(AbstractLiveActivity.this, false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String successUrl = getSuccessUrl();
            if (!TextUtils.isEmpty(successUrl) && url != null && url.startsWith(successUrl)) {
                eventQueue.postEvent(Event.EVENT_REGISTRATION_SUCCESSFUL, Uri.parse(url).getQueryParameter("username"));
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public String getSuccessUrl() {
        return "";
    }

    @Override
    public String getBackUrl() {
        return "";
    }
}
