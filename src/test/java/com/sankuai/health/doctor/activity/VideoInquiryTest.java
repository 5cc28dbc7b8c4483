/*
 * Robolectric tests of the video consult page's picture-in-picture handling. Each test builds
 * VideoInquiryWebActivity from a web deep link and drives it with window-change broadcasts, back
 * presses, lifecycle steps, or a push tap routed through UriProxyActivity. The checks cover PiP
 * mode, the finishing state, the page's lifecycle registry, and the AppFlags switch, which is on
 * while the page lives and off once it finishes or is destroyed.
 */
package com.sankuai.health.doctor.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;

import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.app.AppFlags;
import com.sankuai.health.doctor.utils.MrnUris;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: the video consult page goes picture-in-picture on back or on the web page's broadcast,
 * finishes on the close broadcast or when its window is closed while stopped, and keeps its
 * lifecycle registry in step.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoInquiryTest extends HandlersTestBase {

    private ActivityController<VideoInquiryWebActivity> openConsult() {
        Intent consult = new Intent(app, VideoInquiryWebActivity.class)
                .setData(Uri.parse("exampledoctor://doctor.example/web?url=https%3A%2F%2Fpage.example%2Fvideo"));
        // setup() carries the page up to resumed, which the first test checks on its registry.
        return Robolectric.buildActivity(VideoInquiryWebActivity.class, consult).setup();
    }

    /** What the consult web page sends when it wants the window changed. */
    private void windowChange(String data) {
        // setPackage limits the broadcast to this app's receivers, and the idle then runs the
        // receiver on the main looper.
        app.sendBroadcast(new Intent("inquiry_trtc_pip_window_change").setPackage(app.getPackageName()).putExtra("data", data));
        idle();
    }

    @Test
    public void pipBroadcastsEnterPipThenFinish() {
        ActivityController<VideoInquiryWebActivity> controller = openConsult();
        VideoInquiryWebActivity page = controller.get();
        assertEquals(Lifecycle.State.RESUMED, page.getLifecycle().getCurrentState());
        assertTrue(AppFlags.isEnabled());

        // Data that is not JSON changes nothing; windowChangeType 1 enters PiP and type 3 finishes
        // the page.
        windowChange("not json");
        assertFalse(page.isInPictureInPictureMode());
        windowChange("{\"windowChangeType\":1}");
        assertTrue(page.isInPictureInPictureMode());
        windowChange("{\"windowChangeType\":3}");
        assertTrue(page.isFinishing());

        // Destroy turns AppFlags off and clears the receiver field.
        controller.pause().stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, page.getLifecycle().getCurrentState());
        assertFalse(AppFlags.isEnabled());
        assertNull(page.pipWindowChangeReceiver);
    }

    @Test
    public void backEntersPipAndClosingTheStoppedWindowFinishes() {
        ActivityController<VideoInquiryWebActivity> controller = openConsult();
        VideoInquiryWebActivity page = controller.get();
        page.onBackPressed();
        assertTrue(page.isInPictureInPictureMode());
        assertFalse(page.isFinishing());

        // Stopping while in PiP moves the registry down to CREATED, the stopped state in which
        // leaving PiP is taken as the window being closed.
        controller.pause().stop();
        assertEquals(Lifecycle.State.CREATED, page.getLifecycle().getCurrentState());
        // The user closes the small window: the system tells the page it left picture-in-picture.
        page.onPictureInPictureModeChanged(false, new Configuration());
        assertTrue(page.isFinishing());
        // Finishing this way also turns AppFlags off.
        assertFalse(AppFlags.isEnabled());
    }

    @Test
    public void pushTapDuringConsultPutsItInPipThenRoutes() {
        startApp();
        VideoInquiryWebActivity page = openConsult().get();
        Intent tap = new Intent(app, UriProxyActivity.class).setData(MrnUris.buildChatUri(12, 34, "s1", "i1"));
        UriProxyActivity proxy = Robolectric.buildActivity(UriProxyActivity.class, tap).setup().get();
        // The proxy passes the URI on and finishes at once.
        assertTrue(proxy.isFinishing());

        // At 500 ms the consult page is already in PiP but nothing has been started; the chat
        // route starts only after another 300 ms, so it lands after 500 ms and by 800 ms from the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(page.isInPictureInPictureMode());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The started intent carries exactly the tapped URI.
        assertEquals(MrnUris.buildChatUri(12, 34, "s1", "i1"), shadowOf(app).getNextStartedActivity().getData());
    }
}
