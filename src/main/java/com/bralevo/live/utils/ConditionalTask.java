/*
 * The shared state is the set of pending condition names plus the executed flag, both guarded by
 * this object's lock. onConditionSatisfied removes one name and, once the rule is met, sets
 * executed and runs the runnable outside the lock. A condition must be added before it is
 * satisfied. Timeout callbacks run on the main looper.
 */
package com.bralevo.live.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs its runnable once, when its named conditions are satisfied: all of them, or, with
 * anyCondition, the first one. A timeout condition is satisfied by itself after the given delay.
 */
public class ConditionalTask {
    private static final String TIMEOUT_CONDITION = "TIMEOUT_CONDITION_";

    private final boolean anyCondition;
    private final Set<String> conditions = new HashSet<String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeouts;
    private boolean executed;

    protected Runnable runnable;

    public ConditionalTask(boolean anyCondition, Runnable runnable) {
        this.anyCondition = anyCondition;
        this.runnable = runnable;
    }

    public synchronized void addCondition(String condition) {
        conditions.add(condition);
    }

    public synchronized void addTimeoutCondition(long delayMillis) {
        // The counter makes each timeout name distinct, so two timeouts with the same delay count
        // as two conditions.
        final String condition = TIMEOUT_CONDITION + timeouts++;
        addCondition(condition);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onConditionSatisfied(condition);
            }
        }, delayMillis);
    }

    public void onConditionSatisfied(String condition) {
        synchronized (this) {
            // An unknown or already-removed name, or any call after the run, does nothing. Adding
            // the same name twice makes only one condition.
            if (executed || !conditions.remove(condition)) {
                return;
            }
            // For example, in all-conditions mode with A and B pending, satisfying A returns here.
            // Satisfying B then runs the task.
            if (!anyCondition && !conditions.isEmpty()) {
                return;
            }
            executed = true;
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    public synchronized boolean isExecuted() {
        return executed;
    }
}
