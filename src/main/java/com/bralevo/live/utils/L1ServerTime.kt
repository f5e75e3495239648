/*
 * Formats the shifted server time and appends a literal offset suffix built from timeZone minutes;
 * no zone is set on the formatter, so the digits use the device default zone.
 */
package com.bralevo.live.utils

import java.text.SimpleDateFormat
import java.util.Date

class L1ServerTime : ServerTime() {

    override var timeZone: Int = 0
    val format = "dd/MM/yyyy HH:mm:ss 'GMT +%02d:%02d'"

    override fun getFormattedTime(): String {
        return formater.format(Date(time))
    }

    override val formater: SimpleDateFormat
        get() {
            // timeZone is in minutes: 150 gives 150/60=2 and 150%60=30, producing the suffix 'GMT
            // +02:30'.
            val formatString = String.format(format, timeZone / 60, timeZone % 60)
            return SimpleDateFormat(formatString)
        }

}
