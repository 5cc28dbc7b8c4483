package com.sankuai.health.doctor.bridge.common;

import android.os.Looper;

import com.facebook.react.bridge.PromiseImpl;
import com.sankuai.health.doctor.HandlersTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.sankuai.health.doctor.bridge.common.RnModulesTest.call;
import static com.sankuai.health.doctor.bridge.common.RnModulesTest.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10 (log center): the RN module's log upload tries again after 30, 60, 90, 120 and 150 s
 * while the upload fails, and rejects once the retry limit is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest extends HandlersTestBase {

    @Test
    public void failingUploadRetriesThenRejectsAtTheLimit() throws Exception {
        PromiseImpl promise = call(openPage(), "SGIMLogcenterReportModule", "uploadLog", "[[\"2026-12-14\"]]");
        idle();
        // The log server cannot be reached: after four retries the call is still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30 + 60 + 90 + 120));
        assertFalse(promise.isSettled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        assertTrue(promise.isRejected());
        assertEquals("log upload failed", promise.getMessage());
    }

    @Test
    public void uploadOfNoDaysRejects() throws Exception {
        PromiseImpl promise = call(openPage(), "SGIMLogcenterReportModule", "uploadLog", "[[]]");
        assertTrue(promise.isRejected());
        assertEquals("error param!", promise.getMessage());
    }
}
