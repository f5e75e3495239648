package com.bralevo.live.logic.menu

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bralevo.live.ui.activity.AbstractLiveActivity
import com.bralevo.live.utils.ApplicationTracking
import com.bralevo.live.utils.ApplicationTracking.Event0
import com.bralevo.live.utils.ApplicationTracking.Event1
import com.bralevo.live.utils.ApplicationTracking.Key

interface MenuItem {
    /**
     * Returns icon resource id of menu item
     * @return menu item icon
     */
    @DrawableRes
    fun icon(): Int

    /**
     * Returns label resource id of menu item
     * @return menu item label
     */
    @StringRes
    fun text(): Int

    /**
     * Should menu item be visible
     * @return if menu item should be visible
     */
    fun visible(): Boolean {
        return true
    }

    /**
     * Check if menu should be closed after click
     * @return if menu should be closed after click
     */
    fun hideMenuOnClick(controller: AbstractLiveActivity): Boolean {
        return true
    }

    /**
     * On item click event
     * @param view Menu item view
     * @param controller Activity
     */
    fun onClick(view: View, controller: AbstractLiveActivity)

    /**
     * First level analytics event to be send if set
     * @return Event
     */
    fun trackClickEvent0(): Event0? {
        return null
    }

    /**
     * Second level analytics event to be send if set
     * @return Event
     */
    fun trackClickEvent1(): Event1<Key>? {
        return null
    }

    /**
     * Handles the click, sends the tracking events and hides the menu if needed
     */
    fun click(view: View, controller: AbstractLiveActivity) {
        // The item's action runs first, so if onClick throws, tracking and hiding are skipped.
        onClick(view, controller)
        val event0 = trackClickEvent0()
        val event1 = trackClickEvent1()
        // Each event is optional and tracked independently; the second-level event is sent with an
        // empty value.
        event0?.apply { ApplicationTracking.track(this) }
        event1?.apply { ApplicationTracking.track(this,"") }
        // Checked after onClick, so the result may reflect state that onClick has just changed.
        if (hideMenuOnClick(controller)) {
            controller.menuVisibilityController.hide()
        }
    }
}
