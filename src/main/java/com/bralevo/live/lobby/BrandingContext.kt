/*
 * Holds the lobby's branding colours and images and supplies data-binding adapters that apply them
 * to image and text views. Nine colours live in a shared map through delegated properties. Only
 * those nine are merged when one context overrides another, and zero values are skipped in that
 * merge. The other colours are plain fields with resource defaults. Colours are applied by
 * multiplying them into images with a lighting filter, and 0 means leave the image untinted.
 * DEFAULT fills every map-backed colour, so it is a safe base for overrides.
 */
package com.bralevo.live.lobby

import android.content.res.ColorStateList
import android.graphics.LightingColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bralevo.live.R
import com.bralevo.live.utils.ColorStatesBuilder
import com.bralevo.live.utils.ImageProvider
import com.bralevo.live.utils.darker
import com.bralevo.live.utils.unwrapColor

class BrandingContext {
    /**
     * Backs the delegated properties below, keyed by property name. Reading one that was never set
     * throws NoSuchElementException, because the map delegate has no default.
     */
    private val colorMap = HashMap<String, Int>()

    var categoriesBackground: Int by colorMap
    var icons: Int by colorMap
    var background: Int by colorMap
    var categoryIcons: Int by colorMap
    var highlight: Int by colorMap
    var titlesText: Int by colorMap
    var text: Int by colorMap
    var tableBackground: Int by colorMap
    var panelBackground: Int by colorMap

    /**
     * Recomputed on each read, so it follows later changes to highlight.
     */
    val darkerHighlight get() = highlight.darker(0.5f)

    // The native lobby's colours (0 leaves an icon untinted), text colours and images, with the
    // defaults of the app's resources. An image is anything KotlinBindingUtils.setImageSource
    // shows; null shows none.
    var backIcon = R.color.lby_icon.unwrapColor
    var baseColor = R.color.lby_base.unwrapColor
    var brightBg = R.color.lby_bright_bg.unwrapColor
    var darkBg = R.color.lby_dark_bg.unwrapColor
    var filterBgWithoutAlpha = R.color.lby_dark_bg.unwrapColor
    var filterIcon = R.color.lby_icon.unwrapColor
    var filterTitleText = R.color.lby_hlgr_text_main.unwrapColor
    var categoryIcon = 0
    var categoryPanelBg = R.color.lby_panel_bg.unwrapColor
    var categoryTitleText = R.color.lobby_titles_text.unwrapColor
    var closeDialogIcon = R.color.lby_icon.unwrapColor
    var headerCashierIcon = R.color.lby_icon.unwrapColor
    var headerCashierText = R.color.lobby_titles_text.unwrapColor
    var headerMenuIcon = R.color.lby_icon.unwrapColor
    var headerPanelBg = R.color.lby_panel_bg.unwrapColor
    var balanceBreakdownSelectedBg = R.color.lby_bright_bg.unwrapColor
    var highlightedColor = R.color.yellow_dark.unwrapColor
    var sortbySelectedItemIcon = R.color.yellow_dark.unwrapColor
    var subcategoryPanelBg = R.color.lby_panel_bg.unwrapColor
    var tableLimitBg = R.color.lby_dark_bg.unwrapColor
    var tableLimitDropdownIcon = R.color.lby_icon.unwrapColor
    var tableLimitText = R.color.lby_hlgr_text_main.unwrapColor
    var tableTitlePanelBg = R.color.lby_panel_bg.unwrapColor
    var tableTitleText = R.color.lobby_titles_text.unwrapColor
    /**
     * Built once, from the values tableLimitText and highlightedColor hold at construction.
     * Assigning those fields later does not rebuild these state lists.
     */
    var limitDialogItemText: ColorStateList = ColorStatesBuilder(tableLimitText).selected(highlightedColor).color
    var peopleCountText: ColorStateList = ColorStatesBuilder(tableLimitText).selected(highlightedColor).color
    var sortbyItemText: ColorStateList = ColorStatesBuilder(filterTitleText).checked(highlightedColor).color
    var logoImage: Any? = null
    var categoriesBackgroundLandscape: Any? = null
    var categoriesBackgroundPortrait: Any? = null
    var subCategoriesBackgroundImageLandscape: Any? = null
    var subCategoriesBackgroundImagePortrait: Any? = null

    /**
     * Returns a new context and leaves both inputs unchanged. Inside apply, colorMap is the new
     * instance's map. The receiver's entries go in first, then the argument's non-zero entries
     * replace them. For example, if another.highlight is 0, the receiver's highlight survives.
     * Only the nine map-backed colours are merged. Plain fields and images keep the defaults of a
     * fresh instance.
     */
    fun overrideWith(another: BrandingContext): BrandingContext {
        return BrandingContext().apply {
            colorMap.putAll(this@BrandingContext.colorMap)
            colorMap.putAll(another.colorMap.filterValues { it != 0 })
        }
    }

    companion object {
        /** Shows the image tinted with the colour (multiplied in); 0 leaves it untinted. */
        @JvmStatic
        @BindingAdapter("image", "imageColor")
        fun setImage(view: ImageView, image: Drawable?, color: Int) {
            // Sets the image first, then tints it, so the filter applies to the new image.
            view.setImageDrawable(image)
            tint(view, color)
        }

        @JvmStatic
        @BindingAdapter("image", "imageColor")
        fun setImage(view: ImageView, image: ImageProvider?, color: Int) {
            ImageProvider.setImage(view, image)
            tint(view, color)
        }

        private fun tint(view: ImageView, color: Int) {
            // LightingColorFilter(color, 0) multiplies each RGB channel by the colour's channel
            // and adds nothing, so white leaves the image as it is. Clearing matters when a reused
            // view is rebound with 0, because an old tint would otherwise remain.
            if (color != 0) view.colorFilter = LightingColorFilter(color, 0) else view.clearColorFilter()
        }

        @JvmStatic
        @BindingAdapter("drawableLeft", "drawableColor")
        fun setImageDrawableLeft(view: TextView, drawable: Drawable?, color: Int) {
            // compoundDrawables is ordered left, top, right, bottom. The three slots not being
            // replaced are passed back unchanged.
            val drawables = view.compoundDrawables
            view.setCompoundDrawablesWithIntrinsicBounds(tinted(drawable, color), drawables[1], drawables[2], drawables[3])
        }

        @JvmStatic
        @BindingAdapter("drawableRight", "drawableColor")
        fun setImageDrawableRight(view: TextView, drawable: Drawable?, color: Int) {
            val drawables = view.compoundDrawables
            view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], tinted(drawable, color), drawables[3])
        }

        /**
         * mutate() keeps the filter from reaching other drawables that share the same state. A
         * null drawable stays null, and 0 adds no filter.
         */
        private fun tinted(drawable: Drawable?, color: Int): Drawable? = drawable?.mutate()?.also {
            if (color != 0) it.colorFilter = LightingColorFilter(color, 0)
        }

        /**
         * Sets all nine map-backed colours, so reading any of them from DEFAULT cannot throw.
         * categoryIcons is 0, which leaves category icons untinted.
         */
        val DEFAULT = BrandingContext().apply {
            categoriesBackground = R.color.black.unwrapColor
            icons = R.color.white.unwrapColor
            background = R.color.lobby_default_background.unwrapColor
            categoryIcons =  0
            highlight = R.color.yellow_dark.unwrapColor
            titlesText = R.color.lobby_titles_text.unwrapColor
            text = R.color.lby_hlgr_text_main.unwrapColor
            tableBackground = R.color.lby_hlgr_item_background.unwrapColor
            panelBackground = R.color.holger_perfect_dialog_item_bg_even.unwrapColor
        }
    }
}
