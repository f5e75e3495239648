/*
 * A button presenter that calls the supplied dismiss lambda on click and shows the dialog-close
 * drawable.
 */
package com.bralevo.live.lobby

import com.bralevo.live.R

class CloseFloatingLobbyButtonPresenter(private val dismiss: () -> Unit) : ButtonPresenter {
    override fun onClick() {
        dismiss()
    }

    override fun backgroundResId() = R.drawable.btn_dialog_close
}
