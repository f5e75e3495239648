package com.bralevo.live.utils

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import com.bralevo.live.BR
import com.bralevo.live.R

/**
 * Shows and hides parts of a layout together: each view given a transition with registerTransition
 * comes in and goes out by it, and each view tagged "visibility_controller_tag" (a backdrop) is
 * shown while they are. The views are looked up under the parent given to initialize when the
 * visibility changes. Starts hidden. Observable: a change notifies "shown".
 */
class VisibilityController : BaseObservable(), IVisibilityController {

    /** How a registered view comes in and goes out. */
    interface Transition {
        fun show(view: View, animated: Boolean)
        fun hide(view: View, animated: Boolean)
    }

    private var parent: ViewGroup? = null
    private var shown = false
    private val listeners = ArrayList<(Boolean) -> Unit>()

    override fun initialize(parent: ViewGroup) {
        this.parent = parent
    }

    override fun changeVisibility(visible: Boolean, animated: Boolean, invokeListener: Boolean) {
        shown = visible
        notifyPropertyChanged(BR.shown)
        parent?.let { apply(it, visible, animated) }
        if (invokeListener) {
            listeners.forEach { it(visible) }
        }
    }

    override fun subscribe(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    override fun isShown() = shown

    private fun apply(view: View, visible: Boolean, animated: Boolean) {
        val transition = view.getTag(R.id.visibility_transition) as Transition?
        if (transition != null) {
            if (visible) transition.show(view, animated) else transition.hide(view, animated)
            return
        }
        if (TAG == view.tag) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
        if (view is ViewGroup) {
            view.views.forEach { apply(it, visible, animated) }
        }
    }

    companion object {
        const val TAG = "visibility_controller_tag"

        @JvmStatic
        fun obtain() = VisibilityController()

        @JvmStatic
        fun registerTransition(view: View, transition: Transition) {
            view.setTag(R.id.visibility_transition, transition)
        }

        /** Slides the view in from the left edge and out to it. */
        @JvmStatic
        fun slideLeft(): Transition = slide(-1)

        /** Slides the view in from the right edge and out to it. */
        @JvmStatic
        fun slideRight(): Transition = slide(1)

        /** Slides the view in from the top edge and out to it. */
        @JvmStatic
        fun slideTop(): Transition = slide(-1, true)

        private fun slide(side: Int, vertical: Boolean = false): Transition = object : Transition {
            fun View.offset() = side * (if (vertical) height else width).toFloat()
            fun View.place(offset: Float) {
                if (vertical) translationY = offset else translationX = offset
            }
            fun View.slideTo(offset: Float) = if (vertical) animate().translationY(offset) else animate().translationX(offset)

            override fun show(view: View, animated: Boolean) {
                view.animate().cancel()
                view.visibility = View.VISIBLE
                if (animated) {
                    view.place(view.offset())
                    view.slideTo(0f)
                } else {
                    view.place(0f)
                }
            }

            override fun hide(view: View, animated: Boolean) {
                view.animate().cancel()
                if (animated && view.visibility == View.VISIBLE) {
                    view.slideTo(view.offset()).withEndAction {
                        view.visibility = View.GONE
                    }
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }
}
