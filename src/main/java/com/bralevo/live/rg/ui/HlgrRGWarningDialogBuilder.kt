/*
 * Builder for a warning dialog with close or logout as the negative button and an account button
 * as the positive one. The close path clears queued message-notification dialogs after the base
 * handling.
 */
package com.bralevo.live.rg.ui

import com.bralevo.live.R
import com.bralevo.live.dialogs.DialogHelper
import com.bralevo.live.logic.Event
import com.bralevo.live.ui.dialogs.CustomDialog
import com.bralevo.live.ui.dialogs.getTextResolver

open class HlgrRGWarningDialogBuilder(logout: Boolean) : HlgrRGDialogBuilder(logout) {
    init {
        addCloseButton(CustomDialog.ButtonType.NEGATIVE)
        // This button bypasses negativeClick, so it neither logs out nor clears queued dialogs.
        addButton(getTextResolver(R.string.my_account), CustomDialog.ButtonType.POSITIVE, { it.dismiss() })
    }

    override fun negativeClick(dialogInterface: CustomDialog.DialogInterface) {
        super.negativeClick(dialogInterface)
        DialogHelper.removeEnqueuedDialogs(Event.EventType.SHOW_MESSAGE_NOTIFICATION)
    }
}
