/*
 * Keeps per-bundle debug settings in one map shared through INSTANCE, keyed by name and version
 * joined with an underscore. Reads and writes both go through buildKey, and a lookup for an
 * unknown pair returns a fresh default instead of null. The map starts as a plain in-memory
 * HashMap; initStorage swaps in a PersistentMap that stores values as JSON, so it should run
 * before entries are expected to outlast the process.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;

import com.meituan.android.mrn.common.MRNStorageHelper;
import com.meituan.android.mrn.utils.MRNArrayUtils;
import com.meituan.android.mrn.utils.collection.PersistentMap;
import com.meituan.android.mrn.utils.collection.ValueConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class BundleDebugStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final BundleDebugStore INSTANCE = new BundleDebugStore();
    /**
     * Replaced wholesale by initStorage, so a reference taken before that call points at the old
     * map.
     */
    public Map<String, BundleDebugInfo> debugInfos;

    public BundleDebugStore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16054543)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16054543);
        } else {
            this.debugInfos = new HashMap();
        }
    }

    /**
     * Joins name and version, e.g. ("foo", "1.2") gives "foo_1.2"; getDebugInfo and putDebugInfo
     * both rely on it, so the format must stay fixed for stored entries to be found again.
     */
    public final String buildKey(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11348936)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11348936);
        }
        return str + "_" + str2;
    }

    public BundleDebugInfo getDebugInfo(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8538822)) {
            return (BundleDebugInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8538822);
        }
        // A missing key yields a new BundleDebugInfo with enabled false that is not added to the
        // map; changing it has no lasting effect unless it is passed to putDebugInfo.
        BundleDebugInfo bundleDebugInfo = this.debugInfos.get(buildKey(str, str2));
        return bundleDebugInfo == null ? new BundleDebugInfo() : bundleDebugInfo;
    }

    public void initStorage(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7972151)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7972151);
        } else if (context != null) {
            // The current map is passed in as the first argument and MRNStorageHelper picks the
            // storage channel; keys go through the plain string converter and values through
            // MRNArrayUtils JSON. A null context leaves the in-memory map in place.
            this.debugInfos = new PersistentMap<>(this.debugInfos, context, MRNStorageHelper.getStorageChannel(context), "MRNBundleDebugInfo", ValueConverter.STRING, new ValueConverter<BundleDebugInfo>() {
                @Override // com.meituan.android.mrn.utils.collection.ValueConverter
                public BundleDebugInfo deserialize(String str) {
                    return MRNArrayUtils.fromJson(str, BundleDebugInfo.class);
                }

                @Override // com.meituan.android.mrn.utils.collection.ValueConverter
                public String serialize(BundleDebugInfo bundleDebugInfo) {
                    return MRNArrayUtils.toJson(bundleDebugInfo);
                }
            });
        }
    }

    public void putDebugInfo(String str, String str2, BundleDebugInfo bundleDebugInfo) {
        Object[] objArr = {str, str2, bundleDebugInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13586196)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13586196);
        } else {
            this.debugInfos.put(buildKey(str, str2), bundleDebugInfo);
        }
    }
}
