/*
 * Integer pixel dimensions with helpers that produce EXACTLY measure specs for measuring a view to
 * this size.
 */
package com.bralevo.live.utils

import android.view.View

data class Size(val width: Int, val height: Int) {
    /**
     * Math.round rounds half up, so 10.5f becomes 11.
     */
    constructor(widthF: Float, heightF: Float) : this(Math.round(widthF), Math.round(heightF))

    val widthSpec: Int
        get() = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)

    val heightSpec: Int
        get() = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
}
