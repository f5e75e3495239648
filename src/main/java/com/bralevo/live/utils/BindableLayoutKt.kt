/*
 * Wraps a layout resource id as a BindableLayout whose bind runs the optional lambda, so a plain
 * Int can be inflated and bound.
 */
@file:JvmName("BindableLayoutKt")

package com.bralevo.live.utils

import androidx.databinding.ViewDataBinding

fun <B : ViewDataBinding> Int.asBindableLayout(binder: ((B) -> Unit)? = null):
        BindableLayout<B> {
    val layout = this
    return object : BindableLayout<B> {
        override fun layoutRes(): Int {
            return layout
        }

        override fun bind(binding: B) {
            binder?.invoke(binding)
        }
    }
}
