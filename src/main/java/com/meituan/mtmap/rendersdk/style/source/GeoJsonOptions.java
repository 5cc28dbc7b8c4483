/*
 * Collects GeoJSON source settings in a string-keyed map, which GeoJsonSource passes as is to
 * nativeInitialize. Each setter writes one fixed key and returns the same instance, so calls can
 * be chained, and calling a setter again overwrites the earlier value. A new instance already
 * holds lineMetrics=true, so a caller who wants it off must call setLineMetrics(false) afterwards.
 * Every method first asks PatchProxy whether the patch redirect handles the call; if it does, the
 * dispatched result replaces the rest of the method body.
 */
package com.meituan.mtmap.rendersdk.style.source;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

@Deprecated
public class GeoJsonOptions extends HashMap<String, Object> {

    /**
     * These exact key strings go into the map, with their spelling and case as written: maxzoom is
     * all lower case and clusterMaxZoom is camel case. The receiver of nativeInitialize sees the
     * keys in this form.
     */
    public static final String MAX_ZOOM = "maxzoom";
    public static final String BUFFER = "buffer";
    public static final String TOLERANCE = "tolerance";
    public static final String CLUSTER = "cluster";
    public static final String CLUSTER_MAX_ZOOM = "clusterMaxZoom";
    public static final String CLUSTER_RADIUS = "clusterRadius";
    public static final String THREAD_MODE = "threadMode";
    public static final String LINE_METRICS = "lineMetrics";
    public static final String QUERY_INDEX = "queryIndex";
    /**
     * Static patch redirect that every method below consults through PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public GeoJsonOptions() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = GeoJsonOptions.changeQuickRedirect;
        // When a patch takes over the constructor, it returns before setLineMetrics, so the
        // default lineMetrics entry is not added.
        if (PatchProxy.isSupport(args, this, redirect, 9233280)) {
            PatchProxy.accessDispatch(args, this, redirect, 9233280);
            return;
        }
        // Default: options built with this constructor have lineMetrics enabled until a caller
        // sets it otherwise.
        setLineMetrics(true);
    }

    /**
     * GeoJSON分片的最大缩放等级
     */
    public GeoJsonOptions setMaxZoom(int zoom) {
        // The argument is boxed into the array only for the patch check; put below autoboxes the
        // value again for the map.
        Object[] args = {new Integer(zoom)};
        ChangeQuickRedirect redirect = GeoJsonOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9490913)) {
            return (GeoJsonOptions) PatchProxy.accessDispatch(args, this, redirect, 9490913);
        }
        // There is no range check, so any int, including a negative one, is stored as given.
        put(MAX_ZOOM, zoom);
        return this;
    }

    /**
     * 设置距离瓦片边界的缓存距离
     */
    public GeoJsonOptions setBuffer(int buffer) {
        Object[] args = {new Integer(buffer)};
        ChangeQuickRedirect redirect = GeoJsonOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9928823)) {
            return (GeoJsonOptions) PatchProxy.accessDispatch(args, this, redirect, 9928823);
        }
        put(BUFFER, buffer);
        return this;
    }

    /**
     * 设置简化参数
     */
    public GeoJsonOptions setTolerance(double tolerance) {
        Object[] args = {new Double(tolerance)};
        ChangeQuickRedirect redirect = GeoJsonOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1829180)) {
            return (GeoJsonOptions) PatchProxy.accessDispatch(args, this, redirect, 1829180);
        }
        put(TOLERANCE, tolerance);
        return this;
    }

    /**
     * 是否打开聚类
     */
    public GeoJsonOptions setCluster(boolean enable) {
        // Booleans reach the patch check as a Byte of 1 or 0, while the map stores a Boolean.
        Object[] args = {new Byte(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = GeoJsonOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4490816)) {
            return (GeoJsonOptions) PatchProxy.accessDispatch(args, this, redirect, 4490816);
        }
        put(CLUSTER, enable);
        return this;
    }

    /**
     * 聚类的最大缩放等级
     */
    public GeoJsonOptions setClusterMaxZoom(int zoom) {
        Object[] args = {new Integer(zoom)};
        ChangeQuickRedirect redirect = GeoJsonOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7289063)) {
            return (GeoJsonOptions) PatchProxy.accessDispatch(args, this, redirect, 7289063);
        }
        put(CLUSTER_MAX_ZOOM, zoom);
        return this;
    }

    /**
     * 聚类半径
     */
    public GeoJsonOptions setClsuterRadius(int radius) {
        Object[] args = {new Integer(radius)};
        ChangeQuickRedirect redirect = GeoJsonOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5416731)) {
            return (GeoJsonOptions) PatchProxy.accessDispatch(args, this, redirect, 5416731);
        }
        put(CLUSTER_RADIUS, radius);
        return this;
    }

    /**
     * 是否给线添加lineMetrics属性
     */
    public GeoJsonOptions setLineMetrics(boolean enable) {
        Object[] args = {new Byte(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = GeoJsonOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2658648)) {
            return (GeoJsonOptions) PatchProxy.accessDispatch(args, this, redirect, 2658648);
        }
        put(LINE_METRICS, enable);
        return this;
    }

    /**
     * 是否针对queryRenderedFeatures能力建立索引
     */
    public GeoJsonOptions setBuildQueryIndex(boolean enable) {
        Object[] args = {new Byte(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = GeoJsonOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 197111)) {
            return (GeoJsonOptions) PatchProxy.accessDispatch(args, this, redirect, 197111);
        }
        // Stored under the key queryIndex, which differs from the method name.
        put(QUERY_INDEX, enable);
        return this;
    }

    /**
     * 设置数据处理的线程模式
     */
    public GeoJsonOptions setThreadMode(int mode) {
        Object[] args = {new Integer(mode)};
        ChangeQuickRedirect redirect = GeoJsonOptions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12367021)) {
            return (GeoJsonOptions) PatchProxy.accessDispatch(args, this, redirect, 12367021);
        }
        // The mode integer is stored without validation; what each value means is up to the code
        // that reads the map.
        put(THREAD_MODE, mode);
        return this;
    }
}
