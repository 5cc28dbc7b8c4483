package com.sankuai.waimai.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.common.kitefly.Log;
import com.meituan.msi.api.extension.wm.common.GetGBCityInfoParam;
import com.meituan.msi.api.extension.wm.common.GetGBCityInfoResponse;
import com.meituan.msi.api.extension.wm.common.GetWMCityInfoResponse;
import com.meituan.msi.api.extension.wm.common.RecordWMDeepLinkBizInfoParam;
import com.meituan.msi.api.extension.wm.common.RecordWMDeepLinkBizInfoResponse;
import com.meituan.msi.api.i;
import com.meituan.msi.bean.c;
import com.sankuai.health.doctor.activity.MEDOriginWebViewActivity;
import com.sankuai.meituan.serviceloader.ServiceRegistry;
import com.sankuai.waimai.foundation.core.init.AppInitializer;
import com.sankuai.waimai.foundation.location.v2.AddressHistoryRepository;
import com.sankuai.waimai.platform.net.msi.WMCommonMsiBridge;
import com.sankuai.waimai.platform.server.ReverseGeocodeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * "wm_api_common" as registered: the city of the user's location from the reverse-geocode
 * server, by national divisions and by city levels, and the fields of a deep-link visit.
 */
@RunWith(RobolectricTestRunner.class)
public class WMCommonMsiBridgeTest extends PlatformTestBase {
    private final ReverseGeocodeServer geo = new ReverseGeocodeServer();
    private WMCommonMsiBridge bridge;

    /** Answers kept as MSI hands them to the caller. */
    static class Answer<T> implements i<T> {
        final AtomicReference<T> result = new AtomicReference<>();
        volatile String failure;

        @Override
        public void onSuccess(T t) {
            result.set(t);
        }

        @Override
        public void onFail(int code, String message) {
            failure = code + " " + message;
        }
    }

    @Before
    public void startWithGeoServer() throws Exception {
        pointHostAt(app, "http://i.market.example", geo.start());
        AppInitializer.initialized = false;
        AddressHistoryRepository.sp.prefs().edit().clear().commit();
        startApp();
        String name = ServiceRegistry.findProviders("com.meituan.msi.api.IMsiApi", "wm_api_common").get("wm_api_common");
        bridge = (WMCommonMsiBridge) Class.forName(name).newInstance();
    }

    @After
    public void stopGeoServer() {
        geo.stop();
    }

    @Test
    public void citiesOfTwoLocations() throws Exception {
        locateAt(39.99, 116.31);
        Answer<GetGBCityInfoResponse> gb = new Answer<>();
        bridge.getGBCityInfo(new c(), new GetGBCityInfoParam(), gb);
        await(() -> gb.result.get() != null);
        GetGBCityInfoResponse.CityInfo city = gb.result.get().city_info.get(1);
        assertEquals("北京市", city.name);
        assertEquals("110100", city.admin_code);
        assertEquals("2", city.admin_level);
        assertEquals("北京", gb.result.get().actual_city_info.get(0).name);

        // Once looked up, the stored lists answer at once.
        Answer<GetGBCityInfoResponse> again = new Answer<>();
        bridge.getGBCityInfo(new c(), new GetGBCityInfoParam(), again);
        assertEquals("北京市", again.result.get().city_info.get(1).name);

        // Elsewhere, on a fresh start.
        AppInitializer.initialized = false;
        AddressHistoryRepository.sp.prefs().edit().clear().commit();
        locateAt(31.20, 121.60);
        Answer<GetWMCityInfoResponse> wm = new Answer<>();
        bridge.getWMCityInfo(new c(), wm);
        await(() -> wm.result.get() != null);
        GetWMCityInfoResponse.CityInfo level = wm.result.get().city_info.get(1);
        assertEquals("上海市", level.name);
        assertEquals("310100", level.id);
        assertEquals(2, level.level);
    }

    @Test
    public void failedLookupGivesEmptyLists() throws Exception {
        geo.stop();
        locateAt(39.99, 116.31);
        Answer<GetWMCityInfoResponse> wm = new Answer<>();
        bridge.getWMCityInfo(new c(), wm);
        await(() -> wm.result.get() != null);
        assertTrue(wm.result.get().city_info.isEmpty());
        assertTrue(wm.result.get().actual_city_info.isEmpty());
    }

    @Test
    public void deepLinkVisitIsRecorded() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://delivery.example/poi?id=42"));
        intent.putExtra("_isDspWake", true);
        Activity visit = Robolectric.buildActivity(MEDOriginWebViewActivity.class, intent).setup().get();
        c context = new c();
        ReflectionHelpers.setField(context, "activity", visit);
        RecordWMDeepLinkBizInfoParam param = new RecordWMDeepLinkBizInfoParam();
        param.bizKey = "poi_page";
        param.bizInfo = Collections.singletonMap("poi_id", 42);
        Answer<RecordWMDeepLinkBizInfoResponse> answer = new Answer<>();
        bridge.recordWMDeepLinkBizInfo(context, param, answer);
        assertTrue(answer.result.get().code);
        List<Log> reported = new ArrayList<>(ReflectionHelpers.<List<Log>>getStaticField(com.meituan.android.common.babel.a.class, "reported"));
        Log log = reported.get(reported.size() - 1);
        assertEquals("mobile.meituan.deeplink.poi_page", log.tag);
        assertEquals("https://delivery.example/poi?id=42", log.optional.get("fullUrl"));
        assertEquals(42.0, log.optional.get("poi_id"));

        // An ordinary visit is no deep link.
        c plain = new c();
        ReflectionHelpers.setField(plain, "activity", Robolectric.buildActivity(MEDOriginWebViewActivity.class).setup().get());
        Answer<RecordWMDeepLinkBizInfoResponse> none = new Answer<>();
        bridge.recordWMDeepLinkBizInfo(plain, param, none);
        assertEquals("1002 not in deeplink context.", none.failure);
    }
}
