package com.bralevo.live;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's run listener: at each test's end it runs Screens.end, reached through a JVM
 * property, since the screens and servers live in Robolectric's class loader.
 */
public class TestEnds extends RunListener {
    @Override
    public void testFinished(Description description) {
        Object forget = System.getProperties().get("com.bralevo.live.Screens.end");
        if (forget instanceof Runnable) {
            ((Runnable) forget).run();
        }
    }
}
