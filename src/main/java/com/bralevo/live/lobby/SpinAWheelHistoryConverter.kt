/*
 * Maps each Spin a Win wheel position to the label, background colour and text colour of its
 * number-history cell, and marks the x2 and x7 multiplier positions as highlighted.
 * TableController's history adapter uses it through the TableNumberHistoryConverter contract for
 * SpinAWin tables. Every colour is resolved from a colour resource through unwrapColor, so each
 * call reads app resources.
 */
package com.bralevo.live.lobby

import com.bralevo.live.R
import com.bralevo.live.protocol.SpinWinWheelPosition

class SpinAWheelHistoryConverter : TableNumberHistoryConverter<SpinWinWheelPosition>() {
    /**
     * This when is an expression with no else, so these eight branches must cover every
     * SpinWinWheelPosition value; a new position needs a branch here or the file will not compile.
     */
    override fun text(number: SpinWinWheelPosition) = when (number) {
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_1 -> "1"
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_2 -> "2"
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_5 -> "5"
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_10 -> "10"
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_20 -> "20"
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_40 -> "40"
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_X2 -> "x2"
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_X7 -> "x7"
    }
    /**
     * Only the two multiplier positions count as highlighted; the adapter separately highlights
     * the first row whatever its value.
     */
    override fun isHighlighted(number: SpinWinWheelPosition) =
            number == SpinWinWheelPosition.SPIN_A_WIN_POSITION_X2 || number == SpinWinWheelPosition.SPIN_A_WIN_POSITION_X7

    /**
     * X2 and X7 fall through to else and take the main text colour as their background; each
     * number position gets its own item colour.
     */
    override fun bgColor(number: SpinWinWheelPosition) = when (number) {
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_1 -> R.color.lby_hlgr_sw_1_item.unwrapColor
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_2 -> R.color.lby_hlgr_sw_2_item.unwrapColor
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_5 -> R.color.lby_hlgr_sw_5_item.unwrapColor
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_10 -> R.color.lby_hlgr_sw_10_item.unwrapColor
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_20 -> R.color.lby_hlgr_sw_20_item.unwrapColor
        SpinWinWheelPosition.SPIN_A_WIN_POSITION_40 -> R.color.lby_hlgr_sw_40_item.unwrapColor
        else -> R.color.lby_hlgr_text_main.unwrapColor
    }

    /**
     * Highlighted number cells switch to the main text colour, while multipliers keep their own
     * colour either way. For example, POSITION_10 highlighted gives lby_hlgr_text_main and
     * unhighlighted gives lby_hlgr_sw_10_item, the same colour bgColor returns for it.
     */
    override fun textColor(number: SpinWinWheelPosition, highlighted: Boolean) =
        when {
            highlighted -> when (number) {
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_1,
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_2,
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_5,
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_10,
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_20,
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_40 -> R.color.lby_hlgr_text_main.unwrapColor
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_X2 -> R.color.lby_hlgr_sw_mult_x2.unwrapColor
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_X7 -> R.color.lby_hlgr_sw_mult_x7.unwrapColor
            }
            else -> when (number) {
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_1 -> R.color.lby_hlgr_sw_1_item.unwrapColor
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_2 -> R.color.lby_hlgr_sw_2_item.unwrapColor
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_5 -> R.color.lby_hlgr_sw_5_item.unwrapColor
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_10 -> R.color.lby_hlgr_sw_10_item.unwrapColor
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_20 -> R.color.lby_hlgr_sw_20_item.unwrapColor
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_40 -> R.color.lby_hlgr_sw_40_item.unwrapColor
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_X2 -> R.color.lby_hlgr_sw_mult_x2.unwrapColor
                SpinWinWheelPosition.SPIN_A_WIN_POSITION_X7 -> R.color.lby_hlgr_sw_mult_x7.unwrapColor
            }
        }
}
