package com.bralevo.live.lobby

import com.bralevo.live.utils.U

/**
 * Treats the receiver as a color resource id and returns its ARGB value.
 */
val Int.unwrapColor: Int
    get() = U.app().resources.getColor(this)
