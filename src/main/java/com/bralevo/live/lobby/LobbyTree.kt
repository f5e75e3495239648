package com.bralevo.live.lobby

import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import com.bralevo.live.utils.Utils
import io.reactivex.subjects.BehaviorSubject

/**
 * (!) Not thread-safe.
 * Structure that represents a tree of categories. Each `Node` can contain list of child nodes and list of tables ids (if it's a leaf node). On the side there is a dictionary of tables.
 * Each table referenced uniquely - changing table props will be reflected in all the `Category` instances.
 */
class LobbyTree {
    /**
     * Root of every path: an empty path resolves here, and top-level categories are its direct
     * children.
     */
    private val rootNode = Node<LobbyCategoryInfo, List<TableId>>(null, LobbyCategoryInfo.empty())

    internal val tables = ObservableArrayMap<TableId, Table>()
    private val tablesAddedListeners = ArrayList<(List<Table>)->Unit>()

    val tableStream = BehaviorSubject.create<Map<TableId, Table>>()!!

    /**
     * Publishes every change of the tables storage to `tableStream`
     */
    init {
        tables.addOnMapChangedCallback(object : ObservableMap.OnMapChangedCallback<ObservableMap<TableId, Table>, TableId, Table>() {
            override fun onMapChanged(sender: ObservableMap<TableId, Table>?, key: TableId?) {
                // Fires once per single put or remove, so adding n tables emits n times.
                sender?.let { tableStream.onNext(it) }
            }
        })
    }

    /**
     * Adds category to the tree with the specified category path
     */
    fun addCategory(path: LongArray, info: LobbyCategoryInfo) {
        // Path must hold at least one key; for [1, 5, 9] the parent path is [1, 5] and the new key
        // is 9.
        val categoryIndex = path.size - 1
        val parentPath = if (categoryIndex > 0) path.sliceArray(0 until categoryIndex) else LongArray(0)

        // Parents must be added before children; otherwise the category is dropped with only a log
        // entry.
        getSubnode(parentPath)
                ?.apply { addSubNode(path[categoryIndex], Node(this, info)) }
                ?: Utils.logError("Lobby", "Can't add node with path ${path.contentToString()}")
    }

    /**
     * Returns kind of sub-tree for the path
     */
    private fun getSubnode(path: LongArray): Node<LobbyCategoryInfo, List<TableId>>? {
        var node: Node<LobbyCategoryInfo, List<TableId>>? = rootNode
        for (key in path) {
            // Once a key is missing the result stays null for the rest of the path.
            node = node?.getSubNode(key)
        }
        return node
    }

    /**
     * Returns category information for the path
     */
    fun getCategoyInfo(path: LongArray): LobbyCategoryInfo? {
        return getSubnode(path)?.nodeData
    }

    /**
     * Returns tables list for the path
     */
    fun getTables(path: LongArray): List<TableViewModel> {
        return getTables(path, tables)
    }

    /**
     * Utility method that allows to get tables from different collection
     */
    fun getTables(path: LongArray, tables: Map<TableId, Table>): List<TableViewModel> {
        val ids = getSubnode(path)?.let { it.nodeInfo } ?: emptyList()
        // Ids without a stored table are skipped, so the result can be shorter than the mapped
        // list.
        return ArrayList<TableViewModel>().apply { ids.mapNotNullTo(this) { tables[it]?.model } }
    }

    /**
     * Gets categories list for the path
     */
    fun getCategories(path: LongArray): List<LobbyCategory> {
        return getSubnode(path)?.apply { checkIfHasSubnodes() }?.subNodes?.map { LobbyCategory(it.key, it.value.nodeData) } ?: emptyList()
    }

    /**
     * Maps tables to category specific path
     */
    fun mapTablesToCategory(path: LongArray, ids: List<TableId>) {
        // Replaces any ids mapped earlier rather than merging with them.
        getSubnode(path)?.apply { nodeInfo = ids } ?: Utils.logError("Lobby", "Cant' find category on path ${path.contentToString()} to map tables: $ids")
    }

    /**
     * Adds tables list to the lobby content
     */
    fun addTables(tables: List<Table>) {
        for (table in tables) {
            addTable(table)
        }
        // Listeners get the whole batch once, after every table is stored.
        notifyTablesAddedListeners(tables)
    }

    /**
     * Adds one table to lobby content
     */
    private fun addTable(table: Table) {
        tables[table.id] = table
    }

    /**
     * Performs table update - kind of replacing one table with another
     */
    fun updateTables(tables: List<Table>, mapper: ((Table, Table) -> Unit)?) {
        for (newTable in tables) {
            updateTable(newTable, mapper)
        }
    }

    fun updateTables(tables: List<Table>) {
        updateTables(tables, null)
    }

    /**
     * Updates one table with given mapping function
     */
    fun updateTable(table: Table, mapper: ((Table, Table)->Unit)?) {
        if (mapper != null) {
            // The mapper sees the old and new table before the new one replaces it; it is not
            // called for an unknown id.
            tables[table.id]?.also { mapper(it, table) }
        }
        tables[table.id] = table
    }

    fun updateTable(table: Table) {
        updateTable(table, null)
    }

    /**
     * Updates only table view model - no table structure or other table props changes supported by this method.
     */
    fun updateTableModel(key: TableId, edit: (TableViewModel) -> Unit) {
        val mutableMap = tables as MutableMap<in TableId, Table>
        // The copy is edited and put back so the map reports a change; an absent key does nothing.
        tables[key]?.deepCopy()?.also {
            edit(it.model)
            mutableMap.put(key, it)
        }
    }

    /**
     * Removes table from the content
     */
    fun removeTable(key: TableId) {
        tables.remove(key)
    }

    /**
     * Removes list of tables from the content
     */
    fun removeTables(keys: List<TableId>) {
        for (tableId in keys) {
            removeTable(tableId)
        }
    }

    /**
     * Removes all the tables that match the `which` predicate
     */
    fun removeTables(which: (Table) -> Boolean) {
        // Keys are collected into a new list first so the map is not changed while its keys are
        // iterated.
        val toRemove = tables.keys.filter(tablesFilter(which))
        for (key in toRemove) {
            tables.remove(key)
        }
    }

    /**
     * Utility filter method for table predicate
     */
    private fun tablesFilter(which: (Table) -> Boolean): (TableId) -> Boolean = {
        tables[it]?.let { which(it) } ?: false
    }

    fun addTablesAddedListener(listener: (List<Table>) -> Unit) {
        tablesAddedListeners.add(listener)
    }

    fun removeTablesAddedListener(listener: (List<Table>) -> Unit) {
        tablesAddedListeners.remove(listener)
    }

    private fun notifyTablesAddedListeners(tables: List<Table>) {
        // Iterates a copy so a listener may add or remove listeners while being notified.
        for (listener in ArrayList(tablesAddedListeners)) {
            listener(tables)
        }
    }
}
