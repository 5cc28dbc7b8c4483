/*
 * Keeps one process-wide queue of BeforeInitEvent objects and replays them onto the real
 * Statistics channels. BeforeInitChannel2 builds events and passes them to enqueue, which appends
 * to a concurrent queue. Nothing is sent until flush drains the queue in arrival order and maps
 * each event's type to one Statistics channel method. getChannel separately keeps one
 * BeforeInitChannel per key in a synchronized map. All this state lives in the single instance
 * held by InstanceHolder.
 */
package com.meituan.android.common.statistics.channel.beforeinit;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class EventDispatcher {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One BeforeInitChannel per key; access is guarded by synchronizing on the map itself, since
     * HashMap is not thread-safe.
     */
    public Map<String, BeforeInitChannel> channels;
    /**
     * Starts false; when true, flush sets the Statistics context again before replaying.
     */
    public boolean flushPending;
    /**
     * Unbounded and thread-safe, so enqueue needs no lock from any thread; its FIFO order is the
     * replay order.
     */
    public ConcurrentLinkedQueue<BeforeInitEvent> eventQueue;

    /**
     * The byte argument is ignored; InstanceHolder uses this overload to build the instance.
     */
    public EventDispatcher(byte b) {
        this();
    }

    public EventDispatcher() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12547171)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12547171);
            return;
        }
        this.flushPending = false;
        this.channels = new HashMap<>();
        this.eventQueue = new ConcurrentLinkedQueue<>();
    }

    /**
     * Returns the holder's instance unless a patch supplies one; BeforeInitChannel2 calls
     * InstanceHolder.getInstance directly and so bypasses this hook.
     */
    public static EventDispatcher getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15219651) ? (EventDispatcher) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15219651) : InstanceHolder.getInstance();
    }

    public final BeforeInitChannel getChannel(String channelKey) {
        Object[] objArr = {channelKey};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3463037)) {
            return (BeforeInitChannel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3463037);
        }
        // Null and empty keys both map to sdk_report, so getChannel(null) and getChannel("")
        // return the same cached channel.
        if (TextUtils.isEmpty(channelKey)) {
            channelKey = "sdk_report";
        }
        // Lookup and insert run under one lock, so two threads asking for a new key get the same
        // instance and only one is stored.
        synchronized (this.channels) {
            BeforeInitChannel cached = this.channels.get(channelKey);
            if (cached != null) {
                return cached;
            }
            BeforeInitChannel channel = new BeforeInitChannel(channelKey);
            this.channels.put(channelKey, channel);
            return channel;
        }
    }

    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when InstanceHolder is first initialised; JVM class initialisation makes this
         * happen once, even under concurrent first calls.
         */
        public static final EventDispatcher INSTANCE = new EventDispatcher((byte) 0);

        public static EventDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public final void enqueue(BeforeInitEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5717273)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5717273);
        } else {
            // add never blocks, and a null event is rejected with a NullPointerException.
            this.eventQueue.add(event);
        }
    }

    /**
     * Replays the queued events on the real statistics channels.
     */
    public final void flush() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9833855)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9833855);
            return;
        }
        if (this.eventQueue == null) {
            return;
        }
        // This step runs even when the queue is empty, because the empty check comes after it.
        if (this.flushPending && Statistics.getContext() != null) {
            Statistics.setContext(Statistics.getContext());
        }
        if (this.eventQueue.isEmpty()) {
            return;
        }
        // Events are taken out as they are replayed, so a later flush does not send them again.
        // Events added during the loop are replayed too.
        BeforeInitEvent event;
        while ((event = this.eventQueue.poll()) != null) {
            // Each type maps to one replay call, with CLICK and MODEL_VIEW split on urgent: urgent
            // branches pass extra, the others pass flag. For example, a non-urgent CLICK from
            // sendEventWithRetry reaches sendLogEx with flag and flag2. An event of any other type
            // has already been polled, so it is discarded without being sent.
            switch (event.type) {
                case CLICK:
                    if (event.urgent) {
                        Statistics.getChannel(event.channelKey).sendLogWithPriority(event.eventId, event.data, event.params, event.label, event.extra);
                        break;
                    } else {
                        Statistics.getChannel(event.channelKey).sendLogEx(event.eventId, event.data, event.params, event.label, event.flag, event.flag2);
                        break;
                    }
                case EDIT:
                    Statistics.getChannel(event.channelKey).sendEventEx(event.eventId, event.data, event.params, event.label, event.flag);
                    break;
                case MODEL_VIEW:
                    if (event.urgent) {
                        Statistics.getChannel(event.channelKey).saveLog(event.eventId, event.data, event.params, event.label, event.extra);
                        break;
                    } else {
                        Statistics.getChannel(event.channelKey).sendExposureLog(event.eventId, event.data, event.params, event.label, event.flag);
                        break;
                    }
                case PAGE_VIEW:
                    Statistics.getChannel(event.channelKey).recordLog(event.eventId, event.label, event.params);
                    break;
                case PAGE_DISAPPEAR:
                    Statistics.getChannel(event.channelKey).writeLog(event.eventId, event.label, event.params);
                    break;
                case ORDER:
                    Statistics.getChannel(event.channelKey).sendLogNow(event.eventId, event.data, event.params, event.label, event.flag);
                    break;
                case PAY:
                    Statistics.getChannel(event.channelKey).sendLogAsyncEx(event.eventId, event.data, event.params, event.label, event.flag);
                    break;
                case SC:
                    Statistics.getChannel(event.channelKey).logWithExtra(event.eventId, event.data, event.params, event.label);
                    break;
                default:
                    break;
            }
        }
    }
}
