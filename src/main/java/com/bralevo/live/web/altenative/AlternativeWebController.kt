package com.bralevo.live.web.altenative

import android.app.KeyguardManager
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.bralevo.live.ui.activity.LoginActivity
import com.bralevo.live.utils.U
import com.bralevo.live.utils.Utils
import com.bralevo.live.web.BaseWebViewClient
import com.bralevo.live.web.loginstrategy.ILoginStrategy

/**
 * Alternative (device credential) login for the BET365 web login page.
 * Setup: the first web login (htcmd:login?username=..&password=..) while the device allows it is
 * held back and the device credential is asked for (request 654). Confirmed: encryptData() keeps
 * the credentials; refused: failSetup(). Either way the held login then runs.
 * Login: when set up, the device credential is asked for as the page opens (request 657).
 * Confirmed: loginWithPin() logs in with the kept credentials; refused: failLogin(), the web form stays.
 * The credentials are kept in the same preferences as the native alternative login.
 */
class AlternativeWebController(private val activity: LoginActivity, private val webView: WebView?, loginWebClient: BaseWebViewClient?) {

    private val webLoginStrategy: ILoginStrategy? = loginWebClient?.loginStrategy
    private var pendingUrl: String? = null
    private var pendingUsername: String? = null
    private var pendingPassword: String? = null

    init {
        loginWebClient?.loginStrategy = object : ILoginStrategy {
            override fun login(url: String): Boolean = onWebLogin(url)
        }
        if (Utils.isAlternativeLoginPossible() && U.prefs().getBoolean(KEY_ALTERNATIVE_LOGIN, false)) {
            confirmDeviceCredentials(REQUEST_LOGIN)
        }
    }

    private fun onWebLogin(url: String): Boolean {
        val uri = Uri.parse(url.replaceFirst(":", "://"))
        val username = uri.getQueryParameter("username")
        val password = uri.getQueryParameter("password")
        if (!username.isNullOrEmpty() && !password.isNullOrEmpty() && !U.prefs().contains(KEY_ALTERNATIVE_LOGIN)
            && Utils.isAlternativeLoginPossible() && confirmDeviceCredentials(REQUEST_SETUP)) {
            pendingUrl = url
            pendingUsername = username
            pendingPassword = password
            return true
        }
        return webLoginStrategy?.login(url) ?: false
    }

    private fun confirmDeviceCredentials(requestCode: Int): Boolean {
        val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val intent = keyguardManager.createConfirmDeviceCredentialIntent(null, null) ?: return false
        activity.startActivityForResult(intent, requestCode)
        return true
    }

    fun encryptData() {
        U.prefs().saveString(KEY_USERNAME, pendingUsername)
        U.prefs().saveString(KEY_PASSWORD, pendingPassword)
        U.prefs().saveBoolean(KEY_ALTERNATIVE_LOGIN, true)
        continueWebLogin()
    }

    fun failSetup() {
        U.prefs().saveBoolean(KEY_ALTERNATIVE_LOGIN, false)
        continueWebLogin()
    }

    private fun continueWebLogin() {
        val url = pendingUrl ?: return
        pendingUrl = null
        pendingUsername = null
        pendingPassword = null
        webLoginStrategy?.login(url)
    }

    fun loginWithPin() {
        val username = U.prefs().getString(KEY_USERNAME, "")
        val password = U.prefs().getString(KEY_PASSWORD, "")
        if (username.isNullOrEmpty() || password.isNullOrEmpty()) {
            failLogin()
            return
        }
        U.app().setUserData(username, password)
        U.sessionManager().login(username, password)
    }

    /** The device credential was refused: the web login form stays in use. */
    fun failLogin() {
        webView?.requestFocus()
    }

    companion object {
        const val REQUEST_SETUP = 654
        const val REQUEST_LOGIN = 657
        private const val KEY_ALTERNATIVE_LOGIN = "com.bralevo.prefs.alternative_login"
        private const val KEY_USERNAME = "com.bralevo.prefs.userNameAlternative"
        private const val KEY_PASSWORD = "com.bralevo.prefs.password_tempAlternative"
    }
}
