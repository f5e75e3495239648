/*
 * Single-method callback that fills in a data binding of type B.
 */
package com.bralevo.live.utils

import androidx.databinding.ViewDataBinding

interface Binder<B : ViewDataBinding> {
    fun bind(binding: B)
}
