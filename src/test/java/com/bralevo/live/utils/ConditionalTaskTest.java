/*
 * Checks ConditionalTask under Robolectric in two modes. With false, the runnable waits for every
 * added name and then runs once. With true, any one condition runs it once; here that condition is
 * the timeout, driven by idling the main looper. Runs are counted in an AtomicInteger, which is
 * fresh for each test because JUnit makes a new instance per test method.
 */
package com.bralevo.live.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConditionalTaskTest {

    private final AtomicInteger runs = new AtomicInteger();

    @Test
    public void withAllConditionsItRunsOnceWhenTheLastNamedOneIsSatisfied() {
        ConditionalTask task = new ConditionalTask(false, runs::incrementAndGet);
        task.addCondition("a");
        task.addCondition("b");

        task.onConditionSatisfied("a");
        task.onConditionSatisfied("a");
        // A name that was never added counts toward nothing, so the count stays at zero.
        task.onConditionSatisfied("other");
        assertEquals(0, runs.get());
        task.onConditionSatisfied("b");
        // Satisfying b again after the run leaves the count at one, so the task fires only once.
        task.onConditionSatisfied("b");
        assertEquals(1, runs.get());
    }

    @Test
    public void withAnyConditionItsTimeoutAloneRunsItOnceAfterTheDelay() {
        ConditionalTask task = new ConditionalTask(true, runs::incrementAndGet);
        task.addCondition("a");
        task.addTimeoutCondition(1000);

        // idleFor moves the main looper's clock forward; at 999 ms the 1000 ms timeout is still
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs.get());
        task.onConditionSatisfied("a");
        assertEquals(1, runs.get());
    }
}
