/*
 * Builder for a dialog whose only button is close or logout in the positive slot; pressing it runs
 * the base logout-and-dismiss step and then drops queued message-notification dialogs.
 */
package com.bralevo.live.rg.ui

import com.bralevo.live.dialogs.DialogHelper
import com.bralevo.live.logic.Event
import com.bralevo.live.ui.dialogs.CustomDialog

open class HlgrMessageRGDialogBuilder(logout: Boolean) : HlgrRGDialogBuilder(logout) {
    init {
        addCloseButton(CustomDialog.ButtonType.POSITIVE)
    }

    override fun negativeClick(dialogInterface: CustomDialog.DialogInterface) {
        super.negativeClick(dialogInterface)
        DialogHelper.removeEnqueuedDialogs(Event.EventType.SHOW_MESSAGE_NOTIFICATION)
    }
}
