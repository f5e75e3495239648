/*
 * Defines the per-game contract for turning a history value into a label, highlight flag and
 * colours, plus a colour-resource helper.
 */
package com.bralevo.live.lobby

import com.bralevo.live.utils.U

sealed class TableNumberHistoryConverter<T> {
    abstract fun text(number: T): String
    abstract fun isHighlighted(number: T): Boolean
    abstract fun bgColor(number: T): Int
    abstract fun textColor(number: T, highlighted: Boolean): Int
}

/**
 * Resolves a colour resource id to its colour value through the app's resources.
 */
val Int.unwrapColor: Int
    get() = U.app().resources.getColor(this)
