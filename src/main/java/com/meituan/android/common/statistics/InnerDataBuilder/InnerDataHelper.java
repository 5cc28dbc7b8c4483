/*
 * Static entry points that run fixed sequences of the builder singletons over report data.
 * enrichList applies SyncDataBuilder to each cached event. enrichBasic applies the basic and
 * network builders. enrichFull applies cid quality, app info, session, bid blacklist and sequence
 * builders in that order. Each method catches every exception and returns whatever it has so far.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import android.content.Context;

import com.meituan.android.common.statistics.cache.EventCache;
import com.meituan.android.common.statistics.utils.RtmUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public final class InnerDataHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<EventCache.Event> enrichList(Context context, List<EventCache.Event> eventList) {
        Object[] objArr = {context, eventList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15439352)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15439352);
        }
        // A null or empty list is returned as the same reference, with no builder run.
        if (eventList == null || eventList.size() == 0) {
            return eventList;
        }
        List<EventCache.Event> resultList = new LinkedList<>();
        try {
            // One timestamp is taken before the loop, so every event in the batch is enriched with
            // the same rtm.
            long now = RtmUtils.now();
            for (int i = 0; i < eventList.size(); i++) {
                EventCache.Event event = eventList.get(i);
                SyncDataBuilder.SyncDataBuilderHolder.instance.apply(context, event.getData(), event.getExtras(), now);
                // An event is added only after its apply succeeds, so if the event at index 2
                // throws, the result holds events 0 and 1 only.
                resultList.add(event);
            }
            return resultList;
        } catch (Exception e) {
            return resultList;
        }
    }

    public static JSONObject enrichBasic(Context context, JSONObject data) {
        Object[] objArr = {context, data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 523339)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 523339);
        }
        try {
            // Each builder reads its own RtmUtils.now(). If the first throws, the network builder
            // is skipped, and data is returned either way.
            BasicDataBuilder.SingletonHolder.instance.apply(context, data, null, RtmUtils.now());
            NetworkDataBuilder.SingletonHolder.instance.apply(context, data, null, RtmUtils.now());
        } catch (Exception e) {
        }
        return data;
    }

    public static JSONObject enrichFull(Context context, JSONObject data) {
        Object[] objArr = {context, data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 413194)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 413194);
        }
        try {
            // cid_quality is handled first. The first four results are discarded and only
            // SeqDataBuilder's return value is passed back. An exception stops the later builders
            // and returns data as it stands.
            CidQualityBuilder.SingletonHolder.instance.apply(context, data, null, RtmUtils.now());
            AppInfoBuilder.SingletonHolder.instance.apply(context, data, null, RtmUtils.now());
            SessionDataBuilder.getInstance().apply(context, data, null, RtmUtils.now());
            BidBlacklistBuilder.getInstance().apply(context, data, null, RtmUtils.now());
            return SeqDataBuilder.SeqDataBuilderHolder.instance.apply(context, data, null, RtmUtils.now());
        } catch (Exception e) {
            return data;
        }
    }
}
