/*
 * Pairs a drawable resource with a tint color as an image source.
 */
package com.bralevo.live.utils

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class ColorizedResourceImageProvider(@DrawableRes val resource: Int, @ColorInt val color: Int) : ImageProvider()
