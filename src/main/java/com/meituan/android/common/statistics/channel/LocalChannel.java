/*
 * Maps each channel method onto write with a fixed event type, priority and page-info flag. write
 * checks the event against the config and the blacklist, builds its JSON from the page's
 * parameters and the caller's, and queues it in BatchScheduler; an URGENT event also starts a
 * FlushTask on StatisticsExecutor. flushQueue merges the batch it is given with cached leftovers,
 * holds back what the quotas forbid, adds the inner data and uploads on a report thread of its
 * own. The static uploading flag allows one upload at a time across every channel.
 */
package com.meituan.android.common.statistics.channel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.statistics.ConfigProvider;
import com.meituan.android.common.statistics.InnerDataBuilder.ImmediateReportBuilder;
import com.meituan.android.common.statistics.InnerDataBuilder.InnerDataHelper;
import com.meituan.android.common.statistics.Interface.AbstractAppInfo;
import com.meituan.android.common.statistics.Interface.AppInfoProvider;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsExecutor;
import com.meituan.android.common.statistics.ad.AdData;
import com.meituan.android.common.statistics.ad.AdListener;
import com.meituan.android.common.statistics.ad.AdManager;
import com.meituan.android.common.statistics.ad.AdRequest;
import com.meituan.android.common.statistics.cache.EventCache;
import com.meituan.android.common.statistics.dd.DDManager;
import com.meituan.android.common.statistics.dispatcher.Dispatcher;
import com.meituan.android.common.statistics.entity.EventEntity;
import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.android.common.statistics.entity.Priority;
import com.meituan.android.common.statistics.exposure.ExposureEntity;
import com.meituan.android.common.statistics.filter.BlacklistManager;
import com.meituan.android.common.statistics.network.NetworkController;
import com.meituan.android.common.statistics.pageinfo.PageInfo;
import com.meituan.android.common.statistics.pageinfo.PageManager;
import com.meituan.android.common.statistics.report.ReportQuota;
import com.meituan.android.common.statistics.utils.JsonUtils;
import com.meituan.android.common.statistics.utils.LogUtils2;
import com.meituan.android.common.statistics.utils.RtmUtils;
import com.sankuai.android.jarvis.Jarvis;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The channel of the process that records events itself (the main process). Every write becomes
 * an event JSON ("evs": nm, val_bid, val_cid, val_lab, category, tm, ...) that is dropped when the
 * config or the blacklist blocks it and otherwise queued in BatchScheduler. The batch comes back
 * through flushQueue, gets its inner data and is uploaded by NetworkController with the common
 * parameters; a batch that fails is kept in EventCache and sent with the next one.
 */
public class LocalChannel implements StatisticsChannel {
    /**
     * The most cached events that join one upload: with 120 cached, 50 go out with this batch and
     * 70 wait.
     */
    private static final int CACHE_BATCH = 50;
    // uploads may wait out long retries, so they get their own thread
    private static final ExecutorService uploadExecutor = Jarvis.newSingleThreadExecutor("Statistics-report");
    // set while an upload runs; a batch flushed meanwhile waits in EventCache until the upload has gone through
    public static final AtomicBoolean uploading = new AtomicBoolean();

    protected final String name;
    protected final ChannelInfo channelInfo;
    protected final Context context;
    /**
     * Time of the last enqueue on this channel, from RtmUtils.now. It is written on the writer's
     * thread and read by getLastTimestamp.
     */
    private volatile long lastTimestamp;

    public LocalChannel(String name, ChannelInfo channelInfo, Context context) {
        this.name = name;
        this.channelInfo = channelInfo;
        this.context = context;
    }

    // ---- writing events ----

    /**
     * Builds the event and queues it; returns false when it is blocked.
     */
    protected boolean write(EventType type, String pageInfoKey, String bid, Map<String, Object> valLab, String cid,
            boolean withPageInfo, boolean isAuto, String index, String act, Priority priority) {
        // null for an unknown page key; the event then gets no page parameters and no refer_cid.
        PageInfo page = PageManager.getInstance().getPageInfo(pageInfoKey);
        // A caller's cid wins; otherwise the page's cid is used, which Statistics.getCid gives as
        // "" when none is set.
        if (TextUtils.isEmpty(cid)) {
            cid = Statistics.getCid(pageInfoKey);
        }
        String nm = type.getValue();
        // The config's bid and cid block lists are checked before the blacklist; a blocked event
        // is neither queued nor shown to listeners.
        if (!ConfigProvider.getInstance(context).isReportEnabled(nm, cid, bid)) {
            return false;
        }
        String referCid = page == null ? null : page.getReferPageName();
        // A true result from handleEvent drops the event; a null page gives a null refer name.
        if (BlacklistManager.getInstance().getFilter().handleEvent(name, nm, cid, referCid, bid)) {
            return false;
        }
        // Page parameters go in first and the caller's valLab over them, so on a shared key the
        // caller wins: page {"a":1} with valLab {"a":2} gives 2.
        Map<String, Object> lab = new HashMap<>();
        if (page != null) {
            lab.putAll(page.getPageParams());
        }
        if (valLab != null) {
            lab.putAll(valLab);
        }
        JSONObject evs = new JSONObject();
        // A failing put is swallowed, and the event is still queued with the fields written before
        // it.
        try {
            evs.put("nm", nm);
            evs.put("category", name);
            evs.put("val_bid", bid == null ? "" : bid);
            evs.put("val_cid", cid == null ? "" : cid);
            evs.put("val_lab", JsonUtils.toJson(lab));
            evs.put("isauto", isAuto ? 1 : 0);
            if (!TextUtils.isEmpty(index)) {
                evs.put("index", index);
            }
            if (!TextUtils.isEmpty(act)) {
                evs.put("val_act", act);
            }
            // refer_cid is added only when the caller asks for page info and the page is known; a
            // missing refer name becomes "".
            if (withPageInfo && page != null) {
                evs.put("refer_cid", page.getReferPageName() == null ? "" : page.getReferPageName());
            }
        } catch (Exception ignored) {
        }
        enqueue(evs, priority);
        // true means queued, not uploaded; the upload happens later in flushQueue.
        return true;
    }

    /**
     * Queues an event that is already in JSON form.
     */
    protected void enqueue(JSONObject evs, Priority priority) {
        // Runs before the listeners are told, so they see the event with what enrichBasic adds.
        InnerDataHelper.enrichBasic(context, evs);
        // Listeners get the event's own category when it has one, as JSON events may; otherwise
        // they get this channel's name.
        Dispatcher.getInstance().notifyListeners(evs.optString("category", name), evs);
        lastTimestamp = RtmUtils.now();
        final BatchScheduler scheduler = BatchScheduler.getInstance();
        // The event is queued without extras; flushQueue later attaches the batch's extra to every
        // event.
        scheduler.enqueue(context, new BatchScheduler.QueuedEvent(priority, evs, null));
        if (priority == Priority.URGENT) {
            // no waiting for the batch delay
            StatisticsExecutor.getInstance().execute(new FlushTask(scheduler));
        }
    }

    private void writeEntity(String pageInfoKey, EventEntity entity) {
        if (entity == null) {
            return;
        }
        // An entity with no event type is written as MODEL_VIEW, and one with no level as NORMAL.
        EventType type = entity.eventType != null ? entity.eventType : EventType.MODEL_VIEW;
        // An MGE entity without act is dropped without a trace.
        if (type == EventType.MGE && TextUtils.isEmpty(entity.act)) {
            return;
        }
        write(type, pageInfoKey, entity.bid, entity.valLab, entity.cid, false, false, entity.index, entity.act,
                entity.level == null ? Priority.NORMAL : entity.level);
    }

    // ---- LegacyChannel ----

    @Override
    public String getCachedParam(String key) {
        // No channelInfo and no value for the key both give "".
        String value = channelInfo == null ? null : channelInfo.getParams().get(key);
        return value == null ? "" : value;
    }

    @Override
    public String getChannel() {
        return name;
    }

    @Override
    public long getLastTimestamp() {
        return lastTimestamp;
    }

    @Override
    public void logEvent(String pageInfoKey, String bid, Map<String, Object> valLab, String cid, int index) {
        write(EventType.MODEL_VIEW, pageInfoKey, bid, valLab, cid, false, false, String.valueOf(index), null,
                Priority.NORMAL);
    }

    @Override
    public void sendEvent(@NonNull String pageInfoKey, String bid, Map<String, Object> valLab, String cid, boolean withPageInfo) {
        // URGENT, so the ORDER event starts a flush at once instead of waiting for the batch.
        write(EventType.ORDER, pageInfoKey, bid, valLab, cid, withPageInfo, false, null, null, Priority.URGENT);
    }

    @Override
    public void sendEventOnce(@NonNull String pageInfoKey, String bid, Map<String, Object> valLab, String cid, boolean withPageInfo) {
        write(EventType.EDIT, pageInfoKey, bid, valLab, cid, withPageInfo, false, null, null, Priority.NORMAL);
    }

    @Override
    public void sendEventWithRetry(@NonNull String pageInfoKey, String bid, Map<String, Object> valLab, String cid,
            boolean withPageInfo, boolean isAuto) {
        write(EventType.CLICK, pageInfoKey, bid, valLab, cid, withPageInfo, isAuto, null, null, Priority.NORMAL);
    }

    /**
     * Takes the whole batch (and, while the session has quota, up to CACHE_BATCH events left over
     * from failed uploads), keeps in the cache what is over the session's quota, adds the inner
     * data and uploads the rest on the report thread. withRetry chooses the persistent upload over
     * the quick one.
     */
    @Override
    public void flushQueue(Queue<BatchScheduler.QueuedEvent> queue, JSONObject extra, final boolean withRetry) {
        // Every queued event gets the same extra, and each Event is stamped with the time of this
        // flush.
        final List<EventCache.Event> batch = new ArrayList<>();
        if (queue != null) {
            for (BatchScheduler.QueuedEvent queued : queue) {
                // null entries and entries without JSON are skipped.
                if (queued != null && queued.json != null) {
                    batch.add(new EventCache.Event(queued.json, extra));
                }
            }
        }
        final EventCache cache = EventCache.getInstance(context);
        // Only the thread that turns the flag from false to true goes on. Any other flush puts its
        // batch in the cache and returns, for a later flush to pick up.
        if (!uploading.compareAndSet(false, true)) {
            LogUtils2.log("an upload running, " + batch.size() + " events kept");
            ReportQuota.saveEntries(batch, cache);
            return;
        }
        // These run before take, so what they remove from the cache is not sent with this batch.
        ReportQuota.cleanupOldRecords(cache);
        ReportQuota.trimCache(cache);
        // Cached leftovers, at most CACHE_BATCH of them, join the batch only when canSend allows.
        if (ReportQuota.canSend(context, cache, CACHE_BATCH)) {
            batch.addAll(cache.take(CACHE_BATCH));
        }
        // With nothing to send or a quota used up, the batch goes back to the cache and the flag
        // is cleared, so the next flush can try again.
        if (batch.isEmpty() || !ReportQuota.hasDailyQuota() || !ReportQuota.hasSessionQuota(context)) {
            LogUtils2.log("nothing to send or quota used up, " + batch.size() + " events kept");
            ReportQuota.saveEntries(batch, cache);
            uploading.set(false);
            return;
        }
        // what is over the session's quota waits in the cache
        int room = ConfigProvider.getInstance(context).getMaxSessionCount() - ReportQuota.sessionCount.get();
        // With a max of 10000 and 9990 already sent this session, room is 10: of a batch of 30,
        // events 10 to 29 go back to the cache and 10 are sent.
        if (batch.size() > room) {
            List<EventCache.Event> over = batch.subList(room, batch.size());
            // subList is a view of batch, so the copy is saved first; clearing the view then
            // removes those events from batch itself.
            ReportQuota.saveEntries(new ArrayList<>(over), cache);
            over.clear();
        }
        // enrichList works on the whole batch; enrichFull and the immediate-report builder then
        // work on each event's data.
        InnerDataHelper.enrichList(context, batch);
        // the events of a device on the DD immediate-report list carry immediateReport
        ImmediateReportBuilder immediate = ImmediateReportBuilder.getInstance();
        // Set on every flush, so the immediate-report fields are added only while DDManager
        // reports its bundle loaded; apply still runs its other steps while it is off.
        immediate.enabled = DDManager.isBundleLoaded();
        JSONArray events = new JSONArray();
        for (EventCache.Event event : batch) {
            JSONObject data = InnerDataHelper.enrichFull(context, event.getData());
            // apply returns the event it was given with its inner data filled, so the array holds
            // the enriched events in batch order.
            events.put(immediate.apply(context, data, event.getExtras(), RtmUtils.now()));
        }
        final JSONObject body = new JSONObject();
        try {
            // Common parameters are read now, at flush time, not when the events were written.
            body.put("env", JsonUtils.toJson(getCommonParams()));
            body.put("evs", events);
        } catch (Exception ignored) {
        }
        // The upload runs on the report thread; batch and body are final, so the task uses exactly
        // what was built here.
        uploadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success;
                // The report URL is read at upload time, so a config that arrived after the flush
                // already applies.
                String url = ConfigProvider.getInstance(context).getReportUrl();
                try {
                    // reportData is also given the event count; any exception counts as a failed
                    // upload.
                    success = withRetry ? NetworkController.reportData(url, body.toString(), batch.size())
                            : NetworkController.quickReport(url, body.toString());
                } catch (Exception e) {
                    LogUtils2.log("report failed: " + e);
                    success = false;
                }
                try {
                    if (success) {
                        // On success both counters grow by one per event, so a batch of 10 adds 10
                        // to each, and both are then saved.
                        for (int i = 0; i < batch.size(); i++) {
                            ReportQuota.incrementDailyCount();
                            ReportQuota.incrementSessionCount();
                        }
                        ReportQuota.saveDailyState(context);
                        ReportQuota.saveCounters(context);
                    } else {
                        // A failed batch goes back to the cache, where a later flush takes up to
                        // CACHE_BATCH of it.
                        ReportQuota.saveEntries(batch, cache);
                    }
                } finally {
                    // This sits in finally so the flag is cleared even if saving throws; a flag
                    // left set would park every later batch in the cache.
                    uploading.set(false);
                }
                // what was flushed while this upload ran waits in the cache; it follows now
                if (success && cache.getCount() > 0) {
                    StatisticsExecutor.getInstance().execute(new FlushTask(BatchScheduler.getInstance()));
                }
            }
        });
    }

    @Override
    public void reportEntity(String pageInfoKey, EventEntity entity) {
        writeEntity(pageInfoKey, entity);
    }

    @Override
    public void sendEventDelayed(@NonNull String pageInfoKey, String bid, Map<String, Object> valLab, String cid, int index) {
        write(EventType.CLICK, pageInfoKey, bid, valLab, cid, false, false, String.valueOf(index), null, Priority.NORMAL);
    }

    @Override
    public void sendEventSync(@NonNull String pageInfoKey, String bid, Map<String, Object> valLab, String cid, boolean withPageInfo) {
        write(EventType.PAY, pageInfoKey, bid, valLab, cid, withPageInfo, false, null, null, Priority.URGENT);
    }

    // ---- EventChannel ----

    @Override
    public void recordEvent(@NonNull String pageInfoKey, @NonNull String cid, Map<String, Object> valLab) {
        // A PAGE_VIEW with page info, so it carries the page's refer_cid.
        write(EventType.PAGE_VIEW, pageInfoKey, null, valLab, cid, true, false, null, null, Priority.NORMAL);
    }

    @Override
    public void sendEventNow(@NonNull String pageInfoKey, String bid, Map<String, Object> valLab, String cid, boolean withPageInfo) {
        write(EventType.MODEL_VIEW, pageInfoKey, bid, valLab, cid, withPageInfo, false, null, null, Priority.NORMAL);
    }

    @Override
    public void logEvent(String pageInfoKey, String bid, Map<String, Object> valLab, String cid) {
        write(EventType.SC, pageInfoKey, bid, valLab, cid, false, false, null, null, Priority.NORMAL);
    }

    @Override
    public void recordLegacyEvent(@NonNull String pageInfoKey, Map<String, Object> valLab) {
        // Same event type as sendRawEvent, but URGENT, so it flushes at once; its cid always comes
        // from the page.
        write(EventType.PAGE_DISAPPEAR, pageInfoKey, null, valLab, null, true, false, null, null, Priority.URGENT);
    }

    @Override
    public void sendRawEvent(@NonNull String pageInfoKey, String cid, Map<String, Object> valLab) {
        write(EventType.PAGE_DISAPPEAR, pageInfoKey, null, valLab, cid, true, false, null, null, Priority.NORMAL);
    }

    @Override
    public void sendLegacyEvent(@NonNull String pageInfoKey, String bid, Map<String, Object> valLab, String cid) {
        write(EventType.MGE, pageInfoKey, bid, valLab, cid, false, false, null, null, Priority.NORMAL);
    }

    /**
     * Removes common parameters by key.
     */
    @Override
    public void removeKeys(String... keys) {
        // Nothing happens without keys or without channelInfo; null keys are skipped.
        if (keys == null || channelInfo == null) {
            return;
        }
        for (String key : keys) {
            if (key != null) {
                channelInfo.getParams().remove(key);
            }
        }
    }

    /**
     * Writes the event of the given type (unless adOnly) and hands the ad data to the ad listener.
     */
    @Override
    public void sendAdEvent(@NonNull String pageInfoKey, String bid, Map<String, Object> valLab, String cid,
            EventType type, AdData adData, boolean adOnly) {
        // A null type is written as MODEL_VIEW and named so to the ad listener.
        EventType eventType = type != null ? type : EventType.MODEL_VIEW;
        if (!adOnly) {
            write(eventType, pageInfoKey, bid, valLab, cid, false, false, null, null, Priority.NORMAL);
        }
        AdListener listener = AdManager.getInstance().getListener();
        // The ad listener is told whether write ran or not, and whether or not the config or the
        // blacklist blocked the event.
        if (listener != null && adData != null) {
            listener.onAdEvent(new AdRequest(bid, eventType.getValue(), null, valLab, pageInfoKey, adData.data,
                    adData.tags, adData.type, adData.ids, adData.params), null);
        }
    }

    @Override
    public void sendEntity(@NonNull String pageInfoKey, EventEntity entity) {
        writeEntity(pageInfoKey, entity);
    }

    @Override
    public ExposureEntity createExposure(String pageInfoKey, String bid, Map<String, Object> valLab, String cid,
            String exposureId) {
        // Only builds the entity with this channel's name; nothing is written or queued here.
        return new ExposureEntity(pageInfoKey, name, bid, cid, valLab, exposureId);
    }

    @Override
    public void sendEntityEvent(@NonNull String pageInfoKey, Map<String, Object> valLab, Priority priority) {
        // A null priority becomes NORMAL.
        write(EventType.PAGE_VIEW, pageInfoKey, null, valLab, null, true, false, null, null,
                priority == null ? Priority.NORMAL : priority);
    }

    /**
     * The device and app parameters of ChannelInfo, with the app's current user, city and location
     * from its AppInfoProvider.
     */
    @Override
    public Map<String, String> getCommonParams() {
        // ChannelInfo's parameters go in first, so a non-empty value from the app info replaces
        // the one with the same key, such as "app" or "ch"; empty values never erase one.
        Map<String, String> params = new HashMap<>();
        if (channelInfo != null) {
            params.putAll(channelInfo.getParams());
        }
        AppInfoProvider info = Statistics.getAppInfo();
        if (info != null) {
            putIfSet(params, "uid", info.getUserId());
            putIfSet(params, "union_id", info.getUnionId());
            putIfSet(params, "city_id", info.getCityId());
            putIfSet(params, "lat", info.getLat());
            putIfSet(params, "lng", info.getLng());
            putIfSet(params, "app", info.getAppVersion());
            // Only an AbstractAppInfo gives these extra fields; a plain AppInfoProvider adds the
            // six above.
            if (info instanceof AbstractAppInfo) {
                AbstractAppInfo app = (AbstractAppInfo) info;
                putIfSet(params, "login_type", app.getLoginType());
                putIfSet(params, "imsi", app.getImsi());
                putIfSet(params, "operator", app.getOperator());
                putIfSet(params, "local_source", app.getLocalSource());
                putIfSet(params, "canary", app.getCanaryRelease());
                putIfSet(params, "subcid", app.getSubChannel());
                putIfSet(params, "ch", app.getChannel());
                putIfSet(params, "locate_city_id", app.getLocateCityId());
            }
        }
        return params;
    }

    /**
     * A channel takes events when it has a name that is not blocked.
     */
    @Override
    public boolean isValidEvent(String category, Map<String, Object> map) {
        // An empty category, or one the blacklist blocks as a whole, is refused.
        return !TextUtils.isEmpty(category) && !isBlocked(category);
    }

    /**
     * Whether the blacklist blocks every event of the category.
     */
    @Override
    public boolean isBlocked(String category) {
        return category != null && BlacklistManager.getInstance().getFilter().blockedCategories.contains(category);
    }

    @Override
    public String getChannelId() {
        return name;
    }

    /**
     * The parameters set for the page (Statistics.setValLab), or null for an unknown page.
     */
    @Override
    public Map<String, Object> getEventParams(String pageInfoKey) {
        PageInfo page = PageManager.getInstance().getPageInfo(pageInfoKey);
        return page == null ? null : page.getPageParams();
    }

    // ---- JSON events ----

    /**
     * Queues an event given as JSON and flushes at once.
     */
    @Override
    public void appendJson(JSONObject evs, JSONObject options) {
        // URGENT, so the event starts a flush at once.
        if (evs != null) {
            enqueue(withCategory(evs), Priority.URGENT);
        }
    }

    /**
     * Queues an event given as JSON with the next batch.
     */
    @Override
    public void mergeJson(JSONObject evs, JSONObject options) {
        if (evs != null) {
            enqueue(withCategory(evs), Priority.NORMAL);
        }
    }

    private JSONObject withCategory(JSONObject evs) {
        try {
            // An existing category is kept, so enqueue tells the listeners under it.
            if (!evs.has("category")) {
                evs.put("category", name);
            }
            // an event given without its page is one of the current page
            if (TextUtils.isEmpty(evs.optString("val_cid"))) {
                PageInfo page = PageManager.getInstance().getCurrentPageInfo();
                // A missing current page or page name gives "".
                evs.put("val_cid", page == null || page.getPageName() == null ? "" : page.getPageName());
            }
        } catch (Exception ignored) {
        }
        return evs;
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        // Empty and null values are skipped, so they never replace a value already in the map.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
