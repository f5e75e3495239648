/*
 * Lets a layout resource inflate itself into a parent, attached there, then passes the resulting
 * binding to bind, which does nothing unless overridden.
 */
package com.bralevo.live.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

interface BindableLayout<B : ViewDataBinding> : Inflatable {
    override fun inflate(parent: ViewGroup) {
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layoutRes(), parent, true)
        bind(binding)
    }

    @LayoutRes
    fun layoutRes(): Int

    fun bind(binding: B) {
    }
}
