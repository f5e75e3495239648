package com.bralevo.live.ui.activity

import android.webkit.WebView

/**
 * Listener for WebView page loading.
 */
interface OnPageLoadListener {
    /**
     * Receives the WebView so the listener can run further loads on it.
     */
    fun onPageLoaded(webView: WebView, url: String)

    fun onPageLoadError(url: String)
}
