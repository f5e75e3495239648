/*
 * Exposes inflation to data binding layouts: the "inflate" attribute inflates an Inflatable into
 * the view group and does nothing when it is null, while asBindableLayout adapts a Binder for Java
 * callers.
 */
package com.bralevo.live.utils

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding

/**
 * Helpers to inflate databinding layouts dynamically without repeating boilerplate code everywhere.
 */
object BindableLayoutUtil {
    @BindingAdapter("inflate")
    @JvmStatic
    fun inflate(parent: ViewGroup, inflatable: Inflatable?) {
        inflatable?.inflate(parent)
    }

    @JvmStatic
    fun <B : ViewDataBinding> asBindableLayout(@LayoutRes layout: Int, binder: Binder<in B>?): BindableLayout<B> {
        return layout.asBindableLayout {
            binder?.bind(it)
        }
    }
}
