/*
 * Common web view operations used by the module. They cover lifecycle calls, loading a URL or data
 * with a base URL, attaching a JavaScript message receiver under a name, and getting the view's
 * context.
 */
package com.example.xwalkmodule.webViewImplementations

import android.content.Context

interface LiveWebViev {
    fun AddJavaScriptInterface(obj: IJsMsgReciever, str: String)

    fun onPause()

    fun onResume()

    fun onDestroy()

    fun loadUrl(url: String)

    fun getContext(): Context

    fun loadDataWithBaseURL(
        baseUrl: String,
        data: String,
        mimeType: String,
        encoding: String,
        historyUrl: String
    )


}
