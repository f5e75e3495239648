/*
 * Holds a dialog's optional title, message, icon and background colour, plus its text colours,
 * text size and button orientation, with an optional callback that takes a DialogController.
 */
package com.bralevo.live.dialogs

import android.graphics.drawable.Drawable

import com.bralevo.live.ui.dialogs.TextResolver

open class HlgrDialogViewModel(
    var windowTitle: TextResolver? = null,
    var textMessage: TextResolver? = null,
    var icon: Drawable? = null,
    var backgroundColor: Int? = null,
    var buttonsOrientation: Int = 0,
    var messageTextColor: Int = 0,
    var titleTextColor: Int = 0,
    var messageTextSize: Float = 0f,
    var cross: ((DialogController) -> Unit)? = null
)
