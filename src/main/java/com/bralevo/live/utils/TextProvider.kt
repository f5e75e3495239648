/*
 * Defers text resolution until a Context is available: the factories wrap a fixed CharSequence, a
 * string resource id or a lambda, and getText produces the text. The nested Utils binding adapter
 * lets data binding layouts assign a provider to android:text, resolving each kind against the
 * TextView's own context.
 */
package com.bralevo.live.utils

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

abstract class TextProvider {

    companion object {
        @JvmStatic
        fun empty(): TextProvider = fromText("")

        @JvmStatic
        fun fromText(text: CharSequence): TextProvider = CSTextProvider(text)

        @JvmStatic
        fun fromResource(@StringRes resource: Int): TextProvider = ResourceTextProvider(resource)

        @JvmStatic
        fun fromLambda(provider: Context.() -> CharSequence): TextProvider {
            return object : TextProvider() {
                override fun getText(context: Context): CharSequence {
                    return context.provider()
                }
            }
        }
    }

    private class ResourceTextProvider(@StringRes val resource: Int) : TextProvider() {
        override fun getText(context: Context): CharSequence {
            return context.getText(resource)
        }
    }

    private class CSTextProvider(val text: CharSequence) : TextProvider() {
        override fun getText(context: Context): CharSequence {
            return text
        }
    }

    /**
     * The name is fully qualified because a bare Utils here would resolve to the nested binding
     * object below; the default context comes from that other Utils.
     */
    abstract fun getText(context: Context = com.bralevo.live.utils.Utils.getContext()): CharSequence

    object Utils {
        /**
         * Resource providers go through getString, which returns a plain String, while
         * ResourceTextProvider.getText returns a CharSequence that can keep styling.
         */
        @BindingAdapter("android:text")
        @JvmStatic
        fun setText(textView: TextView, textProvider: TextProvider) {
            // Providers from fromLambda fall into the else branch and are asked for their text.
            textView.text = when (textProvider) {
                is ResourceTextProvider -> textView.resources.getString(textProvider.resource)
                is CSTextProvider -> textProvider.text
                else -> textProvider.getText(textView.context)
            }
        }

    }
}
