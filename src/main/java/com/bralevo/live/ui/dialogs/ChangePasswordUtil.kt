/*
 * Builds a non-cancelable dialog with three password fields and Cancel and Change buttons, then
 * passes it to the app's dialog helper. All checking runs when Change is clicked. The binding is
 * recovered from the custom view on each click, so no views are held between clicks. Errors from
 * the previous attempt are cleared first, then the first failing local check marks one field. Only
 * when every check passes is the request sent, and its result is handled inside a post to
 * U.handler().
 */
package com.bralevo.live.ui.dialogs

import android.text.InputType
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bralevo.live.R
import com.bralevo.live.api.impl.Error
import com.bralevo.live.api.impl.Success
import com.bralevo.live.databinding.DialogChangePassportContentBinding
import com.bralevo.live.databinding.InputWithValidationBinding
import com.bralevo.live.dialogs.DialogHelper
import com.bralevo.live.utils.U
import com.bralevo.live.utils.controller
import com.bralevo.live.utils.init
import com.bralevo.live.utils.toCustomViewCallback

/**
 * The forced password change: asks for the old password and the new one twice
 * (dialog_change_passport_content), sends the change through LiveAPI and hands the new password to
 * onChanged when the server accepts it. A refusal shows under the field it concerns.
 */
object ChangePasswordUtil {

    @JvmStatic
    fun showDialog(onChanged: (String) -> Unit) {
        val builder = CustomDialogBuilder(CustomDialog.Source.CLIENT)
            .setTitle(R.string.change_password_title)
            .setCustomView(R.layout.dialog_change_passport_content, { view: View, _: CustomDialog.DialogInterface ->
                inputs(DialogChangePassportContentBinding.bind(view)).forEach {
                    // Each field is set up, then switched to masked input: the text class combined
                    // with the password variation.
                    it.init()
                    it.input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }.toCustomViewCallback())
            .setCancelable(false)
            .setTag(DialogHelper.CHANGE_PASSWORD_DIALOG_TAG)
            .addButton(R.string.button_cancel, CustomDialog.ButtonType.NEGATIVE)
            .addButton(R.string.button_change, CustomDialog.ButtonType.POSITIVE, object : CustomDialog.OnClickListener {
                override fun onClick(dialogInterface: CustomDialog.DialogInterface) {
                    // Either return makes the click do nothing: without a custom view or its
                    // binding the dialog stays open and no error is shown.
                    val binding = DataBindingUtil.getBinding<DialogChangePassportContentBinding>(dialogInterface.customView ?: return) ?: return
                    val oldPassword = binding.oldPassword.input.text.toString()
                    val newPassword = binding.newPassword.input.text.toString()
                    val verifyPassword = binding.verifyPassword.input.text.toString()
                    val context = binding.root.context
                    // Clears all three fields so only this attempt's error is visible.
                    inputs(binding).forEach { showError(it, null) }

                    when {
                        // Checks run in order and stop at the first failure, e.g. an empty old
                        // password with mismatched new ones shows only the empty-field error under
                        // the old password.
                        oldPassword.isEmpty() -> showError(binding.oldPassword, context.getString(R.string.change_password_empty))
                        newPassword.isEmpty() -> showError(binding.newPassword, context.getString(R.string.change_password_empty))
                        // Only the two new entries are compared, so an empty verify field with a
                        // non-empty new password counts as a mismatch.
                        newPassword != verifyPassword ->
                            showError(binding.verifyPassword, context.getString(R.string.change_password_mismatch))
                        else -> {
                            // Without an API instance the click returns silently and the dialog
                            // stays open with no message.
                            val liveAPI = U.app().liveAPI ?: return
                            liveAPI.requestChangePassword(oldPassword, newPassword) { result ->
                                U.handler().post {
                                    if (result is Success<*>) {
                                        dialogInterface.dismiss()
                                        // Dismissed before onChanged runs, so the caller receives
                                        // the new password after the dialog has closed.
                                        onChanged(newPassword)
                                    } else {
                                        // Any non-success result marks the old-password field: an
                                        // Error's own message when it supplies one, otherwise the
                                        // generic failure text.
                                        showError(binding.oldPassword, (result as? Error)?.errorMessage?.invoke()
                                            ?: context.getString(R.string.change_password_failed))
                                    }
                                }
                            }
                        }
                    }
                }
            })
        U.app().dialogHelper.showGenericDialog(builder)
    }

    /**
     * The fields in screen order, used both for setup and for clearing errors.
     */
    private fun inputs(binding: DialogChangePassportContentBinding) =
        listOf(binding.oldPassword, binding.newPassword, binding.verifyPassword)

    /** Shows the text under the field, whose underline turns to the error colour; null clears it. */
    private fun showError(field: InputWithValidationBinding, text: CharSequence?) {
        field.controller.error.text = text
        field.controller.error.visibility = if (text == null) View.GONE else View.VISIBLE
        // The activated state carries the error look, so a null text both hides the message and
        // resets the field.
        field.controller.input.isActivated = text != null
    }
}
