/*
 * Keeps one observable list of lobby table view models in step with three streams: the table map
 * from the lobby tree, the selected category path and the filter settings. RxJava's combineLatest
 * joins these streams. On each emission the combiner picks the tables for the path, drops hidden
 * ones, sorts them, may reverse them, and writes the result into tables for data binding. Nothing
 * is written until all three streams have emitted at least once.
 */
package com.bralevo.live.lobby

import androidx.databinding.ObservableField
import com.bralevo.live.lobby.LobbyViewModel.FilterSettings
import com.bralevo.live.lobby.LobbyViewModel.SortCriteria
import com.bralevo.live.utils.U
import com.bralevo.live.utils.maxbet
import com.bralevo.live.utils.minbet
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class TableObserver private constructor() {

    /**
     * Handle of the live combineLatest chain. It is replaced on every reset, so only one chain
     * writes to tables at a time.
     */
    var subscription: Disposable? = null
    /**
     * Starts empty so that bound views have a list before the first combined emission.
     */
    val tables = ObservableField<List<TableViewModel>>(Collections.emptyList())


    init {

        resetSubscription()
    }

    fun resetSubscription() {
        // Reads LobbyContext.instance again on each call, so a reset uses whatever context is
        // current at that moment.
        resetSubscription(LobbyContext.instance)
    }

    /**
     * Reset and set up a subscription that combines the current tables, category path and filter settings
     *
     */
    private fun resetSubscription(lobbyContext: LobbyContext) {
        // Dispose of the previous one
        if (subscription != null) {
            subscription!!.dispose()
        }

        // a Joint Function for processing category path, tables and filter settings
        val combiner = Function3<Map<TableId, Table>, LongArray, FilterSettings, List<TableViewModel>> { tables, path, filterSettings ->

            // get the tables for the selected path
            var result = lobbyContext.tree.getTables(path, tables)

            // Filtering
            val live1Connected = U.sessionManager().live1Connected
            // Removes a table when full tables are hidden and the table is full. It also removes,
            // whatever the setting, any table with an L1TableId while live1 is not connected. Here
            // && binds tighter than ||.
            result = result
                    .filter { el ->
                        !(filterSettings.filterFullTables && el.isFull()
                                || el.id is L1TableId && !live1Connected)

                    }



            // Sorting
            when (filterSettings.sortCriteria) {
                // Blackjack tables sort by free seats: for example, 7 seats with 5 people gives 2.
                // All other tables get -1, so they come first in ascending order.
                SortCriteria.FreeSeats -> result = result.sortedBy { if (it.isLimitedSeat()) it.seatMaxSeats - (it.peopleCount ?: 0) else -1 }
                SortCriteria.DealerName -> result = result.sortedBy { (it.dealerName?.lowercase() ?: "") }
                SortCriteria.TableName -> result = result.sortedBy { (it.tableName?.lowercase() ?: "") }
                // Orders by the smallest minbet among the table's limits, then by the largest
                // maxbet. A table with no limits yields null keys, and compareBy places nulls
                // first.
                SortCriteria.Limits -> result = result.sortedWith(compareBy<TableViewModel>(
                        {
                            it.limits.minByOrNull {
                                it.minbet()
                            }?.let { it.minbet() }
                        },
                        {
                            it.limits.maxByOrNull {
                                it.maxbet()
                            }?.let { it.maxbet() }
                        }))
                // the tree's order
                SortCriteria.None -> {}
            }
            // Sort descending if necessary
            if (filterSettings.reverseOrder) {
                // Also applies under None, which turns the tree's order around.
                result = result.reversed()
            }
            result
        }

        // Only the latest table map in each 250 ms window reaches the combiner, so a burst of
        // table updates causes one re-sort.
        val tableObservable = lobbyContext.tree.tableStream
                .throttleLast(250, TimeUnit.MILLISECONDS)

        val tableArgumentsStream = lobbyContext.viewModel.selectedPathStream
        val filterSettingsStream = lobbyContext.viewModel.filterSettingsStream

        subscription = Observable.combineLatest(
                tableObservable,
                tableArgumentsStream,
                filterSettingsStream,
                combiner
        )
                // and apply what we received
                .subscribe { tables.set(it) }
    }

    companion object {
        /**
         * Lazily created singleton. Because the constructor subscribes at once, the first access
         * also builds the chain from LobbyContext.instance.
         */
        @JvmStatic
        val instance: TableObserver by lazy { TableObserver() }
    }

}
