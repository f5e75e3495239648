package com.bralevo.live.web.loginstrategy

import android.net.Uri
import com.bralevo.live.CommonApplication
import com.bralevo.live.R
import com.bralevo.live.logic.Event
import com.bralevo.live.utils.U
import com.bralevo.live.utils.Utils

class HtcmdLoginStrategy : ILoginStrategy {
    override fun login(url: String): Boolean {
        // Only the part before '?' is logged, which keeps the username and password out of the
        // log.
        Utils.logD("Login", "Login callback url: ${url.substringBefore('?')}")
        // Adding "//" after the colon makes the Uri hierarchical, so getQueryParameter can read
        // it; only the first colon in the url is replaced.
        val result: Uri = Uri.parse(url.replaceFirst(":", "://"))
        val login = result.getQueryParameter("username")
        val password = result.getQueryParameter("password")
        // Both values must be non-empty; otherwise an error dialog is queued and false is
        // returned.
        return if (!login.isNullOrEmpty() && !password.isNullOrEmpty()) {
            CommonApplication.instance.setUserData(login, "")
            U.sessionManager().login(login, password)
            true
        } else {
            CommonApplication.instance.eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW, R.string.message_error_login_error)
            false
        }

    }
}
