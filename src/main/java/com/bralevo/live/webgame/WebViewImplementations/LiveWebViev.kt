/*
 * Declares what a web view must offer: loading content, following the host's pause, resume and
 * destroy lifecycle, and exposing a script receiver.
 */
package com.bralevo.live.webgame.WebViewImplementations

import android.content.Context

import com.example.xwalkmodule.webViewImplementations.JsMsgReceiver

interface LiveWebViev {
    fun loadDataWithBaseURL(baseUrl: String, data: String, mimeType: String, encoding: String, historyUrl: String)
    fun loadUrl(url: String);
    fun onPause();
    fun onResume();
    fun onDestroy();
    /**
     * name is the identifier page scripts use to reach receiver.
     */
    fun AddJavaScriptInterface(receiver: JsMsgReceiver, name: String)
    val context: Context
}
