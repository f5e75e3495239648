package com.bralevo.live.lobby

/**
 * Sealed, so the set of converters is closed to this module.
 */
sealed class TableNumberHistoryConverter<T> {
    abstract fun text(number: T): String
    abstract fun isHighlighted(number: T): Boolean
    abstract fun bgColor(number: T): Int
    abstract fun textColor(number: T, highlighted: Boolean): Int
}
