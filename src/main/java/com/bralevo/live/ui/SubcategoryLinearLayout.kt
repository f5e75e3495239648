/*
 * Shows the subcategories of the category named by the first two entries of a lobby path as a row
 * of items, and spaces them to fit the parent's width. setViewsFrom rebuilds the row only when
 * that two-entry prefix changes, and wires clicks that move the shared LobbyViewModel and refresh
 * highlighting. onMeasure picks one of three states, then sets the margins and the gravity inside
 * the FrameLayout parent.
 */
package com.bralevo.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.bralevo.live.R
import com.bralevo.live.databinding.LbyHlgrSubcategoryItemBinding
import com.bralevo.live.lobby.LobbyContext
import com.bralevo.live.lobby.LobbyTree
import com.bralevo.live.lobby.LobbyViewModel
import com.bralevo.live.utils.views

class SubcategoryLinearLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Spacing mode chosen in onMeasure; null means none has been applied to the current children.
     */
    enum class State {
        LargeMargin,
        SmallMargin,
        Scroll
    }

    var state: State? = null
    private var path = longArrayOf()
    var largeMargin = 0
    var smallMargin = 0

    private val lobbyTree: LobbyTree
    private val viewModel: LobbyViewModel

    init {
        largeMargin = context.resources.getDimensionPixelSize(R.dimen.lby_hlgr_subcategory_margin_small)
        smallMargin = 0
        val lobbyContext = LobbyContext.instance
        lobbyTree = lobbyContext.tree
        viewModel = lobbyContext.viewModel
    }

    fun setViewsFrom(path: LongArray) {
        val oldPath =  this.path
        this.path = path

        // Paths that differ only after the second entry show the same list, so the views are kept;
        // for example [1, 2, 7] and [1, 2, 9] both map to [1, 2].
        if (categoryPath(path).contentEquals(categoryPath(oldPath)))
            return

        removeAllViews()
        val categories = lobbyTree.getCategories(categoryPath(this.path))
        val inflater = LayoutInflater.from(context)
        val bindings = categories.mapTo(ArrayList(categories.size)) {
            // An item is highlighted only when the path goes past the category and ends with that
            // item's id.
            LbyHlgrSubcategoryItemBinding.inflate(inflater, this, false).also { binding ->
                binding.highlighted = path.size > 2 && it.id == path.last()
                binding.info = it.info
                binding.brandingContext = viewModel.brandingContext
                binding.root.id = it.id.toInt()
                binding.root.contentDescription = it.info.getContentDescription("subcategory", context)
                addView(binding.root)
            }
        }
        bindings.forEachIndexed { index, binding ->
            binding.root.setOnClickListener {
                if (binding.highlighted) return@setOnClickListener

                // Going up first when a subcategory is already selected makes down() select a
                // sibling rather than nesting under the current one.
                if (viewModel.currentLevel == LobbyViewModel.Level.SELECTED_SUBCATEGORY)
                    viewModel.up()
                viewModel.down(categories[index].id)

                // Highlighting is recomputed from the view model's selected path, so the item
                // matching its last entry is marked and the others are cleared.
                bindings.forEachIndexed { i, b ->
                    b.highlighted = viewModel.selectedPath.size > 2 && categories[i].id == viewModel.selectedPath.last()
                }
            }
        }
        // Clearing the state makes the next onMeasure apply margins and gravity to the new
        // children.
        state = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parent = parent as View

        val childrenWidth = views.sumBy { it.measuredWidth }
        if (childrenWidth == 0) return

        var margin = smallMargin
        // Every child gets a left margin and the last also a right one, so there are childCount +
        // 1 gaps; for example, 4 children 300 px wide with largeMargin 10 need 350 px, which fits
        // a 400 px parent as LargeMargin.
        val largeMarginsWidth = childrenWidth + (childCount + 1) * largeMargin
        val smallMarginsWidth = childrenWidth + (childCount + 1) * smallMargin

        when {
            largeMarginsWidth < parent.measuredWidth -> {
                // An unchanged state returns early, keeping the earlier margins and skipping the
                // second measure.
                if (state == State.LargeMargin) return
                state = State.LargeMargin
                setSelfGravity(Gravity.CENTER)
                margin = largeMargin
            }
            smallMarginsWidth < parent.measuredWidth -> {
                if (state == State.SmallMargin) return
                state = State.SmallMargin
                setSelfGravity(Gravity.CENTER)
            }
            else -> {
                if (state == State.Scroll) return
                state = State.Scroll
                setSelfGravity(Gravity.LEFT)
            }
        }

        views.forEachIndexed { index, view ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = margin
            if (index == childCount - 1)
                params.rightMargin = margin
        }
        // Measuring again makes the new margins count; the parent is asked for a layout afterwards
        // because the gravity lives in its layout params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        post {
            parent.requestLayout()
        }
    }

    private fun setSelfGravity(gravity: Int) {
        // only FrameLayout allowed as parent here
        val params = layoutParams as FrameLayout.LayoutParams
        params.gravity = gravity
        layoutParams = params
    }

    // The first two path elements identify the category whose subcategories are shown
    private fun categoryPath(path: LongArray) = if (path.size > 2)
        /**
         * Keeps only the category prefix; paths of two or fewer entries are used whole.
         */
        path.sliceArray(0..1)
    else
        path
}
