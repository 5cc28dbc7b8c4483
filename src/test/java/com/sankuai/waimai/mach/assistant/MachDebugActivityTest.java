/*
 * Builds the Mach debug settings screen, the template scanner and the bundle lock screens with
 * Robolectric, and checks what each click stores or starts. Scanner flows are followed by taking
 * the next started intent from the application shadow and building the target activity from it, so
 * each step sees the intent the previous screen produced. AssistantSettings, MachBundleManager and
 * DevSettings hold static state shared across tests. freshSettings points AssistantSettings at the
 * test application, and resetSettings, run before and after each test, restores the scan flags,
 * the original bundle loader and an empty lock map.
 */
package com.sankuai.waimai.mach.assistant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.meituan.android.edfu.mbar.util.MbarScanResult;
import com.sankuai.health.doctor.R;
import com.sankuai.waimai.mach.MachPrefs;
import com.sankuai.waimai.mach.assistant.bundle.MachBundleManageActivity;
import com.sankuai.waimai.mach.assistant.bundle.bundlelock.MachLockBundleActivity;
import com.sankuai.waimai.mach.assistant.playground.MachPlaygroundActivity;
import com.sankuai.waimai.mach.assistant.playground.MachPlaygroundCaptureActivity;
import com.sankuai.waimai.mach.assistant.playground.machpro.MPPlaygroundActivity;
import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import com.sankuai.waimai.mach.assistant.bundle.bundlelock.LoackedBundleActivity;
import com.sankuai.waimai.mach.common.DevSettings;
import com.sankuai.waimai.mach.common.MachCommon;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mach debug settings screen: its switches, its links to the scanner / lock / MachPro screens, the template
 * scanner it opens, and the bundle lock screen with its list of locks.
 */
@RunWith(RobolectricTestRunner.class)
public class MachDebugActivityTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Removes and returns the oldest unread intent from the application's started-activity queue,
     * or null when none is left, so each call moves on to the next start.
     */
    private static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    @Before
    public void freshSettings() {
        // AssistantSettings keeps process-wide static state; point it at this test's application.
        AssistantSettings.context = app();
        // Running the @After method here as well means each test starts clean even if state was
        // left behind before it.
        resetSettings();
    }

    @After
    public void resetSettings() {
        AssistantSettings.scanned = false;
        AssistantSettings.localServerEnabled = false;
        AssistantSettings.templateId = "";
        // Puts AssistantSettings.bundleManager back as the loader, undoing any
        // LocalServerBundleLoader that a scan installed.
        MachBundleManager.getInstance().setBundleLoader(AssistantSettings.bundleManager);
        // Locks saved by the lock-list test live in this shared map and would otherwise show up in
        // later tests.
        MachCommon.getInstance().getDevSettings().lockBundleMap.clear();
    }

    @Test
    public void switchesPersistAndShowStoredState() {
        MachDebugActivity screen = Robolectric.buildActivity(MachDebugActivity.class).setup().get();
        // The five switches behave alike: each is unchecked on a fresh store, and one click turns
        // it on and stores the matching MachPrefs flag.
        int[] ids = {R.id.switch_mach_env_switch, R.id.switch_mach_show_label, R.id.switch_mach_feed,
                R.id.switch_mach_ad_event_switch, R.id.switch_mach_v2_force_preset_template};
        for (int id : ids) {
            Switch s = screen.findViewById(id);
            assertFalse(s.isChecked());
            s.performClick();
        }
        Context c = app();
        assertTrue(MachPrefs.isMachEnvEnabled(c));
        assertTrue(MachPrefs.isShowLabelEnabled(c));
        assertTrue(MachPrefs.isFeedEnabled(c));
        assertTrue(MachPrefs.isAdEventEnabled(c));
        assertTrue(MachPrefs.isForcePresetTemplate(c));

        // A second screen instance reads the stored flags, so every switch starts checked, and
        // clicking one again turns its flag off.
        MachDebugActivity again = Robolectric.buildActivity(MachDebugActivity.class).setup().get();
        for (int id : ids) {
            assertTrue(((Switch) again.findViewById(id)).isChecked());
        }
        ((Switch) again.findViewById(R.id.switch_mach_feed)).performClick();
        assertFalse(MachPrefs.isFeedEnabled(c));
    }

    @Test
    public void linksStartScannerLockAndMachProScreens() {
        MachDebugActivity screen = Robolectric.buildActivity(MachDebugActivity.class).setup().get();

        screen.findViewById(R.id.ll_mach_playground).performClick();
        Intent scan = nextStarted();
        // Both scanner rows open the same capture activity. The "function" extra tells it what to
        // do with the result: 0 for opening the playground, 1 for the local-server template scan.
        // The default of -1 would show that the extra is missing.
        assertEquals(0, scan.getIntExtra("function", -1));
        // Resolving through the package manager checks that the intent matches the expected
        // activity the way the system would match it, not just by a class name.
        assertResolves(scan, MachPlaygroundCaptureActivity.class);

        screen.findViewById(R.id.ll_mach_local_server).performClick();
        Intent scanTemplate = nextStarted();
        assertEquals(1, scanTemplate.getIntExtra("function", -1));
        assertResolves(scanTemplate, MachPlaygroundCaptureActivity.class);

        screen.findViewById(R.id.ll_mach_lock_version).performClick();
        assertResolves(nextStarted(), MachLockBundleActivity.class);

        screen.findViewById(R.id.mach_pro_dev).performClick();
        // These intents name their component directly, so the class name is compared without
        // resolving.
        assertEquals(MPPlaygroundActivity.class.getName(), nextStarted().getComponent().getClassName());

        screen.findViewById(R.id.ll_mach_local_bundle_manager).performClick();
        assertEquals(MachBundleManageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void scannerFunction0OpensPlaygroundWithUrl() {
        MachDebugActivity screen = Robolectric.buildActivity(MachDebugActivity.class).setup().get();
        screen.findViewById(R.id.ll_mach_playground).performClick();
        MachPlaygroundCaptureActivity scanner =
                Robolectric.buildActivity(MachPlaygroundCaptureActivity.class, nextStarted()).setup().get();
        // The scanned text has spaces around it, and the playground intent's data is the trimmed
        // URL.
        scanner.onScanResult(new MbarScanResult(" http://10.0.0.2:8080/template/wm-card-3.zip "));
        Intent playground = nextStarted();
        assertEquals(MachPlaygroundActivity.class.getName(), playground.getComponent().getClassName());
        assertEquals("http://10.0.0.2:8080/template/wm-card-3.zip", playground.getDataString());
        // The scanner finishes itself after passing the URL on.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scannedTemplateTurnsLocalServerOnForMatchingBundle() {
        // Registers a cached bundle named wm-card under mach_id_wm_card. The test expects the
        // scanned wm-card-3.zip to be tied to this entry.
        MachBundleManager.getInstance().put("mach_id_wm_card", new TemplateCacheEntry("wm-card", "1"));
        MachDebugActivity screen = Robolectric.buildActivity(MachDebugActivity.class).setup().get();
        screen.findViewById(R.id.ll_mach_local_server).performClick();
        MachPlaygroundCaptureActivity scanner =
                Robolectric.buildActivity(MachPlaygroundCaptureActivity.class, nextStarted()).setup().get();

        String url = "http://10.0.0.2:8080/template/wm-card-3.zip";
        scanner.onScanResult(new MbarScanResult(url));
        assertTrue(scanner.isFinishing());
        // The scanned URL is stored under the matched bundle's mach id, and the bundle manager's
        // loader is swapped for the local-server loader.
        assertEquals(url, AssistantSettings.getPreference("mach_id_wm_card"));
        assertTrue(MachBundleManager.getInstance().getBundleLoader() instanceof AssistantSettings.LocalServerBundleLoader);

        // Back on the settings screen, the local-server row shows the mode as on.
        MachDebugActivity back = Robolectric.buildActivity(MachDebugActivity.class).setup().get();
        // A new screen builds its row state from AssistantSettings, so the switch is checked and
        // the template id text shows the mach id.
        assertTrue(((Switch) back.findViewById(R.id.switch_local_server)).isChecked());
        TextView template = back.findViewById(R.id.tv_local_server_template_id);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals("mach_id_wm_card", template.getText().toString());

        // Turning it off puts the original loader back.
        ((Switch) back.findViewById(R.id.switch_local_server)).performClick();
        // Unchecking turns the mode off, puts the original loader back and hides the template id.
        // The same TextView reference is read, because it belongs to this screen.
        assertFalse(AssistantSettings.localServerEnabled);
        assertEquals(AssistantSettings.bundleManager, MachBundleManager.getInstance().getBundleLoader());
        assertEquals(View.GONE, template.getVisibility());
    }

    @Test
    public void scannedUrlWithoutBundleNameSavesNothing() {
        // Started directly with function 1, bypassing the settings screen.
        Intent intent = new Intent(app(), MachPlaygroundCaptureActivity.class).putExtra("function", 1);
        MachPlaygroundCaptureActivity scanner =
                Robolectric.buildActivity(MachPlaygroundCaptureActivity.class, intent).setup().get();
        // A file name tied to no bundle leaves scanned false, yet the scanner still finishes.
        scanner.onScanResult(new MbarScanResult("http://10.0.0.2:8080/template/plain.zip"));
        assertFalse(AssistantSettings.scanned);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void localServerSwitchAsksForScanFirst() {
        MachDebugActivity screen = Robolectric.buildActivity(MachDebugActivity.class).setup().get();
        ((Switch) screen.findViewById(R.id.switch_local_server)).performClick();
        // Without an earlier scan, turning the switch on is refused with a toast, and neither the
        // flag nor the loader changes.
        assertEquals("请先扫码", ShadowToast.getTextOfLatestToast());
        assertFalse(AssistantSettings.localServerEnabled);
        assertFalse(MachBundleManager.getInstance().getBundleLoader() instanceof AssistantSettings.LocalServerBundleLoader);
    }

    /**
     * MATCH_DEFAULT_ONLY resolves the intent as startActivity would, and both the null check and
     * the activity name must pass.
     */
    private static void assertResolves(Intent intent, Class<? extends Activity> screen) {
        assertNotNull(intent);
        ResolveInfo target = app().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull(target);
        assertEquals(screen.getName(), target.activityInfo.name);
    }

    private static MachLockBundleActivity openLockScreen() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mach://lockversion"));
        intent.setClassName(app(), MachLockBundleActivity.class.getName());
        return Robolectric.buildActivity(MachLockBundleActivity.class, intent).setup().get();
    }

    /**
     * Reads the adapter's backing list directly, giving the mach ids in the order shown after any
     * filtering.
     */
    private static List<String> shownIds(MachLockBundleActivity screen) {
        List<String> ids = new ArrayList<>();
        for (BundleInfo info : screen.bundleInfoAdapter.bundleInfos) {
            ids.add(info.getMachId());
        }
        return ids;
    }

    // The lock screen (mach://lockversion) lists the local bundles and searches them.
    @Test
    public void lockScreenListsLocalBundlesAndSearchFilters() {
        // Two known ids are added. Other cached bundles may already exist, so the count below is
        // checked as at least 2.
        MachBundleManager.getInstance().put("lock_test_order_card", new TemplateCacheEntry("order-card", "2"));
        MachBundleManager.getInstance().put("lock_test_shop_card", new TemplateCacheEntry("shop-card", "5"));
        MachLockBundleActivity screen = openLockScreen();
        RecyclerView list = screen.findViewById(R.id.mach_assistant_lock_recycle_view);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertTrue(shownIds(screen).contains("lock_test_order_card"));

        EditText search = screen.findViewById(R.id.mach_assistant_search_edit);
        // Filtering runs as the text changes, with no idling needed, and only lock_test_shop_card
        // contains the query.
        search.setText("lock_test_shop");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("lock_test_shop_card", shownIds(screen).get(0));

        // Clearing the query brings back the full list.
        search.setText("");
        assertTrue(shownIds(screen).contains("lock_test_order_card"));
    }

    @Test
    public void lockScreenButtonOpensLockListShowingLocks() {
        MachLockBundleActivity screen = openLockScreen();
        screen.findViewById(R.id.mach_assistant_locked_bundle).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoackedBundleActivity.class.getName(), next.getComponent().getClassName());

        // With the lock map empty, the list holds one placeholder string row instead of being
        // empty.
        LoackedBundleActivity empty = Robolectric.buildActivity(LoackedBundleActivity.class, next).setup().get();
        ListView rows = (ListView) shadowOf(empty).getContentView();
        assertEquals("没有锁定的 Bundle", rows.getAdapter().getItem(0));

        DevSettings.LockBundleInfo lock = new DevSettings.LockBundleInfo();
        lock.templateId = "order_card";
        lock.version = "2";
        lock.env = "test";
        lock.bundleDir = "/data/mach/order_card";
        // The lock is saved first, and a new activity is then built from the same intent so its
        // list includes the lock.
        MachCommon.getInstance().getDevSettings().saveLockBundle("order_card", lock);
        LoackedBundleActivity locked = Robolectric.buildActivity(LoackedBundleActivity.class, next).setup().get();
        ListView lockedRows = (ListView) shadowOf(locked).getContentView();
        assertEquals(1, lockedRows.getAdapter().getCount());
        // Each row reads templateId@version [env], then a newline, then bundleDir.
        assertEquals("order_card@2 [test]\n/data/mach/order_card", lockedRows.getAdapter().getItem(0));
    }
}
