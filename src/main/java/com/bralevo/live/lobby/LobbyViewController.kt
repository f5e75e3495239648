/*
 * Routes lobby view callbacks to the view model held by lobbyContext: back navigation, filter
 * panel toggling and sort order selection. Table lists come from the shared TableObserver
 * singleton, and the balance breakdown popup is dismissed both on configuration change and on
 * explicit close.
 */
package com.bralevo.live.lobby

import androidx.databinding.ObservableField
import android.view.View
import com.bralevo.live.CommonApplication
import com.bralevo.live.utils.BalanceBreakdownController
import com.bralevo.live.utils.VisibilityController

/**
 * Lobby view controller that implements view callbacks like button clicks, etc.
 */
data class LobbyViewController(val lobbyContext: LobbyContext, val tableAdapter: HlgrTableAdapter) {
    val filtersVisibilityController = VisibilityController()
    fun getViewModel(): LobbyViewModel {
        return lobbyContext.viewModel
    }

    fun backButtonClick() {
        lobbyContext.viewModel.up(LobbyViewModel.Level.CATEGORY)
    }

    fun filterButtonClick() {
        filtersVisibilityController.toggle()
    }

    fun sortOrderClick(v: View, sortCriteria: LobbyViewModel.SortCriteria) {
        lobbyContext.viewModel.filterSettings.sortCriteria = sortCriteria
    }

    /**
     * Reads the list from the TableObserver singleton, not from lobbyContext, so every controller
     * sees the same field.
     */
    fun tables(): ObservableField<List<TableViewModel>> {
        return TableObserver.instance.tables
    }

    val balanceBreakdownController = BalanceBreakdownController(getViewModel().brandingContext)
    private val eventQueue = CommonApplication.instance.eventQueue

    fun onConfigurationChange() {
        balanceBreakdownController.dismissPopup()
    }

    fun closeBalanceBreakdownPopup() {
        balanceBreakdownController.dismissPopup()
    }
}
