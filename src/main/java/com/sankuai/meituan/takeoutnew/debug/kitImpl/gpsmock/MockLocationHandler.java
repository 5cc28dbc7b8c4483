/*
 * AdbActionHandler that either stores a mock coordinate or clears the stored one, depending on
 * which of its two parameter groups the incoming map satisfies. Group 0 needs latitude and
 * longitude and leads to injectMockLocation, which parses both and writes them through
 * MockLocationPrefs. Group 1 needs clearmocklocation and leads to clearMockLocation. Both paths
 * can start a location request, and runActual calls finish afterwards so the base callback fires.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.gpsmock;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.v2.ActivityTag;
import com.sankuai.waimai.foundation.location.v2.LocationManager;
import com.sankuai.waimai.foundation.location.v2.callback.LocationListener;
import com.sankuai.waimai.foundation.utils.log.Logger;

import java.util.Map;

public class MockLocationHandler extends AdbActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Map keys matched by getRequiredParamGroups and read by the inject and clear paths.
     */
    public static final String PARAM_CLEAR_MOCK_LOCATION = "clearmocklocation";
    public static final String PARAM_LATITUDE = "latitude";
    public static final String PARAM_LONGITUDE = "longitude";
    public static final String TAG = "MockLocationHandler";

    /**
     * Java runs super first, so the context is stored before the patch check here; this
     * constructor adds nothing beyond that.
     */
    public MockLocationHandler(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7150999)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7150999);
        }
    }

    /**
     * Issues a location request through the shared LocationManager instance. The clear path always
     * ends here, and the inject path does only when both coordinates parsed.
     */
    private void startLocate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9067721)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9067721);
        } else {
            LocationManager.getInstance().requestLocation(new LocationListener() {

            }, true, "test", new ActivityTag(null, "dj-a16fc3bdb33a963c"));
        }
    }

    private void injectMockLocation(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3112670)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3112670);
            return;
        }
        // Both values start as NaN and are replaced only by a successful parse, so NaN marks
        // failure below.
        Double valueOf = Double.valueOf(Double.NaN);
        Double valueOf2 = Double.valueOf(Double.NaN);
        // Longitude is parsed first, so a bad longitude leaves latitude unparsed. A null or
        // malformed string throws inside the try and is only logged.
        try {
            valueOf = Double.valueOf(Double.parseDouble(map.get("longitude")));
            valueOf2 = Double.valueOf(Double.parseDouble(map.get("latitude")));
        } catch (Exception e) {
            Log.e("", e.toString());
            e.printStackTrace();
        }
        // Example: longitude "116.4" with latitude "abc" leaves latitude NaN, so nothing is stored
        // and no location request starts. The text "NaN" parses to NaN and is rejected the same
        // way.
        if (valueOf.isNaN() || valueOf2.isNaN()) {
            Logger.d(TAG, "传入的经纬度不合法.");
            return;
        }
        // Passes longitude first, then latitude.
        MockLocationPrefs.setMockLocation(this.context, valueOf, valueOf2);
        startLocate();
    }

    private void clearMockLocation(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14848143)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14848143);
            return;
        }
        // Boolean.parseBoolean accepts only "true", in any letter case. Values such as "1" or
        // "yes" satisfy the parameter group but leave the stored mock in place, and startLocate
        // runs either way.
        if (Boolean.parseBoolean(map.get(PARAM_CLEAR_MOCK_LOCATION))) {
            MockLocationPrefs.clearMockLocation(this.context);
        }
        startLocate();
    }

    /**
     * Indexes 0 and 1 follow the group order in getRequiredParamGroups, and any other index skips
     * both branches. finish runs after whichever branch returns, so the callback fires once for
     * each handled map.
     */
    @Override
    public void runActual(int i, Map<String, String> map) {
        Object[] objArr = {new Integer(i), map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10705183)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10705183);
            return;
        }
        if (i == 0) {
            injectMockLocation(map);
        } else if (i == 1) {
            clearMockLocation(map);
        }
        finish();
    }

    /**
     * The latitude/longitude group is listed first, so a map carrying both a coordinate and
     * clearmocklocation injects rather than clears.
     */
    @Override
    @NonNull
    public String[][] getRequiredParamGroups() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15148367)) {
            return (String[][]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15148367);
        }
        return new String[][]{new String[]{"latitude", "longitude"}, new String[]{PARAM_CLEAR_MOCK_LOCATION}};
    }
}
