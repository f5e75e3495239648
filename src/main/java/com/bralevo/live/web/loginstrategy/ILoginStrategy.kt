package com.bralevo.live.web.loginstrategy

/**
 * Logs in from what the web login page left behind (the URL it navigated to, or its cookies).
 * Returns true when a login was started.
 */
interface ILoginStrategy {
    fun login(url: String): Boolean
}
