/*
 * Rebuilds the bubble outline into one reused Path on every draw, fills it white and then strokes
 * it. The shape comes from the pointer fields and the stroke fields.
 */
package com.bralevo.live.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * A speech bubble: a white box outlined in the stroke colour, with a pointer below it whose left
 * edge starts offset pixels from the left.
 */
class BubbleDrawable : Drawable() {
    var offset = 0f
    var pointerWidth = 0f
    var pointerHeight = 0f
    var strokeWidth = 0f
    @ColorInt var strokeColor = Color.BLACK

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var drawAlpha = 255
    private val path = Path()

    override fun draw(canvas: Canvas) {
        val b = bounds
        // A stroke is centred on its path, so insetting by half its width keeps the outline inside
        // the bounds.
        val half = strokeWidth / 2
        // Leaves room for the pointer below the box, for example bottom 100, pointerHeight 20 and
        // strokeWidth 4 give 78.
        val bottom = b.bottom - pointerHeight - half
        path.reset()
        path.moveTo(b.left + half, b.top + half)
        path.lineTo(b.right - half, b.top + half)
        path.lineTo(b.right - half, bottom)
        // These three points draw the pointer, from offset to offset plus pointerWidth, with its
        // tip at the middle, half a stroke above the bounds' bottom.
        path.lineTo(b.left + offset + pointerWidth, bottom)
        path.lineTo(b.left + offset + pointerWidth / 2, b.bottom - half)
        path.lineTo(b.left + offset, bottom)
        path.lineTo(b.left + half, bottom)
        path.close()
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // Setting the colour resets the paint's alpha, so the drawable's alpha is applied again
        // after it.
        paint.alpha = drawAlpha
        canvas.drawPath(path, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        // Scales the stroke colour's own alpha by the drawable's, for example 128 and 128 give 64.
        paint.alpha = Color.alpha(strokeColor) * drawAlpha / 255
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
