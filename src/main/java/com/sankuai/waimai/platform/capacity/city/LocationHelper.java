/*
 * Static location helpers used by the city tasks. ensureInitialized runs app initialization only
 * while AppInitializer.initialized is false. isInitialized exposes that same flag, which the
 * manager uses to choose between persisted data and a background lookup. getLocation wraps the
 * privacy location manager's last known fix in a WMLocation. The tasks call ensureInitialized
 * before getLocation.
 */
package com.sankuai.waimai.platform.capacity.city;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.PrivacyLocationManager;
import com.meituan.android.singleton.ApplicationSingleton;
import com.meituan.android.singleton.ContextSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.init.AppInitializer;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.router.a;

public class LocationHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static WMLocation getLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5719605)) {
            return (WMLocation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5719605);
        }
        // A null manager or a null last fix gives a null result, which the tasks answer with empty
        // lists.
        PrivacyLocationManager locationManager = PrivacyLocationManager.getInstance();
        WMLocation wMLocation = null;
        if (locationManager != null) {
            MtLocation mtLocation = locationManager.getLastLocation("com.sankuai.waimai:platform-mt");
            if (mtLocation != null) {
                wMLocation = new WMLocation(mtLocation);
            }
        }
        return wMLocation;
    }

    public static void ensureInitialized() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10423295)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10423295);
            return;
        }
        // Once the flag is set, later calls skip this block and return at once.
        if (!AppInitializer.initialized) {
            a.j(ContextSingleton.getInstance());
            ((AppInitializer) a.g(AppInitializer.class, "MtInitializer")).init(ApplicationSingleton.getInstance());
        }
    }

    public static boolean isInitialized() {
        return AppInitializer.initialized;
    }
}
