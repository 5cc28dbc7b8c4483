/*
 * Holds a process-wide set of event filter rules parsed from JSON and tests an event's attributes
 * against them. loadRules turns each JSON object's "category", "nm", "cid", "bid" and "nt" arrays
 * into a FilterRule and swaps the new set into the shared static list. matches walks that same
 * list and returns true as soon as one rule accepts the event. Both methods lock on the list
 * itself, and loadRules is an instance method even though it only writes static state.
 */
package com.meituan.android.common.statistics.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventFilter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and reassignable, so both methods check for null before use.
     */
    public static List<FilterRule> rules;

    static {
        // A synchronized list still needs manual locking on the list while iterating, which is why
        // matches and loadRules both synchronize on rules.
        rules = Collections.synchronizedList(new ArrayList<FilterRule>());
    }

    /**
     * A rule matches when every non-empty argument is contained in the rule's
     * corresponding non-empty list and at least one such list was checked.
     */
    public static boolean matches(String category, String name, String cid, String bid, String network) {
        Object[] params = {category, name, cid, bid, network};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 9003762)) {
            return (Boolean) PatchProxy.accessDispatch(params, null, redirect, 9003762);
        }
        // Empty arguments and empty rule lists are both skipped. For example, a rule with names
        // [a] and no bids accepts name "a" with any bid, but rejects name "b".
        if (rules != null && rules.size() > 0) {
            synchronized (rules) {
            for (FilterRule rule : rules) {
                if (rule != null) {
                    // Records whether any field was actually compared. If a call passes only empty
                    // arguments, or a rule has only empty lists, that rule yields nothing.
                    boolean matched = false;
                    if (!TextUtils.isEmpty(name) && (rule.names != null && rule.names.size() > 0)) {
                        if (!rule.names.contains(name)) {
                            continue;
                        }
                        matched = true;
                    }
                    // loadRules stores categories with the "data_sdk_" prefix, so a caller passing
                    // "pv" will not match a stored "data_sdk_pv".
                    if (!TextUtils.isEmpty(category) && (rule.categories != null && rule.categories.size() > 0)) {
                        if (!rule.categories.contains(category)) {
                            continue;
                        }
                        matched = true;
                    }
                    if (!TextUtils.isEmpty(cid) && (rule.cids != null && rule.cids.size() > 0)) {
                        if (!rule.cids.contains(cid)) {
                            continue;
                        }
                        matched = true;
                    }
                    if (!TextUtils.isEmpty(bid) && (rule.bids != null && rule.bids.size() > 0)) {
                        if (!rule.bids.contains(bid)) {
                            continue;
                        }
                        matched = true;
                    }
                    if (!TextUtils.isEmpty(network) && (rule.networkTypes != null && rule.networkTypes.size() > 0)) {
                        if (rule.networkTypes.contains(network)) {
                            matched = true;
                        } else {
                            continue;
                        }
                    }
                    // Any mismatch has already moved on to the next rule via continue, so reaching
                    // here with matched true means every compared field agreed.
                    if (matched) {
                        return true;
                    }
                }
            }
            }
        }
        return false;
    }

    public final void loadRules(JSONArray arr) {
        Object[] params = {arr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 7415720)) {
            PatchProxy.accessDispatch(params, this, redirect, 7415720);
            return;
        }
        // Existing rules are replaced after parsing, so a null or empty array leaves no rules at
        // all.
        List<FilterRule> loaded = new ArrayList<>();
        // Rules are built into a local list first, so the shared list is locked only for the final
        // swap.
        if (arr != null && arr.length() > 0) {
            for (int i = 0; i < arr.length(); i++) {
                // Entries that are not JSON objects give null here and are skipped, so they
                // produce no rule.
                JSONObject jo = arr.optJSONObject(i);
                if (jo != null) {
                    FilterRule rule = new FilterRule();

                    JSONArray categoryArr = jo.optJSONArray("category");
                    List<String> categories = new ArrayList<>();
                    if (categoryArr != null && categoryArr.length() > 0) {
                        for (int j = 0; j < categoryArr.length(); j++) {
                            String tmp = categoryArr.optString(j);
                            if (!TextUtils.isEmpty(tmp)) {
                                // Prefixing is idempotent: "pv" and "data_sdk_pv" both end up
                                // stored as "data_sdk_pv".
                                if (!tmp.startsWith("data_sdk_")) {
                                    categories.add("data_sdk_" + tmp);
                                } else {
                                    categories.add(tmp);
                                }
                            }
                        }
                    }
                    // Always a non-null list, possibly empty; an empty list means the category is
                    // never checked by this rule.
                    rule.categories = categories;

                    JSONArray nmArr = jo.optJSONArray("nm");
                    rule.names = FilterRule.toStringList(nmArr);

                    JSONArray cidArr = jo.optJSONArray("cid");
                    rule.cids = FilterRule.toStringList(cidArr);

                    JSONArray bidArr = jo.optJSONArray("bid");
                    rule.bids = FilterRule.toStringList(bidArr);

                    JSONArray ntArr = jo.optJSONArray("nt");
                    rule.networkTypes = FilterRule.toStringList(ntArr);

                    loaded.add(rule);
                }
            }
        }
        if (rules != null) {
            // Clear and addAll run under the list's lock, so a concurrent matches sees either the
            // complete old set or the complete new one.
            synchronized (rules) {
                rules.clear();
                rules.addAll(loaded);
            }
        }
    }

    /**
     * Each list holds the accepted values for one event field; a null or empty list leaves that
     * field unconstrained.
     */
    public static final class FilterRule {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> names;
        public List<String> categories;
        public List<String> cids;
        public List<String> bids;
        public List<String> networkTypes;

        /**
         * Never returns null: a missing array gives an empty list, and empty strings from
         * optString are dropped.
         */
        public static List<String> toStringList(JSONArray arr) {
            Object[] params = {arr};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, null, redirect, 256022)) {
                return (List) PatchProxy.accessDispatch(params, null, redirect, 256022);
            }
            List<String> strs = new ArrayList<>();
            if (arr != null && arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    String tmp = arr.optString(i);
                    if (!TextUtils.isEmpty(tmp)) {
                        strs.add(tmp);
                    }
                }
            }
            return strs;
        }
    }
}
