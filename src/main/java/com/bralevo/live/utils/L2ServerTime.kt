/*
 * Formats the shifted server time in GMT or, when the customTimeFormatEnabled feature flag is set,
 * in the configured customTimeFormat zone, with that zone's whole-hour offset as a literal suffix.
 */
package com.bralevo.live.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class L2ServerTime : ServerTime() {

    override fun getFormattedTime(): String {
        return formater.format(Date(time))
    }

    /**
     * Built once on first use, so later config changes don't affect the pattern or zone.
     */
    override val formater: SimpleDateFormat by lazy {
        val (format, tz) = if (U.config().features.customTimeFormatEnabled) {
            "dd/MM/yyyy HH:mm:ss ('GMT +%2d')" to U.config().features.customTimeFormat
        } else {
            "dd/MM/yyyy HH:mm:ss '(GMT)'" to "GMT"
        }

        val currentTimeZone = TimeZone.getTimeZone(tz)

        // rawOffset is in milliseconds and excludes daylight saving; integer division keeps whole
        // hours, so +5:30 prints 5.
        val formatString = String.format(format, currentTimeZone.rawOffset / (60 * 60 * 1000L))
        val simpleDateFormat = SimpleDateFormat(formatString)
        simpleDateFormat.timeZone = TimeZone.getTimeZone(tz)
        simpleDateFormat
    }

    /**
     * Reads as 0 and rejects writes, since the zone comes only from config.
     */
    override var timeZone: Int
        get() = 0
        set(offset) {
            throw UnsupportedOperationException("Setting timezone not is L1 fature only")
        }
}
