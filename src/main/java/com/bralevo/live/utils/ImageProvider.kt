/*
 * Sealed base for image sources, bound from layout XML through the image attribute. A null
 * provider leaves the view unchanged.
 */
package com.bralevo.live.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter

sealed class ImageProvider {
    companion object {
        @JvmStatic
        @BindingAdapter("image")
        fun setImage(iv: ImageView, ip: ImageProvider?) = ip?.let { com.bralevo.live.utils.setImage(iv, it) }
    }
}
