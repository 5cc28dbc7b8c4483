/*
 * Finds installed activities that can view a geo URI and reports which of three known map packages
 * are among them. getInstalledMapNames calls getMapApps, which queries the package manager with
 * the intent from createGeoIntent and passes the result through filterMapApps to drop three
 * excluded packages. The surviving entries are then translated into short keys. The class keeps no
 * state besides the static changeQuickRedirect field read by every method's PatchProxy check.
 */
package com.meituan.android.mrn.component.map.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MapAppUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<ResolveInfo> getMapApps(Context context) {
        // When PatchProxy reports support for this method id, the dispatched result replaces the
        // body below; each method in this class starts with the same check.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2190251)) {
            return (List) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2190251);
        }
        // Flag 0 adds no extra match restriction; the list returned by the package manager is
        // filtered in place and handed back.
        return filterMapApps(context.getPackageManager().queryIntentActivities(createGeoIntent(), 0));
    }

    public static ArrayList<String> getInstalledMapNames(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 10907107)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 10907107);
        }
        ArrayList<String> installedMapNames = new ArrayList();
        List<ResolveInfo> mapApps = getMapApps(context);
        if (!isNullOrEmpty(mapApps)) {
            // Results come one per resolved activity, so a package with several matching
            // activities adds its key more than once. Packages other than the three below add
            // nothing, and no matches give an empty list.
            for (ResolveInfo app : mapApps) {
                String pn = app.activityInfo.packageName;
                if ("com.tencent.map".equals(pn)) {
                    installedMapNames.add("qqmap");
                } else if ("com.baidu.BaiduMap".equals(pn)) {
                    installedMapNames.add("baidumap");
                } else if ("com.autonavi.minimap".equals(pn)) {
                    installedMapNames.add("gaodemap");
                }
            }
        }
        return installedMapNames;
    }

    public static Intent createGeoIntent() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14691172)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14691172);
        }
        Intent intent = new Intent();
        // A bare geo URI with VIEW and the default category matches activities whose filters
        // accept geo data and declare that category.
        intent.setAction("android.intent.action.VIEW");
        intent.setData(new Uri.Builder().scheme("geo").build());
        intent.addCategory("android.intent.category.DEFAULT");
        return intent;
    }

    /**
     * Removes the excluded packages from the resolved geo intent handlers.
     */
    public static List<ResolveInfo> filterMapApps(List<ResolveInfo> mapApps) {
        if (PatchProxy.isSupport(new Object[]{mapApps}, null, changeQuickRedirect, 5953034)) {
            return (List) PatchProxy.accessDispatch(new Object[]{mapApps}, null, changeQuickRedirect, 5953034);
        }
        if (!isNullOrEmpty(mapApps)) {
            Iterator it = mapApps.iterator();
            while (it.hasNext()) {
                ResolveInfo resolveInfo = (ResolveInfo) it.next();
                // Any of these three package names is dropped. Removal goes through the iterator,
                // so the caller's list is changed in place, and a null or empty input is returned
                // as is.
                if ("com.google.earth".equals(resolveInfo.activityInfo.packageName) || "com.tigerknows".equals(resolveInfo.activityInfo.packageName) || "com.autonavi.xmgd.navigator.toc".equals(resolveInfo.activityInfo.packageName)) {
                    it.remove();
                }
            }
        }
        return mapApps;
    }

    public static <T extends Collection> boolean isNullOrEmpty(T list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, 12023550)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, 12023550)).booleanValue();
        }
        return list == null || list.isEmpty();
    }
}
