/*
 * Renders a drawable once into a bitmap at its intrinsic size and draws that bitmap through a
 * paint that multiplies in the given colour. A colour of 0 means no tint. Later calls to setAlpha
 * and setColorFilter change that same paint, so they replace or adjust the tint from construction.
 */
package com.bralevo.live.lobby

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import kotlin.jvm.JvmStatic

class ColorizedDrawable(
        @ColorInt val color: Int,
        val drawable: Drawable
) : Drawable() {

    /**
     * Made on the first draw or size query. The wrapped drawable needs a positive intrinsic size,
     * and its bounds are reset to that size while it is rasterised.
     */
    private val bitmap: Bitmap by lazy {
        Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
        ).also {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
            drawable.draw(Canvas(it));
        }
    }

    private val paint = Paint().also {
        it.isAntiAlias = true
        if (color != 0) {
            it.colorFilter = LightingColorFilter(color, 0)
        }
    }


    override fun draw(canvas: Canvas?) {
        // Drawn unscaled at the origin, regardless of this drawable's own bounds.
        canvas?.drawBitmap(bitmap, 0f, 0f, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    /**
     * Replaces the lighting filter set at construction, so the colour tint is lost.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int =
            bitmap.width

    override fun getIntrinsicHeight(): Int =
            bitmap.height

    companion object {
        @JvmStatic
        fun create(@ColorInt color: Int, drawable: Drawable) = ColorizedDrawable(color, drawable)
    }
}
