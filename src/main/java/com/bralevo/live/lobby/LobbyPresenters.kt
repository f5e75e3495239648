/*
 * Builds the two LobbyPresenter variants. In the lobby activity, the top-left button depends on UI
 * config: a menu button or an exit button. In the floating lobby, the button always runs the given
 * dismiss callback.
 */
package com.bralevo.live.lobby

import com.bralevo.live.config.ui.UIConfigUtils
import com.bralevo.live.ui.activity.AbstractLiveActivity
import com.bralevo.live.ui.activity.LobbyActivity

object LobbyPresenters {
    fun lobbyActivityPresenter(activity: LobbyActivity): LobbyPresenter {
        return object : LobbyPresenter {
            override fun topLeftButton(): ButtonPresenter {
                // The config is read on every call, and each call returns a new presenter.
                return if (UIConfigUtils.isLobbyMenuEnabled()) {
                    MenuButtonPresenter(activity.menuVisibilityController)
                } else {
                    ExitButtonPresenter(activity as AbstractLiveActivity)
                }
            }
        }
    }

    fun floatingLobbyPresenter(dismiss: () -> Unit): LobbyPresenter {
        return object : LobbyPresenter {
            /**
             * FloatingLobbyController passes closeFloatingLobby as dismiss.
             */
            override fun topLeftButton() = CloseFloatingLobbyButtonPresenter(dismiss)
        }
    }
}
