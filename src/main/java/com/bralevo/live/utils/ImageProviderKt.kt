/*
 * Shows an image provider's content in an ImageView, chosen by subtype: a resource id, a URL load,
 * or a resource drawable wrapped with a color.
 */
@file:JvmName("ImageProviderKt")

package com.bralevo.live.utils

import android.widget.ImageView
import com.bralevo.live.lobby.ColorizedDrawable

fun setImage(iv: ImageView, ip: ImageProvider) {
    when (ip) {
        is ResourceImageProvider -> iv.setImageResource(ip.resource)
        is UrlImageProvider -> Utils.loadImage(iv, ip.url)
        is ColorizedResourceImageProvider -> iv.setImageDrawable(ColorizedDrawable(ip.color, ip.resource.unwrapDrawable))
    }
}
