package com.bralevo.live.newlive2

import com.bralevo.live.config.ui.UIConfigUtils
import com.bralevo.live.protocol.DeviceFamily

object Live2Utils {

    @JvmStatic
    val device: DeviceFamily
        get() = if (UIConfigUtils.isTablet()) DeviceFamily.TABLET else DeviceFamily.SMARTPHONE

    /**
     * Login name plus a password (isPassword) or a session token.
     */
    class LoginBundle(val login: String, private val secret: String, val isPassword: Boolean) {
        val password: String
            get() = secret
        val token: String
            get() = secret
    }
}
