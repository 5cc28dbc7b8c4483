/*
 * Runs WmASRModule's listening session with the microphone permission granted and denied, and
 * records every callback map it sends. With permission, a start is followed by level changes and
 * interim results while listening, and stopListening leads to a success carrying the session id
 * and the elapsed time. Without permission the first callback is a failure and listening never
 * begins. A polling helper idles the main looper, because the callbacks come from other threads.
 */
package com.sankuai.waimai.ugc.intelligent;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.sankuai.waimai.machpro.base.MachMap;
import com.sankuai.waimai.machpro.instance.MPContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11, item 6: the speech module gets the recogniser's callbacks around a recording (the
 * microphone permission, which the manifest asks for, allowed), and a failure without it.
 */
@RunWith(RobolectricTestRunner.class)
public class WmAsrTest {

    /**
     * Same 10-second poll as the video test: sleep 10 ms, then idle the main looper so posted
     * callbacks are delivered.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Collapses runs of the same method name into one entry. For example, start, db, db, temp,
     * temp, success becomes start, db, temp, success, which makes the sequence check independent
     * of how many level or interim updates arrive.
     */
    private static List<String> methods(List<MachMap> events) {
        List<String> methods = new ArrayList<>();
        for (MachMap event : events) {
            String method = (String) event.get("method");
            if (methods.isEmpty() || !methods.get(methods.size() - 1).equals(method)) {
                methods.add(method);
            }
        }
        return methods;
    }

    @Test
    public void recordingGivesStartLevelsAndTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user can allow only a permission the manifest asks for.
        assertTrue(java.util.Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WmASRModule asr = new WmASRModule(new MPContext(app, "asr_page"));
        asr.setup("app-key", "secret", "privacy-token");
        List<MachMap> events = new CopyOnWriteArrayList<>();
        asr.startListening("session-1", data -> events.add((MachMap) data));
        // Waits for the first level change as the sign that recording has begun.
        await(() -> methods(events).contains(WmASRModule.ON_VOICE_DB_CHANGED));
        assertTrue(asr.isListening());
        // Real time, not looper time, so the measured session time should reach 300 ms.
        Thread.sleep(300);
        asr.stopListening();
        await(() -> methods(events).contains(WmASRModule.ON_SUCCESS));

        assertEquals(List.of(WmASRModule.ON_START, WmASRModule.ON_VOICE_DB_CHANGED, WmASRModule.ON_TEMP_RESULT,
                WmASRModule.ON_SUCCESS), methods(events));
        MachMap result = (MachMap) events.get(events.size() - 1).get("data");
        assertEquals("session-1", result.get("sessionId"));
        // Elapsed time of the session, at least the 300 ms slept between start and stop.
        assertTrue((Long) result.get("time") >= 300);
        assertFalse(asr.isListening());
    }

    @Test
    public void withoutMicrophonePermissionItFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission denied, listening must fail at once.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        WmASRModule asr = new WmASRModule(new MPContext(app, "asr_page"));
        asr.setup("app-key", "secret", "privacy-token");
        List<MachMap> events = new CopyOnWriteArrayList<>();
        asr.startListening("session-2", data -> events.add((MachMap) data));
        await(() -> !events.isEmpty());
        assertEquals(WmASRModule.ON_FAILED, events.get(0).get("method"));
        // The first and decisive callback is ON_FAILED with code 1001, and the module does not
        // report listening.
        assertEquals(1001, ((MachMap) events.get(0).get("data")).get("code"));
        assertFalse(asr.isListening());
    }
}
