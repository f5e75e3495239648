/*
 * Handles the review dialog's never-again button: it saves true under the key
 * "com.bralevo.prefs.review_never_again" and then dismisses the dialog.
 */
package com.bralevo.live.ui.activity

import com.bralevo.live.ui.dialogs.CustomDialog
import com.bralevo.live.utils.U

/**
 * Review never again button click listener.
 */
class ReviewNeverAgainClickListener : CustomDialog.OnClickListener {
    override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
        U.prefs().saveBoolean("com.bralevo.prefs.review_never_again", true)
        dialogInterface.dismiss()
    }
}
