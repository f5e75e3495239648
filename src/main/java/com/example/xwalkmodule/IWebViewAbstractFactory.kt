/*
 * Declares a factory that creates a web view and its matching JavaScript message receiver, so
 * callers need not depend on a concrete web view implementation.
 */
package com.example.xwalkmodule

import android.content.Context

import com.example.xwalkmodule.webViewImplementations.IJsMsgReciever
import com.example.xwalkmodule.webViewImplementations.LiveWebViev

interface IWebViewAbstractFactory {
    /**
     * @param context
     * @return new web view instance
     */
    fun createWebView(context: Context): LiveWebViev

    fun createJsMessageReceiver(): IJsMsgReciever
}
