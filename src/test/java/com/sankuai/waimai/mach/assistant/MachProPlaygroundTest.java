/*
 * Drives the MachPro menu and the screens it opens (page scanner, local-server scanner, test page
 * and lock screen) under Robolectric, checking started intents and the values written to
 * MachPrefs. Intents are taken from the application's started-activity queue and fed to the next
 * Robolectric-built activity, chaining the screens as a user moves through them. The lock-by-scan
 * tests also start a JDK HttpServer on the loopback interface that serves a one-file zip bundle,
 * and they wait for the scanner's background download. The @After method stops that server and
 * empties the shared lock map.
 */
package com.sankuai.waimai.mach.assistant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.edfu.mbar.util.MbarScanResult;
import com.sankuai.health.doctor.R;
import com.sankuai.meituan.takeoutnew.debug.DebugKitTestBase;
import com.sankuai.meituan.takeoutnew.debug.DevSettingActivity;
import com.sankuai.waimai.mach.MachPrefs;
import com.sankuai.waimai.mach.assistant.bundle.bundlelock.MachLockBundleActivity;
import com.sankuai.waimai.mach.assistant.playground.machpro.MPLocalServerActivity;
import com.sankuai.waimai.mach.assistant.playground.machpro.MPPlaygroundActivity;
import com.sankuai.waimai.mach.assistant.playground.machpro.MachProPlaygroundCaptureActivity;
import com.sankuai.waimai.mach.assistant.playground.machpro.TestActivity;

import com.sankuai.waimai.mach.common.DevSettings;
import com.sankuai.waimai.mach.common.MachCommon;
import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.robolectric.shadows.ShadowToast;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The MachPro tools menu, reached from the debug panel's "Mach 预览" tool, and the screens its buttons open.
 */
@RunWith(RobolectricTestRunner.class)
public class MachProPlaygroundTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }


    @Test
    public void debugPanelToolOpensMachProPlayground() {
        // Uses DebugKitTestBase's static helpers to open the same DevSettingActivity that the
        // debug-kit tests use.
        DevSettingActivity panel = DebugKitTestBase.openPanel();
        View row = DebugKitTestBase.findText(panel.getWindow().getDecorView(), "Mach 预览");
        // The tool sits low in the list; scroll until its row is laid out.
        for (int i = 0; row == null && i < 30; i++) {
            // At most 30 scrolls of 400 px each. After each one the main looper is idled so the
            // RecyclerView binds the newly visible rows before the next search.
            panel.recyclerView.scrollBy(0, 400);
            shadowOf(Looper.getMainLooper()).idle();
            row = DebugKitTestBase.findText(panel.getWindow().getDecorView(), "Mach 预览");
        }
        assertNotNull(row);
        // The label text view itself has no click listener, so the loop climbs its parents to the
        // row that has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = nextStarted();
        assertEquals(MPPlaygroundActivity.class.getName(), next.getComponent().getClassName());
        // The bitwise test only requires FLAG_ACTIVITY_NEW_TASK, whatever other flags are set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void buttonsStartScannerLocalServerAndTestPage() {
        MPPlaygroundActivity menu = Robolectric.buildActivity(MPPlaygroundActivity.class).setup().get();
        menu.findViewById(R.id.mach_pro_playground).performClick();
        // Each button starts one screen, and nextStarted returns them in click order.
        assertEquals(MachProPlaygroundCaptureActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.findViewById(R.id.mach_pro_local_server).performClick();
        assertEquals(MPLocalServerActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.findViewById(R.id.mach_pro_test).performClick();
        Intent test = nextStarted();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());

        // The test page hosts one container fragment for the demo bundle.
        TestActivity page = Robolectric.buildActivity(TestActivity.class, test).setup().get();
        // Exactly one fragment is attached, and its bundle_name argument names the demo bundle.
        assertEquals(1, page.getSupportFragmentManager().getFragments().size());
        assertEquals("mach_pro_waimai_test_demo",
                page.getSupportFragmentManager().getFragments().get(0).getArguments().getString("bundle_name"));
    }

    // The MachPro page's tools dialog (its floating tag) locks a bundle from the installed MachPro bundles only.
    @Test
    public void pageLockListShowsInstalledMachProBundles() throws Exception {
        // Fakes an installed MachPro bundle: a directory under filesDir with a minimal page.json,
        // registered under its name together with its bundle path.
        File dir = new File(app().getFilesDir(), "mach_pro_waimai_test_demo");
        dir.mkdirs();
        java.nio.file.Files.write(new File(dir, "page.json").toPath(), "{\"view\":{\"tag\":\"view\"}}".getBytes("UTF-8"));
        TemplateCacheEntry machPro = new TemplateCacheEntry("mach_pro_waimai_test_demo", "1");
        machPro.setBundlePath(dir.getPath());
        MachBundleManager.getInstance().put("mach_pro_waimai_test_demo", machPro);
        // A second entry with no bundle path stands for an ordinary bundle that must stay out of
        // the MachPro lock list.
        MachBundleManager.getInstance().put("lock_test_card", new TemplateCacheEntry("lock-card", "1"));

        // Built with no intent, the test page still loads the demo bundle and shows its floating
        // tag labelled "Mach".
        TestActivity page = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The parent of the found text view is the tag view that handles touches.
        View tag = (View) DebugKitTestBase.findText(page.getWindow().getDecorView(), "Mach").getParent();
        long now = SystemClock.uptimeMillis();
        // A down and an up at (5, 5), 50 ms apart, are dispatched as a tap on the tag, which opens
        // the tools dialog.
        tag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tag.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The dialog's lock button starts the lock screen, which is built here from that intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.lock_bundle).performClick();
        MachLockBundleActivity lock = Robolectric.buildActivity(MachLockBundleActivity.class, nextStarted()).setup().get();
        List<String> ids = new ArrayList<>();
        for (BundleInfo info : lock.bundleInfoAdapter.bundleInfos) {
            ids.add(info.getMachId());
        }
        // Only the bundle with an installed directory is offered, and lock_test_card is filtered
        // out.
        assertTrue(ids.contains("mach_pro_waimai_test_demo"));
        assertFalse(ids.contains("lock_test_card"));
    }

    @Test
    public void tagButtonFlipsStoredFlagAndLabel() {
        MPPlaygroundActivity menu = Robolectric.buildActivity(MPPlaygroundActivity.class).setup().get();
        TextView label = menu.findViewById(R.id.mp_tag);
        // The label starts at "已开启" because nothing is stored yet and the flag counts as on.
        assertEquals("已开启", label.getText().toString());
        menu.findViewById(R.id.mach_pro_tag).performClick();
        assertEquals("已关闭", label.getText().toString());
        // The default passed here is true, so a false result can only come from a stored value.
        assertFalse(MachPrefs.getBoolean(app(), "mach_pro", "display_tag", true));

        // A new visit shows the stored state.
        MPPlaygroundActivity again = Robolectric.buildActivity(MPPlaygroundActivity.class).setup().get();
        assertEquals("已关闭", ((TextView) again.findViewById(R.id.mp_tag)).getText().toString());
        again.findViewById(R.id.mach_pro_tag).performClick();
        // The default here is false, so a true result must come from the stored value.
        assertTrue(MachPrefs.getBoolean(app(), "mach_pro", "display_tag", false));
    }

    @Test
    public void localServerScanStoresBundleServer() throws Exception {
        MPPlaygroundActivity menu = Robolectric.buildActivity(MPPlaygroundActivity.class).setup().get();
        menu.findViewById(R.id.mach_pro_local_server).performClick();
        MPLocalServerActivity scanner = Robolectric.buildActivity(MPLocalServerActivity.class, nextStarted()).setup().get();

        // The first code has spaces around it and a percent-encoded server, which is stored
        // decoded. The second has an unencoded server. Both entries build up in one JSON object
        // keyed by bundle name.
        scanner.onScanResult(new MbarScanResult(" mpdebug://x?mach_bundle_name=mach_pro_demo&mach_server=http%3A%2F%2F10.0.0.2%3A8080 "));
        scanner.onScanResult(new MbarScanResult("mpdebug://x?mach_bundle_name=mach_pro_sub&mach_server=http://10.0.0.3"));

        // All local servers are kept as one JSON string under channel mp_local_server_channel and
        // key mp_local_server_key.
        JSONObject stored = new JSONObject(MachPrefs.getString(app(), "mp_local_server_channel", "mp_local_server_key", ""));
        assertEquals("http://10.0.0.2:8080", stored.getJSONObject("mach_pro_demo").getString("url"));
        assertEquals("http://10.0.0.3", stored.getJSONObject("mach_pro_sub").getString("url"));
        // The menu names no main bundle, so each scanned bundle counts as a sub bundle.
        assertTrue(stored.getJSONObject("mach_pro_demo").getBoolean("is_sub_bundle"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void localServerScanOfMainBundleHasNoSubFlag() throws Exception {
        // Passing main_bundle marks the scanned bundle as the main one.
        Intent intent = new Intent(app(), MPLocalServerActivity.class).putExtra("main_bundle", "mach_pro_demo");
        MPLocalServerActivity scanner = Robolectric.buildActivity(MPLocalServerActivity.class, intent).setup().get();
        scanner.onScanResult(new MbarScanResult("mpdebug://x?mach_bundle_name=mach_pro_demo&mach_server=http://10.0.0.2"));
        JSONObject entry = new JSONObject(MachPrefs.getString(app(), "mp_local_server_channel", "mp_local_server_key", ""))
                .getJSONObject("mach_pro_demo");
        // For the main bundle, the entry carries main_bundle instead of an is_sub_bundle flag.
        assertFalse(entry.has("is_sub_bundle"));
        assertEquals("mach_pro_demo", entry.getString("main_bundle"));
    }

    // A local server code that names no bundle stores nothing and tells the user the scan failed.
    @Test
    public void localServerScanWithoutBundleNameFails() {
        MPLocalServerActivity scanner = Robolectric.buildActivity(MPLocalServerActivity.class).setup().get();
        // Without mach_bundle_name nothing is stored, so the preference reads back as the empty
        // default, and the scanner still finishes.
        scanner.onScanResult(new MbarScanResult("mpdebug://x?mach_server=http://10.0.0.2"));
        assertEquals("扫码失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("", MachPrefs.getString(app(), "mp_local_server_channel", "mp_local_server_key", ""));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scannedPageOpensAndLastPageReopensIt() {
        MPPlaygroundActivity menu = Robolectric.buildActivity(MPPlaygroundActivity.class).setup().get();
        menu.findViewById(R.id.mach_pro_playground).performClick();
        MachProPlaygroundCaptureActivity scanner =
                Robolectric.buildActivity(MachProPlaygroundCaptureActivity.class, nextStarted()).setup().get();

        // The scanned text is trimmed before it is saved as last_open_page and opened as a view
        // intent.
        scanner.onScanResult(new MbarScanResult("  mach://lockversion  "));
        assertEquals("mach://lockversion", MachPrefs.getString(app(), "mach_pro", "last_open_page", ""));
        assertOpens(nextStarted(), "mach://lockversion", MachLockBundleActivity.class);
        assertTrue(scanner.isFinishing());

        // The last-page button reopens the saved URI without a new scan.
        menu.findViewById(R.id.mach_pro_last_page).performClick();
        assertOpens(nextStarted(), "mach://lockversion", MachLockBundleActivity.class);
    }

    @Test
    public void lastPageWithNothingSavedStartsNothing() {
        MPPlaygroundActivity menu = Robolectric.buildActivity(MPPlaygroundActivity.class).setup().get();
        menu.findViewById(R.id.mach_pro_last_page).performClick();
        // With no page saved, the click starts no activity.
        assertNull(nextStarted());
    }

    /**
     * Checks the data URI exactly, then that the package manager resolves the intent to the
     * expected activity.
     */
    private static void assertOpens(Intent intent, String uri, Class<? extends Activity> screen) {
        assertNotNull(intent);
        assertEquals(uri, intent.getDataString());
        ResolveInfo target = app().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull(target);
        assertEquals(screen.getName(), target.activityInfo.name);
    }

    /**
     * Set only by tests that call scanToLock. Otherwise it stays null, which stop() checks for.
     */
    private HttpServer server;

    private void startServer() throws Exception {
        // Builds the bundle in memory as a zip with one entry, main.js, so the lock test can look
        // for that file after extraction.
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(zipBytes);
        zip.putNextEntry(new ZipEntry("main.js"));
        zip.write("render()".getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        final byte[] bundle = zipBytes.toByteArray();
        // Port 0 lets the OS pick a free port, read back later through getAddress. A backlog of 0
        // uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Paths under /bundle/ get the zip with status 200. Anything else gets a 404 with an
            // empty body, for which a length of -1 tells HttpServer that no body follows.
            boolean known = exchange.getRequestURI().getPath().startsWith("/bundle/");
            byte[] body = known ? bundle : new byte[0];
            exchange.sendResponseHeaders(known ? 200 : 404, body.length == 0 ? -1 : body.length);
            // Writing the empty array for a 404 sends nothing, and closing the stream ends the
            // exchange.
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        // Locks made by the lock-scan test live in the shared map, so they are cleared here.
        MachCommon.getInstance().getDevSettings().lockBundleMap.clear();
    }

    /**
     * Starts the server and a scanner in qr_lock mode, then scans a URL on the server's real port
     * with the given path and query.
     */
    private MachProPlaygroundCaptureActivity scanToLock(String path) throws Exception {
        startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachProPlaygroundCaptureActivity.class)
                .putExtra("qr_lock", true);
        MachProPlaygroundCaptureActivity scanner =
                Robolectric.buildActivity(MachProPlaygroundCaptureActivity.class, intent).setup().get();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        scanner.onScanResult(new MbarScanResult(url));
        // The download runs in the background. This polls up to 100 times, 50 ms apart (about 5
        // s), idling the main looper so the finishing callback can run.
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more pause and idle give work posted after finishing, such as the toast, a chance to
        // run before the caller reads it.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return scanner;
    }

    // Started with qr_lock, the scanner downloads the scanned bundle version and locks it.
    @Test
    public void lockScanDownloadsAndLocksVersion() throws Exception {
        // The query carries name, version and env, and the lock is saved under that name with
        // those values and the directory the bundle was extracted to.
        MachProPlaygroundCaptureActivity scanner = scanToLock("/bundle/x.zip?name=mp_order&version=7&env=prod");
        assertTrue(scanner.isFinishing());
        DevSettings.LockBundleInfo lock = MachCommon.getInstance().getDevSettings().getBundle("mp_order");
        assertEquals("7", lock.version);
        assertEquals("prod", lock.env);
        // main.js inside bundleDir shows that the served zip was unpacked there.
        assertTrue(new File(lock.bundleDir, "main.js").isFile());
        assertEquals("Bundle锁定成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockScanWithFailedDownloadLocksNothing() throws Exception {
        // /missing gets a 404, so no lock is saved for mp_order and the failure toast shows
        // instead.
        MachProPlaygroundCaptureActivity scanner = scanToLock("/missing?name=mp_order&version=8");
        assertTrue(scanner.isFinishing());
        assertNull(MachCommon.getInstance().getDevSettings().getBundle("mp_order"));
        assertEquals("下载失败！", ShadowToast.getTextOfLatestToast());
    }
}
