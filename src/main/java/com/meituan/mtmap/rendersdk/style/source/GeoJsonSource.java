/*
 * Wraps a native GeoJSON source: the Java object keeps the last FeatureCollection and the options
 * map, and forwards data, URL, map and threading settings to native methods. A forwarding method
 * acts only when InnerInitializer.canNativeBeUsed allows it and nativePtr is nonzero; otherwise it
 * does nothing, and getters fall back to a cached field or an empty string. Throwables go to
 * SdkExceptionHandler instead of the caller, except in setAutoMergePropertyKey. There are two ways
 * to construct one: with an id and options, which sets up native state and loads an empty
 * collection, or with an existing native pointer, which leaves both fields null.
 */
package com.meituan.mtmap.rendersdk.style.source;

import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.meituan.mtmap.rendersdk.SdkExceptionHandler;
import com.meituan.mtmap.rendersdk.geojson.FeatureCollection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
@Deprecated
public class GeoJsonSource extends Source {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Last collection passed to setFeatureCollection. getFeatureCollection returns this object,
    // not the copy sent to native code.
    public FeatureCollection featureCollection;
    // Options given at construction, or a fresh GeoJsonOptions when null was passed; this field
    // stays null when the source is built from a native pointer.
    public GeoJsonOptions geoJsonOptions;

    @SuppressWarnings("WeakerAccess")
    @Deprecated
    public GeoJsonSource(String sourceId, GeoJsonOptions geoJsonOptions) {
        Object[] args = {sourceId, geoJsonOptions};
        ChangeQuickRedirect redirect = GeoJsonSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4083738)) {
            PatchProxy.accessDispatch(args, this, redirect, 4083738);
            return;
        }
        try {
            // Null options are replaced, so nativeInitialize always receives a map that holds at
            // least lineMetrics=true, unless a patch has altered the GeoJsonOptions constructor.
            this.geoJsonOptions = geoJsonOptions == null ? new GeoJsonOptions() : geoJsonOptions;
            // When native code is unavailable, no native source is created, but the empty
            // collection below is still cached in Java.
            if (InnerInitializer.canNativeBeUsed("GeoJsonSource.GeoJsonSource")) {
                nativeInitialize(sourceId, this.geoJsonOptions);
            }
            // Loading an empty collection makes getFeatureCollection return an empty collection
            // instead of null. It reaches native code only if nativePtr is nonzero by this point.
            setFeatureCollection(com.meituan.mtmap.rendersdk.geojson.FeatureCollection.fromFeatures(new ArrayList<>()));
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    public GeoJsonSource(long nativePtr) {
        // super must run first, so nativePtr is assigned even when a patch then takes over this
        // constructor.
        super(nativePtr);
        Object[] args = {new Long(nativePtr)};
        ChangeQuickRedirect redirect = GeoJsonSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12903859)) {
            PatchProxy.accessDispatch(args, this, redirect, 12903859);
        }
    }

    // Finalization of this object runs native code.
    @Override
    public native void finalize() throws Throwable;

    public native void nativeInitialize(String sourceId, Object geoJsonOptions);

    public native void nativeSetFeatureCollection(FeatureCollection geoJson, String[] ignoredColumns);

    public native void nativeSetMap(long mapPtr);

    public native void nativeSetUrl(String url);

    public native String nativeGetUrl();

    public native void nativeSetAutoMergePropertyKey(String propertyKey);

    public native void nativeSetCustomThread(boolean customThread);

    @Deprecated
    public void syncGeoJsonSource() {
    }

    @Deprecated
    public FeatureCollection getFeatureCollection() {
        // Returns the cached Java reference and does not query native state.
        return featureCollection;
    }

    /**
     * 为source添加数据
     *
     * @param geoJson geoJson数据
     */
    @Deprecated
    public void setFeatureCollection(com.meituan.mtmap.rendersdk.geojson.FeatureCollection geoJson) {
        Object[] args = {geoJson};
        ChangeQuickRedirect redirect = GeoJsonSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1214181)) {
            PatchProxy.accessDispatch(args, this, redirect, 1214181);
            return;
        }
        // Passes null for the ignored columns, so native code receives a null array.
        setFeatureCollection(geoJson, null);
    }
    
    /**
     * 为source添加数据
     * @param geoJson geoJson对象
     * @param ignoredColumns 需要忽略的列字段名
     */
    @Deprecated
    public void setFeatureCollection(com.meituan.mtmap.rendersdk.geojson.FeatureCollection geoJson, List<String> ignoredColumns){
        Object[] args = {geoJson, ignoredColumns};
        ChangeQuickRedirect redirect = GeoJsonSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1221637)) {
            PatchProxy.accessDispatch(args, this, redirect, 1221637);
            return;
        }
        try {
            // The reference is cached before the native checks, so it is kept even when native
            // code is unavailable or nativePtr is 0.
            this.featureCollection = geoJson;
            if (InnerInitializer.canNativeBeUsed("GeoJsonSource.setFeatureCollection") && nativePtr != 0) {
                // A null list becomes a null array and an empty list a zero-length array. Order
                // and duplicates are kept; for example, ["a","b","a"] becomes {"a","b","a"}.
                if(ignoredColumns != null){
                    int size = ignoredColumns.size();
                    String[] li = new String[size];
                    for(int i = 0; i < size; i++){
                        li[i] = ignoredColumns.get(i);
                    }
                    // Native code receives the result of copy(), not the cached object. A null
                    // geoJson is still cached first; copy() then throws NullPointerException,
                    // which goes to SdkExceptionHandler.
                    nativeSetFeatureCollection(this.featureCollection.copy(), li);
                }else {
                    nativeSetFeatureCollection(this.featureCollection.copy(), null);
                }
            }
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    public void setMap(long mapPtr) {
        Object[] args = {new Long(mapPtr)};
        ChangeQuickRedirect redirect = GeoJsonSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12042261)) {
            PatchProxy.accessDispatch(args, this, redirect, 12042261);
            return;
        }
        try {
            if (InnerInitializer.canNativeBeUsed("GeoJsonSource.setMap") && nativePtr != 0) {
                // The map pointer is forwarded only after the same native-availability and
                // nativePtr checks used by the other setters.
                nativeSetMap(mapPtr);
            }
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    public void setUrl(String url) {
        Object[] args = {url};
        ChangeQuickRedirect redirect = GeoJsonSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5436713)) {
            PatchProxy.accessDispatch(args, this, redirect, 5436713);
            return;
        }
        try {
            if (InnerInitializer.canNativeBeUsed("GeoJsonSource.setUrl") && nativePtr != 0) {
                nativeSetUrl(url);
            }
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    @Deprecated
    public GeoJsonOptions getGeoJsonOptions() {
        return geoJsonOptions;
    }

    public String getUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = GeoJsonSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9303026)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 9303026);
        }
        try {
            // Returns "" when native code is unavailable, when nativePtr is 0, or, through the
            // catch below, when the native call throws.
            return InnerInitializer.canNativeBeUsed("GeoJsonSource.getUrl") && nativePtr != 0 ? nativeGetUrl() : "";
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
            return "";
        }
    }

    @Deprecated
    public void setAutoMergePropertyKey(String key){
        Object[] args = {key};
        ChangeQuickRedirect redirect = GeoJsonSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5897135)) {
            PatchProxy.accessDispatch(args, this, redirect, 5897135);
            return;
        }
        // Unlike the other setters, this one has no try/catch, so a Throwable from the check or
        // the native call reaches the caller.
        if(InnerInitializer.canNativeBeUsed("GeoJsonSource.setAutoMergePropertyKey") && nativePtr != 0){
            nativeSetAutoMergePropertyKey(key);
        }
    }

    public void setCustomThread(boolean customThread) {
        Object[] args = {new Byte(customThread ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = GeoJsonSource.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5772808)) {
            PatchProxy.accessDispatch(args, this, redirect, 5772808);
            return;
        }
        try {
            if (InnerInitializer.canNativeBeUsed("GeoJsonSource.setCustomThread") && nativePtr != 0) {
                // The flag is forwarded unchanged; when the checks fail, the call does nothing.
                nativeSetCustomThread(customThread);
            }
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }
}
