package com.bralevo.live.lobby

import com.bralevo.live.R
import com.bralevo.live.utils.darker
import com.bralevo.live.utils.unwrapColor

class BrandingContext {
    /**
     * Backs every color property below; reading one that was never assigned throws
     * NoSuchElementException.
     */
    private val colorMap = HashMap<String, Int>()

    var categoriesBackground: Int by colorMap
    var icons: Int by colorMap
    var background: Int by colorMap
    var categoryIcons: Int by colorMap
    var highlight: Int by colorMap
    var titlesText: Int by colorMap
    var text: Int by colorMap
    var tableBackground: Int by colorMap
    var panelBackground: Int by colorMap

    val darkerHighlight get() = highlight.darker(0.5f)

    /**
     * Returns a new context where another's non-zero colors win and its zeros keep this context's
     * value; neither input is changed.
     */
    fun overrideWith(another: BrandingContext): BrandingContext {
        return BrandingContext().apply {
            colorMap.putAll(this@BrandingContext.colorMap)
            colorMap.putAll(another.colorMap.filterValues { it != 0 })
        }
    }

    companion object {
        val DEFAULT = BrandingContext().apply {
            categoriesBackground = R.color.black.unwrapColor
            icons = R.color.white.unwrapColor
            background = R.color.lobby_default_background.unwrapColor
            // Zero is still stored, so reads succeed, but overrideWith treats zero as unset.
            categoryIcons =  0
            highlight = R.color.yellow_dark.unwrapColor
            titlesText = R.color.lobby_titles_text.unwrapColor
            text = R.color.lby_hlgr_text_main.unwrapColor
            tableBackground = R.color.lby_hlgr_item_background.unwrapColor
            panelBackground = R.color.holger_perfect_dialog_item_bg_even.unwrapColor
        }
    }
}
