package com.meituan.android.common.statistics;

import com.google.gson.JsonObject;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.statistics.cache.EventCache;
import com.meituan.android.common.statistics.channel.LocalChannel;
import com.meituan.android.common.statistics.report.ReportQuota;
import com.meituan.android.common.statistics.server.ReportServer;
import com.sankuai.health.doctor.HandlersTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Events written after the app's start reach the report collector that the Horn config names.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsReportTest extends HandlersTestBase {
    protected ReportServer collector;

    @Before
    public void startCollector() throws Exception {
        collector = new ReportServer();
        String url = collector.start();
        startApp();
        Horn.push(ConfigProvider.CONFIG_KEY, "{\"report_url\":\"" + url + "/\",\"flush_delay\":300,\"max_session_count\":10000}");
        // An upload begun before (to the placeholder URL) ends first.
        waitFor(() -> !LocalChannel.uploading.get(), 30_000);
        EventCache.getInstance(app).clear();
    }

    @After
    public void stopCollector() {
        collector.stop();
        Horn.push(ConfigProvider.CONFIG_KEY, "{\"max_session_count\":10000}");
    }

    /** The bids of the events the collector took so far, in order. */
    protected List<String> bids() {
        List<String> bids = new ArrayList<>();
        for (JsonObject event : collector.events()) {
            bids.add(event.has("val_bid") ? event.get("val_bid").getAsString() : "");
        }
        return bids;
    }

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
        JsonObject event = collector.events().get(bids().indexOf("b_doctor_click"));
        assertEquals("MC", event.get("nm").getAsString());
        assertEquals("doctor", event.get("category").getAsString());
        assertEquals("c_doctor_home", event.get("val_cid").getAsString());
        assertEquals("home", event.getAsJsonObject("val_lab").get("tab").getAsString());
        // The batch carried the app's common parameters.
        assertTrue(event.getAsJsonObject("env").size() > 0);
    }

    @Test
    public void failedUploadLeavesTheEventsForTheNextTry() throws Exception {
        collector.setDown(true);
        Statistics.getChannel("doctor").sendLog("page_1", "b_doctor_lost", null, "c_doctor_home", false);
        // Three tries, 2, 4 and 8 s apart, then the batch goes back to the cache.
        waitFor(() -> EventCache.getInstance(app).getCount() > 0, 40_000);
        collector.setDown(false);
        Statistics.getChannel("doctor").sendLog("page_1", "b_doctor_next", null, "c_doctor_home", false);
        waitFor(() -> bids().contains("b_doctor_lost") && bids().contains("b_doctor_next"), 40_000);
        assertEquals(1, Collections.frequency(bids(), "b_doctor_lost"));
    }

    @Test
    public void eventsOverTheSessionLimitWaitInTheCache() throws Exception {
        ReportQuota.sessionCount.set(0);
        Horn.push(ConfigProvider.CONFIG_KEY, "{\"max_session_count\":2}");
        for (int i = 1; i <= 3; i++) {
            Statistics.getChannel("doctor").sendLog("page_1", "b_quota_" + i, null, "c_doctor_home", false);
        }
        waitFor(() -> ReportQuota.sessionCount.get() == 2 && !LocalChannel.uploading.get(), 30_000);
        assertEquals(Arrays.asList("b_quota_1", "b_quota_2"), bids());
        assertEquals(1, EventCache.getInstance(app).getCount());
        // The session's count is kept for a later start.
        assertEquals(2, ReportQuota.loadSessionCount(app));
        // With the quota used up nothing goes out, not even a later event.
        Statistics.getChannel("doctor").sendLog("page_1", "b_quota_4", null, "c_doctor_home", false);
        waitFor(() -> EventCache.getInstance(app).getCount() == 2, 30_000);
        assertEquals(2, bids().size());
        // More quota: the kept events go with the next batch.
        Horn.push(ConfigProvider.CONFIG_KEY, "{\"max_session_count\":10000}");
        Statistics.getChannel("doctor").sendLog("page_1", "b_quota_5", null, "c_doctor_home", false);
        waitFor(() -> bids().size() == 5, 30_000);
        assertTrue(bids().containsAll(Arrays.asList("b_quota_3", "b_quota_4", "b_quota_5")));
    }
}
