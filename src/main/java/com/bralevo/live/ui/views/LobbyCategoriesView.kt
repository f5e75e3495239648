/*
 * Lays out one tile per lobby category in a single row or column, with every tile the same size
 * and a fixed spacing between tiles. Assigning categories throws away the existing children and
 * inflates a bound tile for each entry; tapping a tile moves the lobby view model down into that
 * category. onMeasure and onLayout both compute the tile size through getChildSize from the space
 * left after padding, so they agree whenever they get the same dimensions. getParentSize then adds
 * the tiles, the gaps and the padding back together. Orientation and spacing are read once from
 * XML attributes.
 */
package com.bralevo.live.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.live.R
import com.bralevo.live.databinding.LobbyCategoryBinding
import com.bralevo.live.lobby.LobbyCategory
import com.bralevo.live.lobby.LobbyContext
import kotlin.properties.Delegates

class LobbyCategoriesView : ViewGroup {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LobbyCategoriesView)
            // attribute indexes: 0 - orientation, 1 - spacing
            orientation = styledAttributes.getInt(0, 0)
            spacing = styledAttributes.getDimensionPixelOffset(1, 0)
            // The TypedArray is pooled and must be recycled once the values have been read.
            styledAttributes.recycle()
        } else {
            // Without attributes the view is horizontal with no spacing.
            orientation = 0
            spacing = 0
        }
    }

    /**
     * Every assignment, even of an equal list, rebuilds all children. Inflating with
     * attachToParent set to true adds each tile in list order, and onLayout uses that order as the
     * position index.
     */
    var categories: List<LobbyCategory> by Delegates.observable<List<LobbyCategory>>(arrayListOf()) { _, _, _ ->
        removeAllViews()

        categories.forEach { category ->
            val binding = LobbyCategoryBinding.inflate(LayoutInflater.from(context), this, true)
            binding.info = category.info
            binding.root.contentDescription = category.info.getContentDescription("category", context)
            LobbyContext.instance.let { lobbyContext ->
                binding.brandingContext = lobbyContext.viewModel.brandingContext
                binding.root.setOnClickListener {
                    // The lookup path is the currently selected path plus this category's id. If
                    // that level has subcategories, the first one is passed to down as well.
                    val subCategories = lobbyContext.tree.getCategories(lobbyContext.viewModel.selectedPath + category.id)
                    if (subCategories.isEmpty()) lobbyContext.viewModel.down(category.id)
                    else lobbyContext.viewModel.down(category.id, subCategories[0].id)
                }
            }
        }
    }

    /**
     * A value of 0 lays out horizontally and 1 vertically; any other value makes getChildSize and
     * getParentSize throw during measure and layout.
     */
    private val orientation: Int
    private val spacing: Int

    private val verticalPadding get() = paddingTop + paddingBottom
    private val horizontalPadding get() = paddingLeft + paddingRight

    /**
     * Holds the integer size of one tile or of the whole view; the float constructor rounds each
     * side.
     */
    data class Size(val width: Int, val height: Int) {
        constructor(widthF: Float, heightF: Float) : this(Math.round(widthF), Math.round(heightF))

        /**
         * EXACTLY specs force each child to take the computed tile size.
         */
        val widthSpec get() = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec get() = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the sizes of the specs are used, never their modes.
        val freeSpace = Size(
                View.MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding,
                View.MeasureSpec.getSize(heightMeasureSpec) - verticalPadding
        )
        val childSize = getChildSize(freeSpace)

        (0 until childCount).forEach { getChildAt(it)?.measure(childSize.widthSpec, childSize.heightSpec) }

        // For example, horizontal with 5 categories, a height after padding of 300 and a spacing
        // of 10 gives tiles of 200x300 and a width of 5*200+4*10=1040 plus horizontal padding.
        val parentSize = getParentSize(childSize)

        setMeasuredDimension(parentSize.width, parentSize.height)
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val freeSpace = Size(
                r - l - paddingLeft - paddingRight,
                b - t - paddingTop - paddingBottom
        )
        val childSize = getChildSize(freeSpace)

        val basePaddingLeft = paddingLeft
        val basePaddingTop = paddingTop

        (0 until childCount).forEach { i ->
            when (orientation) {
                0 -> getChildAt(i)?.run {
                    // right is always left plus the tile width. With a width of 200 and a spacing
                    // of 10, tile 2 starts at paddingLeft+420 and ends at paddingLeft+620.
                    val left = basePaddingLeft + i * (childSize.width + spacing)
                    val top = basePaddingTop
                    val right = basePaddingLeft + (i + 1) * childSize.width + i * spacing
                    val bottom = basePaddingTop + childSize.height
                    layout(left, top, right, bottom)
                }
                1 -> getChildAt(i)?.run {
                    val left = basePaddingLeft
                    // Same arithmetic as the horizontal case, applied to top and bottom with the
                    // tile height.
                    val top = basePaddingTop + i * (childSize.height + spacing)
                    val right = basePaddingLeft + childSize.width
                    val bottom = basePaddingTop + (i + 1) * childSize.height + i * spacing
                    layout(left, top, right, bottom)
                }
            }
        }
    }

    private fun wrongOrientation(): Nothing {
        throw IllegalStateException("orientation value should be one of 0, 1, while is $orientation")
    }

    private fun getChildSize(freeSpace: Size) = when (orientation) {
        0 -> {
            // Fewer than four categories give square tiles; four or more shrink the tile width to
            // two thirds of the height. The ratio counts categories.size, not childCount.
            val ratio = if (categories.size < 4) 1f else 2f / 3f
            Size(Math.round(freeSpace.height * ratio), freeSpace.height)
        }
        1 -> {
            // Tile height is a fixed share of the width: a width of 1000 px gives 226 px for up to
            // three categories and 170 px from four on.
            val ratio = if (categories.size < 4) 0.226f else 0.17f
            Size(freeSpace.width, Math.round(freeSpace.width * ratio))
        }
        else -> wrongOrientation()
    }

    /**
     * Adds n tiles and n-1 gaps; maxOf keeps an empty list at 0 instead of minus one spacing.
     */
    private fun getParentSize(childSize: Int) = categories.size * childSize + spacing * maxOf(categories.size - 1, 0)

    private fun getParentSize(childSize: Size) = when (orientation) {
        0 -> Size(getParentSize(childSize.width) + horizontalPadding, childSize.height + verticalPadding)
        1 -> Size(childSize.width + horizontalPadding, getParentSize(childSize.height) + verticalPadding)
        else -> wrongOrientation()
    }

}
