/*
 * Receives JavaScript messages in Crosswalk through two exposed methods, postMessage and
 * jsToNativeEvent. Both pass the raw string unchanged to the inherited javaScriptToNativeEvent.
 */
package com.example.xwalkmodule

import com.example.xwalkmodule.webViewImplementations.JsMsgReceiver

import org.xwalk.core.JavascriptInterface

class XWalkjsMessageReceiver : JsMsgReceiver() {

    @JavascriptInterface
    fun postMessage(arg: String) {
        super.javaScriptToNativeEvent(arg)
    }

    @JavascriptInterface
    fun jsToNativeEvent(msg: String) {
        super.javaScriptToNativeEvent(msg)
    }
}
