/*
 * Styles roulette numbers in the lobby result history: backgrounds follow the pocket colour from
 * RouletteUtils, text is the plain number and isHighlighted returns false for every number.
 */
package com.bralevo.live.lobby

import com.bralevo.live.R
import com.bralevo.live.roulette.utils.RouletteUtils

class RouletteHistoryConverter : TableNumberHistoryConverter<Int>() {

    override fun bgColor(number: Int): Int {
        return when (RouletteUtils.getNumColor(number)) {
            RouletteUtils.CellColor.RED -> R.color.lby_hlgr_number_red_item.unwrapColor
            RouletteUtils.CellColor.GREEN -> R.color.lby_hlgr_number_green_item.unwrapColor
            else -> R.color.lby_hlgr_number_black_item.unwrapColor
        }
    }

    /**
     * Highlighted entries use the main text colour; otherwise red and green numbers reuse their
     * background colour, and any other colour falls back to main text.
     */
    override fun textColor(number: Int, highlighted: Boolean): Int {
        if (highlighted) return R.color.lby_hlgr_text_main.unwrapColor

        return when (RouletteUtils.getNumColor(number)) {
            RouletteUtils.CellColor.RED -> R.color.lby_hlgr_number_red_item.unwrapColor
            RouletteUtils.CellColor.GREEN -> R.color.lby_hlgr_number_green_item.unwrapColor
            else -> R.color.lby_hlgr_text_main.unwrapColor
        }
    }

    override fun text(number: Int): String = number.toString()

    override fun isHighlighted(number: Int): Boolean = false
}
