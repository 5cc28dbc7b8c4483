/*
 * Tracks the pages that have been entered, ordered by when each was last entered and capped at
 * maxSize, along with the current page and the one current before it. enterPage is the main
 * writer. It moves or adds the page to the newest end of pages, links it to the page being left,
 * fills in a default name and the enter time, then shifts currentPage into previousPage. Data set
 * for a key not yet entered is staged in PageInfoCache and adopted on entry. queryPageInfo
 * searches the newest pages for one matching a PageQuery, and a ReentrantReadWriteLock guards
 * pages: lookups take the read lock, while enterPage and restorePages take the write lock.
 */
package com.meituan.android.common.statistics.pageinfo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.ConfigProvider;
import com.meituan.android.common.statistics.utils.AppUtils;
import com.meituan.android.common.statistics.utils.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class PageManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Upper bound on pages.size() kept by enterPage when a new key is added; restorePages does not
     * check it.
     */
    public int maxSize;
    public String currentPage;
    public String previousPage;
    public ReentrantReadWriteLock lock;
    /**
     * Insertion-ordered LinkedHashMap, because this constructor does not enable access order, so
     * iteration runs oldest first and the last entry is the page entered most recently.
     */
    public LinkedHashMap<String, PageInfo> pages;

    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static PageManager instance = new PageManager();
    }

    public static PageManager getInstance() {
        return InstanceHolder.instance;
    }

    public PageManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1714355)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1714355);
            return;
        }
        this.maxSize = 30;
        this.currentPage = null;
        this.previousPage = null;
        this.lock = new ReentrantReadWriteLock();
        this.pages = new LinkedHashMap<>(64);
    }

    public String getCurrentPageName() {
        return this.currentPage;
    }

    public String getCurrentPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10515117)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10515117);
        }
        try {
            this.lock.readLock().lock();
            // Read under the read lock so it is not seen part-way through enterPage; null before
            // any page has been entered.
            return this.currentPage;
        } catch (Exception e) {
            return "";
        } finally {
            this.lock.readLock().unlock();
        }
    }

    public PageInfo getCurrentPageInfo() {
        PageInfo pageInfo;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3783658)) {
            return (PageInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3783658);
        }
        try {
            this.lock.readLock().lock();
            if (this.currentPage != null) {
                pageInfo = this.pages.get(this.currentPage);
                return pageInfo;
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    public PageInfo getPreviousPageInfo() {
        PageInfo pageInfo;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14297871)) {
            return (PageInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14297871);
        }
        try {
            this.lock.readLock().lock();
            // Both keys must be set; previousPage stays null until the second enterPage, because
            // the first one copies a null currentPage into it.
            if (this.currentPage != null && this.previousPage != null) {
                pageInfo = this.pages.get(this.previousPage);
                return pageInfo;
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    public String getPreviousPage() {
        return this.previousPage;
    }

    public String getPageName(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6686212)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6686212);
        }
        // Tracked pages are checked first, then the staged entry in PageInfoCache, which returns
        // null for an unknown or empty key.
        PageInfo pageInfo = getPageInfo(str);
        return pageInfo != null ? pageInfo.getPageName() : PageInfoCache.InstanceHolder.instance.getPageName(str);
    }

    public void setPageName(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6136318)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6136318);
            return;
        }
        // A tracked page is updated in place; otherwise the name is staged in PageInfoCache for
        // enterPage to adopt, and an empty key is dropped there.
        PageInfo pageInfo = getPageInfo(str);
        if (pageInfo != null) {
            pageInfo.setPageName(str2);
        } else {
            PageInfoCache.InstanceHolder.instance.setPageName(str, str2);
        }
    }

    /**
     * Returns the tracked PageInfo that was updated, or null when the category was staged in
     * PageInfoCache instead, so a null result does not mean the call failed.
     */
    public PageInfo setPageCategory(String str, String str2) {
        PageInfo pageInfo;
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8697532)) {
            return (PageInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8697532);
        }
        PageInfo pageInfo2 = getInstance().getPageInfo(str);
        if (pageInfo2 != null) {
            pageInfo2.setPageCategory(str2);
        } else {
            PageInfoCache.InstanceHolder.instance.setPageCategory(str, str2);
        }
        pageInfo = pageInfo2;
        return pageInfo;
    }

    public void addPageParams(String str, Map<String, Object> map) {
        Object[] objArr = {str, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4730930)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4730930);
            return;
        }
        PageInfo pageInfo = getPageInfo(str);
        if (pageInfo != null) {
            pageInfo.addPageParams(map);
        } else {
            PageInfoCache.InstanceHolder.instance.addPageParams(str, map);
        }
    }

    public void setCurrentPage(String str) {
        this.currentPage = str;
    }

    public void setPreviousPage(String str) {
        this.previousPage = str;
    }

    /**
     * str is the page key and str2 the name used only when the PageInfo has no name yet; returns
     * the entered PageInfo, or null for an empty key or when an exception is caught.
     */
    public PageInfo enterPage(@NonNull String str, @NonNull String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14225167)) {
            return (PageInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14225167);
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        PageInfo pageInfo;
        try {
            // One write lock covers the reorder, the refer links and the currentPage shift, so
            // code under the read lock sees either the state before the entry or the state after
            // it.
            this.lock.writeLock().lock();
            if (this.pages.containsKey(str)) {
                pageInfo = this.pages.get(str);
                // Only a revisit of the page that is already current takes this branch; a revisit
                // of any other tracked page goes to the else branch.
                if (pageInfo != null && str.equals(this.currentPage)) {
                    // re-entering the current page refers to itself
                    pageInfo.setReferPageName(pageInfo.getPageName());
                    pageInfo.setReferPageTag(pageInfo.getPageTag());
                } else {
                    // move the page to the newest position and refer it to the current page
                    this.pages.remove(str);
                    String current = this.currentPage;
                    if (current != null) {
                        PageInfo currentInfo = this.pages.get(current);
                        if (pageInfo != null && currentInfo != null) {
                            pageInfo.setReferPageName(currentInfo.getPageName());
                            pageInfo.setReferPageTag(currentInfo.getPageTag());
                        }
                    }
                    // Putting the key back after removing it places it at the newest end; a plain
                    // put on an existing key would keep its old position in a LinkedHashMap.
                    this.pages.put(str, pageInfo);
                }
            } else {
                // evict the oldest pages to keep at most maxSize entries
                int overflow = this.pages.size() - this.maxSize + 1;
                if (overflow > 0) {
                    // Removing through the key-set iterator avoids a
                    // ConcurrentModificationException, and the keys come out oldest first.
                    Iterator<String> iterator = this.pages.keySet().iterator();
                    for (; overflow > 0 && iterator.hasNext(); overflow--) {
                        iterator.next();
                        iterator.remove();
                    }
                }
                // Adopts the name, category or params staged in PageInfoCache for this key and
                // removes them there, so staged data is used by one entry only.
                pageInfo = PageInfoCache.InstanceHolder.instance.removePageInfo(str);
                if (pageInfo == null) {
                    pageInfo = new PageInfo();
                }
                this.pages.put(str, pageInfo);
                // currentPage still names the page being left at this point, and that page becomes
                // the refer page of the new one.
                String current = this.currentPage;
                if (current != null) {
                    PageInfo currentInfo = this.pages.get(current);
                    if (currentInfo != null) {
                        pageInfo.setReferPageName(currentInfo.getPageName());
                        pageInfo.setReferPageTag(currentInfo.getPageTag());
                    }
                }
            }
            if (pageInfo != null) {
                // str2 is applied only when no name was set earlier, whether staged or from a
                // prior visit, and only then is it saved as the last page name.
                if (TextUtils.isEmpty(pageInfo.getPageName())) {
                    pageInfo.setPageName(str2);
                    PreferenceStore.getInstance(Statistics.getContext()).saveLastPageName(str2);
                }
                pageInfo.setEnterTime(AppUtils.getCurrentTime());
            }
            // This shift runs on every successful entry; re-entering the current page leaves
            // previousPage and currentPage equal.
            this.previousPage = this.currentPage;
            this.currentPage = str;
        } catch (Exception e) {
            return null;
        } finally {
            this.lock.writeLock().unlock();
        }
        return pageInfo;
    }

    public PageInfo getPageInfo(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15299748)) {
            return (PageInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15299748);
        }
        // Only tracked pages are consulted, not PageInfoCache; empty keys return null before the
        // lock is taken.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            this.lock.readLock().lock();
            return this.pages.get(str);
        } catch (Exception e) {
            return null;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    public PageInfo queryPageInfo(Context context, PageQuery pageQuery) {
        Object[] objArr = {context, pageQuery};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6030708)) {
            return (PageInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6030708);
        }
        if (pageQuery != null && !TextUtils.isEmpty(pageQuery.cid)) {
            try {
                this.lock.readLock().lock();
                // With no extraData only the newest page is checked; with extraData the newest 8
                // pages are searched.
                int i = TextUtils.isEmpty(pageQuery.extraData) ? 1 : 8;
                // matchMode is written onto the caller's query before each search, so afterwards
                // it shows which pass produced the result: 2 for the first, 1 for the fallback.
                pageQuery.matchMode = 2;
                PageInfo findPageByQuery = findPageByQuery(pageQuery, i);
                // without a match on extra data, retry on the newest page only unless disabled by config
                if (findPageByQuery == null && !TextUtils.isEmpty(pageQuery.extraData) && !ConfigProvider.getInstance(context).isStrictPageMatch()) {
                    pageQuery.matchMode = 1;
                    findPageByQuery = findPageByQuery(pageQuery, 1);
                }
                return findPageByQuery;
            } catch (Exception e) {
                return null;
            } finally {
                this.lock.readLock().unlock();
            }
        }
        return null;
    }

    public final PageInfo findPageByQuery(PageQuery pageQuery, int i) {
        Object[] objArr = {pageQuery, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6654130)) {
            return (PageInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6654130);
        }
        // The entries are copied into an ArrayList so the walk runs on a snapshot, starting past
        // the newest entry and moving backwards; queryPageInfo calls this under the read lock.
        ListIterator<Map.Entry<String, PageInfo>> listIterator = new ArrayList(this.pages.entrySet()).listIterator(this.pages.size());
        while (true) {
            int i2 = i - 1;
            // At most i pages are checked. Example: with i of 8 and 3 tracked pages, all 3 are
            // tried newest first, and null comes back if none matches; an i of 0 or less returns
            // null at once.
            if (i <= 0 || !listIterator.hasPrevious()) {
                return null;
            }
            PageInfo value = listIterator.previous().getValue();
            if (value != null && value.matches(pageQuery)) {
                return value;
            }
            i = i2;
        }
    }

    public void restorePages(Map<String, JSONObject> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1695810)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1695810);
        } else if (map != null && !map.isEmpty()) {
            // A null or empty map does nothing; otherwise keys already tracked are skipped so live
            // entries win over restored ones.
            this.lock.writeLock().lock();
            try {
                for (Map.Entry<String, JSONObject> entry : map.entrySet()) {
                    String key = entry.getKey();
                    if (this.pages != null && !this.pages.containsKey(key)) {
                        JSONObject value = entry.getValue();
                        PageInfo pageInfo = new PageInfo();
                        pageInfo.readFromJson(value);
                        // New keys are appended after the existing ones and count as newest, and
                        // maxSize is not applied here. If pages grows past it, the next enterPage
                        // of a new key evicts the whole surplus in one pass.
                        this.pages.put(key, pageInfo);
                    }
                }
            } finally {
                this.lock.writeLock().unlock();
            }
        }
    }
}
