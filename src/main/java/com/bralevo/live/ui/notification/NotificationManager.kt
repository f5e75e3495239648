/*
 * Shows the player a short message given by its string resource id.
 */
package com.bralevo.live.ui.notification

import androidx.annotation.StringRes

interface NotificationManager {
    fun showNotification(@StringRes textRes: Int)
}
