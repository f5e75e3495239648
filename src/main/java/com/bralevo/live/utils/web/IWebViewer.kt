package com.bralevo.live.utils.web

import android.content.DialogInterface
import android.webkit.WebViewClient

/**
 * Shows a URL: in-app dialogs (WebViewDialog) or the external browser (ExternalBrowser).
 * postParams: POST body, null for GET. backUrls: navigating to one of them closes the viewer.
 */
interface IWebViewer {
    fun show(url: String, postParams: String?, clearCookies: Boolean, listener: DialogInterface.OnDismissListener?,
             client: WebViewClient?, backUrls: Array<String>?)

    fun dismissCurentDialog()
}
