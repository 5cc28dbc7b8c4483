/*
 * Holds one page's state behind the object's own monitor: every accessor is synchronized, so one
 * thread can fill a page while another reads it. State arrives through setters or by merging a
 * JSON object in readFromJson. Parameters only grow, because addPageParams and readFromJson both
 * merge with putAll and nothing removes keys. matches compares the stored name and tag with a
 * PageQuery to pick this page out from others.
 */
package com.meituan.android.common.statistics.pageinfo;

import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.JsonUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * What is known of one page: its name (the cid), channel, tag and parameters, the page it was
 * entered from (refer page) and when it was entered.
 */
public class PageInfo {
    private String pageName;
    private String pageCategory;
    private String pageTag;
    private String referPageName;
    private String referPageTag;
    private long enterTime;
    /**
     * Final and never handed out directly; getPageParams returns a copy, so callers cannot change
     * it outside the lock.
     */
    private final Map<String, Object> pageParams = new HashMap<>();

    public synchronized String getPageName() {
        return pageName;
    }

    public synchronized void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public synchronized void setPageCategory(String pageCategory) {
        this.pageCategory = pageCategory;
    }

    public synchronized String getPageTag() {
        return pageTag;
    }

    public synchronized String getReferPageName() {
        return referPageName;
    }

    public synchronized void setReferPageName(String referPageName) {
        this.referPageName = referPageName;
    }

    public synchronized void setReferPageTag(String referPageTag) {
        this.referPageTag = referPageTag;
    }

    public synchronized void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    /**
     * Adds to the page's parameters; later values replace earlier ones of the same key.
     */
    public synchronized void addPageParams(Map<String, Object> params) {
        if (params != null) {
            pageParams.putAll(params);
        }
    }

    /**
     * A copy of the page's parameters.
     */
    public synchronized Map<String, Object> getPageParams() {
        return new HashMap<>(pageParams);
    }

    /**
     * Whether the query names this page: the cid must be the page name, and when the query is in
     * match mode 2 with extra data, that must be the page's tag.
     */
    public synchronized boolean matches(PageQuery query) {
        // A null query, an empty cid or a cid other than pageName fails at once, so a page whose
        // name is still null never matches.
        if (query == null || TextUtils.isEmpty(query.cid) || !query.cid.equals(pageName)) {
            return false;
        }
        // Example: cid "home" with matchMode 2 and extraData "a" matches only a page named "home"
        // that is tagged "a". With matchMode 2 but empty extraData, or with any other mode, the
        // name alone decides.
        if (query.matchMode == 2 && !TextUtils.isEmpty(query.extraData)) {
            return query.extraData.equals(pageTag);
        }
        return true;
    }

    /**
     * Takes over the fields found in the JSON form of a page; missing fields are left as they are.
     */
    public synchronized void readFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // Each optX call takes the current value as its fallback, so an absent key leaves that
        // field unchanged.
        pageName = json.optString("page_name", pageName);
        pageCategory = json.optString("category", pageCategory);
        pageTag = json.optString("page_tag", pageTag);
        referPageName = json.optString("refer_page_name", referPageName);
        referPageTag = json.optString("refer_page_tag", referPageTag);
        enterTime = json.optLong("enter_time", enterTime);
        // toMap gives null when "params" is absent or not an object, so the merge is skipped;
        // incoming keys overwrite existing parameters and all other keys are kept.
        Map<String, Object> params = JsonUtils.toMap(json.optJSONObject("params"));
        if (params != null) {
            pageParams.putAll(params);
        }
    }
}
