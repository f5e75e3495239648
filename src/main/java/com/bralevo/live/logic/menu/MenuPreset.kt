/*
 * Defines the menu entries as enum constants, each with its own icon and label resources and its
 * own click action on the live activity. DEPOSIT opens the deposit screen and reports a cashier
 * tap for tracking. EXIT asks the screen to exit and does not override tracking.
 */
package com.bralevo.live.logic.menu

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bralevo.live.R
import com.bralevo.live.ui.activity.AbstractLiveActivity
import com.bralevo.live.utils.ApplicationTracking
import com.bralevo.live.utils.ApplicationTracking.Event1
import com.bralevo.live.utils.ApplicationTracking.Key

/**
 * The menu items a menu layout places by name (MenuItemView.setPreset).
 */
enum class MenuPreset(@DrawableRes private val icon: Int, @StringRes private val text: Int) : MenuItem {
    DEPOSIT(R.drawable.cashier_btn, R.string.menu_deposit) {
        override fun onClick(view: View, controller: AbstractLiveActivity) {
            controller.openDeposit()
        }

        override fun trackClickEvent1(): Event1<Key>? = ApplicationTracking.TAP_CASHIER
    },
    EXIT(R.drawable.button_exit, R.string.menu_exit) {
        override fun onClick(view: View, controller: AbstractLiveActivity) {
            controller.requestExitFromScreen()
        }
    };

    override fun icon() = icon

    override fun text() = text
}
