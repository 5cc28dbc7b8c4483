/*
 * A single in-memory first-in, first-out queue shared by every caller of getInstance, with every
 * method locking on the cache. Each Event is stamped with its creation time and counts its
 * failures, and the cleanup methods drop events by age or by failure count.
 */
package com.meituan.android.common.statistics.cache;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Events that could not be uploaded yet, kept in memory in the order they were added until a
 * later upload takes them.
 */
public final class EventCache {
    private static final EventCache INSTANCE = new EventCache();
    private final LinkedList<Event> events = new LinkedList<>();

    private EventCache() {
    }

    public static EventCache getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void insert(List<Event> entries) {
        if (entries == null) {
            return;
        }
        for (Event event : entries) {
            if (event != null) {
                // Every insert counts one more failure on the event, so an event put back three
                // times has failures of 3.
                event.failures++;
                events.add(event);
            }
        }
    }

    /**
     * Takes out up to max of the oldest events.
     */
    public synchronized List<Event> take(int max) {
        List<Event> taken = new ArrayList<>();
        // A max of zero or below returns an empty list.
        while (taken.size() < max && !events.isEmpty()) {
            taken.add(events.removeFirst());
        }
        return taken;
    }

    public synchronized int getCount() {
        return events.size();
    }

    /**
     * How many events a batch of at most batchSize would take now.
     */
    public synchronized int countPending(int batchSize) {
        // With 120 events and batchSize 50 this gives 50; with 20 events it gives 20; a negative
        // batchSize gives 0.
        return Math.min(events.size(), Math.max(batchSize, 0));
    }

    /**
     * Drops the events added before the given time (ms).
     */
    public synchronized void deleteBefore(long time) {
        Iterator<Event> it = events.iterator();
        while (it.hasNext()) {
            // time is stamped when the Event is constructed, not when it is inserted, so an old
            // event put back again can still be dropped here.
            if (it.next().time < time) {
                it.remove();
            }
        }
    }

    /**
     * Drops the events whose upload has already failed more than maxFailures times.
     */
    public synchronized void trim(int maxFailures) {
        Iterator<Event> it = events.iterator();
        while (it.hasNext()) {
            // With maxFailures 3, an event with failures 4 is dropped and one with 3 stays.
            if (it.next().failures > maxFailures) {
                it.remove();
            }
        }
    }

    public synchronized void clear() {
        events.clear();
    }

    public static final class Event {
        private final JSONObject data;
        private final JSONObject extras;
        public final long time;
        int failures;

        public Event(JSONObject data, JSONObject extras) {
            this.data = data;
            this.extras = extras;
            this.time = System.currentTimeMillis();
        }

        public JSONObject getData() {
            return data;
        }

        public JSONObject getExtras() {
            return extras;
        }
    }
}
