package com.bralevo.live.ui.activity

import android.webkit.WebView
import kotlin.jvm.internal.Ref

/**
 * Loads the pending register script once a page has finished loading, then clears it.
 */
class RegisterPageLoadListener(private val registerScriptValue: Ref.ObjectRef<String?>) : OnPageLoadListener {
    /**
     * The script runs at most once. It is cleared after loading, so later page loads do nothing
     * until a new value is set.
     */
    override fun onPageLoaded(webView: WebView, url: String) {
        val registerScript = registerScriptValue.element
        if (registerScript != null) {
            webView.loadUrl(registerScript)
            registerScriptValue.element = null
        }
    }

    /**
     * A load error keeps the pending script for the next successful load.
     */
    override fun onPageLoadError(url: String) {}
}
