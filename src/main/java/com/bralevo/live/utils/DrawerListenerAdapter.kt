/*
 * Implements every DrawerListener callback as empty, so subclasses override only the events they
 * need.
 */
package com.bralevo.live.utils

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

open class DrawerListenerAdapter : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
    override fun onDrawerOpened(drawerView: View) {}
    override fun onDrawerClosed(drawerView: View) {}
    override fun onDrawerStateChanged(newState: Int) {}
}
