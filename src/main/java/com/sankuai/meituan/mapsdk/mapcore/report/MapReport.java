/*
 * Builds analytics events for the map lifecycle and hands them to ReportManager. Each report
 * method starts from createDefaultMap's platform and provider fields and adds its own keys. It
 * wraps them in a ReportBundle as an OceanEvent, for some calls with a RaptorMetrics or
 * LoganReport, and sends the bundle tagged with the page key from getPageInfoKey. Static flags
 * carry state across calls: mapLayoutStart must run before mapLayout can report a duration, and
 * the first mapLayout or mapShow clears its own first-time flag.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Keep;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.MapOptions2;

import java.util.HashMap;
import java.util.Map;

/**
 * 地图上报
 */
@Keep
public class MapReport {

    /**
     * When this redirect is installed, the PatchProxy.isSupport check at the top of each method
     * can route the call to accessDispatch, which then replaces the method body entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 参数错误
     */
    public static final int MAP_ERROR_ARGUMENT = 1;
    /**
     * 交付侧
     */
    public static final int MAP_ERROR_SDK = 2;
    /**
     * 展示侧
     */
    public static final int MAP_ERROR_SHOW = 3;
    /**
     * 新增marker失败
     */
    public static final int MAP_ERROR_ADD_MARKER_RETURN_NULL = 4;
    /**
     * 新增polyline失败
     */
    public static final int MAP_ERROR_ADD_POLYLINE_RETURN_NULL = 5;
    /**
     * 新增circle失败
     */
    public static final int MAP_ERROR_ADD_CIRCLE_RETURN_NULL = 6;
    /**
     * 新增polygon失败
     */
    public static final int MAP_ERROR_ADD_POLYGON_RETURN_NULL = 7;
    /**
     * 新增heatTile失败
     */
    public static final int MAP_ERROR_ADD_HEATTILE_RETURN_NULL = 8;
    /**
     * 新增tileOverlay失败
     */
    public static final int MAP_ERROR_ADD_TILEOVERLAY_RETURN_NULL = 9;
    /**
     * 新增honeyCombOverlay失败
     */
    public static final int MAP_ERROR_ADD_HONEYCOMBOVERLAY_RETURN_NULL = 10;

    /**
     * 地图是否第一次展示
     */
    public static boolean mMapShowFirst = true;
    /**
     * 地图第一次尝试渲染
     */
    public static boolean mMapLayoutFirst = true;
    /**
     * 地图尝试展示开始时间，用于计算时长
     */
    public static long mMapLayoutStart;

    /**
     * 基础字段
     *
     * @param provider 供应商
     * @param platform 交付类型
     */
    private static Map<String, Object> createDefaultMap(int provider, MapOptions2 platform) {
        if (PatchProxy.isSupport(new Object[]{provider, platform}, null, changeQuickRedirect, 6950753)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{provider, platform}, null, changeQuickRedirect, 6950753);
        }
        // A fresh map is built on each call, so callers can add keys without affecting other
        // reports; mapsdk_platform holds the lowercase name from parsePlatform, while
        // mapsdk_provider holds the raw int.
        Map<String, Object> map = new HashMap<>();
        map.put("mapsdk_platform", parsePlatform(platform));
        map.put("mapsdk_provider", provider);
        return map;
    }

    /**
     * 页面信息
     */
    private static String getFullPageInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 12782339)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 12782339);
        }
        // Joins the package and simple class name, e.g. a context of class com.example.MapActivity
        // yields "com.example.MapActivity"; a null context yields an empty string.
        return context == null ? "" : context.getClass().getPackage().getName() + "." + context.getClass().getSimpleName();
    }

    /**
     * 页面key
     */
    private static String getPageInfoKey(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16512866)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16512866);
        }
        // Before ReportManager is initialized, the key is built locally from the simple class name
        // plus hashCode, e.g. "MapActivity" with hash 12345 gives "MapActivity12345", and a null
        // context gives ""; after initialization, AppUtils.getPageInfoKey supplies the key.
        return !ReportManager.initialized ? (context == null ? "" : context.getClass().getSimpleName() + context.hashCode()) : AppUtils.getPageInfoKey(context);
    }

    /**
     * 获取地图技术方案类型。1 - Native，2 - MRN, 3 - MMP, 4 - Flutter
     */
    public static String getPlatformType(MapOptions2 mapOptions2) {
        if (PatchProxy.isSupport(new Object[]{mapOptions2}, null, changeQuickRedirect, 16139885)) {
            return (String) PatchProxy.accessDispatch(new Object[]{mapOptions2}, null, changeQuickRedirect, 16139885);
        }
        // Values are compared by reference, so null or any other value falls to the final branch
        // and reports "1", the same code as NATIVE.
        if (mapOptions2 == MapOptions2.NATIVE) {
            return "1";
        } else if (mapOptions2 == MapOptions2.MRN) {
            return "2";
        } else if (mapOptions2 == MapOptions2.MMP) {
            return "3";
        } else if (mapOptions2 == MapOptions2.FLUTTER) {
            return "4";
        } else {
            return "1";
        }
    }

    /**
     * 地图猫眼打点
     *
     * @param tags   tags
     * @param values values
     */
    public static void mapCatReport(Map<String, String> tags, Map<String, Float> values) {
        if (PatchProxy.isSupport(new Object[]{tags, values}, null, changeQuickRedirect, 12777332)) {
            PatchProxy.accessDispatch(new Object[]{tags, values}, null, changeQuickRedirect, 12777332);
            return;
        }
        // Failures while building or sending the metrics are printed and not propagated to the
        // caller.
        try {
            ReportBundle bundle = new ReportBundle();
            bundle.raptor = new RaptorMetrics(tags, values);
            ReportManager.getInstance().report(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图创建
     *
     * @param context   context
     * @param isTexture 是否纹理地图
     * @param provider  地图供应商
     * @param platform  交付类型
     */
    public static void mapCreate(Context context, boolean isTexture, int provider, MapOptions2 platform) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(isTexture ? (byte) 1 : (byte) 0), new Integer(provider), platform}, null, changeQuickRedirect, 4677540)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isTexture ? (byte) 1 : (byte) 0), new Integer(provider), platform}, null, changeQuickRedirect, 4677540);
            return;
        }
        // This map, with page_message and map_type, goes only to writeModelView; the ocean event
        // below is built from a second default map that lacks those keys.
        Map<String, Object> map = createDefaultMap(provider, platform);
        map.put("mapsdk_is_texture_map", isTexture);
        if (context != null) {
            map.put("page_message", context.toString());
        }
        map.put("map_type", provider);
        // The exposure is written only once ReportManager is initialized; the ocean report below
        // is attempted either way.
        if (ReportManager.initialized) {
            writeModelView(context, map);
        }
        try {
            Map<String, Object> ocean = createDefaultMap(provider, platform);
            ocean.put("mapsdk_is_texture_map", isTexture);
            ReportBundle bundle = new ReportBundle();
            bundle.ocean = new OceanEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_8v04y3iy_mv", ocean);
            // reportWithTag files the bundle under the current context's page key, which is empty
            // when the context is null and ReportManager is uninitialized.
            ReportManager.getInstance().reportWithTag(getPageInfoKey(context), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SDK异常上报。
     *
     * @param context   context
     * @param isTexture 是否纹理地图
     * @param provider  供应商
     * @param type      异常类型
     * @param platform  交付类型
     */
    public static void mapException(Context context, boolean isTexture, int provider, int type, MapOptions2 platform) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(isTexture ? (byte) 1 : (byte) 0), new Integer(provider), new Integer(type), platform}, null, changeQuickRedirect, 9227094)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isTexture ? (byte) 1 : (byte) 0), new Integer(provider), new Integer(type), platform}, null, changeQuickRedirect, 9227094);
            return;
        }
        try {
            Map<String, Object> map = createDefaultMap(provider, platform);
            // Reads the layout flag without clearing it, so the value is true only when no
            // mapLayout call has run yet.
            map.put("mapsdk_is_first", mMapLayoutFirst);
            map.put("mapsdk_is_texture_map", isTexture);
            map.put("mapsdk_exception_type", type);
            ReportBundle bundle = new ReportBundle();
            bundle.ocean = new OceanEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_9knyvdrw_mv", map);
            // Besides the ocean event, a logan entry records the exception type as text, e.g. type
            // 4 gives "type: 4".
            bundle.logan = new LoganReport("mapShowException", "type: " + type);
            ReportManager.getInstance().reportWithTag(getPageInfoKey(context), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图准备展示时的打点。
     *
     * @param context   context
     * @param isTexture 是否纹理地图
     * @param provider  供应商
     * @param platform  交付类型
     */
    public static void mapLayout(Context context, boolean isTexture, int provider, MapOptions2 platform) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(isTexture ? (byte) 1 : (byte) 0), new Integer(provider), platform}, null, changeQuickRedirect, 11348894)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isTexture ? (byte) 1 : (byte) 0), new Integer(provider), platform}, null, changeQuickRedirect, 11348894);
            return;
        }
        try {
            // The first-layout flag is cleared before the start-time check, so even a call that
            // returns early without reporting uses up the first-time status.
            boolean isFirst = mMapLayoutFirst;
            mMapLayoutFirst = false;
            // Nothing is reported until mapLayoutStart has recorded a start time.
            if (mMapLayoutStart <= 0) {
                return;
            }
            Map<String, Object> map = createDefaultMap(provider, platform);
            map.put("mapsdk_is_first", isFirst);
            map.put("mapsdk_is_texture_map", isTexture);
            // Gives the milliseconds elapsed since mapLayoutStart, e.g. a start at 10000 and a
            // current value of 10350 give 350; the start is not reset here, so a later mapLayout
            // without a new mapLayoutStart measures from the same start.
            long time = SystemClock.elapsedRealtime() - mMapLayoutStart;
            map.put("mapsdk_time_spend", time);
            ReportBundle bundle = new ReportBundle();
            bundle.ocean = new OceanEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_2jco159o_mv", map);
            ReportManager.getInstance().reportWithTag(getPageInfoKey(context), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图准备渲染的时候回调，用于异常情况判断
     */
    public static void mapRender(Context context, int provider, MapOptions2 platform, boolean success) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(provider), platform, new Byte(success ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 3548785)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(provider), platform, new Byte(success ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 3548785);
            return;
        }
        try {
            Map<String, Object> map = createDefaultMap(provider, platform);
            // Only the success flag is added to the default fields; there is no texture or
            // first-time field here.
            map.put("mapsdk_is_suc", success);
            ReportBundle bundle = new ReportBundle();
            bundle.ocean = new OceanEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_u83whkdo_mv", map);
            ReportManager.getInstance().reportWithTag(getPageInfoKey(context), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 秘钥打点
     */
    public static void mapSDKKey(Context context, int provider, MapOptions2 platform, String productKey, String appKey) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(provider), platform, productKey, appKey}, null, changeQuickRedirect, 11453950)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(provider), platform, productKey, appKey}, null, changeQuickRedirect, 11453950);
            return;
        }
        try {
            Map<String, Object> map = createDefaultMap(provider, platform);
            // Both keys are stored as given, including null, since HashMap accepts null values.
            map.put("mapsdk_product_key", productKey);
            map.put("mapsdk_app_key", appKey);
            if (context != null) {
                map.put("page_message", context.toString());
            }
            ReportBundle bundle = new ReportBundle();
            bundle.ocean = new OceanEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_5uv4hroq_mv", map);
            ReportManager.getInstance().reportWithTag(getPageInfoKey(context), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图渲染结束回调上报
     *
     * @param context   context
     * @param timeSpend 耗时。单位毫秒
     * @param provider  地图供应商
     * @param platform  交付类型
     */
    public static void mapShow(Context context, long timeSpend, int provider, MapOptions2 platform) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(timeSpend), new Integer(provider), platform}, null, changeQuickRedirect, 2167142)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(timeSpend), new Integer(provider), platform}, null, changeQuickRedirect, 2167142);
            return;
        }
        try {
            Map<String, Object> map = createDefaultMap(provider, platform);
            // The first mapShow in the process reports true and flips the flag, so every later
            // show, for any map, reports false.
            map.put("mapsdk_is_first", mMapShowFirst);
            mMapShowFirst = false;
            map.put("mapsdk_time_spend", timeSpend);
            if (context != null) {
                map.put("page_message", context.toString());
            }
            ReportBundle bundle = new ReportBundle();
            bundle.ocean = new OceanEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_j7cfqie2_mv", map);

            // 猫眼上报
            Map<String, String> tags = new HashMap<>();
            // The raptor tags use the numeric codes from getPlatformType rather than
            // parsePlatform's names, e.g. MRN with provider 2 gives techType "2" and mapVender
            // "2", and a timeSpend of 820 gives MTMapFSLoadTime 820.0.
            tags.put("techType", getPlatformType(platform));// 技术方案
            tags.put("mapVender", String.valueOf(provider));// 地图供应商
            Map<String, Float> values = new HashMap<>();
            values.put("MTMapFSLoadTime", (float) timeSpend);// 耗时
            bundle.raptor = new RaptorMetrics(tags, values);

            // The ocean and raptor data go out in one bundle under the same page key.
            ReportManager.getInstance().reportWithTag(getPageInfoKey(context), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户选择地图供应商时打点
     *
     * @param context context
     * @param type    地图供应商
     * @param key     产品key
     */
    public static void userSelectProvider(Context context, int type, String key) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(type), key}, null, changeQuickRedirect, 15471096)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(type), key}, null, changeQuickRedirect, 15471096);
            return;
        }
        try {
            // The platform is fixed to NATIVE here, so mapsdk_platform is always "native", and
            // type fills mapsdk_provider.
            Map<String, Object> map = createDefaultMap(type, MapOptions2.NATIVE);
            map.put("mapsdk_product_key", key);
            if (context != null) {
                map.put("page_message", context.toString());
            }
            ReportBundle bundle = new ReportBundle();
            bundle.ocean = new OceanEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_dch92xgs_mv", map);
            ReportManager.getInstance().reportWithTag(getPageInfoKey(context), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当传入共享秘钥时打点
     *
     * @param context 当前页面的context
     */
    public static void whenUsingSharedKey(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 7587598)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 7587598);
            return;
        }
        // Unlike the other report methods, this body has no try/catch, so an exception while
        // building or sending the report reaches the caller; no default platform or provider
        // fields are included.
        Map<String, Object> map = new HashMap<>();
        map.put("pageInfo", getFullPageInfo(context));
        ReportBundle bundle = new ReportBundle();
        bundle.ocean = new OceanEvent("ditu", "c_ditu_qxbuybhp", "b_ditu_flox2ch2_mv", map);
        ReportManager.getInstance().reportWithTag(getPageInfoKey(context), bundle);
    }

    // write modelview
    private static void writeModelView(Context context, Map<String, Object> extras) {
        if (PatchProxy.isSupport(new Object[]{context, extras}, null, changeQuickRedirect, 8135380)) {
            PatchProxy.accessDispatch(new Object[]{context, extras}, null, changeQuickRedirect, 8135380);
            return;
        }
        // Does nothing until Statistics is initialized; the exposure goes to the "ditu" channel,
        // keyed by the page info key.
        if (Statistics.isInitialized()) {
            String pageInfokey = getPageInfoKey(context);
            Statistics.getChannel("ditu").sendExposure(pageInfokey, "b_xqchgrmj", extras, "c_nbhfp6gy");
        }
    }

    /**
     * 地图开始渲染时标记，用于打点渲染耗时
     */
    public static void mapLayoutStart() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14770028)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14770028);
            return;
        }
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so the difference
        // taken later in mapLayout is not affected by wall-clock changes.
        mMapLayoutStart = SystemClock.elapsedRealtime();
    }

    /**
     * 交付类型转为上报字段
     *
     * @param options 交付类型
     */
    private static String parsePlatform(MapOptions2 options) {
        if (PatchProxy.isSupport(new Object[]{options}, null, changeQuickRedirect, 9872209)) {
            return (String) PatchProxy.accessDispatch(new Object[]{options}, null, changeQuickRedirect, 9872209);
        }
        // A switch on an enum reads its ordinal, so a null options throws NullPointerException,
        // whereas getPlatformType maps null to "1"; NATIVE and any other constant fall to
        // "native".
        switch (options) {
            case MRN:
                return "mrn";
            case FLUTTER:
                return "flutter";
            case MMP:
                return "mmp";
            default:
                return "native";
        }
    }

    /**
     * 设置上报回调
     */
    public static void setReportListener(ReportListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, 11510299)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, 11510299);
            return;
        }
        // Passes the listener to the ReportManager singleton that every report method sends
        // through.
        ReportManager.getInstance().setListener(listener);
    }
}
