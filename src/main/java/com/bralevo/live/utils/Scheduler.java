package com.bralevo.live.utils;

/**
 * Runs a task after a delay (EventQueue.scheduleEvent).
 */
public interface Scheduler {
    void schedule(Runnable runnable, long delayMillis);
}
