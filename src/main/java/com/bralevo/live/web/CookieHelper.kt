package com.bralevo.live.web

import android.webkit.CookieManager

object CookieHelper {
    /** The cookies the WebView holds for url, by name; empty when there are none. */
    @JvmStatic
    fun getLoginCookies(url: String?): Map<String, String> {
        val cookies = HashMap<String, String>()
        val header = CookieManager.getInstance().getCookie(url) ?: return cookies
        for (cookie in header.split(";")) {
            val separator = cookie.indexOf('=')
            if (separator > 0) {
                cookies[cookie.substring(0, separator).trim()] = cookie.substring(separator + 1).trim()
            }
        }
        return cookies
    }
}
