package com.bralevo.live.ui.notification

import android.app.Application
import android.widget.Toast
import com.bralevo.live.CommonApplication

/**
 * Hands a notification to the current screen; with no screen it becomes a toast.
 */
class ToastDialogNotificationManager(private val application: Application) : NotificationManager {

    override fun showNotification(textRes: Int) {
        val text = application.getString(textRes)
        val activity = (application as CommonApplication).activityContext
        if (activity != null) {
            activity.showNotification(Notification(text))
        } else {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show()
        }
    }
}
