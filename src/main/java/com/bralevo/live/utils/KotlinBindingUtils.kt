package com.bralevo.live.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter
import com.bralevo.live.lobby.ColorizedDrawable

/**
 * Binding adapters the layouts' bindings call.
 */
object KotlinBindingUtils {
    /**
     * Sets the right margin in pixels; a view whose layout params have no margins is left as is.
     */
    @JvmStatic
    @BindingAdapter("android:layout_marginRight")
    fun setMarginRight(view: View, margin: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.rightMargin = margin.toInt()
        view.layoutParams = params
    }

    @JvmStatic
    @BindingAdapter("clickListener")
    fun setClickListenerr(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    /**
     * Shows the drawable tinted with the colour (0 keeps its own colours).
     */
    @JvmStatic
    @BindingAdapter("image", "imageColor")
    fun setImage(imageView: ImageView, drawable: Drawable, @ColorInt color: Int) {
        imageView.setImageDrawable(ColorizedDrawable(color, drawable))
    }
}
