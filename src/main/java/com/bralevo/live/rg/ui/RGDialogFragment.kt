/*
 * Abstract base for dialog fragments that back press or an outside touch can't dismiss. Its
 * companion holds shared level codes, string keys (CAN_LOGOUT is the one the builders write into
 * arguments) and default extension intervals.
 */
package com.bralevo.live.rg.ui

import android.app.Dialog
import android.os.Bundle
import com.bralevo.live.ui.dialogs.CustomDialog

abstract class RGDialogFragment : CustomDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Cancel is turned off on the dialog itself as well as through the fragment's isCancelable
        // flag.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    companion object {
        val INFORMATION = 0
        val WARNING = 1
        val ERROR = 2

        val AVAILABLE_EXTENSION_INTERVALS = "Available extension intervals"
        val NOTIFICATION_TEXT = "Notification text"
        val REMAINING_LIMIT = "Remaining limit"
        val FORCE_LOGOUT = "Force logout"
        val CAN_LOGOUT = "Can logout"
        val DIALOG_ID = "Dialog id"

        @JvmStatic
        val DEFAULT_AVAILABLE_INTERVALS = intArrayOf(10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120)
    }
}
