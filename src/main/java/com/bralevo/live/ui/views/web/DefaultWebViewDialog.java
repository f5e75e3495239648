package com.bralevo.live.ui.views.web;

import android.content.Context;
import android.webkit.WebViewClient;

import com.bralevo.live.ui.LiveWebViewClient;

/**
 * The in-app web viewer with the platform WebView. Without a client of the caller's it uses a
 * LiveWebViewClient; a LiveWebViewClient closes this dialog when the page goes to a back URL.
 */
public class DefaultWebViewDialog extends WebViewDialog {

    public static DefaultWebViewDialog newInstance(Context context, boolean suppressBackButton) {
        return new DefaultWebViewDialog(context, suppressBackButton);
    }

    private DefaultWebViewDialog(Context context, boolean suppressBackButton) {
        super(context);
        this.suppressBackButton = suppressBackButton;
        webView = WebViewFactory.createWebView(context);
        prepareDialogContent(webView);
    }

    /**
     * clearCookies is the third argument of show(), which WebViewDialog names fromBackButton.
     */
    @Override
    protected void setupWebClient(boolean clearCookies, String[] backUrls, WebViewClient client) {
        if (client == null) {
            client = new LiveWebViewClient(context, clearCookies);
        }
        if (client instanceof LiveWebViewClient) {
            ((LiveWebViewClient) client).setContainer(this);
            ((LiveWebViewClient) client).setBackUrls(backUrls);
        }
        webView.setWebViewClient(client);
    }
}
