/*
 * Holds PageInfo entries for page keys that PageManager is not tracking yet, so a name, category
 * or params set before a page is entered are kept in the shared InstanceHolder.instance.
 * PageManager.enterPage hands them over by taking them out with removePageInfo. The setters create
 * an entry on demand through getOrCreatePageInfo, while getPageName only reads. The three setters
 * skip empty keys, and pageInfos is a ConcurrentHashMap, so one instance can be shared across
 * threads.
 */
package com.meituan.android.common.statistics.pageinfo;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PageInfoCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by page key; the put override below returns the value previously stored under the key,
     * or null when the call stored nothing or replaced nothing.
     */
    public ConcurrentHashMap<String, PageInfo> pageInfos;

    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when InstanceHolder is first loaded; PageManager reaches the cache only through
         * this field, so all staged page data lives in this one instance.
         */
        public static PageInfoCache instance = new PageInfoCache();
    }

    public PageInfoCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect, PatchProxy.accessDispatch runs in place of
        // the body and pageInfos is not assigned here; every method below starts with the same
        // dispatch check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13716267)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13716267);
        } else {
            // ignores entries with an empty key or a null value
            this.pageInfos = new ConcurrentHashMap() {
                @Override
                public final Object put(@NonNull Object obj, @NonNull Object obj2) {
                    PageInfo pageInfo;
                    String str = (String) obj;
                    PageInfo pageInfo2 = (PageInfo) obj2;
                    // isEmpty also catches a null key, so the base put never receives a null key
                    // or value and cannot throw for them.
                    if (TextUtils.isEmpty(str) || pageInfo2 == null || (pageInfo = (PageInfo) super.put(str, pageInfo2)) == null) {
                        return null;
                    }
                    return pageInfo;
                }
            };
        }
    }

    public final PageInfo removePageInfo(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2908493)) {
            return (PageInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2908493);
        }
        // ConcurrentHashMap.remove throws on a null key, so a null key returns null here; an empty
        // key simply finds nothing.
        if (str != null) {
            return this.pageInfos.remove(str);
        }
        return null;
    }

    public final String getPageName(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14008317)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14008317);
        }
        // Empty or null keys return null without touching the map; a key with no entry also
        // returns null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        PageInfo pageInfo = this.pageInfos.get(str);
        if (pageInfo != null) {
            return pageInfo.getPageName();
        }
        return null;
    }

    public final void setPageName(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1408807)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1408807);
        } else if (!TextUtils.isEmpty(str)) {
            // Creating the entry when missing means a name set before the page is entered is
            // waiting when enterPage takes it.
            getOrCreatePageInfo(str).setPageName(str2);
        }
    }

    public final void addPageParams(@NonNull String str, Map<String, Object> map) {
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3135773)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3135773);
        } else if (!TextUtils.isEmpty(str)) {
            getOrCreatePageInfo(str).addPageParams(map);
        }
    }

    public final void setPageCategory(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16082824)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16082824);
        } else if (!TextUtils.isEmpty(str)) {
            getOrCreatePageInfo(str).setPageCategory(str2);
        }
    }

    @NonNull
    public final PageInfo getOrCreatePageInfo(@NonNull String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3913706)) {
            return (PageInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3913706);
        }
        // Callers pass non-empty keys; for an empty key the put is ignored by the override, so the
        // returned PageInfo would not be stored and later reads would miss it.
        PageInfo pageInfo = this.pageInfos.get(str);
        if (pageInfo == null) {
            pageInfo = new PageInfo();
            this.pageInfos.put(str, pageInfo);
        }
        return pageInfo;
    }
}
