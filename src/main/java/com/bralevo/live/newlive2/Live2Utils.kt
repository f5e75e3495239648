package com.bralevo.live.newlive2

import com.bralevo.live.config.ui.UIConfigUtils
import com.bralevo.live.protocol.DeviceFamily
import com.bralevo.live.protocol.GameCard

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

    /** Live2 cards in the code core.api.Card parses: the suit's letter, then the face ("HQ", "S10"). */
    object Cards {
        /** The faces by CardValue's number, two (0) up to ace (12). */
        private val FACES = arrayOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A")

        @JvmStatic
        fun getCardCode(card: GameCard): String = card.suit.name.substring(0, 1) + FACES[card.value.value]
    }
}
