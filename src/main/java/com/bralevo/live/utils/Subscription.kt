package com.bralevo.live.utils

/**
 * A subscription that can be ended (View.subscribeOnProperty).
 */
interface Subscription {
    fun unsubscribe()
}
