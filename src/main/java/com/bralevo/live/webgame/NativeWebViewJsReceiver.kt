/*
 * Exposes two page-callable methods, postMessage and jsToNativeEvent, and each hands its string
 * unchanged to the inherited dispatch.
 */
package com.bralevo.live.webgame

import android.webkit.JavascriptInterface
import com.example.xwalkmodule.webViewImplementations.JsMsgReceiver

class NativeWebViewJsReceiver : JsMsgReceiver() {

    @JavascriptInterface
    fun postMessage(arg: String) {
        this.javaScriptToNativeEvent(arg)
    }

    @JavascriptInterface
    fun jsToNativeEvent(msg: String) {
        this.javaScriptToNativeEvent(msg)
    }
}
