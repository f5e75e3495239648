/*
 * A reusable dialog button listener that only closes the dialog it was clicked in and has no other
 * effect.
 */
package com.bralevo.live.ui.activity

import com.bralevo.live.ui.dialogs.CustomDialog

/**
 * Dismisses the dialog on click.
 */
class DismissClickListener : CustomDialog.OnClickListener {
    override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
        dialogInterface.dismiss()
    }
}
