package com.bralevo.live.web

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import com.bralevo.live.ui.LiveWebViewClient
import com.bralevo.live.ui.activity.OnPageLoadListener
import com.bralevo.live.web.loginstrategy.ILoginStrategy

/**
 * LiveWebViewClient that reports page loads to an OnPageLoadListener and, on a login page, hands
 * the page's result to a login strategy: "htcmd:" URLs the page navigates to (loginOnPageFinished
 * false) or each finished page (loginOnPageFinished true, cookie strategies). One login per page
 * load of the login URL; onLoginURLAvailable() allows the next.
 */
open class BaseWebViewClient(
    context: Context,
    clearCookies: Boolean,
    private val pageLoadListener: OnPageLoadListener?,
    sslErrorHandler: WebViewSslErrorHandler?,
    var loginStrategy: ILoginStrategy?,
    private val loginOnPageFinished: Boolean
) : LiveWebViewClient(context, clearCookies, sslErrorHandler) {

    private var loginStarted = false
    private var loadFailed = false

    fun onLoginURLAvailable() {
        loginStarted = false
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (super.shouldOverrideUrlLoading(view, url)) {
            return true
        }
        if (url.startsWith(HTCMD_SCHEME)) {
            if (!loginOnPageFinished) {
                tryLogin(url)
            }
            return true
        }
        return false
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loadFailed = false
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (loginOnPageFinished) {
            tryLogin(url)
        }
        if (!loadFailed) {
            pageLoadListener?.onPageLoaded(view, url)
        }
    }

    @Deprecated("Called for main-frame errors on every API level")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String) {
        loadFailed = true
        pageLoadListener?.onPageLoadError(failingUrl)
    }

    private fun tryLogin(url: String) {
        val strategy = loginStrategy ?: return
        if (!loginStarted && strategy.login(url)) {
            loginStarted = true
        }
    }

    companion object {
        const val HTCMD_SCHEME = "htcmd:"
    }
}
