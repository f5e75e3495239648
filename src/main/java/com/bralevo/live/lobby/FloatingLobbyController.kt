/*
 * Shows the lobby as a drawer laid over an activity's content. Each open inflates a new
 * DrawerLayout and binds the lobby content to a presenter whose close button calls
 * closeFloatingLobby. The drawer field also serves as the shown flag: it is set after opening and
 * cleared once the drawer view is detached. reopenLobbyIfOpened detaches the drawer and builds a
 * new one with no animation and no open event, reusing the same LobbyViewController. When the
 * drawer finishes closing, the selection captured at open time is written back to the lobby view
 * model.
 */
package com.bralevo.live.lobby

import android.app.Activity
import androidx.drawerlayout.widget.DrawerLayout
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bralevo.live.CommonApplication
import com.bralevo.live.R
import com.bralevo.live.databinding.LayoutLobbyContentBinding
import com.bralevo.live.logic.Event
import com.bralevo.live.logic.EventQueue

class FloatingLobbyController {
    var drawer: DrawerLayout? = null

    private var viewController: LobbyViewController? = null

    val eventQueue: EventQueue = CommonApplication.instance.eventQueue

    var selectedPath: LongArray? = null

    fun openFloatingLobby(activity: Activity) {
        openFloatingLobby(activity, false)
    }

    private fun openFloatingLobby(activity: Activity, reopen: Boolean) {
        val newDrawer =
            View.inflate(activity, R.layout.layout_floating_lobby, null) as DrawerLayout

        newDrawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                onDrawerClosedByUser(newDrawer)
            }
        })
        // Locking it closed stops swipe gestures from opening or closing it, while the
        // programmatic openDrawer and closeDrawer calls below still work.
        newDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        val binding = LayoutLobbyContentBinding.bind(
            newDrawer.findViewById<View>(R.id.content)
        )
        // Passing the previous viewController makes bind reuse it rather than create a new one, so
        // a reopen keeps the same table adapter and its state.
        viewController =
                binding.bind(LobbyPresenters.floatingLobbyPresenter { closeFloatingLobby() }, viewController)
            .viewController
        addDrawerView(activity, newDrawer)

        // A reopen snaps the drawer open at once. A first open is posted so it runs after the view
        // is laid out and slides in.
        if (reopen) {
            newDrawer.openDrawer(Gravity.START, false)
        } else {
            newDrawer.post { newDrawer.openDrawer(Gravity.START) }
        }

        drawer = newDrawer

        // Only a first open posts the open event; a rebuild through reopenLobbyIfOpened stays
        // silent.
        if (!reopen) {
            eventQueue.postEvent(Event.EVENT_ON_OPEN_FLOATING_LOBBY)
        }

        // Remember the lobby selection so it can be restored when the user closes the drawer
        selectedPath = LobbyContext.getInstance().viewModel.selectedPath
    }

    private fun addDrawerView(activity: Activity, drawer: DrawerLayout) {
        activity.addContentView(
            drawer,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Run by the drawer listener whenever the drawer finishes closing, including the close that
     * closeFloatingLobby starts.
     */
    private fun onDrawerClosedByUser(drawer: DrawerLayout) {
        onDrawerClosed(drawer)
        LobbyContext.getInstance().viewModel.selectedPath = selectedPath!!
    }

    /**
     * Clears drawer so isShown turns false. It does not restore the selection, so the reopen path
     * leaves the current selection in place.
     */
    private fun onDrawerClosed(drawer: DrawerLayout) {
        if (drawer.getParent() != null) {
            val parent = drawer.getParent() as ViewGroup?
            parent?.removeView(drawer)
        }
        this.drawer = null
    }

    fun closeFloatingLobby() {
        // closeDrawer only starts the animation; the view is removed later by the listener, after
        // the close event has already been posted below.
        drawer?.closeDrawer(Gravity.START)

        viewController?.closeBalanceBreakdownPopup()

        eventQueue.postEvent(Event.EVENT_ON_CLOSE_FLOATING_LOBBY)
    }

    /**
     * Does nothing when no drawer is shown. Otherwise it attaches the rebuilt drawer to the given
     * activity, which may differ from the one that held the old drawer.
     */
    fun reopenLobbyIfOpened(activity: Activity) {
        drawer?.let {
            onDrawerClosed(it)
            openFloatingLobby(activity, true)
        }
    }

    fun onConfigurationChange() {
        viewController?.onConfigurationChange()
    }

    val isShown: Boolean
        get() = drawer != null
}
