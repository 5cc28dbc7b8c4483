package com.meituan.android.common.statistics.filter;

import com.meituan.android.common.statistics.utils.LogUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Owns the blacklist (BlacklistFilter) and counts the module events it blocks, by bid, so the
 * counts can be reported with later events.
 */
public final class BlacklistManager {
    private static final BlacklistManager INSTANCE = new BlacklistManager();
    private final BlacklistFilter filter;
    private final Map<String, Integer> counts = new HashMap<>();

    private BlacklistManager() {
        filter = new BlacklistFilter();
        filter.setListener(new EventReporter() {
            @Override
            public void onPageBlocked(String category, String cid, int reason) {
                LogUtils2.debug("blacklist: page " + cid + " of " + category + " blocked, reason " + reason);
            }

            @Override
            public void onEmptyBidBlocked(String category) {
                LogUtils2.debug("blacklist: event without bid of " + category + " blocked");
            }

            @Override
            public void onBidBlocked(String category, String bid, int reason) {
                count(bid);
            }
        });
    }

    public static BlacklistManager getInstance() {
        return INSTANCE;
    }

    public BlacklistFilter getFilter() {
        return filter;
    }

    /**
     * Events blocked so far per bid, as a copy.
     */
    public synchronized Map<String, Integer> getCounts() {
        return new HashMap<>(counts);
    }

    private synchronized void count(String bid) {
        if (bid == null) {
            return;
        }
        Integer n = counts.get(bid);
        counts.put(bid, n == null ? 1 : n + 1);
    }

    /**
     * Told of each event the blacklist drops; reason 1 app, 2 category, 3 cid or bid.
     */
    public interface EventReporter {
        void onPageBlocked(String category, String cid, int reason);

        void onEmptyBidBlocked(String category);

        void onBidBlocked(String category, String bid, int reason);
    }
}
