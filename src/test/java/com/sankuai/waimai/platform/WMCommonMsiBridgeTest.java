/*
 * Calls the wm_api_common API through ApiHost as a page would and checks the answers. It covers
 * city lists looked up from a local reverse-geocode server for the device's fix, empty lists when
 * that server is down, and the deep-link record for an activity opened from a link. Before each
 * test the market host is pointed at the geo server, the initializer flag and address history are
 * cleared, and the app is started; afterwards the server is stopped. call waits until the request
 * is answered before its result is read.
 */
package com.sankuai.waimai.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.common.kitefly.Log;
import com.meituan.msi.ApiHost;
import com.meituan.msi.api.extension.wm.common.GetGBCityInfoResponse;
import com.meituan.msi.api.extension.wm.common.GetWMCityInfoResponse;
import com.meituan.msi.api.extension.wm.common.RecordWMDeepLinkBizInfoResponse;
import com.meituan.msi.bean.c;
import com.sankuai.health.doctor.activity.MEDOriginWebViewActivity;
import com.sankuai.waimai.foundation.core.init.AppInitializer;
import com.sankuai.waimai.foundation.location.v2.AddressHistoryRepository;
import com.sankuai.waimai.platform.server.ReverseGeocodeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * "wm_api_common" as registered: the city of the user's location from the reverse-geocode
 * server, by national divisions and by city levels, and the fields of a deep-link visit.
 */
@RunWith(RobolectricTestRunner.class)
public class WMCommonMsiBridgeTest extends PlatformTestBase {
    /**
     * Started before each test and stopped after it; one test stops it early so the lookup fails.
     */
    private final ReverseGeocodeServer geo = new ReverseGeocodeServer();

    @Before
    public void startWithGeoServer() throws Exception {
        pointHostAt(app, "http://i.market.example", geo.start());
        // Clearing the flag and the stored address history makes the app look the city up again
        // rather than answer from what an earlier start kept.
        AppInitializer.initialized = false;
        AddressHistoryRepository.sp.prefs().edit().clear().commit();
        startApp();
    }

    /** A page's call of wm_api_common.method from activity, answered. */
    private static c call(Activity activity, String method, String args) throws Exception {
        c request = ApiHost.call(activity, "wm_api_common", method, args);
        // Polls until the request is answered, so a lookup that goes over the network has finished
        // before getResult is read.
        await(request::isAnswered);
        return request;
    }

    @After
    public void stopGeoServer() {
        geo.stop();
    }

    @Test
    public void citiesOfTwoLocations() throws Exception {
        locateAt(39.99, 116.31);
        // A null activity is enough for the city calls. Entry 1 of city_info is expected at admin
        // level 2 with code 110100, while actual_city_info holds the shorter city name.
        GetGBCityInfoResponse gb = (GetGBCityInfoResponse) call(null, "getGBCityInfo", "{}").getResult();
        GetGBCityInfoResponse.CityInfo city = gb.city_info.get(1);
        assertEquals("北京市", city.name);
        assertEquals("110100", city.admin_code);
        assertEquals("2", city.admin_level);
        assertEquals("北京", gb.actual_city_info.get(0).name);

        // Once looked up, the stored lists answer at once.
        c again = ApiHost.call(null, "wm_api_common", "getGBCityInfo", "{}");
        assertEquals("北京市", ((GetGBCityInfoResponse) again.getResult()).city_info.get(1).name);

        // Elsewhere, on a fresh start.
        AppInitializer.initialized = false;
        AddressHistoryRepository.sp.prefs().edit().clear().commit();
        locateAt(31.20, 121.60);
        // getWMCityInfo takes null args; its entries carry an id and a numeric level instead of an
        // admin code and a string level.
        GetWMCityInfoResponse wm = (GetWMCityInfoResponse) call(null, "getWMCityInfo", null).getResult();
        GetWMCityInfoResponse.CityInfo level = wm.city_info.get(1);
        assertEquals("上海市", level.name);
        assertEquals("310100", level.id);
        assertEquals(2, level.level);
    }

    @Test
    public void failedLookupGivesEmptyLists() throws Exception {
        // With the geo server stopped the lookup fails, yet the call still answers, with both
        // lists empty.
        geo.stop();
        locateAt(39.99, 116.31);
        GetWMCityInfoResponse wm = (GetWMCityInfoResponse) call(null, "getWMCityInfo", null).getResult();
        assertTrue(wm.city_info.isEmpty());
        assertTrue(wm.actual_city_info.isEmpty());
    }

    @Test
    public void deepLinkVisitIsRecorded() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://delivery.example/poi?id=42"));
        // The activity is opened with a view intent carrying the link and the _isDspWake extra; an
        // activity with neither is refused below.
        intent.putExtra("_isDspWake", true);
        Activity visit = Robolectric.buildActivity(MEDOriginWebViewActivity.class, intent).setup().get();
        String param = "{\"bizKey\":\"poi_page\",\"bizInfo\":{\"poi_id\":42}}";
        assertTrue(((RecordWMDeepLinkBizInfoResponse) call(visit, "recordWMDeepLinkBizInfo", param).getResult()).code);
        // Copies the static list reported, read by reflection, and checks its newest entry.
        List<Log> reported = new ArrayList<>(ReflectionHelpers.<List<Log>>getStaticField(com.meituan.android.common.babel.a.class, "reported"));
        Log log = reported.get(reported.size() - 1);
        // The tag is built from the bizKey, and the entry carries the full link and the bizInfo
        // fields; poi_id comes back as the Double 42.0.
        assertEquals("mobile.meituan.deeplink.poi_page", log.tag);
        assertEquals("https://delivery.example/poi?id=42", log.optional.get("fullUrl"));
        assertEquals(42.0, log.optional.get("poi_id"));

        // An ordinary visit is no deep link.
        c none = call(Robolectric.buildActivity(MEDOriginWebViewActivity.class).setup().get(), "recordWMDeepLinkBizInfo", param);
        // Error code and message are joined to check both at once.
        assertEquals("1002 not in deeplink context.", none.getErrorCode() + " " + none.getErrorMessage());
    }
}
