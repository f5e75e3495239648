/*
 * Shows the subcategories of the current lobby category as a horizontal chain of inflated items,
 * taking the tree and view model from the LobbyContext instance at construction. setViewsFrom
 * rebuilds the children only when the first two path entries change. It also wires clicks that
 * navigate the view model and refresh highlights, then chains the children left to right.
 * onMeasure picks margins and gravity and records the choice in state. It re-measures and asks the
 * parent for layout only when that choice changes.
 */
package com.bralevo.live.ui

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bralevo.live.R
import com.bralevo.live.databinding.LbyHlgrSubcategoryItemBinding
import com.bralevo.live.lobby.LobbyContext
import com.bralevo.live.lobby.LobbyTree
import com.bralevo.live.lobby.LobbyViewModel
import com.bralevo.live.utils.views

class SubcategoryConstraintLayout
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
: ConstraintLayout(context, attrs, defStyleAttr) {

    var largeMargin = context.resources.getDimensionPixelSize(R.dimen.lby_hlgr_subcategory_margin_small)
    // Zero margin is used by both the SmallMargin and Scroll states.
    var smallMargin = 0

    private lateinit var lobbyTree: LobbyTree
    private lateinit var viewModel: LobbyViewModel

    enum class State {
        LargeMargin,
        SmallMargin,
        Scroll
    }
    // The first two entries select the category whose subcategories are shown; a third, last entry
    // is the highlighted subcategory.
    private var path: LongArray = longArrayOf()

    var state: State? = null

    init {
        with(LobbyContext.getInstance()) {
            lobbyTree = tree
            this@SubcategoryConstraintLayout.viewModel = getViewModel()
        }
    }

    fun setViewsFrom(path: LongArray) {
        val prev = this.path
        this.path = path
        // Example: going from [1,5,9] to [1,5,12] keeps categoryPath [1,5], so the path is stored
        // but no children are rebuilt.
        if (path.categoryPath().contentEquals(prev.categoryPath())) {
            return
        }
        removeAllViews()
        val categories = lobbyTree.getCategories(this@SubcategoryConstraintLayout.path.categoryPath())
        val inflater = LayoutInflater.from(context)!!
        val binders = categories.map {
            val binder = LbyHlgrSubcategoryItemBinding.inflate(inflater, this, false)
            // Only a path longer than two entries has a selected subcategory, whose id is its last
            // entry.
            binder.highlighted = path.size > 2 && it.id == path.last()
            binder.info = it.info
            binder.brandingContext = viewModel.brandingContext
            with(binder.root) {
                // The category id, cut to Int, becomes the view id that makeChain uses for sibling
                // constraints.
                id = it.id.toInt()
                contentDescription = it.info.getContentDescription("subcategory", this@SubcategoryConstraintLayout.context)
                addView(binder.root)
            }
            binder
        }
        binders.forEachIndexed { index, binding ->
            binding.root.setOnClickListener {
                if (binding.highlighted) {
                    return@setOnClickListener
                }
                if (viewModel.currentLevel == LobbyViewModel.Level.SELECTED_SUBCATEGORY) {
                    viewModel.up()
                }
                viewModel.down(categories[index].id)
                // Highlights are recomputed from the view model's selectedPath after navigating,
                // with the same rule as when inflating.
                binders.forEachIndexed { i, binder ->
                    binder.highlighted = viewModel.selectedPath.size > 2 && categories[i].id == viewModel.selectedPath.last()
                }
            }
        }
        makeChain()
        // Clearing state makes the next onMeasure apply margins and gravity even if it lands on
        // the state held before the rebuild.
        state = null
        // Runs after the current pass: every view is made visible and a new layout is requested.
        post {
            views.forEach {
                it.visibility = View.VISIBLE
            }
            requestLayout()
        }
    }

    private fun makeChain() {
        // The first child is tied to the parent's left edge, the last to its right edge, and each
        // other child to its neighbours' ids.
        views.forEachIndexed { index, view ->
            layoutParams(view, if (index > 0) getChildAt(index - 1) else null, if (index < childCount - 1) getChildAt(index + 1) else null)
        }
    }

    // Uses large margins if all items fit with them, otherwise small margins, otherwise left-aligned for scrolling.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parent = parent as View
        // Widths come from the first super.onMeasure; a zero total leaves margins, gravity and
        // state untouched.
        val widths: Int = this.views.sumBy { it.measuredWidth }
        if (widths == 0) {
            return
        }
        val margin: Int
        when {
            // Example: largeMargin 16, three children 200 px wide in total: 16*6+200=296 must be
            // below the parent width.
            largeMargin * 2 * childCount + widths < parent.measuredWidth -> {
                // Returning when the state is unchanged stops each measure from reapplying margins
                // and posting another parent layout request, which would repeat without end.
                if (state == State.LargeMargin) {
                    return
                }
                margin = largeMargin
                state = State.LargeMargin
                setGravity(Gravity.CENTER)
            }
            smallMargin * 2 * childCount + widths < parent.measuredWidth -> {
                if (state == State.SmallMargin) {
                    return
                }
                margin = smallMargin
                state = State.SmallMargin
                setGravity(Gravity.CENTER)
            }
            else -> {
                if (state == State.Scroll) {
                    return
                }
                margin = smallMargin
                state = State.Scroll
                setGravity(Gravity.LEFT)
            }
        }
        views.forEach {
            with(it.layoutParams as ConstraintLayout.LayoutParams) {
                leftMargin = margin
                rightMargin = margin
            }
        }
        // Measured again so the new margins count in this pass's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Posted so the parent lays out again after this pass, since this view's gravity in it may
        // have changed.
        post {
            parent.requestLayout()
        }
    }

    private fun layoutParams(view: View, leftSibling: View?, rightSibling: View?): ConstraintLayout.LayoutParams {
        return (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            if (leftSibling != null) leftToRight = leftSibling.id else leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            if (rightSibling != null) rightToLeft = rightSibling.id else rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            view.layoutParams = this
        }
    }

    private fun setGravity(gravity: Int) {
        // The cast needs a FrameLayout parent; with any other parent type it throws
        // ClassCastException.
        layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
            this.gravity = gravity
        }
    }

    private fun LongArray.categoryPath(): LongArray {
        // Example: [1,5,9] gives [1,5]; an array of two or fewer entries is returned unchanged.
        return if (size > 2) sliceArray(0..1) else this
    }
}
