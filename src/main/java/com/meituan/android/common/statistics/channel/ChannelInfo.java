/*
 * Holds the common parameter map attached to statistics events, filled with app, device, identity
 * and network fields. The constructor builds a concurrent map that stores null values as empty
 * strings, then hands reportDeviceInfo to StatisticsExecutor. Because of that, those fields arrive
 * asynchronously and may be absent right after construction. The channel is read lazily from the
 * installed APK's zip entries on the first getChannel call and cached under "ch". After filling
 * the map, the background task logs it as JSON through Logan and triggers an IPC sync.
 */
package com.meituan.android.common.statistics.channel;

import android.content.Context;
import android.os.Build;

import com.dianping.networklog.Logan;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsExecutor;
import com.meituan.android.common.statistics.ipc.IpcClient;
import com.meituan.android.common.statistics.utils.AppUtils;
import com.meituan.android.common.statistics.utils.JsonUtils;
import com.meituan.android.common.statistics.utils.LogUtils2;
import com.meituan.android.common.statistics.utils.MapUtils;
import com.meituan.android.common.statistics.utils.ScaleUtils;
import com.meituan.android.common.statistics.utils.TrackIdUtils;
import com.meituan.android.common.statistics.utils.WifiUtils;
import com.meituan.android.common.statistics.session.IdUtils;
import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public class ChannelInfo implements Serializable {

    /**
     * Application context used for every lookup in reportDeviceInfo and for locating the APK.
     */
    public Context context;
    public Map<String, String> params;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static accessors the anonymous Runnable in reportDeviceInfo uses to reach this instance's
     * context and map.
     */
    public static Context contextOf(ChannelInfo channelInfo) {
        return channelInfo.context;
    }

    public static Map paramsOf(ChannelInfo channelInfo) {
        return channelInfo.params;
    }

    public ChannelInfo(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15788377)) {
            PatchProxy.accessDispatch(args, this, redirect, 15788377);
            return;
        }
        this.context = context;
        // null values are stored as empty strings
        this.params = new ConcurrentHashMap<String, String>() {
            @Override
            public final String put(String key, String value) {
                if (value == null) {
                    value = "";
                }
                return super.put(key, value);
            }
        };
        // Runs last, so the map exists before the background task writes into it.
        reportDeviceInfo();
    }

    // reads the channel from the APK's META-INF/mtchannel_* entry
    public final String readChannelFromApk() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15814304)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 15814304);
        }
        // sourceDir is the file path of the installed base APK, which is a zip archive.
        String sourceDir = this.context.getApplicationInfo().sourceDir;
        String channel = "undefined";
        try {
            ZipFile zipFile = new ZipFile(sourceDir);
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                String key = "";
                // Scans entries in archive order and stops at the first name with the prefix; if
                // none matches, key stays "".
                while (true) {
                    if (!entries.hasMoreElements()) {
                        break;
                    }
                    String header = entries.nextElement().getName();
                    if (header.startsWith("META-INF/mtchannel")) {
                        key = header;
                        break;
                    }
                }
                // The channel is everything after the first underscore. For example,
                // "META-INF/mtchannel_abc_x" splits into three parts and yields "abc_x". An empty
                // key, or a name with no text after an underscore, splits into one part and keeps
                // "undefined".
                String[] data = key.split("_");
                if (data.length >= 2) {
                    channel = key.substring(data[0].length() + 1);
                }
                // The archive is closed on both paths; a failed close is attached to the original
                // error as suppressed.
                zipFile.close();
            } catch (Throwable t) {
                try {
                    zipFile.close();
                } catch (Throwable closeError) {
                    t.addSuppressed(closeError);
                }
                // Rethrown into the outer catch, which, like a failure to open the file, turns any
                // error into "undefined".
                throw t;
            }
        } catch (Exception ignored) {
            channel = "undefined";
        }
        return channel;
    }

    public String getChannel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2458199)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 2458199);
        }
        // The first call reads the APK and caches the result, "undefined" included. A "ch" value
        // already set through putParam is returned without reading the APK.
        if (!this.params.containsKey("ch")) {
            String ch = readChannelFromApk();
            this.params.put("ch", ch);
            return ch;
        }
        return this.params.get("ch");
    }

    /**
     * Returns the live shared map, not a copy, so caller writes go straight into it and through
     * the null-to-empty override.
     */
    public Map<String, String> getParams() {
        return this.params;
    }

    public final void reportDeviceInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8421365)) {
            PatchProxy.accessDispatch(args, this, redirect, 8421365);
        } else {
            // The constructor returns before this task runs, so readers may briefly see the map
            // without these keys.
            StatisticsExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    ChannelInfo.paramsOf(ChannelInfo.this).put("appnm", AppUtils.getAppName(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("did", AppUtil.getDeviceId(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("msid", IdUtils.getMsid(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("app_session", IdUtils.getAppSession(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("ct", "android");
                    ChannelInfo.paramsOf(ChannelInfo.this).put("app", AppUtils.getAppVersion(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("version_code", AppUtils.getVersionCode(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("meid", AppUtil.getMEID(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("imei", AppUtil.getIMEI1(ChannelInfo.contextOf(ChannelInfo.this)));
                    // imei2 and, further down, mk_trackid go through MapUtils.putOptional rather
                    // than the map's own put used for the other keys.
                    MapUtils.putOptional(ChannelInfo.paramsOf(ChannelInfo.this), "imei2", AppUtil.getIMEI2(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("iccid", AppUtil.getICCID(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("mno", AppUtil.getMNO(ChannelInfo.contextOf(ChannelInfo.this)));
                    // In the QQ process the apn key is not written at all.
                    if (!Statistics.isQQProcess()) {
                        ChannelInfo.paramsOf(ChannelInfo.this).put("apn", AppUtils.getApn(ChannelInfo.contextOf(ChannelInfo.this)));
                    } else {
                        LogUtils2.log("note:QQ process don't set ssid");
                    }
                    ChannelInfo.paramsOf(ChannelInfo.this).put("imsi", AppUtil.getIMSI(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("net", AppUtils.getNetworkType(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("sdk_ver", "4.77.0");
                    ChannelInfo.paramsOf(ChannelInfo.this).put("wifi", AppUtils.getWifiName(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("mac", AppUtil.getWifiMac(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("bssid", WifiUtils.getBssid(ChannelInfo.contextOf(ChannelInfo.this)));
                    // Build fields can be null; they become "unknown" rather than the empty string
                    // the map override would store.
                    String model = Build.MODEL;
                    if (model == null) {
                        model = "unknown";
                    }
                    String brand = Build.BRAND;
                    if (brand == null) {
                        brand = "unknown";
                    }
                    String os = Build.VERSION.RELEASE;
                    if (os == null) {
                        os = "unknown";
                    }
                    String osn = Build.HOST;
                    if (osn == null) {
                        osn = "unknown";
                    }
                    // is_harmony is written only as "true" and is otherwise left absent, never set
                    // to "false".
                    if (AppUtils.isHarmonyOs()) {
                        ChannelInfo.paramsOf(ChannelInfo.this).put("is_harmony", "true");
                    }
                    ChannelInfo.paramsOf(ChannelInfo.this).put("os", os);
                    ChannelInfo.paramsOf(ChannelInfo.this).put("osn", osn);
                    ChannelInfo.paramsOf(ChannelInfo.this).put("dm", model);
                    ChannelInfo.paramsOf(ChannelInfo.this).put("sn", AppUtil.getSerial(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("brand", brand);
                    ChannelInfo.paramsOf(ChannelInfo.this).put("android_id", AppUtils.getAndroidId(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("sc", AppUtils.getScreenInfo(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("buildid", AppUtils.getBuildId(ChannelInfo.contextOf(ChannelInfo.this)));
                    // Stored as the string "true" or "false".
                    ChannelInfo.paramsOf(ChannelInfo.this).put("app_arch", String.valueOf(ProcessUtils.is64Bit()));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("scale", ScaleUtils.getScale(ChannelInfo.contextOf(ChannelInfo.this)));
                    ChannelInfo.paramsOf(ChannelInfo.this).put("pn", ChannelInfo.contextOf(ChannelInfo.this).getPackageName());
                    MapUtils.putOptional(ChannelInfo.paramsOf(ChannelInfo.this), "mk_trackid", TrackIdUtils.getTrackId(ChannelInfo.contextOf(ChannelInfo.this)));
                    // A failed JSON conversion or log write is ignored, so the IPC sync below
                    // still runs.
                    try {
                        JSONObject userInfo = JsonUtils.toJson(ChannelInfo.paramsOf(ChannelInfo.this));
                        if (userInfo != null) {
                            Logan.w(userInfo.toString(), 8);
                        }
                    } catch (Exception ignored) {
                    }
                    // Syncs only after every field above has been written.
                    IpcClient.getInstance().sync(IpcClient.getInstance().getSyncData());
                }
            });
        }
    }

    /**
     * Goes through the map override: a null value is stored as "", while a null key throws from
     * ConcurrentHashMap.
     */
    public void putParam(String key, String value) {
        Object[] args = {key, value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5092791)) {
            PatchProxy.accessDispatch(args, this, redirect, 5092791);
            return;
        }
        this.params.put(key, value);
    }

    public void putAllParams(Map<String, String> params) {
        Object[] args = {params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11004186)) {
            PatchProxy.accessDispatch(args, this, redirect, 11004186);
            return;
        }
        // Copies every entry of the given map into the shared parameter map.
        this.params.putAll(params);
    }
}
