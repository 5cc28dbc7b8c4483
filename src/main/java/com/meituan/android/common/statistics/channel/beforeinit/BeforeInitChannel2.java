/*
 * Records statistics calls as BeforeInitEvent objects on the shared EventDispatcher queue, to be
 * replayed later by EventDispatcher.flush instead of being sent now. Each queuing method picks an
 * EventType, builds the event from this instance's channelName and its own arguments, and enqueues
 * it. Flush later reads that type to choose which Statistics channel method replays the event, so
 * the type records which call was made. MODEL_VIEW and CLICK are each used by two methods and are
 * told apart at flush by the event's urgent field. The other interface methods queue nothing and
 * return a fixed value or do nothing, except getChannelId, which returns the stored name.
 */
package com.meituan.android.common.statistics.channel.beforeinit;

import android.support.annotation.NonNull;

import com.meituan.android.common.statistics.ad.AdData;
import com.meituan.android.common.statistics.channel.BatchScheduler;
import com.meituan.android.common.statistics.channel.StatisticsChannel;
import com.meituan.android.common.statistics.entity.EventEntity;
import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.android.common.statistics.entity.Priority;
import com.meituan.android.common.statistics.exposure.ExposureEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

/**
 * Channel stand-in that only queues events in the {@link EventDispatcher}; all other operations are no-ops.
 */
@Deprecated
public class BeforeInitChannel2 implements StatisticsChannel {

    /**
     * Shared by all instances and passed to PatchProxy.isSupport in each patchable method; only
     * when isSupport returns true is the call handed to accessDispatch and the method's own body
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored on every event this instance queues and later passed by flush to
     * Statistics.getChannel, so each event is replayed on the channel it was queued for. It is
     * public and not final, so a change after construction only affects events queued afterwards.
     */
    public String channelName;

    /**
     * If PatchProxy takes the constructor call, the early return skips the assignment, so
     * channelName keeps whatever value the patch leaves.
     */
    public BeforeInitChannel2(String channelName) {
        Object[] objArr = {channelName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9289452)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9289452);
            return;
        }
        this.channelName = channelName;
    }

    /**
     * Queued as ORDER, so flush replays it through sendLogNow with flag. Nothing is sent until
     * flush runs.
     */
    @Override
    public void sendEvent(@NonNull String eventId, String data, Map<String, Object> params, String label, boolean flag) {
        // The boolean is packed as a Byte of 1 or 0 into the argument array, and that same array
        // is what a patch receives if it handles the call.
        Object[] objArr = {eventId, data, params, label, Byte.valueOf(flag ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14573933)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14573933);
            return;
        }
        BeforeInitEvent.EventBuilder builder = new BeforeInitEvent.EventBuilder(EventType.ORDER, this.channelName, eventId);
        builder.data = data;
        builder.params = params;
        builder.label = label;
        builder.flag = flag;
        BeforeInitEvent cachedEvent = builder.build();
        // Enqueueing is the only effect; the event waits in one queue shared with events from
        // every channel and is replayed in arrival order.
        EventDispatcher.InstanceHolder.getInstance().enqueue(cachedEvent);
    }

    /**
     * Queued as CLICK with isOnce carried in flag2. sendLogEx is the only replay call that
     * receives flag2.
     */
    @Override
    public void sendEventWithRetry(@NonNull String eventId, String data, Map<String, Object> params, String label, boolean flag, boolean isOnce) {
        Object[] objArr = {eventId, data, params, label, Byte.valueOf(flag ? (byte) 1 : 0), Byte.valueOf(isOnce ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16572263)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16572263);
            return;
        }
        // CLICK is also used by sendEventDelayed, which calls urgent(delay); this builder does
        // not, and flush sends CLICK events whose urgent field is false to sendLogEx with both
        // flag and flag2.
        BeforeInitEvent.EventBuilder builder = new BeforeInitEvent.EventBuilder(EventType.CLICK, this.channelName, eventId);
        builder.data = data;
        builder.params = params;
        builder.label = label;
        builder.flag = flag;
        builder.flag2 = isOnce;
        BeforeInitEvent cachedEvent = builder.build();
        EventDispatcher.InstanceHolder.getInstance().enqueue(cachedEvent);
    }

    /**
     * Queued as MODEL_VIEW through urgent(priority), the same type sendEventNow uses. Flush sends
     * MODEL_VIEW events whose urgent field is true to saveLog with event.extra and the rest to
     * sendExposureLog with flag. No flag is set here.
     */
    @Override
    public void logEvent(String category, String data, Map<String, Object> params, String label, int priority) {
        Object[] objArr = {category, data, params, label, Integer.valueOf(priority)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 105549)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 105549);
            return;
        }
        BeforeInitEvent.EventBuilder builder = new BeforeInitEvent.EventBuilder(EventType.MODEL_VIEW, this.channelName, category);
        builder.data = data;
        builder.params = params;
        builder.label = label;
        BeforeInitEvent cachedEvent = builder.urgent(priority).build();
        EventDispatcher.InstanceHolder.getInstance().enqueue(cachedEvent);
    }

    /**
     * Queued as SC. logWithExtra takes no flag, so none is set.
     */
    @Override
    public void logEvent(String category, String data, Map<String, Object> params, String label) {
        Object[] objArr = {category, data, params, label};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2947250)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2947250);
            return;
        }
        BeforeInitEvent.EventBuilder builder = new BeforeInitEvent.EventBuilder(EventType.SC, this.channelName, category);
        builder.data = data;
        builder.params = params;
        builder.label = label;
        BeforeInitEvent cachedEvent = builder.build();
        EventDispatcher.InstanceHolder.getInstance().enqueue(cachedEvent);
    }

    /**
     * Queued as PAGE_VIEW: type becomes the event id, pageKey goes in label and options in params,
     * matching recordLog(eventId, label, params). data stays unset.
     */
    @Override
    public void recordEvent(@NonNull String type, @NonNull String pageKey, Map<String, Object> options) {
        Object[] objArr = {type, pageKey, options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6160359)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6160359);
            return;
        }
        BeforeInitEvent.EventBuilder builder = new BeforeInitEvent.EventBuilder(EventType.PAGE_VIEW, this.channelName, type);
        builder.label = pageKey;
        builder.params = options;
        BeforeInitEvent cachedEvent = builder.build();
        EventDispatcher.InstanceHolder.getInstance().enqueue(cachedEvent);
    }

    /**
     * Nothing is sent at call time: the event is queued as MODEL_VIEW without urgent(), keeping
     * flag, and flush replays MODEL_VIEW events whose urgent field is false through
     * sendExposureLog.
     */
    @Override
    public void sendEventNow(@NonNull String eventId, String data, Map<String, Object> params, String label, boolean flag) {
        Object[] objArr = {eventId, data, params, label, Byte.valueOf(flag ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4406293)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4406293);
            return;
        }
        BeforeInitEvent.EventBuilder builder = new BeforeInitEvent.EventBuilder(EventType.MODEL_VIEW, this.channelName, eventId);
        builder.data = data;
        builder.params = params;
        builder.label = label;
        builder.flag = flag;
        BeforeInitEvent cachedEvent = builder.build();
        EventDispatcher.InstanceHolder.getInstance().enqueue(cachedEvent);
    }

    /**
     * Queued as PAY and replayed through sendLogAsyncEx. The call returns as soon as the event is in the
     * queue.
     */
    @Override
    public void sendEventSync(@NonNull String eventId, String data, Map<String, Object> params, String label, boolean flag) {
        Object[] objArr = {eventId, data, params, label, Byte.valueOf(flag ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10344040)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10344040);
            return;
        }
        // PAY is set only here, so sendLogAsyncEx is reached only by events queued through this
        // method.
        BeforeInitEvent.EventBuilder builder = new BeforeInitEvent.EventBuilder(EventType.PAY, this.channelName, eventId);
        builder.data = data;
        builder.params = params;
        builder.label = label;
        builder.flag = flag;
        BeforeInitEvent cachedEvent = builder.build();
        EventDispatcher.InstanceHolder.getInstance().enqueue(cachedEvent);
    }

    /**
     * delay goes only to urgent(); no timer is started and the event waits for flush like the
     * others. Flush sends CLICK events whose urgent field is true to sendLogWithPriority with
     * event.extra. No flag is set.
     */
    @Override
    public void sendEventDelayed(@NonNull String eventId, String data, Map<String, Object> params, String label, int delay) {
        Object[] objArr = {eventId, data, params, label, Integer.valueOf(delay)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6556591)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6556591);
            return;
        }
        BeforeInitEvent.EventBuilder builder = new BeforeInitEvent.EventBuilder(EventType.CLICK, this.channelName, eventId);
        builder.data = data;
        builder.params = params;
        builder.label = label;
        BeforeInitEvent cachedEvent = builder.urgent(delay).build();
        EventDispatcher.InstanceHolder.getInstance().enqueue(cachedEvent);
    }

    /**
     * Queued as PAGE_DISAPPEAR: category is the event id, action goes in label and options in
     * params, matching writeLog.
     */
    @Override
    public void sendRawEvent(@NonNull String category, String action, Map<String, Object> options) {
        Object[] objArr = {category, action, options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11121538)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11121538);
            return;
        }
        // PAGE_DISAPPEAR is set only here, so writeLog is reached only by events from this method.
        BeforeInitEvent.EventBuilder builder = new BeforeInitEvent.EventBuilder(EventType.PAGE_DISAPPEAR, this.channelName, category);
        builder.label = action;
        builder.params = options;
        BeforeInitEvent cachedEvent = builder.build();
        EventDispatcher.InstanceHolder.getInstance().enqueue(cachedEvent);
    }

    /**
     * Queued as EDIT and replayed through sendEventEx with flag. Nothing is de-duplicated here, so
     * repeated calls queue repeated events.
     */
    @Override
    public void sendEventOnce(@NonNull String eventId, String data, Map<String, Object> params, String label, boolean flag) {
        Object[] objArr = {eventId, data, params, label, Byte.valueOf(flag ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 661926)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 661926);
            return;
        }
        // EDIT is set only here, so sendEventEx is reached only by events from this method.
        BeforeInitEvent.EventBuilder builder = new BeforeInitEvent.EventBuilder(EventType.EDIT, this.channelName, eventId);
        builder.data = data;
        builder.params = params;
        builder.label = label;
        builder.flag = flag;
        BeforeInitEvent cachedEvent = builder.build();
        EventDispatcher.InstanceHolder.getInstance().enqueue(cachedEvent);
    }

    /**
     * Returns false for every id, so no event is treated as blocked by this channel.
     */
    @Override
    public boolean isBlocked(String eventId) {
        return false;
    }

    /**
     * Returns null rather than an empty map, so callers must check before reading.
     */
    @Override
    public Map<String, Object> getEventParams(String category) {
        return null;
    }

    /**
     * Ad events are dropped: nothing is queued, so flush never replays them.
     */
    @Override
    public void sendAdEvent(@NonNull String category, String action, Map<String, Object> options, String flag, EventType eventType, AdData eventHandler, boolean fixerCompat) {
    }

    /**
     * Leaves json untouched.
     */
    @Override
    public void appendJson(JSONObject json, JSONObject timestamp) {
    }

    /**
     * Reports every event as invalid, whatever its category or options.
     */
    @Override
    public boolean isValidEvent(String category, Map<String, Object> options) {
        return false;
    }

    /**
     * Dropped without queuing; priority is ignored.
     */
    @Override
    public void sendEntityEvent(@NonNull String category, Map<String, Object> options, Priority priority) {
    }

    /**
     * No exposure object is created; callers get null.
     */
    @Override
    public ExposureEntity createExposure(String category, String tag, Map<String, Object> options, String range, String level) {
        return null;
    }

    /**
     * Returns null, not an empty map.
     */
    @Override
    public Map<String, String> getCommonParams() {
        return null;
    }

    /**
     * Unless a patch supplies a value, this is the empty string, not channelName; getChannelId
     * returns the key the events carry.
     */
    @Override
    public String getChannel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15463298) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15463298) : "";
    }

    /**
     * The same value flush passes to Statistics.getChannel for events queued by this instance.
     */
    @Override
    public String getChannelId() {
        return this.channelName;
    }

    /**
     * Nothing is cached here, so every key yields the empty string unless a patch answers.
     */
    @Override
    public String getCachedParam(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5567296) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5567296) : "";
    }

    /**
     * Always 0, since no event is ever sent from this channel.
     */
    @Override
    public long getLastTimestamp() {
        return 0L;
    }

    /**
     * The passed queue is neither sent nor emptied; its events stay where they are.
     */
    @Override
    public void flushQueue(Queue<BatchScheduler.QueuedEvent> queue, JSONObject params, boolean needEncrypt) {
    }

    /**
     * Dropped without queuing.
     */
    @Override
    public void recordLegacyEvent(@NonNull String tag, Map<String, Object> options) {
    }

    /**
     * No keys are held, so there is nothing to remove.
     */
    @Override
    public void removeKeys(String... keys) {
    }

    /**
     * Dropped without queuing.
     */
    @Override
    @Deprecated
    public void sendLegacyEvent(@NonNull String category, String action, Map<String, Object> options, String message) {
    }

    /**
     * The entity is dropped, not queued.
     */
    @Override
    public void sendEntity(@NonNull String key, EventEntity eventEntity) {
    }

    /**
     * The entity is dropped, not queued.
     */
    @Override
    public void reportEntity(String key, EventEntity eventEntity) {
    }

    /**
     * Leaves both objects unchanged.
     */
    @Override
    public void mergeJson(JSONObject from, JSONObject to) {
    }
}
