/*
 * Decides whether an event meets a listener's conditions. The event arrives wrapped as {"evs":
 * event}, as Dispatcher.notifyListeners builds it. matches reads the name, cid, bid, label,
 * network type and auto flag from that inner object. Each condition set is optional: a null or
 * empty set accepts every value, so only the sets that are filled narrow the match, and all of
 * them must hold. The constructor stores the sets as given, and matches reads them on every call.
 */
package com.meituan.android.common.statistics.dispatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * 用于事件过滤的类，判断input参数的事件是否与条件向匹配
 * 返回true表示符合，返回false表示不符合
 */
public class EventFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HashSet<String> categories;
    public HashSet<String> eventNames;
    public HashSet<String> cids;
    public HashSet<String> bids;
    public HashSet<String> labelKeys;
    public ArrayList<String> networkTypes;
    public ArrayList<String> autoFlags;

    public EventFilter(HashSet<String> categories, HashSet<String> eventNames, HashSet<String> cids, HashSet<String> bids, HashSet<String> labelKeys, ArrayList<String> networkTypes, ArrayList<String> autoFlags) {
        Object[] args = {categories, eventNames, cids, bids, labelKeys, networkTypes, autoFlags};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Robust hotfix hook: a patch may replace this constructor
        if (PatchProxy.isSupport(args, this, redirect, 9100040)) {
            PatchProxy.accessDispatch(args, this, redirect, 9100040);
            return;
        }
        this.categories = categories;
        this.eventNames = eventNames;
        this.cids = cids;
        this.bids = bids;
        this.labelKeys = labelKeys;
        this.networkTypes = networkTypes;
        this.autoFlags = autoFlags;
    }

    public boolean matches(String category, JSONObject eventJson) {
        Object[] args = {category, eventJson};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Robust hotfix hook: a patch may replace this method
        if (PatchProxy.isSupport(args, this, redirect, 10947785)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 10947785);
        }
        // Without an "evs" object there is nothing to compare, so the event never matches.
        JSONObject evsJson = eventJson != null ? eventJson.optJSONObject("evs") : null;
        if (evsJson == null) {
            return false;
        }
        String eventName = evsJson.optString("nm", "");
        String eventCid = evsJson.optString("val_cid", "");
        String eventBid = evsJson.optString("val_bid", "");
        JSONObject eventLabel = evsJson.optJSONObject("val_lab");
        // Absent fields fall back to defaults: nt counts as 1 and isauto as 0, so a filter listing
        // "1" for network types accepts events that have no nt.
        int eventNetworkType = evsJson.optInt("nt", 1);
        int eventAutoFlag = evsJson.optInt("isauto");
        if (categories != null && categories.size() > 0) {
            if (!categories.contains(category)) return false;
        }
        if (eventNames != null && eventNames.size() > 0) {
            if (!eventNames.contains(eventName)) return false;
        }
        if (cids != null && cids.size() > 0) {
            if (!cids.contains(eventCid)) return false;
        }

        if (bids != null && bids.size() > 0) {
            if (!bids.contains(eventBid)) return false;
        }


        // Network types and auto flags are kept as strings, so the int is compared through
        // String.valueOf; for example, nt 2 matches "2" only.
        if (networkTypes != null && networkTypes.size() > 0) {
            if (!networkTypes.contains(String.valueOf(eventNetworkType))) return false;
        }

        if (autoFlags != null && autoFlags.size() > 0) {
            if (!autoFlags.contains(String.valueOf(eventAutoFlag))) return false;
        }

        // Label keys are checked last, so returning true here means every earlier condition
        // passed. One listed key present in val_lab is enough, and an event without val_lab fails.
        if (labelKeys != null && labelKeys.size() > 0) {
            if (eventLabel != null) {
                for (String s : labelKeys) {
                    if (eventLabel.has(s)) return true;
                }
            }
            return false;
        }

        return true;
    }
}
