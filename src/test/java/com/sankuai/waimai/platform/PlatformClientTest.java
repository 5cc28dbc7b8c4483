/*
 * Drives the platform's network client against the local host of PlatformTestBase. Each test
 * queues the bodies the host returns, starts the app and makes the city request. The tests then
 * check how the client handles each answer code (the user dialog, the started error or verify
 * activity, the retry after the verify page closes, the error-code upload) and which query
 * parameters each request carried, as recorded in requests. requestCity is the shared blocking
 * request, and it turns an error into null.
 */
package com.sankuai.waimai.platform;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.sankuai.health.doctor.activity.MEDOriginWebViewActivity;
import com.sankuai.waimai.foundation.location.geo.MtMobileApi;
import com.sankuai.waimai.foundation.location.model.CityResponse;
import com.sankuai.waimai.foundation.location.model.LocationBaseResponse;
import com.sankuai.waimai.foundation.location.net.RequestHelper;
import com.google.gson.JsonObject;
import com.sankuai.waimai.platform.monitor.ActivityLeakMonitor;
import com.sankuai.waimai.platform.net.interceptor.ErrorLogInterceptor;
import com.sankuai.waimai.platform.server.ErrorCodeLogServer;
import com.sankuai.waimai.platform.utils.sharedpreference.NetConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The platform started with the app, and its client: common params on every request, a 401 shows
 * the user dialog, 200100 the error page, and a 406 waits for the verify page.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformClientTest extends PlatformTestBase {

    /**
     * Blocks on the single emitted response. toBlocking().single() rethrows an error as a
     * RuntimeException, so a null result means the call failed rather than returned a body.
     */
    private LocationBaseResponse<CityResponse> requestCity() {
        try {
            return RequestHelper.createService(MtMobileApi.class).getCityInfo("39.9,116.4", "0", 1, 1)
                    .toBlocking().single();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Test
    public void startSetsUpPlatformAndLeakMonitor() {
        startApp();
        assertTrue(WmPlatform.getInstance().isInitialized());
        // The application's lifecycle callbacks are read by reflection, since Application keeps
        // them in a private field. Counting ActivityLeakMonitor instances before and after a
        // second init shows that the init adds none.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        int monitors = 0;
        for (Object callback : callbacks) {
            monitors += callback instanceof ActivityLeakMonitor ? 1 : 0;
        }
        // A second init (the platform's common params start it on their own) adds no second one.
        WmPlatform.getInstance().init(app);
        int after = 0;
        for (Object callback : (List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
            after += callback instanceof ActivityLeakMonitor ? 1 : 0;
        }
        assertEquals(1, monitors);
        assertEquals(1, after);
    }

    @Test
    public void unauthorizedAnswerShowsUserDialog() throws Exception {
        startHost();
        answers.add("{\"code\":401,\"msg\":\"请重新登录\"}");
        startApp();
        // Sets up an activity first, so one is open when the 401 answer arrives.
        Robolectric.buildActivity(MEDOriginWebViewActivity.class).setup();
        // A 401 gives the caller no body; idle() then lets the dialog's main-looper work run
        // before the dialog is read.
        assertNull(requestCity());
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("请重新登录", shadowOf(dialog).getMessage().toString());
        // The request carried the platform's common params.
        assertTrue(requests.get(0), requests.get(0).contains("wm_visitid=" + WmPlatform.getInstance().getVisitId()));
        // The comma may arrive percent-encoded or plain, so either form passes.
        assertTrue(requests.get(0).contains("latlng=39.9%2C116.4") || requests.get(0).contains("latlng=39.9,116.4"));
    }

    @Test
    public void blockedAnswerOpensErrorPage() throws Exception {
        startHost();
        answers.add("{\"code\":200100,\"msg\":\"blocked\",\"data\":{\"desc\":\"访问过于频繁\",\"customer_ip\":\"10.1.2.3\"}}");
        startApp();
        LocationBaseResponse<CityResponse> response = requestCity();
        idle();
        // Unlike the 401 case, the 200100 answer still reaches the caller with its code. The error
        // page is started as an activity whose data carries the desc and customer_ip texts in its
        // scheme-specific part.
        assertEquals(200100, response.code);
        Intent page = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(MEDOriginWebViewActivity.class.getName(), page.getComponent().getClassName());
        String text = page.getData().getSchemeSpecificPart();
        assertTrue(text, text.contains("访问过于频繁") && text.contains("10.1.2.3"));
    }

    @Test
    public void verifyAnswerWaitsForVerifyPageThenRetries() throws Exception {
        startHost();
        answers.add("{\"code\":406,\"customData\":{\"verifyPageUrl\":\"https://verify.example/check?id=7\"}}");
        answers.add("{\"code\":0,\"data\":{\"id\":110100,\"city\":\"北京市\"}}");
        startApp();
        AtomicReference<LocationBaseResponse<CityResponse>> result = new AtomicReference<>();
        // The response is kept in result. onError and onCompleted do nothing, so only a delivered
        // body ends the final wait.
        RequestHelper.subscribeOnMain(RequestHelper.createService(MtMobileApi.class).getCityInfo("39.9,116.4", "0", 1, 1),
                new Subscriber<LocationBaseResponse<CityResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LocationBaseResponse<CityResponse> response) {
                        result.set(response);
                    }
                }, null);
        Intent[] verify = new Intent[1];
        // Polls until the client starts the verify activity and keeps its intent; the one-slot
        // array lets the lambda write it.
        await(() -> (verify[0] = shadowOf((Application) app).getNextStartedActivity()) != null);
        assertEquals("https://verify.example/check?id=7", verify[0].getDataString());
        ActivityController<MEDOriginWebViewActivity> page = Robolectric.buildActivity(MEDOriginWebViewActivity.class, verify[0]).setup();
        // The 200 ms wait and idle give a retry the chance to happen, and the asserts show none
        // did: one request and no result.
        Thread.sleep(200);
        idle();
        // The request still waits while the verify page is open.
        assertNull(result.get());
        assertEquals(1, requests.size());
        // Destroying the verify page lets the request go out again; it gets the second queued
        // answer, code 0 with the city.
        page.pause().stop().destroy();
        await(() -> result.get() != null);
        assertEquals("北京市", result.get().data.city);
        assertEquals(2, requests.size());
    }

    @Test
    public void errorCodeIsUploadedToErrorLog() throws Exception {
        ErrorCodeLogServer log = new ErrorCodeLogServer();
        try {
            // Sends the error-log host to its own local server, separate from the answering host,
            // so the uploaded events can be read back.
            pointHostAt(app, "http://wm-api-code-log.dreport.internal.example", log.start());
            startHost();
            answers.add("{\"code\":3,\"msg\":\"定位失败\"}");
            startApp();
            requestCity();
            // The batch goes out 30 s after the first error; runs it now.
            ErrorLogInterceptor.errorCodeReporter.run();
            List<JsonObject> events = log.events();
            assertEquals(1, events.size());
            assertEquals("/locate/v1/city", events.get(0).get("path").getAsString());
            assertEquals(3, events.get(0).get("code").getAsInt());
            // The event carries the request path, the answer's code and the platform's uuid.
            assertEquals(WmPlatform.getInstance().getUuid(), events.get(0).get("uuid").getAsString());
        } finally {
            log.stop();
        }
    }

    /**
     * Returns the URL-decoded value of the first pair whose key matches exactly. Because the '='
     * is part of the test, query("/p?ab=2&a=1", "a") gives "1", not "2". It returns null when no
     * pair matches. Without a '?', indexOf gives -1 and the whole string is split.
     */
    private static String query(String uri, String key) throws Exception {
        for (String pair : uri.substring(uri.indexOf('?') + 1).split("&")) {
            if (pair.startsWith(key + "=")) {
                return java.net.URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    @Test
    public void requestsAreSignedAndExcludedPathsGetNoLocation() throws Exception {
        startHost();
        answers.add("{\"code\":0,\"data\":{\"id\":110100,\"city\":\"北京市\"}}");
        startApp();
        locateAt(39.99, 116.31);
        requestCity();
        String first = requests.get(0);
        byte[] sign = android.util.Base64.decode(query(first, "waimai_sign"), android.util.Base64.DEFAULT);
        // One block of the 1024-bit key.
        assertEquals(128, sign.length);
        assertNotNull(query(first, "req_time"));
        // Coordinates are sent as degrees times one million: 39.99 gives 39990000 and 116.31 gives
        // 116310000.
        assertEquals("39990000", query(first, "wm_latitude"));
        assertEquals("116310000", query(first, "wm_longitude"));

        // The city request's path is /locate/v1/city, and the excluded entry /v1/city is enough to
        // drop location from it while the signature stays. The finally removes the setting, so
        // other tests see no exclusion.
        NetConfigPrefs.sp.prefs().edit().putStringSet(NetConfigPrefs.LOCATION_EXCLUDED_PATHS,
                java.util.Collections.singleton("/v1/city")).commit();
        try {
            requestCity();
            String second = requests.get(1);
            assertNull(query(second, "wm_latitude"));
            assertNull(query(second, "wm_longitude"));
            assertNotNull(query(second, "waimai_sign"));
        } finally {
            NetConfigPrefs.sp.prefs().edit().remove(NetConfigPrefs.LOCATION_EXCLUDED_PATHS).commit();
        }
    }

    @Test
    public void verifyAnswerWithoutPageGivesNoBody() throws Exception {
        startHost();
        // A 406 without a verify page URL yields no body, starts no activity and is not retried:
        // one request only.
        answers.add("{\"code\":406,\"customData\":{}}");
        startApp();
        assertNull(requestCity());
        idle();
        assertNull(shadowOf((Application) app).getNextStartedActivity());
        assertEquals(1, requests.size());
    }
}
