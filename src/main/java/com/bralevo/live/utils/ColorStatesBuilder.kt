/*
 * Collects one color per view state and turns them into a ColorStateList or a StateListDrawable,
 * each ending with the default color under an empty state set. The setters record into one shared
 * map and return the builder for chaining. The converters read that map and build a new object on
 * every call, including each read of the properties.
 */
package com.bralevo.live.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.bralevo.live.ui.SemiCirclesDrawable

/**
 * Builds ColorStateList and different variants of StateListDrawable in an easy way.
 *
 * Constructor param stands for a default color for the list.
 */
class ColorStatesBuilder(@ColorInt private val defaultColor: Int = Color.TRANSPARENT) {
    /**
     * Keyed by state attribute, so setting a state again replaces its color. When several states
     * are active at once, HashMap iteration order decides which entry comes first.
     */
    private val map = HashMap<Int, Int>()

    fun setColor(@AttrRes state: Int, @ColorInt color: Int): ColorStatesBuilder {
        map[state] = color
        return this
    }

    fun pressed(@ColorInt color: Int) = setColor(android.R.attr.state_pressed, color)
    fun selected(@ColorInt color: Int) = setColor(android.R.attr.state_selected, color)
    fun checked(@ColorInt color: Int) = setColor(android.R.attr.state_checked, color)

    val color: ColorStateList
        get() = toColor()
    val drawable: StateListDrawable
        get() = toDrawabe()
    val circledDrawable: StateListDrawable
        get() = toCircledDrawabe()

    fun toColor(): ColorStateList {
        var states = arrayOf<IntArray>()
        var colors = intArrayOf()

        fun add(color: Int, statesArray: IntArray) {
            states += statesArray
            colors += color
        }

        map.forEach { (state, color) -> add(color, intArrayOf(state)) }
        // The empty state set matches any state, so the default must be added last or it would
        // shadow every entry before it.
        add(defaultColor, intArrayOf())
        return ColorStateList(states, colors)
    }

    /**
     * The adapter runs once per entry plus once for the default, so every state gets its own
     * drawable.
     */
    fun toDrawabe(adapter: (Int) -> Drawable = { ColorDrawable(it) }): StateListDrawable {
        val drawable: StateListDrawable = StateListDrawable()
        map.forEach { (state, color) -> drawable.addState(intArrayOf(state), adapter(color)) }
        drawable.addState(intArrayOf(), adapter(defaultColor))
        return drawable
    }

    fun toCircledDrawabe() = toDrawabe { SemiCirclesDrawable.createSolid(it) }

    companion object {
        @JvmStatic fun create(@ColorInt defaultColor: Int) = ColorStatesBuilder(defaultColor)
    }
}
