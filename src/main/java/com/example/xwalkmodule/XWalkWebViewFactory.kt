/*
 * Implements the web view factory with Crosswalk. createWebView returns an XWalkWebView and
 * createJsMessageReceiver returns an XWalkjsMessageReceiver, so both sides of the JavaScript
 * bridge come from one implementation.
 */
package com.example.xwalkmodule

import android.content.Context
import android.content.pm.ApplicationInfo

import com.example.xwalkmodule.webViewImplementations.IJsMsgReciever
import com.example.xwalkmodule.webViewImplementations.LiveWebViev
import com.example.xwalkmodule.webViewImplementations.XWalkWebView

import org.xwalk.core.XWalkPreferences

class XWalkWebViewFactory : IWebViewAbstractFactory {

    override fun createWebView(context: Context): LiveWebViev {
        // The debuggable bit of the application flags decides whether Crosswalk remote debugging
        // is turned on, so only debuggable builds enable it.
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        XWalkPreferences.setValue("remote-debugging", debuggable)

        val xWalkWebView = XWalkWebView(context)
        xWalkWebView.isFocusable = true
        xWalkWebView.isFocusableInTouchMode = true;
        return xWalkWebView
    }

    override fun createJsMessageReceiver(): IJsMsgReciever {
        return XWalkjsMessageReceiver()
    }
}
