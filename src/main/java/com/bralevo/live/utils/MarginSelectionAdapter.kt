/*
 * Base RecyclerView adapter that sizes each item on bind: selected positions get selectedSize, and
 * the others get the smaller size padded by margins so every item takes the same space. Subclasses
 * decide selection through isSelected and must re-bind an item after its selection changes for the
 * new size to apply.
 */
package com.bralevo.live.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class MarginSelectionAdapter<T : RecyclerView.ViewHolder> constructor(
    private val selectedSize: Size,
    private val size: Size
) : RecyclerView.Adapter<T>() {
    /**
     * Half the size difference goes on each side: selected 120 wide and normal 100 give 10 left
     * and 10 right, so 100+20=120; an odd difference loses one pixel to integer division.
     */
    private val horizontalMargin: Int = (selectedSize.width - size.width) / 2
    private val verticalMargin: Int = (selectedSize.height - size.height) / 2

    /**
     * Subclasses overriding this must call super, or items keep their old layout params.
     */
    override fun onBindViewHolder(holder: T, position: Int) {
        holder.itemView.layoutParams = if (isSelected(position)) {
            //fixed size, no margins
            RecyclerView.LayoutParams(selectedSize.width, selectedSize.height)
        } else {
            //size with margins
            RecyclerView.LayoutParams(size.width, size.height).apply {
                leftMargin = horizontalMargin
                rightMargin = horizontalMargin
                topMargin = verticalMargin
                bottomMargin = verticalMargin
            }
        }
    }

    abstract fun isSelected(position: Int): Boolean
}
