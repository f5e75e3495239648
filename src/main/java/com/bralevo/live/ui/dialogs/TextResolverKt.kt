/*
 * Extension properties that build a TextResolver from literal text, from HTML markup or from a
 * string resource id.
 */
@file:JvmName("TextResolverKt")

package com.bralevo.live.ui.dialogs

import android.text.Html
import androidx.annotation.StringRes

val CharSequence.textResolver: TextResolver
    get() = TextResolver(this)

val String.htmlResolver: TextResolver
    get() = TextResolver(Html.fromHtml(this))

/**
 * Goes through toString, so any spans already on the receiver are dropped before the HTML is
 * parsed.
 */
val CharSequence.htmlResolver: TextResolver
    get() = toString().htmlResolver

val @receiver:StringRes Int.textResolver: TextResolver
    get() = TextResolver(this)
