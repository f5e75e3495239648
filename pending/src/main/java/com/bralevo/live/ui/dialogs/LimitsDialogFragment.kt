/*
 * Shows a list of limit rows in a sliding dialog. The factory turns each DataHolderProvider into a
 * DataHolder and stores the list together with the frame type. onCreateView then inflates the
 * frame's layout and attaches an inner Adapter to its RecyclerView. The adapter picks one of three
 * item bindings from each holder's view type ordinal, sets the holder's data on that binding and
 * stripes the rows, leaving title rows out of the count.
 */
package com.bralevo.live.ui.dialogs

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.live.R
import com.bralevo.live.databinding.LimitsSlidingDialogItemBinding
import com.bralevo.live.databinding.LimitsSlidingDialogSimpleItemBinding
import com.bralevo.live.databinding.LimitsSlidingDialogTitleBinding
import com.bralevo.live.utils.BindingHolder

class LimitsDialogFragment : SlidingDialogFragment() {

    companion object {
        /**
         * Items are turned into holders once, here. onCreateView reads both lateinit fields; a
         * fragment the system rebuilt without them closes.
         */
        @JvmStatic
        fun newInstance(limitsItems: List<DataHolderProvider>, layoutType: FrameType): LimitsDialogFragment {
            val fragment = LimitsDialogFragment()
            fragment.layoutType = layoutType
            fragment.limitsItems = limitsItems.map(DataHolderProvider::getHolder)

            return fragment
        }

        @JvmStatic
        fun newInstance(limitsItems: List<DataHolderProvider>) = newInstance(limitsItems, FrameType.FULL)
    }

    private lateinit var layoutType: FrameType
    private lateinit var limitsItems: List<DataHolder>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Restored after the process was gone, the items are lost.
        if (!::limitsItems.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        // The view is inflated without being attached, because the fragment manager adds the
        // returned view to the container itself.
        val contentView: View = inflater.inflate(layoutType.layout, container, false)
        (contentView.findViewById<View>(R.id.limits_list) as RecyclerView).apply {
            adapter = Adapter()
            layoutManager.setItemPrefetchEnabled(false)
        }

        return contentView
    }

    inner class Adapter : RecyclerView.Adapter<BindingHolder<*>>() {

        override fun getItemViewType(position: Int): Int {
            // The enum ordinal becomes the RecyclerView view type, so onCreateViewHolder must
            // compare against these same ordinals.
            return limitsItems[position].viewType.ordinal
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<*> {
            val inflater = LayoutInflater.from(parent.context)
            // Any ordinal other than FULL, SIMPLE or TITLE throws AssertionError.
            val binding: ViewDataBinding = if (viewType == ViewType.FULL.ordinal) {
                LimitsSlidingDialogItemBinding.inflate(inflater, parent, false)
            } else if (viewType == ViewType.SIMPLE.ordinal) {
                LimitsSlidingDialogSimpleItemBinding.inflate(inflater, parent, false)
            } else if (viewType == ViewType.TITLE.ordinal) {
                LimitsSlidingDialogTitleBinding.inflate(inflater, parent, false)
            } else
                throw AssertionError()

            return BindingHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingHolder<*>, position: Int) {
            val currentItem = limitsItems[position]
            // data binding variable ids of the item layouts
            if (currentItem is FullDataHolder) {
                holder.binding.setVariable(115, currentItem.data)
            } else if (currentItem is SimpleDataHolder) {
                holder.binding.setVariable(115, currentItem.data)
            } else if (currentItem is TitleDataHolder) {
                holder.binding.setVariable(165, currentItem.data)
            }
            val root = holder.binding.root
            // Title rows before this position are counted so that the striping alternates over
            // non-title rows only. For the items Title, Full, Full, Title, Full: position 1 gives
            // 1-1=0 (transparent), position 2 gives 1 (odd colour), and position 4 gives 4-2=2
            // (transparent). This scan costs O(position) on each bind.
            val titlesBefore = (0 until position).filter { limitsItems[it] is TitleDataHolder }.size
            root.setBackgroundColor(root.context.resources.getColor(
                    if ((position - titlesBefore) % 2 == 0) R.color.transparent else R.color.holger_perfect_dialog_item_bg_odd
            ))
        }

        override fun getItemCount() = limitsItems.size
    }

    /**
     * Anything that can supply a DataHolder can be passed to newInstance.
     */
    interface DataHolderProvider {
        fun getHolder(): DataHolder
    }

    interface LimitsItem : DataHolderProvider {

        val min: CharSequence
        val max: CharSequence
        val bet: CharSequence
        val payout: CharSequence

        /**
         * The default wraps the item in a FullDataHolder, so an implementer only has to supply the
         * four texts.
         */
        override fun getHolder(): DataHolder = FullDataHolder(this)
    }

    interface SimpleLimitItem : DataHolderProvider {
        val caption: CharSequence
        val value: CharSequence

        /**
         * The default wraps the item in a SimpleDataHolder, so an implementer only has to supply
         * caption and value.
         */
        override fun getHolder(): DataHolder = SimpleDataHolder(this)
    }

}
