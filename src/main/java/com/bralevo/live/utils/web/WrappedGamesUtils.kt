/*
 * Decides whether the device's WebView is new enough to run a given game. It reads the major
 * Chrome version from the default user agent and compares it with a per-game minimum taken from
 * the wrapped-games config.
 */
package com.bralevo.live.utils.web

import android.webkit.WebSettings
import com.bralevo.live.core.api.GameType
import com.bralevo.live.utils.U
import java.util.EnumSet

object WrappedGamesUtils {
    enum class OpenTableStrategy {
        NATIVE, WRAPPED, INCOMPATIBLE_BROWSER_ERROR, GENERIC_ERROR
    }

    fun getUserAgentString(): String {
        val context = U.context()
        return WebSettings.getDefaultUserAgent(context)
    }

    /**
     * Takes the first "Chrome/<digits>." match, so "Chrome/120.0.6099" gives "Chrome/120." and
     * then 120. No match, an unparsable number or any thrown error all count as incompatible.
     */
    fun webViewIsCompatibleWith(necessaryMajorChromeVersion: Int): Boolean {
        return try {
            val userAgent = WrappedGamesUtils.getUserAgentString()
            val res = "Chrome/\\d+\\.".toRegex().find(userAgent)
            if (res != null) {
                val value = res.value
                value.substringBefore(".")
                    .substringAfter("/")
                    .toIntOrNull()
                    ?.let { chromeVersion ->
                        chromeVersion >= necessaryMajorChromeVersion
                    } ?: false
            } else {
                false
            }
        } catch (e: Throwable) {
            false
        }
    }

    fun webViewIsCompatibleFor(gameType: GameType): Boolean {
        val wgConfig = U.WGconfig()
        val versionConfig = wgConfig.versionConfig

        val gameTag = gameType.tag
        // An Android-specific restriction for the game tag takes precedence over the general one.
        // With neither restriction, the game is treated as compatible.
        val necessaryChromeVersion: Int? =
            versionConfig?.Android?.chromeVersionRestrictions?.get(gameTag) ?: versionConfig?.chromeVersionRestrictions?.get(gameTag)
        necessaryChromeVersion?.let {
            return webViewIsCompatibleWith(necessaryChromeVersion)
        }
        return true
    }

    private val HTML_ONLY_GAMES: Set<GameType> =
        EnumSet.of(
            GameType.Poker,
            GameType.DragonTiger,
            GameType.Brag,
            GameType.SpinAWin,
            GameType.Trivia,
            GameType.Slots,
            GameType.Baccarat7Seat,
            GameType.BaccaratNoComission,
            GameType.BaccaratNC7Seat,
            GameType.SicBo,
            GameType.SpreadbetRoulette,
            GameType.StudPoker,
            GameType.RouletteQuantum,
            GameType.RouletteDoubleZero,
            GameType.Headsupholdem
        )

}
