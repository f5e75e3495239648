/*
 * Wraps either literal text or a string resource id, and turns it into a CharSequence only when
 * asked, so callers can pass either form.
 */
@file:JvmName("TextResolvers")

package com.bralevo.live.ui.dialogs

import android.content.Context
import androidx.annotation.StringRes
import com.bralevo.live.utils.U

class TextResolver {

    internal val textRes: Int
    internal val text: CharSequence?

    constructor(text: CharSequence) {
        textRes = -1
        this.text = text
    }

    constructor(@StringRes textRes: Int) {
        this.textRes = textRes
        this.text = null
    }

    /**
     * Literal text takes priority. Otherwise only a positive resource id is looked up, and an id
     * of zero or below throws AssertionError.
     */
    fun resolve(context: Context): CharSequence = text ?: when {
        textRes > 0 -> context.getString(textRes)
        else -> throw AssertionError("can't happen")
    }

    fun resolve() = resolve(U.context())
}

/** The resolver of a string resource, as the dialog builders ask for it. */
fun getTextResolver(@StringRes textRes: Int) = TextResolver(textRes)
