/*
 * Declares a factory that, given an Android context, creates a game web view together with its
 * matching JavaScript message receiver.
 */
package com.bralevo.live.webgame

import android.content.Context
import com.example.xwalkmodule.webViewImplementations.JsMsgReceiver
import com.bralevo.live.webgame.WebViewImplementations.LiveWebViev

interface IWebViewAbstractFactory {
    fun createWebView(context: Context): LiveWebViev
    fun createJsMessageReceiver(): JsMsgReceiver
}
