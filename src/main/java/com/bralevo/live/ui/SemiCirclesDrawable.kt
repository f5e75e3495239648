/*
 * Draws a pill or circle filling the canvas in up to three layers, in order: a solid background, a
 * top-to-bottom gradient and an inset stroke. A layer is drawn only when its colours are non-zero,
 * and the stroke also needs a positive width, so a zero colour means no layer rather than
 * transparent black. All layers share one Paint and one RectF, so each step sets the style, colour
 * or shader it needs. The companion factories each build an instance with a single layer.
 */
package com.bralevo.live.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import com.bralevo.live.utils.dp
import com.bralevo.live.utils.f

/**
 * Semi-circle (or fully round) drawable with solid background, gradient fill and/or stroke.
 */
class SemiCirclesDrawable(
        @ColorInt private val backgroundColor: Int = 0,
        @ColorInt private val startColor: Int = 0,
        @ColorInt private val endColor: Int = 0,
        @ColorInt private val strokeColor: Int = 0,
        private val strokeWidth: Float = 0f) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Cached gradient, rebuilt only when the canvas width or height differs from lastSize, which
     * records the size it was built for.
     */
    private var gradient: LinearGradient? = null
    private val lastSize = Point()
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val w = canvas.width
        val h = canvas.height
        // Corner radius is half the shorter side: a 200x80 canvas gets radius 40, which gives
        // round ends, and a square canvas becomes a circle.
        val size = Math.min(w, h)

        if (backgroundColor != 0) {
            paint.color = backgroundColor
            paint.style = Paint.Style.FILL
            rect[0f, 0f, canvas.width.toFloat()] = canvas.height.toFloat()
            canvas.drawRoundRect(rect, (size / 2).toFloat(), (size / 2).toFloat(), paint)
        }

        if (startColor != 0 || endColor != 0) {
            if (gradient == null || lastSize.x != w || lastSize.y != h) {
                gradient = LinearGradient(0f, 0f, 0f, h.toFloat(),
                        intArrayOf(startColor, endColor), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
                lastSize.x = w
                lastSize.y = h
            }
            paint.style = Paint.Style.FILL
            // An opaque colour, so the shader's own colours are drawn at full strength.
            paint.color = Color.WHITE
            paint.shader = gradient
            rect[0f, 0f, canvas.width.toFloat()] = canvas.height.toFloat()
            canvas.drawRoundRect(rect, (size / 2).toFloat(), (size / 2).toFloat(), paint)
            // The stroke, and the background of the next draw, take their own colours.
            paint.shader = null
        }

        if (strokeColor != 0 && strokeWidth > 0) {
            paint.color = strokeColor
            paint.strokeWidth = strokeWidth
            paint.style = Paint.Style.STROKE
            rect[0f, 0f, canvas.width.toFloat()] = canvas.height.toFloat()
            // The stroke is centred on the path, so insetting by half its width keeps it inside
            // the bounds; a width of 4 moves each edge in by 2.
            rect.inset(strokeWidth / 2, strokeWidth / 2)
            canvas.drawRoundRect(rect, (size / 2).toFloat(), (size / 2).toFloat(), paint)
        }
    }

    override fun setAlpha(@IntRange(from = 0, to = 255) alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    /**
     * Reported as TRANSPARENT because the rounded corners leave parts of the bounds undrawn.
     */
    override fun getOpacity() = PixelFormat.TRANSPARENT

    companion object {
        @JvmStatic
        fun createSolid(@ColorInt backgroundColor: Int): Drawable = SemiCirclesDrawable(backgroundColor = backgroundColor)

        @JvmStatic
        fun createGradient(@ColorInt startColor: Int,
                           @ColorInt endColor: Int): Drawable = SemiCirclesDrawable(startColor = startColor, endColor = endColor)

        @JvmStatic
        fun createStroke(@ColorInt strokeColor: Int, strokeWidth: Float = 1.dp.f): Drawable = SemiCirclesDrawable(
                strokeColor = strokeColor, strokeWidth = strokeWidth)
    }
}
