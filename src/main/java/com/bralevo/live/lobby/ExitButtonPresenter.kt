/*
 * A button presenter whose click asks the hosting AbstractLiveActivity to exit the screen, drawn
 * with the exit-button drawable.
 */
package com.bralevo.live.lobby

import com.bralevo.live.R
import com.bralevo.live.ui.activity.AbstractLiveActivity

class ExitButtonPresenter(private val activity: AbstractLiveActivity) : ButtonPresenter {
    override fun onClick() {
        activity.requestExitFromScreen()
    }

    override fun backgroundResId() = R.drawable.button_exit
}
