/*
 * Menu button presenter: each click toggles the injected visibility controller, and the background
 * is the lobby menu drawable.
 */
package com.bralevo.live.lobby

import com.bralevo.live.R
import com.bralevo.live.utils.IVisibilityController

class MenuButtonPresenter(val visibilityController: IVisibilityController) : ButtonPresenter {
    override fun onClick() {
        visibilityController.toggle()
    }

    override fun backgroundResId() = R.drawable.menu_btn_lobby
}
