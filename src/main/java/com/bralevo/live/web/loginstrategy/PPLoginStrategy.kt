/*
 * Reads login cookies for the configured cookie domain and ignores the url argument. It needs both
 * ac_tkn and ac_prefs, takes the username from ac_prefs and passes it to the session manager.
 */
package com.bralevo.live.web.loginstrategy

import com.bralevo.live.utils.U
import com.bralevo.live.web.CookieHelper

class PPLoginStrategy : ILoginStrategy {
    override fun login(url: String): Boolean {
        val cookies = CookieHelper.getLoginCookies(U.config().internal.cookieDomain)
        if (!cookies.containsKey("ac_tkn") || !cookies.containsKey("ac_prefs")) {
            return false
        }

        val acPrefs = cookies["ac_prefs"]
        if (acPrefs != null) {
            val decodedAcPrefs = acPrefs.split("u%3D").dropLastWhile { it.isEmpty() }.toTypedArray()
            // Example: "a%26u%3Dbob%26c" splits to ["a%26", "bob%26c"], and the text before the
            // next '%' gives "bob".
            val username = decodedAcPrefs[1].split("%").dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            val loginToken = cookies["ac_tkn"]
            if (loginToken != null) {
                U.sessionManager().login(username, loginToken, true)
                return true
            }
        }

        return false
    }
}
