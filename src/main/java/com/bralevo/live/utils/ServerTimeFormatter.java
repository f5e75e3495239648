/*
 * Gives the date formatter for server times. Live2 uses GMT, or a configured time zone when the
 * custom-format feature is on. The other mode uses a pattern that prints a fixed GMT offset as
 * literal text.
 */
package com.bralevo.live.utils;

import com.bralevo.live.config.Config;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ServerTimeFormatter {
    public static final String live1DateFormatter = "yyyy-MM-dd HH:mm:ss 'GMT +%02d:%02d'";
    public static final String live2DateFormatter = "yyyy-MM-dd HH:mm:ss 'GMT'";
    public static final String live2DateFormatterCustom = "yyyy-MM-dd HH:mm:ss z";

    private SimpleDateFormat live1formatter
            = new SimpleDateFormat(live2DateFormatter);
    private SimpleDateFormat live2Formatter
            = new SimpleDateFormat(live2DateFormatter);
    private SimpleDateFormat live2FormatterCustom
            = new SimpleDateFormat(live2DateFormatterCustom);
    private int timeZone;

    public ServerTimeFormatter() {
        // Only the Live2 GMT formatter gets an explicit zone here; the custom one gets its zone
        // from `initCustomFormatter`.
        live2Formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public void initCustomFormatter(Config config) {
        // Must be called with the config before the custom formatter is handed out, or it keeps
        // the device's default time zone.
        live2FormatterCustom.setTimeZone(TimeZone.getTimeZone(config.features.customTimeFormat));
    }

    public SimpleDateFormat getFormatter(boolean isLive2) {
        if (isLive2) {
            return U.config().features.customTimeFormatEnabled ? live2FormatterCustom : live2Formatter;
        } else {
            return live1formatter;
        }
    }

    /**
     * For a non-zero offset, a new formatter is built with the offset baked into the quoted text.
     * For example, 330 minutes gives hours 5 and minutes 30, printed as 'GMT +05:30'. The offset
     * is only text; the formatter's own time zone is not changed. Zero leaves the current
     * formatter in place.
     */
    public void setTimeZone(int minutes) {
        this.timeZone = minutes;

        if (minutes != 0) {
            int hours = minutes / 60;
            minutes = minutes % 60;
            live1formatter = new SimpleDateFormat(String.format(live1DateFormatter, hours, minutes));
        }
    }
}
