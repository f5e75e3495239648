/*
 * Base builder for these dialogs. The canLogout flag chooses the close button's label and action,
 * and it is also stored in the built fragment's arguments under RGDialogFragment.CAN_LOGOUT.
 * Subclasses add buttons in init and extend negativeClick.
 */
package com.bralevo.live.rg.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.bralevo.live.R
import com.bralevo.live.ui.dialogs.CustomDialog
import com.bralevo.live.ui.dialogs.CustomDialogBuilder
import com.bralevo.live.ui.dialogs.getTextResolver
import com.bralevo.live.utils.U

open class HlgrRGDialogBuilder(
    protected open val canLogout: Boolean
) : CustomDialogBuilder(CustomDialog.Source.LIVE2) {

    /**
     * The click is routed through negativeClick, so subclass overrides also run for this button.
     */
    internal fun addCloseButton(buttonType: CustomDialog.ButtonType) {
        addButton(
            getTextResolver(if (canLogout) R.string.button_logout else R.string.button_close),
            buttonType,
            { negativeClick(it) })
    }

    override fun build(): DialogFragment {
        val dialog = super.build()
        (dialog.arguments ?: Bundle()).apply {
            putBoolean(RGDialogFragment.CAN_LOGOUT, canLogout)
        }.also {
            dialog.arguments = it
        }
        return dialog
    }

    open fun negativeClick(dialogInterface: CustomDialog.DialogInterface) {
        // If liveAPI is null, the dialog is only dismissed.
        if (canLogout) U.app().liveAPI?.forceLogout()
        dialogInterface.dismiss()
    }
}
