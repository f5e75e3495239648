/*
 * Shows how long the current session has lasted as HH:mm:ss, ignoring the base class's server time
 * and delta.
 */
package com.bralevo.live.utils

import java.text.SimpleDateFormat
import java.util.TimeZone

class L2SessionTime : ServerTime() {

    override var timeZone: Int
        get() = 0
        set(value) {
            throw UnsupportedOperationException("Setting timezone not is L1 fature only")
        }

    val format = "HH:mm:ss"

    override val formater: SimpleDateFormat
        get() = SimpleDateFormat(format).apply {
            // GMT keeps the elapsed milliseconds from being shifted by the device zone, so 90000
            // ms prints 00:01:30.
            timeZone = TimeZone.getTimeZone("GMT")
        }

    override fun getFormattedTime(): String {
        return formater.format(System.currentTimeMillis() - U.app().sessionManager.sessionTimeStartTimes)
    }
}
