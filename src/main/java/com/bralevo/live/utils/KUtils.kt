/*
 * Kotlin extensions for listing a ViewGroup's children and for reading and formatting a game's bet
 * limits.
 */
package com.bralevo.live.utils

import android.view.View
import android.view.ViewGroup
import com.bralevo.live.core.api.GameLimits

// Useful Kotlin-specific extensions
val ViewGroup.views: Sequence<View>
    get() = (0 until childCount).map { getChildAt(it) }.asSequence()

/**
 * Min and max are read by key, and formatTableLimits prints min first.
 */
fun GameLimits.minbet(): Long = getLimit("KEY_MINBET")

fun GameLimits.maxbet(): Long = getLimit("KEY_MAXBET")

/** For example "€1.00 - €500.00". */
fun GameLimits.formatTableLimits(): String = "${Utils.formatMoneyString(minbet())} - ${Utils.formatMoneyString(maxbet())}"
