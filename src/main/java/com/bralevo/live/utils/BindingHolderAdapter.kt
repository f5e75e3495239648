/*
 * Every holder uses the one layout; each bind call hands the subclass the holder's binding and
 * adapter position.
 */
package com.bralevo.live.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Handy recycler view adapter base class to reduce boilerplate code in data binding applications.
 */
abstract class BindingHolderAdapter<B : ViewDataBinding>(@LayoutRes open val layout: Int) : RecyclerView.Adapter<BindingHolder<out B>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> {
        // Not attached here, because RecyclerView adds the holder's view itself.
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layout, parent, false)
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder<out B>, position: Int) {
        bind(holder.binding, position)
        // Flushes bindings immediately so the row shows its data before it is measured.
        holder.binding.executePendingBindings()
    }

    abstract fun bind(binding: B, position: Int)
}
