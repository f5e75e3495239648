/*
 * Passes the URL to whichever app handles ACTION_VIEW for it; the POST body, cookie, client,
 * back-URL and dismiss-listener arguments go unused here.
 */
package com.bralevo.live.utils.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebViewClient

/**
 * Opens the URL in the device's browser; the app keeps no viewer to dismiss.
 */
class ExternalBrowser(private val context: Context) : IWebViewer {

    override fun show(url: String, postParams: String?, clearCookies: Boolean, listener: DialogInterface.OnDismissListener?,
                      client: WebViewClient?, backUrls: Array<String>?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no app for the URI, the failure is only logged, and the caller is never told.
            Log.e("ExternalBrowser", "No browser for $url")
        }
    }

    /**
     * The browser runs outside the app, so there is no dialog to close.
     */
    override fun dismissCurentDialog() {}
}
