/*
 * Tests of the RN log-upload method, called through RnModulesTest's call and openPage helpers on a
 * fresh home page. Because each failed try answers on another thread, the failing test mixes real
 * waits with advancing the paused main looper through the retry delays. The passing test points
 * the log host at a local LoganServer and reads the uploaded text back from that server.
 */
package com.sankuai.health.doctor.bridge.common;

import android.os.Looper;

import com.dianping.networklog.Logan;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableArray;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.meituan.takeoutnew.debug.DebugKitTestBase;
import com.sankuai.meituan.takeoutnew.debug.server.LoganServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static com.sankuai.health.doctor.bridge.common.RnModulesTest.call;
import static com.sankuai.health.doctor.bridge.common.RnModulesTest.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10 (log center): the RN module's log upload tries again after 30, 60, 90, 120 and 150 s
 * while the upload fails, and rejects once the retry limit is reached; a day the log server takes
 * logs for resolves.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest extends HandlersTestBase {

    @Test
    public void failingUploadRetriesThenRejectsAtTheLimit() throws Exception {
        // The argument list is a JSON array holding one array of day strings.
        PromiseImpl promise = call(openPage(), "SGIMLogcenterReportModule", "uploadLog", "[[\"2026-12-14\"]]");
        // The log server cannot be reached. Each failed try is answered from Logan's upload
        // thread; the next follows 30, 60, 90 and 120 s later: after four retries still pending.
        for (int delay : new int[]{30, 60, 90, 120}) {
            // Each round lets the latest try's answer arrive, then advances the clock by that
            // retry's delay: 30 + 60 + 90 + 120 = 300 s over four rounds.
            answerArrives();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(delay));
        }
        answerArrives();
        // After the fifth try's answer the promise is still pending; the final 150 s, for 450 s in
        // all, reaches the retry limit.
        assertFalse(promise.isSettled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        assertTrue(promise.isRejected());
        assertEquals("log upload failed", promise.getMessage());
    }

    @Test
    public void uploadOfADayWithLogsResolves() throws Exception {
        LoganServer server = new LoganServer();
        // pointHostAt sends the log host to the local server, and the finally block resets the env
        // manager even when an assertion fails.
        DebugKitTestBase.pointHostAt(app, "https://logan.example", server.start());
        try {
            // As the app start of a new process does (the init scheduler runs it once a JVM).
            Logan.init(app, 0, null, null, null);
            Logan.w("consultation opened", 3);
            // Today's date in yyyy-MM-dd, the same form as the day strings, so the requested day
            // is the one just written to.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            PromiseImpl promise = call(openPage(), "SGIMLogcenterReportModule", "uploadLog", "[[\"" + today + "\"]]");
            // This upload also answers off the main thread, so await polls until the promise
            // settles.
            await(promise::isSettled);
            assertTrue(promise.isResolved());
            assertEquals(today, ((ReadableArray) promise.getValue()).getString(0));
            // The server keys stored logs by the device uuid and the day, joined by one space.
            assertTrue(server.logs.get(CommonParams.getUuid() + " " + today).contains("consultation opened"));
        } finally {
            server.stop();
            DebugKitTestBase.resetEnvManager();
        }
    }

    /** Lets an upload thread's answer arrive and runs it. */
    private static void answerArrives() throws InterruptedException {
        // Twenty-five 20 ms sleeps give the upload thread about 500 ms of real time, and the main
        // looper runs after each sleep so a posted answer is handled promptly.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void uploadOfNoDaysRejects() throws Exception {
        // An empty day list is rejected at once with "error param!", before any upload.
        PromiseImpl promise = call(openPage(), "SGIMLogcenterReportModule", "uploadLog", "[[]]");
        assertTrue(promise.isRejected());
        assertEquals("error param!", promise.getMessage());
    }
}
