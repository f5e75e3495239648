package com.bralevo.live.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.bralevo.live.R
import com.bralevo.live.lobby.ColorizedDrawable
import com.bralevo.live.lobby.LobbyViewModel
import com.bralevo.live.ui.dialogs.TextResolver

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

    /** An enabled image, or a disabled one half see-through (the tips dialog's minus and plus). */
    @JvmStatic
    fun setEnabledWithAlpha(view: ImageView, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Shows the drawable tinted with the colour (0 keeps its own colours).
     */
    @JvmStatic
    @BindingAdapter("image", "imageColor")
    fun setImage(imageView: ImageView, drawable: Drawable, @ColorInt color: Int) {
        imageView.setImageDrawable(ColorizedDrawable(color, drawable))
    }

    // The native lobby's adapters.

    @JvmStatic
    fun convertBoolToVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    @JvmStatic
    @BindingAdapter("layout_constraintHorizontal_bias")
    fun layoutConstraintHorizontalBias(view: View, bias: Float) {
        val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        params.horizontalBias = bias
        view.layoutParams = params
    }

    /** Shows a drawable resource id, an image URL, a Drawable or an ImageProvider; null shows none. */
    @JvmStatic
    @BindingAdapter("imageSource")
    fun setImageSource(view: ImageView, source: Any?) {
        when (source) {
            is Int -> view.setImageResource(source)
            is String -> Utils.loadImage(view, source)
            is Drawable -> view.setImageDrawable(source)
            is ImageProvider -> ImageProvider.setImage(view, source)
            else -> view.setImageDrawable(null)
        }
    }

    /** Leaves room at the list's left edge for the filters button while the list has filter settings. */
    @JvmStatic
    @BindingAdapter("marginLeft")
    fun setMarginLeft(view: View, filterSettings: LobbyViewModel.FilterSettings?) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.leftMargin = if (filterSettings != null) view.resources.getDimensionPixelSize(R.dimen.lby_hlgr_list_margin_left) else 0
        view.layoutParams = params
    }

    @JvmStatic
    @BindingAdapter("android:layout_marginTop")
    fun setMarginTop(view: View, margin: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = margin.toInt()
        view.layoutParams = params
    }

    /**
     * Keeps the top padding at the fraction of the parent's height, e.g. 0.25 of 800 px gives 200
     * (a view that sizes itself to its content can't take it from its own height).
     */
    @JvmStatic
    @BindingAdapter("paddingTopPercent")
    fun setPaddingTopPercent(view: View, fraction: Float) {
        view.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val padding = ((v.parent as? View)?.height ?: 0).times(fraction).toInt()
            if (v.paddingTop != padding) {
                v.setPadding(v.paddingLeft, padding, v.paddingRight, v.paddingBottom)
            }
        }
    }

    // The dialog pieces' adapters.

    @JvmStatic
    @BindingAdapter("backgroundColor")
    fun setBackgroundColor(view: ConstraintLayout, @ColorInt color: Int) {
        view.setBackgroundColor(color)
    }

    @JvmStatic
    @BindingAdapter("resolvedText")
    fun setResolvedText(view: TextView, text: TextResolver?) {
        view.text = text?.resolve(view.context)
    }
}
