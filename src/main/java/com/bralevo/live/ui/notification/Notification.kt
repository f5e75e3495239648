package com.bralevo.live.ui.notification

/**
 * A short message for the player, shown by the current screen.
 */
class Notification(val text: CharSequence)
