/*
 * Shows a web page in a full-screen dialog whose WebView is built in code rather than inflated.
 * Every show overload funnels into the seven-argument version, which builds the dialog, picks a
 * WebViewClient, optionally posts loading-animation events, shows the dialog and only then loads
 * the URL by GET or POST. The constructor prepares the window, creates the web view with
 * createWebView and inserts it into the inflated layout, so both static helpers can also be reused
 * by other screens.
 */
package com.bralevo.live.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.analytics.AppsflyerCoralJavascriptInterface;
import com.bralevo.live.logic.Event;
import com.bralevo.live.utils.AppConfig;
import com.bralevo.live.utils.Utils;

public class WebViewDialog extends Dialog {

    /**
     * Created once in the constructor; show replaces its WebViewClient before loading anything.
     */
    private WebView webView;

    private WebViewDialog(Context context) {
        super(context, android.R.style.Theme);
        // Must run before setContentView, because Android rejects requestWindowFeature once
        // content has been added to the window.
        prepareFullScreenDialog(this);
        webView = createWebView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout must supply a ViewGroup with id dialog and a view with id
        // dialog_close_button; the web view is added to the first, filling it.
        setContentView(R.layout.cmn_web_view);
        ((ViewGroup) findViewById(R.id.dialog)).addView(webView, layoutParams);

        View closeButton = findViewById(R.id.dialog_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With the config flag set, back presses are swallowed entirely, so only the close button
        // dismisses; otherwise back walks the page history first and closes only when there is
        // none.
        if (!AppConfig.getBoolean("ignoreBackByWebView")) {
            if( webView.canGoBack() ) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    public static WebView createWebView(Context context) {
        // Always true, so the HTML5 cache block below always runs.
        boolean html5WebViewHack = true;
        WebView webView = new WebView( context );
        webView.setId(R.id.webview);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled( true );
        AppsflyerCoralJavascriptInterface appsflyerInterface = CommonApplication.getInstance().getAppsflyerJSInterface();
        if (appsflyerInterface != null)  {
            // The interface is exposed to page scripts under the name it reports; when the
            // application returns none, no bridge is added.
            webView.addJavascriptInterface(appsflyerInterface, appsflyerInterface.getNamespace());
        }
        webView.getSettings().setBuiltInZoomControls( true );
        webView.getSettings().setUseWideViewPort( true );
        webView.getSettings().setDomStorageEnabled( true );
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setPluginState( WebSettings.PluginState.ON);
        // A scale of 1 percent lets the page start at the smallest zoom the view allows, showing
        // the whole wide viewport.
        webView.setInitialScale(1);
        if( html5WebViewHack ) {
            webView.setWebChromeClient(new WebChromeClient()
            {
                @Override
                public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
                {
                    // Grants twice the requested space, e.g. a request for 3 MB is answered with a
                    // 6 MB quota.
                    quotaUpdater.updateQuota( spaceNeeded *2 );
                }
            });

            webView.getSettings().setDomStorageEnabled(true);
            // 8 * 1024 * 1024 = 8,388,608 bytes.
            webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);

            // True on API 9 and later; the cache lives in the application's cache directory.
            if( Build.VERSION.SDK_INT > 8 ) {
                String appCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath();
                webView.getSettings().setAppCachePath( appCachePath );
                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setAppCacheEnabled(true);
            }
        }
        return webView;
    }

    public static void prepareFullScreenDialog(Dialog dialog){
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window callback is told about the new match-parent size before the attributes are
        // applied.
        dialog.getWindow().getCallback().onWindowAttributesChanged(params);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void show(Context context, String url, boolean setCustomWebClient, String postData, boolean clearCookies, boolean addLoadingAnimation, DialogInterface.OnDismissListener onDismissListener) {
        WebViewDialog dialog = new WebViewDialog(context);
        if( onDismissListener != null ) {
            dialog.setOnDismissListener(onDismissListener);
        }
        Utils.logD("WebViewDialog", url);
        // With a custom client, a LiveWebViewClient bound to this dialog is used, extended to
        // clear the loading animation when addLoadingAnimation is set; without one, a plain
        // WebViewClient is set and may be replaced just below.
        if (setCustomWebClient) {
            LiveWebViewClient webViewClient = addLoadingAnimation
                    ? new LiveWebViewClient(context, clearCookies) {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            CommonApplication.getInstance().getEventQueue()
                                    .postEvent(Event.EVENT_COMMON_SET_LOADING_ANIMATION, false);
                        }
                    }
                    : new LiveWebViewClient(context, clearCookies);
            webViewClient.setContainer(dialog);
            dialog.webView.setWebViewClient(webViewClient);
        } else {
            dialog.webView.setWebViewClient(new WebViewClient());
        }
        if (addLoadingAnimation) {
            if (!setCustomWebClient) {
                dialog.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        CommonApplication.getInstance().getEventQueue()
                                .postEvent(Event.EVENT_COMMON_SET_LOADING_ANIMATION, false);
                    }
                });
            }
            // Turns the animation on before loading; the chosen client posts false from each
            // onPageFinished, so it clears once the first page finishes.
            CommonApplication.getInstance().getEventQueue()
                    .postEvent(Event.EVENT_COMMON_SET_LOADING_ANIMATION, true);
        }
        // The dialog is shown before the load starts.
        dialog.show();
        // Null or empty postData gives a GET; otherwise the body is POSTed as bytes in the
        // platform default charset.
        if (TextUtils.isEmpty(postData)) {
            dialog.webView.loadUrl(url);
        } else {

            dialog.webView.postUrl(url, postData.getBytes());
        }
    }

    public static void show(Context context, String url, boolean setCustomWebClient) {
        // Defaults: cookies cleared, no animation, no POST body, no dismiss listener.
        show(context, url, setCustomWebClient, true);
    }

    public static void show(Context context, String url, boolean setCustomWebClient, boolean clearCookies, boolean addLoadingAnimation) {
        show(context, url, setCustomWebClient, null, clearCookies, addLoadingAnimation, null);
    }

    public static void show(Context context, String url, boolean setCustomWebClient, boolean clearCookies) {
        show(context, url, setCustomWebClient, null, clearCookies, false, null);
    }

    public static void show(Context context, String url, boolean setCustomWebClient, String postData, DialogInterface.OnDismissListener onDismissListener) {
        // POST variant that keeps cookies and shows no loading animation.
        show(context, url, setCustomWebClient, postData, false, false, onDismissListener);
    }
}
