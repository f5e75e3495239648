package com.bralevo.live.baccarat.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bralevo.live.core.api.BaccaratResult

/**
 * A baccarat table's scorecard in a table row: its results in columns of six, oldest first, one
 * dot each, blue for the player, red for the banker and green for a tie.
 */
class ScoreCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var results: List<BaccaratResult.Winner> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setHistory(history: BaccaratResult?) {
        results = history?.results?.toList() ?: emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = height / 6f
        results.forEachIndexed { i, winner ->
            paint.color = when (winner) {
                BaccaratResult.Winner.PLAYER -> Color.BLUE
                BaccaratResult.Winner.BANKER -> Color.RED
                else -> Color.GREEN
            }
            canvas.drawCircle((i / 6 + 0.5f) * cell, (i % 6 + 0.5f) * cell, cell * 0.4f, paint)
        }
    }
}
