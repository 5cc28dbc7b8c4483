/*
 * Holds a tracking-event blocklist loaded from a JSON config and decides for each event whether it
 * is blocked. parseConfig replaces the stored sets only when the config targets this app and
 * carries a new "ut" stamp. handleEvent checks the event against the app, category, cid and bid
 * lists in a fixed order and reports each block to the optional listener with a reason code.
 * isFileModified and isHashChanged track a config file's modification time and digest between
 * calls, so a caller can skip re-reading an unchanged file. Every public method first hands off to
 * PatchProxy.accessDispatch when the redirect reports support, and then skips its own body.
 */
package com.meituan.android.common.statistics.filter;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.android.common.statistics.utils.AppUtils;
import com.meituan.android.common.statistics.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlacklistFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int mode;
    public boolean emptyBidBlocked; //empty_bid_blk字段
    public Set<String> blockedAppNames;
    public Set<String> blockedCategories;
    /**
     * Maps a bid to the cids on which it is blocked; an empty set blocks that bid on every page.
     */
    public ConcurrentHashMap<String, Set<String>> bidBlockMap;
    public Set<String> newCidList; //页面屏蔽列表
    /**
     * Starts at -1 and returns to it on clear, so any incoming ut differs from it, including the 0
     * that optLong gives when "ut" is missing.
     */
    public long updateTime;    //ut字段
    
    public String fileHash;
    public long fileLastModified;
    public String appName;

    public BlacklistManager.EventReporter listener;

    public BlacklistFilter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1496640)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1496640);
            return;
        }
        this.mode = 0;
        this.updateTime = -1L;
        this.emptyBidBlocked = false;
        this.appName = null;
        this.fileLastModified = 0L;
        this.fileHash = null;
        this.listener = null;
        // Each add, contains and clear is synchronized on its own, but a clear followed by a
        // refill is not atomic. handleEvent on another thread can therefore see a partly loaded
        // config.
        this.blockedAppNames = Collections.synchronizedSet(new HashSet());
        this.blockedCategories = Collections.synchronizedSet(new HashSet());
        this.newCidList = Collections.synchronizedSet(new HashSet());
        this.bidBlockMap = new ConcurrentHashMap();
    }

    public final void parseConfig(Context context, String text) {
        if (PatchProxy.isSupport(new Object[]{context, text}, this, changeQuickRedirect, 5287639)) {
            PatchProxy.accessDispatch(new Object[]{context, text}, this, changeQuickRedirect, 5287639);
            return;
        }
        // An empty or null text drops the whole config instead of keeping the old one.
        if (TextUtils.isEmpty(text)) {
            clearConfig();
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(text);
            String optString = jSONObject.optString("app_name");
            long optLong = jSONObject.optLong("ut");
            //其他应用的配置或未更新的配置不处理
            if (!((!TextUtils.isEmpty(optString) && false == optString.equalsIgnoreCase(AppUtils.getAppName(context))) || optLong == this.updateTime)) {
                clearConfig();
                this.appName = optString;
                this.emptyBidBlocked = jSONObject.optBoolean("empty_bid_blk");
                this.updateTime = optLong;
                JSONArray optJSONArray = jSONObject.optJSONArray("blk_appnm");
                JSONArray optJSONArray2 = jSONObject.optJSONArray("blk_category");
                if (optJSONArray != null) {
                    for (int k = 0; k < optJSONArray.length(); ++k) {
                        // getString keeps empty entries here, while the bid and new_cid_list loops
                        // below drop empty strings through optString.
                        this.blockedAppNames.add(optJSONArray.getString(k));
                    }
                }
                if (optJSONArray2 != null) {
                    for (int n = 0; n < optJSONArray2.length(); ++n) {
                        this.blockedCategories.add(optJSONArray2.getString(n));
                    }
                }
                JSONObject optJSONObject2 = jSONObject.optJSONObject("bid");
                if (optJSONObject2 != null && optJSONObject2.length() > 0) {
                    final Iterator<String> iterator = optJSONObject2.keys();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        JSONArray optJSONArray3 = optJSONObject2.optJSONArray(next);
                        // A key with a missing or empty array still gets an empty set, which
                        // handleEvent treats as blocking that bid on all pages.
                        HashSet hashSet = new HashSet();
                        if (optJSONArray3 != null && optJSONArray3.length() > 0) {
                            for (int i = 0; i < optJSONArray3.length(); i++) {
                                String optString2 = optJSONArray3.optString(i);
                                if (!TextUtils.isEmpty((CharSequence)optString2)) {
                                    hashSet.add(optString2);
                                }
                            }
                        }
                        this.bidBlockMap.put(next, hashSet);
                    }
                }
                JSONArray optJSONArray4 = jSONObject.optJSONArray("new_cid_list");
                if (optJSONArray4 != null && optJSONArray4.length() > 0) {
                    for (int i2 = 0; i2 < optJSONArray4.length(); i2++) {
                        final String optString3 = optJSONArray4.optString(i2);
                        if (!TextUtils.isEmpty((CharSequence)optString3)) {
                            this.newCidList.add(optString3);
                        }
                    }
                }
            }
        }
        catch (Throwable t) {
            // A parse error is swallowed. The entries read before the failing line, and the ut
            // already stored above, stay in place.
            t.getStackTrace();
        }
    }

    public final boolean isFileModified(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, 15995764)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, 15995764);
        }
        // An empty path returns true without touching the stored time.
        if (!TextUtils.isEmpty(path)) {
            final File file = new File(path);
            long lastModified;
            if (file.exists()) {
                lastModified = file.lastModified();
            }
            else {
                // A missing file counts as time 0. Because fileLastModified also starts at 0, a
                // file that is absent on the first call reports false.
                lastModified = 0L;
            }
            if (lastModified == this.fileLastModified) {
                return false;
            }
            this.fileLastModified = lastModified;
        }
        return true;
    }

    public final boolean isHashChanged(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, 1514488)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, 1514488);
        }

        final File file = new File(path);
        // An empty path or a zero-length file returns true and leaves fileHash unchanged.
        if (!TextUtils.isEmpty(path) && file.length() > 0) {
            final String hash = FileUtils.getFileDigest(file);
            // A null digest never matches, so it is stored as null and reported as changed.
            if (hash != null && hash.equals(this.fileHash)) {
                return false;
            }
            this.fileHash = hash;
        }
        return true;
    }

    public final boolean handleEvent(String category, String eventType, String cid, String refCid, String bid) {

        if (PatchProxy.isSupport(new Object[]{category, eventType, cid, refCid, bid}, this, changeQuickRedirect, 6000785)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{category, eventType, cid, refCid, bid}, this, changeQuickRedirect, 6000785);
        }

        // Exempt types and MODEL_DISAPPEAR events are never blocked. For other events the checks
        // run in order app, category, cid, bid, and the first match wins. The reason code passed
        // to the listener is 1, 2 or 3 for these rule groups.
        if (!EventType.isExemptType(eventType) && !EventType.MODEL_DISAPPEAR.matches(eventType)) {
            //屏蔽选中app
            if (this.blockedAppNames.contains(AppUtils.getAppName(Statistics.getContext()))) {
                if (this.listener != null) {
                    if (EventType.isPageEvent(eventType)) {
                        this.listener.onPageBlocked(category, cid, 1);
                    }
                    else if (TextUtils.isEmpty(bid) && this.emptyBidBlocked) {
                        this.listener.onEmptyBidBlocked(category);
                    }
                    else {
                        this.listener.onBidBlocked(category, bid, 1);
                    }
                }
                return true;
            }
            //屏蔽选中页面
            if (this.blockedCategories.contains(category)) {
                if (this.listener != null) {
                    if (EventType.isPageEvent(eventType)) {
                        this.listener.onPageBlocked(category, cid, 2);
                    }
                    else if (TextUtils.isEmpty(bid) && this.emptyBidBlocked) {
                        this.listener.onEmptyBidBlocked(category);
                    }
                    else {
                        this.listener.onBidBlocked(category, bid, 2);
                    }
                }
                return true;
            }
            //屏蔽指定cid
            if (!TextUtils.isEmpty(refCid) && this.newCidList.contains(refCid) && EventType.isPageEvent(eventType)) {
                if (this.listener != null) {
                    this.listener.onPageBlocked(category, refCid, 3);
                }
                return true;
            }
            if (!TextUtils.isEmpty(cid) && this.newCidList.contains(cid) && EventType.isPageEvent(eventType)) {
                if (this.listener != null) {
                    this.listener.onPageBlocked(category, cid, 3);
                }
                return true;
            }
            //匹配指定bid(控件)+指定cid
            if (EventType.isViewEvent(eventType) || EventType.isClickEvent(eventType)) {
                if (!TextUtils.isEmpty(bid) && this.bidBlockMap.containsKey(bid)) {
                    final Set<String> set = this.bidBlockMap.get(bid);
                    if (set == null || set.size() == 0) {
                        if (this.listener != null) {
                            this.listener.onBidBlocked(category, bid, 3);
                        }
                        return true;
                    }
                    // When the bid has a non-empty cid set and the cid is absent, the event passes
                    // at once.
                    if (!TextUtils.isEmpty(cid) && set.contains(cid)) {
                        if (this.listener != null) {
                            this.listener.onBidBlocked(category, bid, 3);
                        }
                        return true;
                    }
                    return false;
                }
                else if (TextUtils.isEmpty(bid) && this.emptyBidBlocked) {//空bid控制
                    if (this.listener != null) {
                        this.listener.onEmptyBidBlocked(category);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public final void clearConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 417893)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 417893);
            return;
        }
        // Leaves mode, fileHash, fileLastModified and listener as they are, so file tracking
        // survives a config reset.
        this.updateTime = -1L;
        this.emptyBidBlocked = false;
        this.appName = null;
        this.blockedAppNames.clear();
        this.blockedCategories.clear();
        this.bidBlockMap.clear();
        this.newCidList.clear();
    }

    public final String getFileHash() {
        return this.fileHash;
    }

    public final void setListener(final BlacklistManager.EventReporter listener) {
        this.listener = listener;
    }

}
