/*
 * Handles the review dialog's cancel button by dismissing it; unlike the never-again button, it
 * writes no preference.
 */
package com.bralevo.live.ui.activity

import com.bralevo.live.ui.dialogs.CustomDialog

/**
 * Review cancel button click listener.
 */
class ReviewCancelClickListener : CustomDialog.OnClickListener {
    override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
        dialogInterface.dismiss()
    }
}
