package com.bralevo.live.utils;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The betting timer: counts a round's betting time down on the game screen's timer views and
 * into a listener, every TICK ms on the main thread, until it stops at 0 or is stopped.
 */
public final class TimerUtils {
    private static final long TICK = 200;

    /** A view that shows the time left of timerMax, in ms. */
    public interface ITimerView {
        void updateTimer(long timer, long timerMax);
    }

    public interface TimerListener {
        void onTick(long left);
    }

    private static final List<WeakReference<ITimerView>> views = new ArrayList<WeakReference<ITimerView>>();
    private static Handler handler;
    private static Runnable ticker;
    private static long timerMax;

    private TimerUtils() {
    }

    /** The timer views of the game screen now open. */
    public static void setTimerViews(List<ITimerView> timerViews) {
        views.clear();
        for (ITimerView view : timerViews) {
            views.add(new WeakReference<ITimerView>(view));
        }
    }

    /** Counts left ms (of max) down; the listener hears each tick, the last one at 0. */
    public static void startTimer(final long left, final long max, final TimerListener listener) {
        stopTimer();
        timerMax = max;
        handler = new Handler(Looper.getMainLooper());
        final long end = SystemClock.uptimeMillis() + left;
        ticker = new Runnable() {
            @Override
            public void run() {
                long now = Math.max(0, end - SystemClock.uptimeMillis());
                update(now);
                if (now > 0) {
                    handler.postDelayed(this, Math.min(TICK, now));
                } else {
                    ticker = null;
                }
                listener.onTick(now);
            }
        };
        ticker.run();
    }

    /** Stops the count; the views show no time. */
    public static void stopTimer() {
        if (ticker != null) {
            handler.removeCallbacks(ticker);
            ticker = null;
        }
        update(0);
    }

    private static void update(long left) {
        for (WeakReference<ITimerView> view : views) {
            if (view.get() != null) {
                view.get().updateTimer(left, timerMax);
            }
        }
    }

    /** Green while more than half the time is left, yellow down to a quarter, then red. */
    public static int getTimerColor(long timerMax, long timer) {
        if (timer * 2 > timerMax) {
            return Color.GREEN;
        }
        return timer * 4 > timerMax ? Color.YELLOW : Color.RED;
    }
}
