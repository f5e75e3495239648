/*
 * Creates and sets up the app's WebViews. createWebView gives a new WebView the layout id, applies
 * the shared setupWebView settings, then adds the viewer's scroll and zoom settings. setupWebView
 * can also be applied on its own to a WebView made elsewhere.
 */
package com.bralevo.live.ui.views.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bralevo.live.R;

public final class WebViewFactory {

    private WebViewFactory() {
    }

    /** The WebView of the in-app web viewer. */
    public static WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        webView.setId(R.id.webview);
        setupWebView(webView);
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A scale of 1 together with a wide viewport and overview mode makes a page open zoomed
        // out to fit its width.
        webView.setInitialScale(1);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on, while the on-screen zoom buttons stay hidden.
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        return webView;
    }

    /** Settings every app WebView needs: JavaScript, DOM storage, and a chrome client for page dialogs and media. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
    }
}
