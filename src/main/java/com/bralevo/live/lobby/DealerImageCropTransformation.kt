/*
 * A Glide bitmap transformation that scales and crops a dealer image to a fixed aspect ratio, with
 * portrait and landscape variants. The output height is the requested target height, and the width
 * is derived from it, so the requested width is ignored. ID, hashCode, equals and the disk cache
 * key depend only on portrait, so Glide treats two instances with the same orientation as the same
 * transformation.
 */
package com.bralevo.live.lobby

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import androidx.annotation.VisibleForTesting
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

class DealerImageCropTransformation(val portrait: Boolean) : BitmapTransformation() {
    private val ID = "Dealer crop $portrait"
    private val ID_BYTES = ID.toByteArray(Key.CHARSET)

    private val DEFAULT_PAINT = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)

    val aspectRatio = if (portrait) 2.1538463f else 1.4f
    private val widthCut = 0.85365856f
    private val heightPadding = 0.19512194f

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is DealerImageCropTransformation && other.portrait == portrait
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, dummyTargetWidth: Int, targetHeight: Int): Bitmap {
        // For a target height of 100, landscape gives 140 and portrait gives 215.
        val fixedWidth = (targetHeight * aspectRatio).toInt()
        if (toTransform.width == fixedWidth && toTransform.height == targetHeight) {
            return toTransform
        }
        val transformer = Matrix()

        var x = 0.0f
        var y = 0.0f
        // For a non-square source, the longer side is centred by half the difference, using
        // integer division: a 300x200 source gives x = -50.
        if (toTransform.width != toTransform.height) {
            if (toTransform.width > toTransform.height) {
                x -= (toTransform.width - toTransform.height) / 2
            } else {
                y -= (toTransform.height - toTransform.width) / 2
            }
        }

        // Scales so that widthCut of the source width fills the output width. For a 300-wide
        // source and a width of 140, the factor is 140 / 256.1, about 0.547.
        val scaleFactor = fixedWidth / (toTransform.width * widthCut)
        x *= scaleFactor
        y *= scaleFactor
        // Shifts the image up by heightPadding of the scaled source width, which crops off the
        // top.
        y -= heightPadding * toTransform.width * scaleFactor

        transformer.setScale(scaleFactor, scaleFactor, 0f, 0f)
        transformer.postTranslate((x + 0.5f).toInt().toFloat(), (y + 0.5f).toInt().toFloat())

        // A source with no config falls back to ARGB_8888.
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        val result: Bitmap = pool.get(fixedWidth, targetHeight, config)

        // Copies the source's alpha setting onto the pooled bitmap before drawing.
        TransformationUtils.setAlpha(toTransform, result)
        applyMatrix(toTransform, result, transformer)
        return result
    }

    @VisibleForTesting
    internal fun applyMatrix(inBitmap: Bitmap, targetBitmap: Bitmap, matrix: Matrix) {
        val canvas = Canvas(targetBitmap)
        canvas.drawBitmap(inBitmap, matrix, DEFAULT_PAINT)
        // Detaches the target bitmap from the canvas once drawing is done.
        canvas.setBitmap(null)
    }
}
