/*
 * Robolectric tests of map SDK jobs that run without the native engine: line distance and
 * containment on LatLng values, parsing of "lng,lat;lng,lat" text, a MapMemo parcel round trip,
 * library loading routed through a host-supplied module provider, and the config HTTP call
 * answered by a local server. The last two call MapInitializer.initMapSDK first, then set shared
 * hooks: the module provider and the static fields LibraryLoader.loaded and SdkConfig.serverUrl.
 * Those static fields keep their values for any later test in the same process.
 */
package com.sankuai.meituan.mapsdk;

import android.content.Context;
import android.os.Parcel;

import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.api.ModuleManager;
import com.sankuai.meituan.mapsdk.api.module.ModuleProviderImpl;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;
import com.sankuai.meituan.mapsdk.api.provider.LibraryLoaderProvider;
import com.sankuai.meituan.mapsdk.api.utils.MapUtils;
import com.sankuai.meituan.mapsdk.core.MapMemo;
import com.sankuai.meituan.mapsdk.mapcore.config.CommonManager;
import com.sankuai.meituan.mapsdk.maps.SdkConfig;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The map SDK's jobs that work without the engine: its geometry helpers, the saved map state, and plugging the
 * host's own library loader in.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSdkJobsTest {

    // Distances, the circle and polygon tests and the "lng,lat;lng,lat" text form.
    @Test
    public void geometryHelpers() {
        // Both points share latitude 39.9, 0.1 degree of longitude apart, which is roughly 8.5 km
        // there; the check allows 10 m either way around 8525.
        LatLng start = new LatLng(39.9, 116.3);
        LatLng east = new LatLng(39.9, 116.4);
        assertEquals(8525, MapUtils.calculateLineDistance(start, east), 10);
        // 8525 m falls between 8000 and 9000, so the 9000 m circle holds the other point and the
        // 8000 m one does not.
        assertTrue(MapUtils.inside(start, east, 9000));
        assertFalse(MapUtils.inside(start, east, 8000));

        // Five segments, but "bad" is dropped, leaving 4 points; each pair is longitude first, as
        // the checks on point 0 show.
        List<LatLng> square = MapUtils.strToLatLngs("116.0,39.0;117.0,39.0;bad;117.0,40.0;116.0,40.0");
        assertEquals(4, square.size());
        assertEquals(39.0, square.get(0).latitude, 0);
        assertEquals(116.0, square.get(0).longitude, 0);
        // The square covers latitude 39 to 40 and longitude 116 to 117; (39.9, 116.3) is inside
        // and (40.5, 116.3) lies north of it.
        assertTrue(MapUtils.inside(start, square));
        assertFalse(MapUtils.inside(new LatLng(40.5, 116.3), square));
        // Text that is not numeric counts as illegal.
        assertTrue(MapUtils.illegalLatLng("east,north"));
    }

    // The map's state survives a parcel round trip, the camera and the enabled flag included.
    @Test
    public void mapMemoSurvivesParcel() {
        MapMemo memo = new MapMemo();
        memo.setMarkers(true, new int[]{3, 5}, 2, true);
        memo.setRoutes(false, new int[]{7}, 1);
        memo.setEnabled(true);
        memo.setCameraPosition(new CameraPosition(new LatLng(31.2, 121.4), 15f, 30f, 90f));
        Parcel parcel = Parcel.obtain();
        memo.writeToParcel(parcel, 0);
        // Rewinds to the start so reading begins where writing began.
        parcel.setDataPosition(0);
        MapMemo copy = MapMemo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertArrayEquals(new int[]{3, 5}, copy.markerIds);
        assertTrue(copy.markerVisible && copy.markerClustered);
        assertEquals(2, copy.markerCount);
        assertArrayEquals(new int[]{7}, copy.routeIds);
        assertFalse(copy.routeVisible);
        assertTrue(copy.enabled);
        // Only the target latitude and zoom are checked; the other two camera floats are not
        // asserted.
        assertEquals(31.2, copy.getCameraPosition().target.latitude, 0);
        assertEquals(15f, copy.getCameraPosition().zoom, 0);
    }

    // A host's module provider plugs its own loader in; loading the engine library goes through it.
    @Test
    public void hostLoaderLoadsEngineLibrary() {
        // A one-element array lets the anonymous loader record the name, since inner classes can
        // only capture effectively final locals.
        final String[] asked = new String[1];
        MapInitializer.initMapSDK(RuntimeEnvironment.getApplication());
        // The chain ends in a loader that records the name it is asked for and reports success
        // without loading native code.
        ModuleManager.setModuleProvider(new ModuleProviderImpl() {
            @Override
            public LibraryLoaderProvider createLibraryLoaderProvider() {
                return new LibraryLoaderProvider() {
                    @Override
                    public LibraryLoader getLibraryLoader() {
                        return new LibraryLoader() {
                            @Override
                            public boolean load(String libName) {
                                asked[0] = libName;
                                return true;
                            }
                        };
                    }
                };
            }
        });
        // Cleared first, so the true seen at the end comes from this load() call.
        LibraryLoader.loaded = false;
        LibraryLoader.load();
        assertEquals("mtmap", asked[0]);
        assertTrue(LibraryLoader.loaded);
    }

    // The config request carries the common parameters and identity headers; an answer whose JSON status is not
    // 200 fails the call with "status:msg".
    @Test
    public void configRequestChecksAnswerStatus() throws Exception {
        // The handler reads answer[0] on each request, so the test can swap in the failing body
        // later.
        final String[] answer = {"{\"status\":200,\"msg\":\"ok\",\"result\":{}}"};
        final String[] asked = new String[2];
        // Port 0 takes a free port, which is read back to build serverUrl.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Keeps the raw query and the identity header so the test can check what the client
            // sent.
            asked[0] = exchange.getRequestURI().getRawQuery();
            asked[1] = exchange.getRequestHeaders().getFirst("X-Identity-Request");
            byte[] body = answer[0].getBytes("UTF-8");
            // HTTP 200 is sent even for the 404 body, so the failure must come from the JSON
            // status.
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            MapInitializer.initMapSDK(context);
            SdkConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Map<String, String> params = new HashMap<>();
            // Common parameters, timestamp among them, are added to params, and headers are built
            // from the context and those params.
            CommonManager.addCommonParams(context, params);
            Map<String, String> headers = CommonManager.buildHeaders(context, params);
            // execute() runs the call synchronously on the test thread.
            assertEquals(200, CommonManager.apiService.config(params, headers).execute().body().getStatus());
            assertTrue(asked[0].contains("timestamp=" + params.get("timestamp")));
            assertEquals(headers.get("X-Identity-Request"), asked[1]);

            answer[0] = "{\"status\":404,\"msg\":\"not found\"}";
            try {
                CommonManager.apiService.config(params, headers).execute();
                fail();
            } catch (IOException e) {
                // The failure message joins the JSON status and msg with a colon.
                assertEquals("404:not found", e.getMessage());
            }
        } finally {
            // Stops at once, inside finally, so the server closes even when an assertion fails.
            server.stop(0);
        }
    }
}
