package com.bralevo.live.ui.dialogs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bralevo.live.R
import com.bralevo.live.api.impl.Error
import com.bralevo.live.api.impl.Success
import com.bralevo.live.dialogs.DialogHelper
import com.bralevo.live.utils.U

/**
 * The forced password change: asks for the old password and the new one twice, sends the change
 * through LiveAPI and hands the new password to onChanged when the server accepts it.
 */
object ChangePasswordUtil {

    @JvmStatic
    fun showDialog(onChanged: (String) -> Unit) {
        val builder = CustomDialogBuilder(CustomDialog.Source.CLIENT)
            .setTitle(R.string.change_password_title)
            .setCustomView(R.layout.dialog_change_password)
            .setCancelable(false)
            .setTag(DialogHelper.CHANGE_PASSWORD_DIALOG_TAG)
            .addButton(R.string.button_cancel, CustomDialog.ButtonType.NEGATIVE)
            .addButton(R.string.button_change, CustomDialog.ButtonType.POSITIVE, object : CustomDialog.OnClickListener {
                override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
                    val view = dialogInterface.customView ?: return
                    val oldPassword = view.findViewById<EditText>(R.id.old_password).text.toString()
                    val newPassword = view.findViewById<EditText>(R.id.new_password).text.toString()
                    val verifyPassword = view.findViewById<EditText>(R.id.verify_password).text.toString()
                    val error = view.findViewById<TextView>(R.id.change_password_error)

                    when {
                        oldPassword.isEmpty() || newPassword.isEmpty() ->
                            showError(error, view.context.getString(R.string.change_password_empty))
                        newPassword != verifyPassword ->
                            showError(error, view.context.getString(R.string.change_password_mismatch))
                        else -> {
                            error.visibility = View.GONE
                            val liveAPI = U.app().liveAPI ?: return
                            liveAPI.requestChangePassword(oldPassword, newPassword) { result ->
                                U.handler().post {
                                    if (result is Success<*>) {
                                        dialogInterface.dismiss()
                                        onChanged(newPassword)
                                    } else {
                                        showError(error, (result as? Error)?.errorMessage?.invoke()
                                            ?: view.context.getString(R.string.change_password_failed))
                                    }
                                }
                            }
                        }
                    }
                }
            })
        U.app().dialogHelper.showGenericDialog(builder)
    }

    private fun showError(error: TextView, text: CharSequence) {
        error.text = text
        error.visibility = View.VISIBLE
    }
}
