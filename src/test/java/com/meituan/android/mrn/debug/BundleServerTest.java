/*
 * Robolectric tests that drive MRNDebugManagerImpl and the debug launcher against a local
 * MRNBundleServer. Setup seeds the server with rn_health_demo 1.0.0 and 1.1.0 and the debug panel
 * bundle 2.0.0. Before creating the debug manager, each test uses pointHostAt to send one
 * configured host to the server's base URL. Teardown stops the server, and tests that change app
 * flags or static task state restore them in finally blocks.
 */
package com.meituan.android.mrn.debug;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.devsupport.f;
import com.google.gson.JsonObject;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.server.MRNBundleServer;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static com.sankuai.health.doctor.login.AppFlowTestBase.pointHostAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Issue 11, item 2: the debug kit's bundle fetches, the debug bundle's update check and the
 * auto-test report reach the bundle server stand-in through the env switch.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleServerTest extends HandlersTestBase {
    private MRNBundleServer server;

    @Before
    public void startServer() throws Exception {
        server = new MRNBundleServer();
        server.start();
        server.putBundle("rn_health_demo", "1.0.0", "console.log('demo 1.0.0')");
        server.putBundle("rn_health_demo", "1.1.0", "console.log('demo 1.1.0')");
        // Only the debug panel test fetches this bundle; the others use the demo bundle.
        server.putBundle("rn_mrn_mrn-debug", "2.0.0", "console.log('debug panel')");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void lockedVersionIsFetchedFromTheTestEnvServer() throws Exception {
        pointHostAt(app, "https://bundle-config-test.example/", server.baseUrl());
        MRNDebugManagerImpl debug = new MRNDebugManagerImpl(app);
        debug.init();

        // Blocks on the returned observable until it emits one bundle or fails.
        MRNBundle bundle = debug.lockSpecifiedBundleR("rn_health_demo", "1.0.0", "test").toBlocking().single();
        assertEquals("1.0.0", bundle.version);
        assertTrue(bundle.isLocked());
        // A non-empty bundle.zip under the bundle's path shows that the download was stored.
        assertTrue(new File(bundle.getBundlePath(), "bundle.zip").length() > 0);

        try {
            debug.lockSpecifiedBundleR("rn_health_demo", "9.9.9", "test").toBlocking().single();
            fail("a version the server does not hold was fetched");
        } catch (RuntimeException expected) {
            // The failed fetch left no 9.9.9 registered with the bundle manager.
            assertEquals(null, MRNBundleManager.sharedInstance().getBundle("rn_health_demo", "9.9.9"));
        }
    }

    // A version only the older endpoint lists (the newer one answers without a body) is still fetched.
    @Test
    public void versionListedByOneEndpointOnlyIsFetched() throws Exception {
        server.putBundle("rn_health_demo", "1.2.0", "console.log('demo 1.2.0')");
        // A listing body with one bundle whose dioUrl points at the server's download path for
        // 1.2.0.
        String listing = "{\"code\":0,\"body\":{\"bundles\":[{\"bundleName\":\"rn_health_demo\",\"version\":\"1.2.0\","
                + "\"dioUrl\":\"" + server.baseUrl() + "/download/rn_health_demo/1.2.0.zip\"}]}}";
        LocalServer config = new LocalServer() {
            @Override
            protected Answer handle(String method, String path, Map<String, String> query, String type, byte[] body) {
                // Only the /config/mrn/bundle path gets the listing; any other path gets HTTP 200
                // carrying result code 404.
                return "/config/mrn/bundle".equals(path) ? bytes(200, "application/json", listing.getBytes(StandardCharsets.UTF_8))
                        : json(200, result(404, "no entry"));
            }
        };
        try {
            pointHostAt(app, "https://bundle-config-test.example/", config.start());
            MRNDebugManagerImpl debug = new MRNDebugManagerImpl(app);
            debug.init();
            MRNBundle bundle = debug.lockSpecifiedBundleR("rn_health_demo", "1.2.0", "test").toBlocking().single();
            assertEquals("1.2.0", bundle.version);
            assertTrue(bundle.isLocked());
        } finally {
            // Stops the listing server even when a fetch fails.
            config.stop();
        }
    }

    @Test
    public void debugBundleComesFromTheServerSetAtStart() throws Throwable {
        pointHostAt(app, "https://bundle-config.example/", server.baseUrl());
        // The host mapping is set before startApp so that the start picks up the server.
        startApp();
        MRNBundleManager.createInstance(app);

        // This call must fetch the 2.0.0 debug panel bundle seeded in setup.
        MRNDebugLauncher.ensureDebugBundle();
        assertEquals("2.0.0", MRNBundleManager.sharedInstance().getBundle("rn_mrn_mrn-debug").version);
    }

    @Test
    public void autoTestReportOfLoadedBundlesGoesToTheServer() throws Exception {
        pointHostAt(app, "http://203.0.113.10:8001", server.baseUrl());
        // The report is made by release builds with the debug kit off.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        com.meituan.android.mrn.debug.f.k(app, false);
        try {
            MRNDebugManagerImpl debug = new MRNDebugManagerImpl(app);
            debug.init();
            // The extra's value, task-7, is the task id the report must carry.
            debug.addDebug(app, new Intent().putExtra("evn_get_local_mrn_bundle_list", "task-7"));
            ReactInstanceManager manager = new ReactInstanceManager(new f(false));
            ReactApplicationContext context = manager.createReactContext(app);
            ((CatalystInstanceImpl) context.getCatalystInstance()).addLoadedJS("/data/files/mrn/assets/rn_health_demo_1.1.0/index.js");

            debug.reportPageBundleInfoQA(manager);
            // Waits until exactly one report has arrived.
            await(() -> server.reports().size() == 1);
            JsonObject report = server.reports().get(0);
            assertEquals("task-7", report.get("task_id").getAsString());
            JsonObject loaded = report.getAsJsonArray("bundles").get(0).getAsJsonObject();
            assertEquals("rn_health_demo", loaded.get("bundleName").getAsString());
            assertEquals("1.1.0", loaded.get("bundleVersion").getAsString());
        } finally {
            app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            // taskId is static, so it is cleared for later tests.
            MRNAutoTestUtils.taskId = null;
        }
    }
}
