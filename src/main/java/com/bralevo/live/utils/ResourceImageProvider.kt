/*
 * Image source given by an Android drawable resource id.
 */
package com.bralevo.live.utils

import androidx.annotation.DrawableRes

data class ResourceImageProvider(@DrawableRes val resource: Int) : ImageProvider()
