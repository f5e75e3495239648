package com.bralevo.live.web.loginstrategy

import com.bralevo.live.CommonApplication
import com.bralevo.live.utils.U
import com.bralevo.live.web.CookieHelper

class LadbrokesLoginStrategy : ILoginStrategy {
    override fun login(url: String): Boolean {
        //the PT_Login cookie holds fields delimited by an encoded '|' (%7C); the second field is the username
        //the login token is taken from the LIL_Login cookie
        if (CommonApplication.instance.loginState != CommonApplication.LoginState.LOGGED_OUT) {
            // Only works from the logged-out state; in any other state the session is left
            // untouched.
            return false
        }
        val cookies = CookieHelper.getLoginCookies(url)
        if (!(cookies.containsKey("PT_Login"))) {
            return false
        }
        val ptLoginCookie = cookies["PT_Login"] ?: return false
        val decodedCookie = ptLoginCookie.split("%7C")
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // Index 1 is the second field; dropLastWhile removes only trailing empty fields.
        val username = decodedCookie[1]
        // Without LIL_Login nothing logs in, even when a username was found.
        val token = cookies["LIL_Login"] ?: return false
        U.sessionManager().login(username, token)
        return true
    }
}
