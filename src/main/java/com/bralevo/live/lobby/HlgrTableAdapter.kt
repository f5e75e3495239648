/*
 * Feeds lobby table rows to a RecyclerView and keeps one TableController per table id across data
 * swaps. On each swap, swapData diffs the old list against the new one, replaces the backing list
 * and then refreshes the controllers. Only after that does it dispatch the changes, so rows bound
 * afterwards find a controller for every table. Controllers for new ids are created, existing ones
 * receive the new view model, and entries for tables that drop out stay in the map. Each row gets
 * horizontal layout managers for its number history and its seat list.
 */
package com.bralevo.live.lobby

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralevo.live.databinding.LbyTableItemBinding
import com.bralevo.live.logic.GameContext
import com.bralevo.live.utils.BindingHolder

class HlgrTableAdapter(val context: Context) : UpdatableAdapter<BindingHolder<out LbyTableItemBinding>, Any?>() {
    private var tableViewModels = ArrayList<TableViewModel>()
    /**
     * Keyed by table id; entries are added or updated but never removed.
     */
    private val viewControllerMap: HashMap<TableId, TableController> = HashMap()

    init {
        // Item ids come from the table id's hashCode, so a table keeps the same item id across
        // swaps and its row can be animated as the same item.
        setHasStableIds(true)
        updateControllers()
        // The dealer silhouettes a row shows when its dealer's picture fails to load.
        TableController.initFallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<LbyTableItemBinding> {
        val binding = LbyTableItemBinding.inflate(LayoutInflater.from(context), parent, false)

        val recyclerView = binding.lobbyNumberHistory

        recyclerView
            .layoutManager = LinearLayoutManager(
            parent.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        val recyclerViewSitPlaces = binding.lobbySitPlaces

        // reverseLayout true places the first seat at the end edge and fills toward the start.
        val layoutManager = LinearLayoutManager(
                parent.context,
                LinearLayoutManager.HORIZONTAL,
                true)

        recyclerViewSitPlaces.layoutManager = layoutManager

        return BindingHolder(binding)
    }

    override fun onViewRecycled(holder: BindingHolder<out LbyTableItemBinding>) {
        super.onViewRecycled(holder)

        val binding = holder.binding

        // Clears the row's references so a recycled row no longer holds the previous table's view
        // model and controller.
        binding.viewModel = null
        binding.controller = null
    }

    override fun onBindViewHolder(holder: BindingHolder<out LbyTableItemBinding>, position: Int) {
        val viewModel = tableViewModels[position]

        val binding = holder.binding
        binding.viewModel = viewModel
        // updateControllers runs before changes are dispatched, so every table in tableViewModels
        // has an entry here.
        binding.controller = viewControllerMap[viewModel.id]
        binding.gameContext = GameContext.getInstance()
        binding.brandingContext = LobbyContext.getInstance().viewModel.brandingContext
    }

    override fun getItemCount(): Int {
        return tableViewModels.size
    }

    override fun getItemId(position: Int): Long {
        return tableViewModels[position].id.hashCode().toLong()
    }

    @Suppress("UNCHECKED_CAST")
    override fun swapData(items: Any?) {
        val tableViewModelList = items as List<TableViewModel>

        swapData(tableViewModelList)
    }

    fun swapData(tableList: List<TableViewModel>) {
        val callback = object : DiffUtil.Callback() {
            override fun getOldListSize() = tableViewModels.size
            override fun getNewListSize() = tableList.size

            // Rows count as the same table when they are the same instance or share an id. A
            // changed model with an unchanged id is then reported as a content change rather than
            // a remove plus insert.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                tableViewModels[oldItemPosition] === tableList[newItemPosition] || tableViewModels[oldItemPosition].id == tableList[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                tableViewModels[oldItemPosition] == tableList[newItemPosition]
        }

        // The diff must be calculated before the list is replaced, because the callback reads
        // tableViewModels as the old list.
        val diff = DiffUtil.calculateDiff(callback)

        tableViewModels.clear()
        tableViewModels.addAll(tableList)

        updateControllers()

        diff.dispatchUpdatesTo(this)
    }

    private fun updateControllers() {
        tableViewModels.forEach {
            val viewController = viewControllerMap[it.id]

            if (viewController == null) {
                val newViewController = TableController(it)
                viewControllerMap.put(it.id, newViewController)
            } else {
                // A table present in both the old and new lists keeps its controller, which is
                // given the new model instead of being recreated.
                viewController.updateViewModel(it)
            }
        }
    }
}
