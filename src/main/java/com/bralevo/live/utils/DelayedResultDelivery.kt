package com.bralevo.live.utils

/**
 * Delivers a result no sooner than the delay after run(): a fast answer still lets a progress
 * indicator show for that long. The result is delivered on the main thread.
 */
class DelayedResultDelivery<T>(private val delayMs: Long) {
    private var start = 0L

    fun run() {
        start = System.currentTimeMillis()
    }

    fun provideResult(result: T, deliver: (T) -> Unit) {
        val left = start + delayMs - System.currentTimeMillis()
        U.handler().postDelayed({ deliver(result) }, Math.max(0, left))
    }
}
