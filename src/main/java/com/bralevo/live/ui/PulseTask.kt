/*
 * Once posted to the handler, each run toggles the transition over 500 ms and reposts itself,
 * giving six half-pulses (i from 2 to 7) before stopping.
 */
package com.bralevo.live.ui

import android.graphics.drawable.TransitionDrawable
import android.os.Handler

private class PulseTask(private val handler: Handler, private val transition: TransitionDrawable) : Runnable {
    internal var i = 1

    override fun run() {
        i++
        if (i > 7) {
            handler.removeCallbacks(this)
            return
        }
        if (i%2==0)
            transition.startTransition(500)
        else
            transition.reverseTransition(500)
        handler.postDelayed(this, 500)
    }
}
