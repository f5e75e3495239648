/*
 * Keeps the chosen range in min and max on a 0..MAX scale, maps touches to values with valueAt,
 * and maps values back to pixels with xOf for drawing. ACTION_DOWN only picks which thumb to drag,
 * and MOVE and UP move it and notify the listener. After each move the view redraws from the two
 * values.
 */
package com.bralevo.live.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A bar over the values 0..100 with a thumb for each end of the chosen range. Dragging the thumb
 * nearer the touch moves that end; the listener hears each move, and the final range on release.
 */
class RangeBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface Listener {
        fun onRangeChanged(r: IntRange, isFinal: Boolean)
    }

    private var listener: Listener? = null
    private var min = 0
    private var max = MAX
    private var draggingMin = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun valueAt(x: Float): Int {
        // The track is at least 1 pixel wide, so there is no division by zero before layout, for
        // example width 220 with padding of 10 each side gives track 200, and x 110 gives 50.
        val track = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        return ((x - paddingLeft) / track * MAX).roundToInt().coerceIn(0, MAX)
    }

    private fun xOf(value: Int): Float = paddingLeft + (width - paddingLeft - paddingRight) * value / MAX.toFloat()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val value = valueAt(event.x)
        when (event.actionMasked) {
            // Picks the nearer thumb, ties go to min, and the value <= max test sends a touch
            // right of coinciding thumbs to max, for example min = max = 40 with a touch at 60.
            MotionEvent.ACTION_DOWN -> draggingMin = abs(value - min) <= abs(value - max) && value <= max
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Clamping against the other end keeps min <= max, so the thumbs can meet but
                // never cross.
                if (draggingMin) min = value.coerceAtMost(max) else max = value.coerceAtLeast(min)
                listener?.onRangeChanged(min..max, event.actionMasked == MotionEvent.ACTION_UP)
                invalidate()
            }
        }
        // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP events
        // that follow.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.strokeWidth = height / 8f
        paint.color = Color.LTGRAY
        canvas.drawLine(xOf(0), y, xOf(MAX), y, paint)
        paint.color = Color.BLUE
        canvas.drawLine(xOf(min), y, xOf(max), y, paint)
        canvas.drawCircle(xOf(min), y, height / 4f, paint)
        canvas.drawCircle(xOf(max), y, height / 4f, paint)
    }

    private companion object {
        const val MAX = 100
    }
}
