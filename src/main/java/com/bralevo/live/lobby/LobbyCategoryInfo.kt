package com.bralevo.live.lobby

import android.content.Context
import com.bralevo.live.utils.ImageProvider
import com.bralevo.live.utils.ResourceImageProvider
import com.bralevo.live.utils.TextProvider
import com.bralevo.live.utils.UrlImageProvider

/**
 * What the lobby shows of a room, category or subcategory: its name, its image and an optional
 * label image over it.
 */
class LobbyCategoryInfo(val name: TextProvider, val image: ImageProvider, val label: ImageProvider? = null) {

    /** A server's name and icon URL; without an icon the tile shows the name alone. */
    constructor(name: String?, iconUrl: String?, labelUrl: String? = null) : this(
            TextProvider.fromText(name ?: ""),
            iconUrl?.let { UrlImageProvider(it) } ?: ResourceImageProvider(0),
            labelUrl?.let { UrlImageProvider(it) })

    /** For example "category Roulette": what a screen reader says of the tile. */
    fun getContentDescription(prefix: String, context: Context): String = "$prefix ${name.getText(context)}"

    companion object {
        @JvmStatic
        fun empty() = LobbyCategoryInfo(TextProvider.empty(), ResourceImageProvider(0))
    }
}
