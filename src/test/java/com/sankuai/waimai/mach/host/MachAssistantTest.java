/*
 * Drives the Mach debug assistant's screens under Robolectric, using the panel, tap and
 * started-intent helpers of DebugKitTestBase. The lock-bundle tests start a MachBundleServer and
 * point the test environment at it. They then open MachLockBundleActivity through
 * askTestVersionsOfOrderCard and use waitFor to poll the main looper until the background request
 * has answered. The server and the dev settings' lock map are shared state, so stopServer resets
 * both after every test; otherwise a lock recorded by one test would still be there in the next.
 */
package com.sankuai.waimai.mach.host;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.edfu.mbar.util.MbarScanResult;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.meituan.takeoutnew.debug.DebugKitTestBase;
import com.sankuai.meituan.takeoutnew.debug.DevSettingActivity;
import com.sankuai.waimai.mach.assistant.MachDebugActivity;
import com.sankuai.waimai.mach.assistant.bundle.DownloadManagerView;
import com.sankuai.waimai.mach.assistant.bundle.MachBundleManageActivity;
import com.sankuai.waimai.mach.assistant.bundle.bundlelock.MachLockBundleActivity;
import com.sankuai.waimai.mach.assistant.playground.machpro.MPDebuggerActivity;
import com.sankuai.waimai.mach.assistant.playground.machpro.MachProPlaygroundCaptureActivity;
import com.sankuai.waimai.mach.common.DevSettings;
import com.sankuai.waimai.mach.common.MachCommon;
import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;
import com.sankuai.waimai.mach.server.MachBundleServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mach debug assistant's ways in: the debug panel's "Mach" row, the MachPro sandbox link, and a bundle version
 * locked from the bundle server (then listed among the bundle manager's downloads).
 */
@RunWith(RobolectricTestRunner.class)
public class MachAssistantTest extends DebugKitTestBase {
    /**
     * Only the lock-screen tests set this, and it stays null in the others, which is why
     * stopServer checks it before stopping.
     */
    private MachBundleServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        // The DevSettings object belongs to the MachCommon singleton and outlives a test, so the
        // lock for order_card recorded by the lock test has to be cleared here.
        MachCommon.getInstance().getDevSettings().lockBundleMap.clear();
    }

    @Test
    public void debugPanelMachRowOpensMachSettings() {
        DevSettingActivity panel = openPanel();
        // The tap looks for a view showing the text Mach anywhere under the panel's decor view.
        tap(panel.getWindow().getDecorView(), "Mach");
        // Robolectric does not launch the started activity, so the test takes the intent and
        // builds the activity from it, to check that it can also come up.
        Intent next = nextStarted();
        assertEquals(MachDebugActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(MachDebugActivity.class, next).setup().get());
    }

    @Test
    public void scannedSandboxLinkOpensMachProSandbox() {
        MachProPlaygroundCaptureActivity scanner =
                Robolectric.buildActivity(MachProPlaygroundCaptureActivity.class).setup().get();
        scanner.onScanResult(new MbarScanResult("mach://mpdebugger?mach_bundle_name=mp_demo&mach_server=http%3A%2F%2F10.0.0.2%3A9000"));
        Intent next = nextStarted();
        // Resolving through the package manager checks where the intent actually lands, whether it
        // names its class or not.
        assertEquals(MPDebuggerActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        MPDebuggerActivity sandbox = Robolectric.buildActivity(MPDebuggerActivity.class, next).setup().get();
        assertEquals("mp_demo", sandbox.getPageName());
    }

    /**
     * Builds an in-memory zip with one entry holding the text as UTF-8, the shape of bundle the
     * server publishes. The stream must be closed before toByteArray, because the zip's central
     * directory is only written on close.
     */
    private static byte[] zipOf(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    /**
     * Polls up to 200 times, 20 ms apart (about 4 s at most), idling the main looper each round so
     * callbacks posted by background work get to run. It returns quietly on timeout, so the
     * assertion after it is what fails.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The lock screen's version list comes from the bundle server the env switch points at, and the chosen
    // version is downloaded and locked.
    @Test
    public void lockScreenLocksVersionListedByBundleServer() throws Exception {
        server = new MachBundleServer();
        // Three versions of order-card are published with different platform lists and timestamp
        // formats, with and without fractional seconds. Version 4 lists only iOS, while 3 and 5
        // include Android.
        server.publish("order-card", "3", "zhang", "2026-12-01T10:00:00.000", "Android,iOS", zipOf("template.json", "{\"v\":3}"));
        server.publish("order-card", "4", "li", "2026-12-02T11:30:00", "iOS", zipOf("template.json", "{\"v\":4}"));
        server.publish("order-card", "5", "wang", "2026-12-03T09:15:00.500", "Android", zipOf("template.json", "{\"v\":5}"));
        String prod = "https://dd.fe.test.example/api/";
        EnvManager.switchEnv(RuntimeEnvironment.getApplication(), EnvManager.ENV_TEST);
        EnvManager.getTestUrl(RuntimeEnvironment.getApplication(), prod);
        EnvManager.loadEnvs(EnvManager.ENV_TEST, null, true);
        for (EnvManager.EnvItem item : EnvManager.defaultEnvs) {
            if (prod.equals(item.prodHttpsUrl)) {
                // start() returns the base URL the server listens on. It becomes the test URL of
                // the env item whose production URL is prod, and saveEnvs then stores the change
                // so the lock screen's request reaches this server.
                item.url = server.start();
            }
        }
        EnvManager.saveEnvs();

        MachLockBundleActivity screen = askTestVersionsOfOrderCard();

        // versionDialog stays null until the version list has arrived, so waiting on it waits for
        // the request to finish.
        waitFor(() -> screen.versionDialog != null);
        View versions = screen.versionDialog.getWindow().getDecorView();
        assertNotNull(DebugKitTestBase.findText(versions, "5"));
        // Version 3's timestamp must appear with a space in place of the T and without its
        // fractional part.
        assertNotNull(DebugKitTestBase.findText(versions, "2026-12-01 10:00:00"));
        // Version 4 is left out because its platforms do not include Android.
        assertTrue(DebugKitTestBase.findText(versions, "4") == null);

        tap(versions, "5");
        // The lock is looked up under order_card, the key the cache entry was put under in
        // askTestVersionsOfOrderCard, not under the server's order-card.
        waitFor(() -> MachCommon.getInstance().getDevSettings().getBundle("order_card") != null);
        DevSettings.LockBundleInfo lock = MachCommon.getInstance().getDevSettings().getBundle("order_card");
        assertEquals("5", lock.version);
        // The chosen version's zip is unpacked into bundleDir, so its only entry, template.json,
        // must exist there as a file.
        assertTrue(new File(lock.bundleDir, "template.json").isFile());

        // The bundle manager's download tab lists that download.
        waitFor(() -> MachBundleManager.getInstance().getDownloadRecords().stream().anyMatch(r -> "5".equals(r.version)));
        // The manager is opened only after the download record exists, so its list is built with
        // the record already in it.
        MachBundleManageActivity manager = Robolectric.buildActivity(MachBundleManageActivity.class).setup().get();
        android.support.design.widget.TabLayout tabs = find(manager.getWindow().getDecorView(),
                android.support.design.widget.TabLayout.class);
        // Tab index 2 must be the download tab (下载管理). Checking the title first makes a reordered
        // tab bar fail here rather than at the row lookup.
        assertEquals("下载管理", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        DebugKitTestBase.idle();
        RecyclerView downloads = find(manager.getWindow().getDecorView(), DownloadManagerView.class).recyclerView;
        // Nothing lays out the RecyclerView under Robolectric, so measure and a 1000 by 2000
        // layout are forced to make it bind its rows before they are searched.
        downloads.measure(0, 0);
        downloads.layout(0, 0, 1000, 2000);
        // Download rows are labelled name@version. The success text is searched in the label's
        // parent, since the label and the status are siblings.
        View row = DebugKitTestBase.findText(downloads, "order_card@5");
        assertNotNull(row);
        assertNotNull(DebugKitTestBase.findText((View) row.getParent(), "下载成功"));
    }

    // When the version list request fails, the lock screen's progress dialog goes away and no version list opens.
    @Test
    public void failedVersionListDismissesProgressDialog() throws Exception {
        server = new MachBundleServer();
        // The env switch points at a path the bundle server does not serve, so the version list request gets a 404.
        pointHostAt(RuntimeEnvironment.getApplication(), "https://dd.fe.test.example/api/", server.start() + "missing/");
        MachLockBundleActivity screen = askTestVersionsOfOrderCard();

        // The progress dialog is created when the request starts, so it already exists here;
        // waitFor then gives the failed answer time to dismiss it.
        assertNotNull(screen.progressDialog);
        waitFor(() -> !screen.progressDialog.isShowing());
        assertFalse(screen.progressDialog.isShowing());
        // versionDialog is only set once a list arrives, so after a failure it stays null.
        assertNull(screen.versionDialog);
    }

    /** Opens the lock screen on a cached order_card and asks for its test environment versions. */
    private static MachLockBundleActivity askTestVersionsOfOrderCard() {
        // A cached order_card entry at version 2 makes the lock screen list that row; its name
        // order-card matches the name the server publishes under.
        MachBundleManager.getInstance().put("order_card", new TemplateCacheEntry("order-card", "2"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mach://lockversion"))
                .setClass(RuntimeEnvironment.getApplication(), MachLockBundleActivity.class);
        MachLockBundleActivity screen = Robolectric.buildActivity(MachLockBundleActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(com.sankuai.health.doctor.R.id.mach_assistant_lock_recycle_view);
        // The list is forced through measure and layout so it binds the order_card row before the
        // tap searches for it.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        tap(list, "order_card");
        // Tapping the row opens a dialog of environments; tapping 测试环境 (the test environment)
        // starts the version request, which has not finished when this method returns.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "测试环境");
        return screen;
    }

    /**
     * Depth-first search that returns the first view of the type, counting the root itself, or
     * null when there is none. The loop condition also guards the cast, so a root that is not a
     * ViewGroup ends the search at once.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
