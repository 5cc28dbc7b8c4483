/*
 * Robolectric tests that start the app against a local ReportServer and check what the analytics
 * SDK uploads. Before each test the collector starts and the app launches, and a Horn config
 * points report_url at the collector. Any upload left over from earlier is then ended, and the
 * event cache and the last-success flag are reset. Tests send events through named channels and
 * poll the collector with waitFor, usually by bid through bids(). Shared static state, such as the
 * quota, the Dispatcher, the blacklist filter and the DDManager flags, is reset in finally blocks
 * or in stopCollector.
 */
package com.meituan.android.common.statistics;

import com.google.gson.JsonObject;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.statistics.cache.EventCache;
import com.meituan.android.common.statistics.channel.LocalChannel;
import com.meituan.android.common.statistics.report.ReportQuota;
import com.meituan.android.common.statistics.server.ReportServer;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.met.mercury.load.core.d;
import com.meituan.met.mercury.load.server.DDServer;
import com.sankuai.health.doctor.login.AppFlowTestBase;
import com.sankuai.health.doctor.HandlersTestBase;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.common.horn2.HornStopSwitch;
import com.meituan.android.common.statistics.dd.DDManager;
import com.meituan.android.common.statistics.dispatcher.Dispatcher;
import com.meituan.android.common.statistics.dispatcher.EventListener;
import com.meituan.android.common.statistics.filter.BlacklistFilter;
import com.meituan.android.common.statistics.filter.BlacklistManager;
import com.meituan.android.common.statistics.gesture.data.GestureCache;
import com.meituan.android.common.statistics.gesture.data.GestureRecord;
import com.sankuai.health.doctor.MainActivity;
import com.talmetia.android.wrapper.statistics.AnalyseAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The analytics part from the app's start: events reach the report collector that the Horn config
 * names, within the session's quota, past the blacklist and the DD lists, from a screen's page
 * view and gestures, to the listeners the filters let them reach; and the Horn logic switch.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends HandlersTestBase {
    /**
     * A local server that keeps each event it receives as a JsonObject; a new one is started for
     * every test.
     */
    protected ReportServer collector;
    /**
     * The collector's base address; report_url is this plus a slash, and the blacklist test
     * appends /blacklist.
     */
    protected String url;

    @Before
    public void startCollector() throws Exception {
        collector = new ReportServer();
        url = collector.start();
        startApp();
        // The pushed config sets report_url, a flush delay of 300 and a session limit of 10000,
        // which is high enough that the other tests don't reach it.
        Horn.push(ConfigProvider.CONFIG_KEY, "{\"report_url\":\"" + url + "/\",\"flush_delay\":300,\"max_session_count\":10000}");
        // An upload begun before (to the placeholder URL or a stopped collector) retries for good;
        // an interrupted sleep ends it.
        waitFor(() -> {
            // Each poll interrupts every thread whose name starts with Statistics-report and then
            // checks LocalChannel.uploading; the wait fails after 30 seconds.
            Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Statistics-report")).forEach(Thread::interrupt);
            return !LocalChannel.uploading.get();
        }, 30_000);
        // Emptying the cache keeps events from earlier tests out of this test's uploads and cache
        // counts.
        EventCache.getInstance(app).clear();
        // The retry test drives this flag to false; resetting it keeps that state out of the next
        // test.
        ReportQuota.setLastReportSuccess(true);
    }

    @After
    public void stopCollector() {
        collector.stop();
        // Only the session limit is restored, because eventsOverTheSessionLimitWaitInTheCache
        // lowers it to 2.
        Horn.push(ConfigProvider.CONFIG_KEY, "{\"max_session_count\":10000}");
    }

    /** The bids of the events the collector took so far, in order. */
    protected List<String> bids() {
        List<String> bids = new ArrayList<>();
        for (JsonObject event : collector.events()) {
            // An event without val_bid still gets an entry, so positions in this list match
            // collector.events() and indexOf can fetch the event.
            bids.add(event.has("val_bid") ? event.get("val_bid").getAsString() : "");
        }
        return bids;
    }

    /**
     * Polls every 20 ms and fails with "timed out" once ms has passed; the deadline is checked
     * only while done is false, so a condition met on the poll just after the deadline still
     * passes.
     */
    protected static void waitFor(java.util.function.BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void batchReachesTheCollector() throws Exception {
        assertTrue(Statistics.isInitialized());
        Map<String, Object> lab = new HashMap<>();
        lab.put("tab", "home");
        Statistics.getChannel("doctor").sendLog("page_1", "b_doctor_click", lab, "c_doctor_home", false);
        waitFor(() -> bids().contains("b_doctor_click"), 30_000);
        // Uses the same index as bids(), since both lists come from the collector's events in the
        // order received.
        JsonObject event = collector.events().get(bids().indexOf("b_doctor_click"));
        // sendLog produces an MC event whose category is the channel's name.
        assertEquals("MC", event.get("nm").getAsString());
        assertEquals("doctor", event.get("category").getAsString());
        assertEquals("c_doctor_home", event.get("val_cid").getAsString());
        assertEquals("home", event.getAsJsonObject("val_lab").get("tab").getAsString());
        // The batch carried the app's common parameters.
        assertTrue(event.getAsJsonObject("env").size() > 0);
    }

    @Test
    public void failedUploadIsRetriedUntilTheCollectorIsUp() throws Exception {
        collector.setDown(true);
        Statistics.getChannel("doctor").sendLog("page_1", "b_doctor_lost", null, "c_doctor_home", false);
        // Three tries, 2, 4 and 8 s apart, fail; then retryReport tries again 5 s, 10 s, ... apart
        // until one goes through, with no new event to send.
        waitFor(() -> !ReportQuota.lastReportSuccess.get(), 40_000);
        collector.setDown(false);
        // Waits for both conditions: the event has arrived and the retry loop has recorded a
        // success.
        waitFor(() -> bids().contains("b_doctor_lost") && ReportQuota.lastReportSuccess.get(), 40_000);
        // A single copy shows that the failed tries before the success left no duplicate.
        assertEquals(1, Collections.frequency(bids(), "b_doctor_lost"));
    }

    @Test
    public void eventsOverTheSessionLimitWaitInTheCache() throws Exception {
        // The count is shared static state, so it is set to zero for the limit below to take
        // effect.
        ReportQuota.sessionCount.set(0);
        Horn.push(ConfigProvider.CONFIG_KEY, "{\"max_session_count\":2}");
        for (int i = 1; i <= 3; i++) {
            Statistics.getChannel("doctor").sendLog("page_1", "b_quota_" + i, null, "c_doctor_home", false);
        }
        // Waits until the second upload is counted and no upload is running before checking what
        // arrived.
        waitFor(() -> ReportQuota.sessionCount.get() == 2 && !LocalChannel.uploading.get(), 30_000);
        assertEquals(Arrays.asList("b_quota_1", "b_quota_2"), bids());
        // b_quota_3 is the one event over the limit of 2, and it is held in the cache.
        assertEquals(1, EventCache.getInstance(app).getCount());
        // The session's count is kept for a later start.
        assertEquals(2, ReportQuota.loadSessionCount(app));
        // With the quota used up nothing goes out, not even a later event.
        Statistics.getChannel("doctor").sendLog("page_1", "b_quota_4", null, "c_doctor_home", false);
        // The cache now holds b_quota_3 and b_quota_4, while the collector still has only the
        // first two.
        waitFor(() -> EventCache.getInstance(app).getCount() == 2, 30_000);
        assertEquals(2, bids().size());
        // More quota: the kept events go with the next batch.
        Horn.push(ConfigProvider.CONFIG_KEY, "{\"max_session_count\":10000}");
        Statistics.getChannel("doctor").sendLog("page_1", "b_quota_5", null, "c_doctor_home", false);
        waitFor(() -> bids().size() == 5, 30_000);
        // The order isn't checked, only that the two kept events and the new one all arrived.
        assertTrue(bids().containsAll(Arrays.asList("b_quota_3", "b_quota_4", "b_quota_5")));
    }

    @Test
    public void aScreenIsReportedAndItsTouchesBecomeAGestureOfIt() throws Exception {
        // The start's "statistics.init" runs once a process, so this Application gets it here.
        AnalyseAdapter.init(app, app, Statistics.getAppInfo());
        // setup() takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        String page = MainActivity.class.getName();
        // A PV event whose val_cid is the activity's class name shows that the screen was
        // reported.
        waitFor(() -> collector.events().stream().anyMatch(e -> "PV".equals(e.get("nm").getAsString())
                && page.equals(e.get("val_cid").getAsString())), 30_000);

        // The size is read again from this same list after the touches, and the assertions expect
        // it to have grown by one.
        List<GestureRecord> records = GestureCache.getInstance().getRecords();
        int before = records.size();
        View decor = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Down at (10,10), a move to (100,12) and up at (200,10), 16 ms apart; the middle point is
        // 2 px off the line from the first point to the last.
        int[][] points = {{10, 10}, {100, 12}, {200, 10}};
        for (int i = 0; i < points.length; i++) {
            // The first point is ACTION_DOWN, the last is ACTION_UP and any point between is
            // ACTION_MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, points[i][0], points[i][1], 0));
        }
        assertEquals(before + 1, records.size());
        GestureRecord gesture = records.get(before);
        assertEquals(page, gesture.pvCid);
        // The point near the line from start to end is dropped from the trail.
        assertEquals(2, gesture.trail.length());
        // 200 − 10 = 190, the x distance from the down point to the up point.
        assertEquals(190, gesture.xyGap.getInt("x"));
    }

    @Test
    public void listenersGetTheEventsTheirFilterMatchesUnlessTheRulesKeepThem() throws Exception {
        // The rule keeps b_doctor_hidden from listeners by its bid.
        Horn.push(ConfigProvider.CONFIG_KEY, "{\"filter_rules\":[{\"bid\":[\"b_doctor_hidden\"]}]}");
        List<String> heard = new CopyOnWriteArrayList<>();
        EventListener listener = event -> heard.add(event.optString("val_bid"));
        // Matches nm MC and val_cid c_doctor_home; the other slots are left null and add no
        // condition to the match.
        Dispatcher.getInstance().register(new com.meituan.android.common.statistics.dispatcher.EventFilter(null,
                new HashSet<>(Arrays.asList("MC")), new HashSet<>(Arrays.asList("c_doctor_home")), null, null, null, null), listener);
        try {
            Statistics.getChannel("doctor").sendLog("page_1", "b_doctor_shown", null, "c_doctor_home", false);
            Statistics.getChannel("doctor").sendLog("page_1", "b_doctor_hidden", null, "c_doctor_home", false);
            Statistics.getChannel("doctor").sendLog("page_1", "b_doctor_elsewhere", null, "c_doctor_other", false);
            Statistics.getChannel("doctor").sendExposure("page_1", "b_doctor_seen", null, "c_doctor_home");
            // There is no wait before the check, so the listeners are expected to be called within
            // the send calls. Only b_doctor_shown passes: the rule keeps b_doctor_hidden,
            // b_doctor_elsewhere has another cid, and the exposure is not an MC event.
            assertEquals(Arrays.asList("b_doctor_shown"), heard);
            // The filters choose what the listeners hear; every event is still reported.
            waitFor(() -> bids().containsAll(Arrays.asList("b_doctor_shown", "b_doctor_hidden", "b_doctor_elsewhere")), 30_000);
        } finally {
            // Unregistering the listener and clearing the rules keeps the shared Dispatcher and
            // config from affecting later tests.
            Dispatcher.getInstance().unregister(listener);
            Horn.push(ConfigProvider.CONFIG_KEY, "{\"filter_rules\":[]}");
        }
    }

    @Test
    public void aRuleWithAPrefixedCategoryKeepsOnlyThatCategorysEvents() throws Exception {
        // A rule naming "data_sdk_doctor" keeps its bid from listeners on that channel only.
        Horn.push(ConfigProvider.CONFIG_KEY, "{\"filter_rules\":[{\"category\":[\"data_sdk_doctor\"],\"bid\":[\"b_doctor_kept\"]}]}");
        List<String> heard = new CopyOnWriteArrayList<>();
        // Records bid@category so that the test can tell apart the two channels' identical bids.
        EventListener listener = event -> heard.add(event.optString("val_bid") + "@" + event.optString("category"));
        Dispatcher.getInstance().register(new com.meituan.android.common.statistics.dispatcher.EventFilter(null,
                new HashSet<>(Arrays.asList("MC")), null, null, null, null, null), listener);
        try {
            Statistics.getChannel("doctor").sendLog("page_1", "b_doctor_kept", null, "c_doctor_home", false);
            Statistics.getChannel("other").sendLog("page_1", "b_doctor_kept", null, "c_doctor_home", false);
            // A single entry means the doctor channel's copy never reached the listener, while the
            // other channel's copy with the same bid did.
            assertEquals(Arrays.asList("b_doctor_kept@other"), heard);
        } finally {
            Dispatcher.getInstance().unregister(listener);
            Horn.push(ConfigProvider.CONFIG_KEY, "{\"filter_rules\":[]}");
        }
    }

    @Test
    public void blacklistTheConfigNamesBlocksItsEvents() throws Exception {
        // Taken before the config push so that the test can watch bidBlockMap fill in.
        BlacklistFilter filter = BlacklistManager.getInstance().getFilter();
        // nanoTime gives ut a different value on every run.
        collector.setBlacklist("{\"ut\":" + System.nanoTime() + ",\"bid\":{\"b_doctor_blocked\":[]}}");
        Horn.push(ConfigProvider.CONFIG_KEY, "{\"blacklist_url\":\"" + url + "/blacklist\"}");
        try {
            // Events are sent only once the blocked bid is in the filter's map.
            waitFor(() -> filter.bidBlockMap.containsKey("b_doctor_blocked"), 30_000);
            Statistics.getChannel("doctor").sendLog("page_1", "b_doctor_blocked", null, "c_doctor_home", false);
            Statistics.getChannel("doctor").sendLog("page_1", "b_doctor_allowed", null, "c_doctor_home", false);
            waitFor(() -> bids().contains("b_doctor_allowed"), 30_000);
            // Checked once the allowed event, which was sent after the blocked one, has arrived.
            assertFalse(bids().contains("b_doctor_blocked"));
            // The file is kept for the next start.
            assertTrue(new File(Statistics.getContext().getFilesDir(), "statistics/blacklist").isFile());
        } finally {
            Horn.push(ConfigProvider.CONFIG_KEY, "{\"blacklist_url\":\"\"}");
            // Clearing the url and the filter's config keeps the block from reaching later tests.
            filter.clearConfig();
        }
    }

    // The start hands the SDK the device's union id (the union-id SDK's), which the DD lists are matched against.
    @Test
    public void eventsOfThisDeviceOnTheImmediateListAreFlagged() throws Exception {
        String unionId = OneIdHandler.getInstance(app).getLocalOneId();
        DDServer dd = new DDServer();
        AppFlowTestBase.pointHostAt(app, d.SERVER, dd.start());
        // The immediate list names another id and this device's union id, so a match can only come
        // from this device's entry.
        dd.put("lxdd", "lxdd_report_immediate_devices_android_" + app.getPackageName(),
                ("[\"union-other\",\"" + unionId + "\"]").getBytes(StandardCharsets.UTF_8));
        // Enabling immediate requests and clearing bundleLoaded makes the wait below follow this
        // fetch and not an earlier one.
        DDManager.immediateRequestEnabled = true;
        DDManager.bundleLoaded = false;
        try {
            // What the start's Statistics.init does with the environment it was handed.
            DDManager.getInstance().scheduleFetch(Statistics.getContext(), Statistics.getAppInfo().getUnionId());
            waitFor(DDManager::isBundleLoaded, 30_000);
            Statistics.getChannel("doctor").sendLog("page_1", "b_doctor_now", null, "c_doctor_home", false);
            waitFor(() -> bids().contains("b_doctor_now"), 30_000);
            JsonObject event = collector.events().get(bids().indexOf("b_doctor_now"));
            // immediateReport set to 1 marks the event as flagged for this device.
            assertEquals(1, event.getAsJsonObject("lx_inner_data").get("immediateReport").getAsInt());
        } finally {
            // Reset so that later tests don't see the list as loaded.
            DDManager.bundleLoaded = false;
            dd.stop();
        }
    }

    @Test
    public void hornSwitchesToTheNewLogicWhenTheRefactorIsOff() {
        File stop = HornStopSwitch.getStopFile(Statistics.getContext());
        // Deleting the stop file first gives meaning to the check after the enable push.
        stop.delete();
        // The switch was made at the start on the old logic (no stop file then).
        Horn.push("horn_refactor", "{\"enable\":true}");
        assertFalse(stop.exists());
        Horn.push("horn_refactor", "{\"enable\":false}");
        // Turning the refactor off writes the stop file.
        assertTrue(stop.exists());
    }
}
