/*
 * A function object, called with the dialog and the userPress flag, that reports that flag with
 * the held terms data and then closes the dialog.
 */
package com.bralevo.live.ui.activity

import com.bralevo.live.dialogs.DialogHelper
import com.bralevo.live.ui.dialogs.CustomDialog
import com.bralevo.live.utils.U
import com.bralevo.live.utils.model.TermsAndCondition

/**
 * Reports the terms and conditions decision and dismisses the dialog.
 */
class TermsAndConditionClickHandler(private val data: TermsAndCondition) : (CustomDialog.DialogInterface, Boolean) -> Unit {
    override fun invoke(dialogInterface: CustomDialog.DialogInterface, userPress: Boolean) {

        // If liveAPI is null the report is skipped, but the dialog is still dismissed.
        U.app().liveAPI?.termsAndConditionAccepted(userPress, data)

        // The progress dialog is hidden only on a false flag; on true it is left showing.
        if (!userPress) {
            DialogHelper.hideProgressDialog()
        }
        dialogInterface.dismiss()
    }
}
