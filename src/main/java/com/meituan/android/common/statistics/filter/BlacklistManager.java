/*
 * Eagerly built singleton wrapping one BlacklistFilter, whose listener this class installs at
 * construction. load refreshes the filter's rules on the analytics executor, first from the kept
 * file and then from the network. The listener only logs blocked pages and bid-less events.
 * Blocked bids are tallied in a map that count and getCounts guard with the instance lock, because
 * they can run on different threads.
 */
package com.meituan.android.common.statistics.filter;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.StatisticsExecutor;
import com.meituan.android.common.statistics.network.ApiClient;
import com.meituan.android.common.statistics.utils.AppUtils;
import com.meituan.android.common.statistics.utils.LogUtils2;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Owns the blacklist (BlacklistFilter), loads it from the blacklist config the analytics config
 * names, and counts the module events it blocks, by bid, so the counts can be reported with later
 * events.
 */
public final class BlacklistManager {
    private static final BlacklistManager INSTANCE = new BlacklistManager();
    private final BlacklistFilter filter;
    private final Map<String, Integer> counts = new HashMap<>();

    private BlacklistManager() {
        filter = new BlacklistFilter();
        // Only bid blocks reach the counts; page and bid-less blocks are logged and otherwise
        // forgotten.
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
     * On the analytics thread: applies the blacklist file kept from the last download when it
     * changed since it was last read, then asks the config at url (when set) where the current
     * file is ({"url": ..., "md5": ...}) and, when its digest differs from the one applied,
     * downloads, keeps and applies it.
     */
    public void load(final Context context, final String url) {
        StatisticsExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(context.getFilesDir(), "statistics/blacklist");
                String path = file.getPath();
                // Short-circuit order: the hash is checked only when the file is a regular file
                // that reports a modification, and the file is reparsed only when both checks
                // pass.
                if (file.isFile() && filter.isFileModified(path) && filter.isHashChanged(path)) {
                    filter.parseConfig(context, AppUtils.readFile(file));
                }
                // Without a config url, only the kept file is applied and no request is made.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                try {
                    Response<ResponseBody> config = ApiClient.getInstance().getBlackConfig2(url).execute();
                    // An unsuccessful or empty config response ends the load, leaving the rules as
                    // they were.
                    if (config == null || !config.isSuccessful() || config.body() == null) {
                        return;
                    }
                    JSONObject json = new JSONObject(config.body().string());
                    // A digest equal to the applied file's hash means the kept copy is current, so
                    // nothing is downloaded.
                    if (json.optString("md5").equals(filter.getFileHash())) {
                        return;
                    }
                    Response<ResponseBody> download = ApiClient.getInstance().downloadBlackFile2(json.optString("url")).execute();
                    if (download == null || !download.isSuccessful() || download.body() == null) {
                        return;
                    }
                    // The statistics directory may not exist yet; without it, opening the
                    // FileOutputStream would fail.
                    file.getParentFile().mkdirs();
                    InputStream in = download.body().source();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[4096];
                        int n;
                        // Copies until read reports no bytes, overwriting the kept file with the
                        // downloaded body.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        // Both streams are closed whether the copy finishes or throws.
                        AppUtils.closeQuietly(in, out);
                    }
                    // The download is applied only when its content hash differs from the applied
                    // one; otherwise the rules stay unchanged.
                    if (filter.isHashChanged(path)) {
                        filter.isFileModified(path);
                        filter.parseConfig(context, AppUtils.readFile(file));
                    }
                } catch (Exception e) {
                    LogUtils2.log("blacklist not loaded: " + e);
                }
            }
        });
    }

    /**
     * Events blocked so far per bid, as a copy.
     */
    public synchronized Map<String, Integer> getCounts() {
        return new HashMap<>(counts);
    }

    /**
     * A null bid is ignored; otherwise the tally grows by one per block, e.g. bid "b1" blocked
     * twice gives {b1=2}.
     */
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
