package com.bralevo.live.utils

import android.view.ViewGroup

/**
 * Something that adds its views into a parent (BindableLayout, the "inflate" binding adapter).
 */
interface Inflatable {
    fun inflate(parent: ViewGroup)
}
