/*
 * Extension shortcuts that wrap a CharSequence or a string resource id in a TextProvider, exposed
 * to Java as TextProviderKt statics.
 */
@file:JvmName("TextProviderKt")

package com.bralevo.live.utils

fun CharSequence.getTextProvider() = TextProvider.fromText(this)

fun Int.getTextProvider() = TextProvider.fromResource(this)
