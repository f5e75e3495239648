// Stand-in for the GCI SDK (com.galacoralinteractive.gci_sdk), which is not served: a plain
// WebView (mWebView) inside a layout (webViewLayout) that loads the given URL.
package com.galacoralinteractive.gci_sdk;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class SdkWebView {

    public final WebView mWebView;
    public final FrameLayout webViewLayout;
    private SdkEventsListener eventsListener;

    public SdkWebView(Application application, Context context) {
        mWebView = new WebView(context);
        webViewLayout = new FrameLayout(context);
        webViewLayout.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setEventsListener(SdkEventsListener listener) {
        eventsListener = listener;
    }

    public void loadWebViewWithUrl(String url) {
        mWebView.loadUrl(url);
    }
}
