/*
 * Estimates the server clock from repeated requests. startSyncing posts a task on the main looper
 * that calls requestTimeSync and then reposts itself. Each answer reaches onTimeResponse together
 * with its request, and the delta set there is what getServerTime adds and getSynchronizedTime
 * subtracts. The volatile fields let other threads read the newest values.
 */
package com.bralevo.live.newlive2.responsehandlers

import android.os.Handler
import android.os.Looper
import com.bralevo.live.api.impl.APIFactory
import com.bralevo.live.logic.EventQueue
import com.bralevo.live.proto.user.TimeRequest
import com.bralevo.live.proto.user.TimeResponse
import com.bralevo.live.utils.U

/**
 * Keeps the client-server clock offset: sends a TimeRequest every SYNC_PERIOD_MS while syncing and
 * takes half the round trip as latency.
 */
class TimeSynchronizer(private val apiFactory: APIFactory, @Suppress("unused") private val eventQueue: EventQueue) {

    companion object {
        private const val SYNC_PERIOD_MS = 60_000L
    }

    /** server time minus client time, in ms */
    @Volatile
    var delta: Long = 0
        private set

    @Volatile
    var latency: Long = 0
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var syncing = false

    private val syncTask = object : Runnable {
        override fun run() {
            apiFactory.newLiveApi.requestTimeSync()
            handler.postDelayed(this, SYNC_PERIOD_MS)
        }
    }

    fun startSyncing() {
        // Removing any pending task first keeps a second call from starting a second chain of
        // requests.
        stopSyncing()
        syncing = true
        handler.post(syncTask)
    }

    fun stopSyncing() {
        syncing = false
        handler.removeCallbacks(syncTask)
    }

    fun restartSync() {
        if (syncing) startSyncing()
    }

    fun onTimeResponse(response: TimeResponse, request: TimeRequest) {
        val now = System.currentTimeMillis()
        // Example: sent at client time 1000 and answered at 1201, latency is 100 (integer division
        // drops the half), and a serverTime of 5000 gives delta 5000 + 100 - 1201 = 3899.
        latency = (now - request.clientTime) / 2
        delta = response.serverTime + latency - now
        U.app().getServerTime(true).delta = delta
    }

    /** client time of a server timestamp */
    fun getSynchronizedTime(serverTime: Long): Long = serverTime - delta

    fun getServerTime(clientTime: Long): Long = clientTime + delta
}
