/*
 * Decides per navigation whether the WebView may load a URL, and answers SSL errors through two
 * chained app dialogs. Back URLs, set with setBackUrls, are matched as prefixes, and a match
 * dismisses the container dialog, if set, instead of loading. A refused SSL error cancels the
 * load, shows the support notice, and calls the optional handler only after that notice's OK.
 */
package com.bralevo.live.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralevo.live.R;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.dialogs.CustomDialogBuilder;
import com.bralevo.live.utils.U;

/**
 * The app's WebViewClient for in-app pages. Optionally clears cookies when created. A navigation to
 * one of the back URLs closes the container dialog. An SSL error asks the user whether to continue;
 * on refusal the user is told to contact support and the sslErrorHandler is called.
 */
public class LiveWebViewClient extends WebViewClient {

    public static final String TAG_SSL_ERROR_CONFIRMATION = "tag_ssl_error_confirmation";
    public static final String TAG_SSL_ERROR_CONTACT_SUPPORT = "tag_ssl_error_contact_support";

    public interface WebViewSslErrorHandler {
        void onSslError();
    }

    protected final Context context;
    private final WebViewSslErrorHandler sslErrorHandler;
    private Dialog container;
    private String[] backUrls;

    public LiveWebViewClient(Context context, boolean clearCookies) {
        this(context, clearCookies, null);
    }

    public LiveWebViewClient(Context context, boolean clearCookies, WebViewSslErrorHandler sslErrorHandler) {
        this.context = context;
        this.sslErrorHandler = sslErrorHandler;
        if (clearCookies) {
            // CookieManager is a process-wide singleton, so this clears cookies for every WebView
            // in the app, and the null callback means nothing waits for it to finish.
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    /** The dialog a back URL closes. */
    public void setContainer(Dialog container) {
        this.container = container;
    }

    public void setBackUrls(String... backUrls) {
        this.backUrls = backUrls;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isBackUrl(url)) {
            if (container != null) {
                container.dismiss();
            }
            // Returning true stops the WebView from loading the back URL even when no container
            // was set.
            return true;
        }
        // False lets the WebView load the URL itself.
        return false;
    }

    protected boolean isBackUrl(String url) {
        if (backUrls == null || url == null) {
            return false;
        }
        for (String backUrl : backUrls) {
            // Null and empty entries are skipped, since an empty prefix would match every URL, for
            // example "abc" matches "abc/done" but not "xabc".
            if (backUrl != null && !backUrl.isEmpty() && url.startsWith(backUrl)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The dialog is not cancelable, so the WebView's pending SSL decision is settled only by
        // one of its two buttons.
        U.app().getDialogHelper().showGenericDialog(new CustomDialogBuilder(CustomDialog.Source.CLIENT)
                .setMessage(R.string.ssl_error_confirmation)
                .setTag(TAG_SSL_ERROR_CONFIRMATION)
                .setCancelable(false)
                .addButton(R.string.button_continue, CustomDialog.ButtonType.POSITIVE, dialog -> {
                    dialog.dismiss();
                    // Lets this page load go on despite the reported SSL error.
                    handler.proceed();
                })
                .addButton(R.string.button_cancel, CustomDialog.ButtonType.NEGATIVE, dialog -> {
                    dialog.dismiss();
                    // The load is aborted before the support notice appears.
                    handler.cancel();
                    showContactSupport();
                }));
    }

    private void showContactSupport() {
        U.app().getDialogHelper().showGenericDialog(new CustomDialogBuilder(CustomDialog.Source.CLIENT)
                .setMessage(R.string.ssl_error_contact_support)
                .setTag(TAG_SSL_ERROR_CONTACT_SUPPORT)
                .setCancelable(false)
                .addButton(R.string.button_ok, CustomDialog.ButtonType.POSITIVE, dialog -> {
                    dialog.dismiss();
                    // The handler is optional, and the two-argument constructor passes null, in
                    // which case OK only dismisses.
                    if (sslErrorHandler != null) {
                        sslErrorHandler.onSslError();
                    }
                }));
    }
}
