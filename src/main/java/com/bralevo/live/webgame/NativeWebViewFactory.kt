/*
 * Builds a native Android web view for embedded game play and supplies the JavaScript receiver
 * that goes with it. createWebView first applies the shared setup and then sets its own scrolling,
 * focus, background, zoom and media options, so where both touch the same setting, the values here
 * take effect.
 */
package com.bralevo.live.webgame

import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.xwalkmodule.webViewImplementations.IJsMsgReciever
import com.example.xwalkmodule.webViewImplementations.LiveWebViev
import com.bralevo.live.ui.views.web.WebViewFactory
import com.bralevo.live.webgame.WebViewImplementations.NativeWebView

class NativeWebViewFactory : com.example.xwalkmodule.IWebViewAbstractFactory {

    override fun createWebView(context: Context): LiveWebViev {
        val webView = NativeWebView(context)
        WebViewFactory.setupWebView(webView)
        webView.isScrollContainer = false
        webView.isVerticalScrollBarEnabled = false
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        webView.webViewClient = NegativeWebViewClient()
        // Opaque black background (alpha 0xFF).
        webView.setBackgroundColor(0xFF000000.toInt())
        webView.settings.run {
            builtInZoomControls = false
            displayZoomControls = false
        }
        // Only on API 17 and above; lets media start without a user tap.
        if (Build.VERSION.SDK_INT > 16) {
            webView.settings.mediaPlaybackRequiresUserGesture = false
        }
        // On API 21 and above, lets a secure page load resources over plain HTTP.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        return webView
    }

    override fun createJsMessageReceiver(): IJsMsgReciever {
        return NativeWebViewJsReceiver()
    }

    /**
     * Loads each requested URL in this same view instead of handing navigation to another app.
     */
    private class NegativeWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return false
        }
    }
}
