package com.bralevo.live.newlive2

import com.bralevo.live.utils.U

/**
 * Live2 session state; also keeps the app's logged-in flag.
 */
class GameState {
    @Volatile
    var isLogoutRequested: Boolean = false
        private set

    fun onLoginSucceeded() {
        isLogoutRequested = false
        U.app().isLoggedIn = true
    }

    fun onLogoutRequested() {
        isLogoutRequested = true
    }

    fun onLogout() {
        U.app().isLoggedIn = false
    }
}
