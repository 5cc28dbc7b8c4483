/*
 * Drives the debug panel's native modules through the same JSON call path a page's JavaScript
 * uses, on a page opened before each test. One check starts log collection, finds the upload
 * button by its label anywhere in the window, and follows its click to the log page. It then stops
 * collection to get a zip, and checks that the button is gone and that a second stop is rejected.
 * Another check runs a local bundle server and walks a bundle through fetch, lock, refused delete,
 * unlock and delete. The last switches the remote debugger and the default debug host and reads
 * each back.
 */
package com.meituan.android.mrn.debug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.GsonBuilder;
import com.meituan.android.mrn.server.MRNBundleServer;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.activity.DoctorRnActivity;
import com.sankuai.health.doctor.bridge.common.RnModulesTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import static com.sankuai.health.doctor.login.AppFlowTestBase.pointHostAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11, item 3: the debug panel's modules, as MRNDebugPanelPackage hands them over, do the
 * debug kit's work: log collection, bundle locks and fetches, the remote debugger and dev host.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelModulesTest extends HandlersTestBase {
    /**
     * Replaced by openPage before every test; every call goes to the modules of this page.
     */
    private DoctorRnActivity page;

    /** An MRN page of the debug build: its host hands it the debug panel's modules. */
    @Before
    public void openPage() {
        page = RnModulesTest.openPage();
    }

    /** module.method(args) as the page's JavaScript calls it. */
    private PromiseImpl call(String moduleName, String name, Object... args) throws Exception {
        // ReadableMap arguments are turned into plain maps so Gson can write them; any other
        // argument is serialized as it is.
        List<Object> json = new ArrayList<>();
        for (Object arg : args) {
            json.add(arg instanceof ReadableMap ? ((ReadableMap) arg).toHashMap() : arg);
        }
        // serializeNulls keeps null values inside map arguments, so a key set to null reaches the
        // module instead of vanishing from the JSON.
        return RnModulesTest.call(page, moduleName, name, new GsonBuilder().serializeNulls().create().toJson(json));
    }

    /**
     * Breadth-first search of the window's view tree for a Button whose text equals the upload
     * label; it gives null when none is shown, which the test uses to see the button go away.
     */
    private static Button uploadButton(Activity activity) {
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        // The list works as a queue: children are appended while the index walks forward, so the
        // loop ends once every view was visited.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // contentEquals compares with whatever CharSequence the button holds, spans included,
            // without converting it to a String first.
            if (view instanceof Button && "上传日志".contentEquals(((Button) view).getText())) {
                return (Button) view;
            }
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    views.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        return null;
    }

    @Test
    public void logCollectionShowsTheUploadButtonAndZipsTheLogs() throws Exception {
        WritableMap config = Arguments.createMap();
        // An empty map turns on the runtime-env collector with no options, which is why the zip is
        // later expected to hold runtime-env.log.
        config.putMap("runtime-env", Arguments.createMap());
        assertEquals(true, call("LogCollection", "startCollection", config).getValue());
        // Runs what the start posted to the main looper, so the button is in the window before the
        // search.
        idle();

        Button upload = uploadButton(page);
        assertNotNull(upload);
        // Robolectric records the started activity instead of launching it; the data URI's
        // startPage parameter names the page to open.
        upload.performClick();
        Intent uploadPage = shadowOf(page).getNextStartedActivity();
        assertEquals("LogCollectionPage", uploadPage.getData().getQueryParameter("startPage"));

        // The resolved value of stopCollection is the path of the zip it wrote.
        String zip = (String) call("LogCollection", "stopCollection").getValue();
        // try-with-resources releases the zip file even when the entry check fails.
        try (ZipFile archive = new ZipFile(zip)) {
            assertNotNull(archive.getEntry("runtime-env.log"));
        }
        // Idling again lets the removal of the button run before it is searched for.
        idle();
        assertNull(uploadButton(page));
        // A second stop with no collection running has to reject instead of producing another zip.
        assertTrue(call("LogCollection", "stopCollection").isRejected());
    }

    @Test
    public void bundleIsFetchedLockedUnlockedAndDeleted() throws Exception {
        // Stopped in finally, so a failing check does not leave the server running into later
        // tests.
        MRNBundleServer server = new MRNBundleServer();
        try {
            // The test env's bundle-config host is mapped to the local server, so every fetch
            // below lands there.
            pointHostAt(app, "https://bundle-config-test.example/", server.start());
            server.putBundle("rn_health_panel", "0.9.0", "console.log('old')");
            server.putBundle("rn_health_panel", "1.0.0", "console.log('panel')");
            // Each fetch is awaited until settled before the next, because fetch answers arrive
            // off the main thread; the older version goes first so that the newer one's lock has
            // something to displace.
            PromiseImpl old = call("MRNBundleManager", "fetchBundle", "rn_health_panel", "0.9.0", "test");
            await(old::isSettled);
            PromiseImpl fetched = call("MRNBundleManager", "fetchBundle", "rn_health_panel", "1.0.0", "test");
            await(fetched::isSettled);
            // The fetch result reports the lock state of the fetched version; true here means a
            // fetch leaves its bundle locked.
            assertTrue(((ReadableMap) fetched.getValue()).getBoolean("isLocked"));
            // Locking one version unlocked the other.
            assertEquals(false, call("MRNBundleInfo", "isBundleLocked", "rn_health_panel", "0.9.0").getValue());

            PromiseImpl refused = call("MRNBundleManager", "deleteBundle", "rn_health_panel", "1.0.0");
            // A locked bundle cannot be deleted; the full rejection message is compared.
            assertEquals("此包被锁定，无法删除，请先解锁", refused.getMessage());
            // setBundleLocked resolves with the new lock state, false here.
            assertEquals(false, call("MRNBundleManager", "setBundleLocked", "rn_health_panel", "1.0.0", false).getValue());
            assertEquals(false, call("MRNBundleInfo", "isBundleLocked", "rn_health_panel", "1.0.0").getValue());
            assertEquals(true, call("MRNBundleManager", "deleteBundle", "rn_health_panel", "1.0.0").getValue());
            ReadableArray left = (ReadableArray) call("MRNBundleManager", "getAllLocalBundles").getValue();
            for (int i = 0; i < left.size(); i++) {
                // Name and version are joined with no separator and compared with the deleted
                // pair, so no remaining entry may be 1.0.0 of this bundle.
                assertFalse("rn_health_panel1.0.0".equals(left.getMap(i).getString("name") + left.getMap(i).getString("version")));
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void developerSettingsSwitchTheRemoteDebuggerAndDevHost() throws Exception {
        // The null second argument travels as JSON null; the returned promise is not checked, only
        // the flag read back afterwards.
        call("DeveloperSettings", "setRemoteDebugger", true, null);
        assertEquals(true, call("DeveloperSettings", "isRemoteDebuggerEnabled").getValue());
        call("DeveloperSettings", "setRemoteDebugger", false, null);
        assertEquals(false, call("DeveloperSettings", "isRemoteDebuggerEnabled").getValue());

        // The host is stored as given, port included, and read back unchanged.
        call("MRNDev", "setDefaultDebugHost", "192.0.2.5:8081");
        assertEquals("192.0.2.5:8081", call("MRNDev", "getDefaultDebugHost").getValue());
    }
}
