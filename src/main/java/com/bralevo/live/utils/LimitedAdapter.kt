/*
 * Wraps another RecyclerView adapter and shows at most its first limit items, forwarding holder
 * creation and binding unchanged.
 */
package com.bralevo.live.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class LimitedAdapter<VH : RecyclerView.ViewHolder> constructor(
    val adapter: RecyclerView.Adapter<VH>,
    val limit: Int
) : RecyclerView.Adapter<VH>() {

    /**
     * With 10 items and limit 3 the count is 3, and positions 0 to 2 map directly to the wrapped
     * adapter.
     */
    override fun getItemCount(): Int = min(adapter.itemCount, limit)

    override fun onBindViewHolder(holder: VH, position: Int) {
        adapter.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return adapter.onCreateViewHolder(parent, viewType)
    }
}
