/*
 * Base for clocks that add a correction delta to device time and render it through a subclass
 * formatter.
 */
package com.bralevo.live.utils

import java.text.SimpleDateFormat

abstract class ServerTime {

    /**
     * Milliseconds added to System.currentTimeMillis on every read of time.
     */
    var delta: Long = 0
    val time: Long
        get() = System.currentTimeMillis() + delta

    abstract var timeZone: Int

    abstract fun getFormattedTime(): String
    abstract val formater: SimpleDateFormat

}
