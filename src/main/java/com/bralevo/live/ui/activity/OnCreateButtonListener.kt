package com.bralevo.live.ui.activity

import androidx.appcompat.widget.SwitchCompat
import com.bralevo.live.R
import com.bralevo.live.ui.dialogs.CustomDialog
import com.bralevo.live.utils.U

/**
 * Continue of the lobby's alternative-login prompt: saves the switch's choice with the
 * credentials it logs in with, and that the prompt was answered.
 */
class OnCreateButtonListener : CustomDialog.OnClickListener {
    override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
        val alternativeSwitch = dialogInterface.customView?.findViewById(R.id.alternative_login_switch) as SwitchCompat?
        alternativeSwitch?.let {
            U.prefs().saveBoolean("com.bralevo.prefs.alternative_login", it.isChecked)
            U.prefs().saveString("com.bralevo.prefs.userNameAlternative", U.app().username)
            U.prefs().saveString("com.bralevo.prefs.password_tempAlternative", U.app().userData?.password)
            U.userPrefs().saveBoolean("com.bralevo.prefs.first_login", true)
        }
        dialogInterface.dismiss()
    }
}
