/*
 * Lets a layout bind a RecyclerView's adapter and its data together. When both attributes are
 * non-null, the adapter is attached only if it is not already set, then handed the new data
 * through swapData; if either is null, nothing happens.
 */
package com.bralevo.live.lobby

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class UpdatableAdapter<VH : RecyclerView.ViewHolder, DataSource> : RecyclerView.Adapter<VH>() {
    abstract fun swapData(dataSource: DataSource)

    companion object {
        @BindingAdapter(value = ["adapter", "dataSource"])
        @JvmStatic
        fun <VH : RecyclerView.ViewHolder, DataSource> updateAdapterDatasource(
            view: RecyclerView,
            adapter: UpdatableAdapter<VH, in DataSource>?,
            data: DataSource?
        ) {
            if (adapter != null && data != null) {

                if (view.adapter != adapter) {
                    view.adapter = adapter
                }
                adapter.swapData(data)
            }
        }
    }
}
