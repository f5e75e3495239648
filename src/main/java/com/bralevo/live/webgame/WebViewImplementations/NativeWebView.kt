/*
 * Adapts Android's WebView to LiveWebViev; the load and pause/resume calls match WebView's own
 * methods, so only teardown and script-bridge registration are written here, both forwarding to
 * the platform.
 */
package com.bralevo.live.webgame.WebViewImplementations

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import com.example.xwalkmodule.webViewImplementations.IJsMsgReciever
import com.example.xwalkmodule.webViewImplementations.LiveWebViev

class NativeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr), LiveWebViev {

    /**
     * After destroy() the view must not be used again.
     */
    override fun onDestroy() {
        super.destroy();
    }

    @SuppressLint("JavascriptInterface")
    override fun AddJavaScriptInterface(receiver: IJsMsgReciever, name: String) {
        super.addJavascriptInterface(receiver, name);
    }

}
