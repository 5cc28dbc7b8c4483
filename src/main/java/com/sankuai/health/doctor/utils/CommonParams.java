/*
 * Gathers the device, app-version and login values that requests carry, either as a header map or
 * appended to a URL's query. getCommonHeaders and getAccountParams each build a fresh map on every
 * call, reading login state from LoginHelper and AccountManager and the context from
 * AppNavigator.getContext. buildUrlWithParams merges getAccountParams with the network config's
 * UTM values and hands each pair to appendParamIfAbsent, so parameters already in the URL are
 * kept. Every method first lets PatchProxy substitute a registered replacement.
 */
package com.sankuai.health.doctor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.android.mmpaas.config.PaasConfigCenter;
import com.meituan.android.singleton.AppContextProvider;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.health.doctor.api.bean.MEDAccountInfo;
import com.sankuai.health.doctor.login.AccountManager;
import com.sankuai.health.doctor.login.LoginHelper;
import com.sankuai.health.doctor.platform.uuid.UuidManager;
import com.sankuai.waimai.platform.WmPlatform;
import com.sankuai.waimai.platform.net.WaimaiNetConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CommonParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void appendParamIfAbsent(Uri.Builder builder, Uri uri, String str, String str2) {
        Object[] objArr = {builder, uri, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13977699)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13977699);
        } else if (TextUtils.isEmpty(uri.getQueryParameter(str))) {
            builder.appendQueryParameter(str, str2);
        }
    }

    public static String getDeviceId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String str = "DeviceId0";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10087384)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10087384);
        } else if (Build.VERSION.SDK_INT >= 29) {
            String unionId = PaasConfigCenter.getConfig("device").getString("unionId", "");
            if (!TextUtils.isEmpty(unionId)) {
                str = unionId;
            }
            return str;
        } else {
            return AppUtil.getDeviceId(AppContextProvider.getContext());
        }
    }

    public static Map<String, String> getCommonHeaders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8403303)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8403303);
        }
        // A new map is built per call, so req_time is the time of this call and the login values
        // reflect the state at that moment.
        HashMap hashMap = new HashMap();
        hashMap.put("ip", com.dianping.util.NetworkUtils.getIpAddress(AppNavigator.getContext()));
        hashMap.put("accountId", LoginHelper.getBizAccountId());
        hashMap.put("fingerprint", DeviceInfoHolder.getInstance().getDeviceFingerprint());
        hashMap.put("token", LoginHelper.getToken());
        hashMap.put("user-agent", getUserAgent());
        hashMap.put("wm_ctype", "android");
        hashMap.put("wm_appversion", getVersionName(AppNavigator.getContext()));
        hashMap.put("wm_did", AppUtil.getAndroidId(AppNavigator.getContext()));
        hashMap.put("wm_dtype", Build.BRAND);
        hashMap.put("wm_dversion", String.valueOf(Build.VERSION.SDK_INT));
        hashMap.put("wm_uuid", getUuid());
        hashMap.put("req_time", String.valueOf(SntpClock.currentTimeMillis()));
        hashMap.put("mtgsig", "");
        hashMap.put("wm_visitid", WmPlatform.getInstance().getVisitId());
        return hashMap;
    }

    public static String getUserAgent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12188871)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12188871);
        }
        // For SDK level 30 the text reads doctor, then the versionName from getVersionName, then
        // Build.BRAND in parentheses, then Android/30, then Build.CPU_ABI in parentheses.
        return String.format("%s %s (%s) Android/%s (%s)", new Object[]{"doctor", getVersionName(AppNavigator.getContext()), Build.BRAND, Integer.valueOf(Build.VERSION.SDK_INT), Build.CPU_ABI});
    }

    public static int getVersionCode(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16661748)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16661748)).intValue();
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Looks up this app's own package; the not-found case prints the trace and returns 0.
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15612072)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15612072);
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Looks up this app's own package; the not-found case prints the trace and returns an
            // empty name.
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Map<String, String> getAccountParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2841821)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2841821);
        }
        // Shares the device keys with getCommonHeaders but has no ip, fingerprint, user-agent,
        // mtgsig or visit id, and adds doctor, role, account and hospital fields from
        // AccountManager.
        HashMap hashMap = new HashMap();
        hashMap.put("accountId", LoginHelper.getBizAccountId());
        // accountInfo and getCurrentRole() are both dereferenced, so this method requires an
        // account and a current role to be loaded; if either is null it throws.
        MEDAccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
        hashMap.put("doctorId", AccountManager.getInstance().getDoctorId());
        hashMap.put("roleType", String.valueOf(AccountManager.getInstance().getCurrentRole().roleType));
        hashMap.put("accountType", accountInfo.accountType);
        hashMap.put("account", accountInfo.name);
        hashMap.put("hospitalId", accountInfo.hospitalId);
        hashMap.put("token", LoginHelper.getToken());
        hashMap.put("wm_ctype", "android");
        hashMap.put("wm_appversion", getVersionName(AppNavigator.getContext()));
        hashMap.put("wm_did", AppUtil.getAndroidId(AppNavigator.getContext()));
        hashMap.put("wm_dtype", Build.BRAND);
        hashMap.put("wm_dversion", String.valueOf(Build.VERSION.SDK_INT));
        hashMap.put("wm_uuid", getUuid());
        hashMap.put("req_time", String.valueOf(SntpClock.currentTimeMillis()));
        return hashMap;
    }

    public static Uri.Builder buildUrlWithParams(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4096696)) {
            return (Uri.Builder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4096696);
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            Uri parse = Uri.parse(str);
            if (parse == null) {
                return null;
            }
            Uri.Builder buildUpon = parse.buildUpon();
            HashMap hashMap = new HashMap();
            hashMap.putAll(getAccountParams());
            // UTM values are put after the account values, so on a shared key the UTM value wins.
            hashMap.putAll(WaimaiNetConfig.getInstance().getUtmParams(AppNavigator.getContext()));
            // HashMap iteration decides the order of appended parameters, so that order is not
            // fixed. For page?doctorId=5 the existing doctorId=5 is kept and the other keys are
            // appended after it.
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                appendParamIfAbsent(buildUpon, parse, (String) entry.getKey(), (String) entry.getValue());
            }
            return buildUpon;
        }
    }

    public static String getUnionId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7071956)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7071956);
        }
        // Same config read that getDeviceId uses on API 29 and above, but without the DeviceId0
        // fallback: an absent unionId gives the default passed here.
        return PaasConfigCenter.getConfig("device").getString("unionId", "");
    }

    public static String getUuid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5409871)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5409871);
        }
        // Delegates to UuidManager with the context from AppNavigator.getContext.
        return UuidManager.getUuid(AppNavigator.getContext());
    }
}
