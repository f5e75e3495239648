/*
 * Defines show, hide and toggle for something that can be shown, all routed through
 * changeVisibility with listeners invoked by default. BindingAdapterUtil attaches a controller
 * from layout XML: it stores the controller in the view group's binding and then initializes it.
 */
package com.bralevo.live.utils

import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bralevo.live.ui.activity.AbstractLiveActivity

interface IVisibilityController {
    fun changeVisibility(visible: Boolean, animated: Boolean = true, invokeListener: Boolean = true)
    fun subscribe(listener: (Boolean) -> Unit)

    fun isShown(): Boolean

    fun initialize(parent: ViewGroup) = Unit

    fun show(animated: Boolean = true) {
        changeVisibility(true, animated)
    }

    fun hide(animated: Boolean = true) {
        changeVisibility(false, animated)
    }

    /**
     * Passes true explicitly, and a plain toggle() call resolves to this overload rather than the
     * defaulted one.
     */
    fun toggle() {
        toggle(true)
    }

    fun toggle(animated: Boolean = true) {
        changeVisibility(!isShown(), animated)
    }

    object BindingAdapterUtil {
        @JvmStatic
        @BindingAdapter("visibilityController")
        fun bind(viewGroup: ViewGroup, visibilityController: IVisibilityController) {
            // 38 is the binding variable id the controller is stored under
            DataBindingUtil.getBinding<ViewDataBinding>(viewGroup)?.setVariable(38, visibilityController)
            visibilityController.initialize(viewGroup)
        }

        @JvmStatic
        @BindingAdapter("visibilityController", "mainController")
        fun bind(viewGroup: ViewGroup, visibilityController: IVisibilityController, activity: AbstractLiveActivity) {
            bind(viewGroup, visibilityController)
            // Runs after the single-argument bind, so the activity receives a controller that is
            // already initialized.
            activity.setMenuVisibilityController(visibilityController)
        }
    }
}
