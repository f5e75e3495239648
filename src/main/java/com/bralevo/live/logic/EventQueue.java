/*
 * Delivers typed events to listeners held only by weak references, so a listener with no other
 * strong reference is dropped without notice. Pre-listeners are called at once on the posting
 * thread. Each regular listener gets its own UI-thread task. CopyOnWriteArrayList lets listeners
 * add or remove themselves during delivery. scheduleEvent defers postEvent through a Scheduler,
 * and postUiUpdate wraps a state change into EVENT_UPDATE.
 */
package com.bralevo.live.logic;

import android.util.Log;

import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Scheduler;
import com.bralevo.live.utils.TestMethod;
import com.bralevo.live.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventQueue {
    /**
     * Regular listeners; collected entries are pruned by cleanup before each post.
     */
    protected List<WeakReference<EventListener>> listeners = new CopyOnWriteArrayList<WeakReference<EventListener>>();
    /**
     * Pre-listeners are never pruned, and clear leaves them in place.
     */
    protected List<WeakReference<EventListener>> preListeners = new CopyOnWriteArrayList<WeakReference<EventListener>>();

    public interface EventListener {
        public <T> void onEvent(Event<T> event, T data);
    }

    /** A listener of a screen's views; every listener hears its events on the UI thread. */
    public interface UIEventListener extends EventListener {
    }

    public void addListener(EventListener listener) {
        Utils.Log(Log.DEBUG, "EventQueue", "add listener: " + listener);
        boolean okToAdd = true;
        // The identity check means adding the same listener twice keeps one entry, so it hears
        // each event once.
        for (WeakReference<EventListener> ref : listeners) {
            if (listener == ref.get()) {
                okToAdd = false;
                break;
            }
        }
        if (okToAdd) {
            listeners.add(new WeakReference(listener));
        }
    }

    public boolean removeListener(EventListener listener) {
        Utils.Log(Log.DEBUG, "EventQueue", "remove listener: " + listener);
        if (listener == null) {
            return false;
        }
        WeakReference<EventListener> toRemove = null;
        for (WeakReference<EventListener> ref : listeners) {
            // Identity check is correct as we are compare objects
            if (listener == ref.get()) {
                toRemove = ref;
                break;
            }
        }
        if (toRemove != null) {
            Utils.Log(Log.DEBUG, "EventQueue", "remove listener finished: " + toRemove);
            listeners.remove(toRemove);
            // Clearing the removed reference means a UI task already queued for it finds null and
            // skips delivery.
            toRemove.clear();
            return true;
        }
        return false;
    }

    @TestMethod
    public void addPreListener(EventListener listener) {
        // Unlike addListener, this does not check for duplicates.
        preListeners.add(new WeakReference(listener));
    }

    public <T> void scheduleEvent(final Event<T> event, final T data, Scheduler scheduler, long delayMillis) {
        Utils.Log(Log.DEBUG, "EventQueue", "scheduleEvent " + event + " " + (data instanceof Object[] ? Arrays.toString((Object[]) data) : data));
        scheduler.schedule(new Runnable() {
            public void run() {
                postEvent(event, data);
            }
        }, delayMillis);
    }

    public <T> void postEvent(final Event<T> event, final T data) {
        Utils.Log(Log.DEBUG, "EventQueue", "postEvent "
                + event + " " + (data instanceof Object[] ? Arrays.toString((Object[]) data) : data));
        cleanup();
        // Pre-listeners run first, synchronously on the caller's thread, before any regular
        // listener's UI task is queued.
        for (WeakReference ref : preListeners) {
            if (ref.get() != null) {
                ((EventListener) ref.get()).onEvent(event, data);
            }
        }
        boolean found = false;
        for (final WeakReference ref : listeners) {
            if ((EventListener) ref.get() == null)
                continue;
            found = true;
            Utils.runOnUiThread(new Runnable() {
                public void run() {
                    // Check the weak ref was not garbage collected
                    if (ref.get() != null) {
                        ((EventListener) ref.get()).onEvent(event, data);
                    }
                }
            });
        }
        // found counts only regular listeners, so an event heard only by pre-listeners is still
        // logged as unheard.
        if (!found) {
            Utils.logD("EventQueue", "==== postEvent() no listeners found for " + event.getType());
        }
    }

    // -- Convenience methods
    public void postEvent(Event<Void> event) {
        postEvent(event, null);
    }

    private void cleanup() {
        // Remove references whose listeners were garbage collected
        List<WeakReference<EventListener>> toRemove = null;
        for (final WeakReference ref : listeners) {
            if (ref.get() == null) {
                if (toRemove == null) {
                    toRemove = new ArrayList<WeakReference<EventListener>>();
                }
                toRemove.add(ref);
            }
        }
        if (toRemove != null) {
            Utils.Log(Log.DEBUG, "EventQueue", "remove listeners: " + toRemove.toString());
            listeners.removeAll(toRemove);
        }
    }

    public void clear() {
        listeners.clear();
    }

    public void postUiUpdate(IUpdatable.State state) {
        postUiUpdate(state, null);
    }

    public void postUiUpdate(IUpdatable.State state, Object data) {
        // The state and the optional data, null for the one-argument form, travel together as one
        // Pair payload.
        postEvent(Event.EVENT_UPDATE, Pair.create(state, data));
    }

}
