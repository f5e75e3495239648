/*
 * Adapts Crosswalk's XWalkView to the LiveWebViev interface and keeps three of XWalkView's
 * constructors.
 */
package com.example.xwalkmodule.webViewImplementations

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

import org.xwalk.core.XWalkView

open class XWalkWebView : XWalkView , LiveWebViev {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, activity: Activity?) : super(context, activity)

    /**
     * Resuming restarts the view's timers and then calls onShow; onPause undoes both in the same
     * order.
     */
    override fun onResume() {
        resumeTimers()
        onShow()
    }

    override  fun onPause(){
        pauseTimers()
        onHide()
    }

    /**
     * Maps the interface's capitalized method name onto XWalkView's addJavascriptInterface.
     */
    override fun AddJavaScriptInterface(obj: IJsMsgReciever, str: String) {
        super.addJavascriptInterface(obj, str)
    }
}
