/*
 * Keeps an in-memory list of JSON objects that carry a non-empty "cid", with one shared copy
 * handed out by getInstance. addItem and clear change the list under the write lock, while
 * toJsonArray and hasItems read it under the read lock. Readers may overlap with each other but
 * never see a change in progress. Entries keep the order in which they were added.
 */
package com.meituan.android.common.statistics.cache;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按 cid 缓存的 JSON 信息
 */
public final class ReportCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public ReentrantReadWriteLock lock;

    /**
     * 缓存信息
     */
    @NonNull
    public List<CacheItem> items;

    public ReportCache(byte ignored) {
        this();
    }

    public ReportCache() {
        // If PatchProxy reports support, the dispatched call replaces the field setup below; every
        // method in this class opens with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16522529)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16522529);
            return;
        }
        lock = new ReentrantReadWriteLock();
        items = new ArrayList<CacheItem>();
    }

    /**
     * InstanceHolder is initialized on first access here, and the JVM runs that initialization
     * once under its own locking, so all callers share one instance without explicit
     * synchronization.
     */
    public static ReportCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 添加缓存项
     *
     * @param data 缓存项内容
     */
    public final void addItem(JSONObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 12919988)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 12919988);
            return;
        }
        // data must be non-null because optString is called on it directly. Objects whose "cid" is
        // missing or empty are dropped silently, and repeated cids become separate entries rather
        // than replacing each other.
        String cid = data.optString("cid");
        if (!TextUtils.isEmpty(cid)) {
            try {
                lock.writeLock().lock();
                CacheItem item = new CacheItem();
                item.setCid(cid);
                item.setData(data);
                items.add(item);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }


    /**
     * 列表转Array
     *
     * @return 数组对象
     */
    public final JSONArray toJsonArray() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7469890)) {
            return (JSONArray) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7469890);
        }
        try {
            lock.readLock().lock();
            JSONArray array = new JSONArray();
            for (CacheItem cacheItem : items) {
                // Null entries and entries with null data are skipped, so the array may be shorter
                // than the list.
                if (cacheItem != null) {
                    JSONObject jsonData = cacheItem.getData();
                    if (jsonData != null) {
                        array.put(jsonData);
                    }
                }
            }
            return array;
        } catch (Exception e) {
            // Any failure while building returns null rather than a partial array, so callers must
            // check for null as well as for an empty array.
            return null;
        } finally {
            lock.readLock().unlock();
        }
    }

    public final boolean hasItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13035410)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13035410);
        }
        lock.readLock().lock();
        try {
            return !items.isEmpty();
        } finally {
            lock.readLock().unlock();
        }
    }

    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12951939)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12951939);
            return;
        }
        // Each call takes the lock on its own, so if a caller reads with toJsonArray and then
        // calls clear, items added between the two calls are discarded unread.
        lock.writeLock().lock();
        try {
            items.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }

    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static ReportCache instance = new ReportCache((byte) 0);
    }
}
