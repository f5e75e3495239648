package com.bralevo.live.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bralevo.live.logic.bets.JackpotInfo
import com.bralevo.live.utils.Utils

/**
 * A table row's jackpot ticker: one line per level, "Power €1,000.00", turning to the next level
 * every few seconds while attached. Empty while the jackpot has no levels.
 */
class JackpotLevelsFlipper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var levels: List<JackpotInfo.JackpotLevel> = emptyList()
    private var shown = 0

    private val flip = object : Runnable {
        override fun run() {
            text = levels.getOrNull(shown % Math.max(1, levels.size))?.let { "${it.name()} ${Utils.formatMoneyString(it.amount)}" } ?: ""
            shown++
            if (levels.size > 1) postDelayed(this, 3000)
        }
    }

    fun setJackpotLevels(levels: List<JackpotInfo.JackpotLevel>?) {
        this.levels = levels ?: emptyList()
        shown = 0
        removeCallbacks(flip)
        flip.run()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(flip)
        flip.run()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(flip)
        super.onDetachedFromWindow()
    }
}
