/*
 * Plays a tiny generated MP4 through the Mach video view and the MachPro video component, and
 * records the play-state or event names each reports. Both paths start playback, poll the main
 * looper until the first playing callback arrives, then move the looper's clock past the clip's
 * length so completion fires. The order of the reported states is asserted exactly. A path to a
 * file that was never created must end in a failure callback with no start before it.
 */
package com.sankuai.waimai.platform.mach.videoextend;

import android.os.Looper;

import com.sankuai.waimai.mach.parser.JsFunction;
import com.sankuai.waimai.machpro.base.MachArray;
import com.sankuai.waimai.machpro.base.MachMap;
import com.sankuai.waimai.machpro.instance.MPContext;
import com.sankuai.waimai.platform.machpro.video.MPVideoComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11, item 5: a "wm-video" video, in Mach and in MachPro, goes from preparing through
 * playing to completed on the VOD player; a source that cannot be opened ends as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class WmVideoPlaybackTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An MP4 head whose movie header gives the length: ftyp, then moov with mvhd (timescale 1000). */
    private String video(int millis) throws Exception {
        // The buffer is sized for a 16-byte ftyp box plus a 40-byte moov box. The mvhd writes fill
        // only 28 of its declared 32 bytes, so the last four bytes stay zero from allocation.
        ByteBuffer mp4 = ByteBuffer.allocate(16 + 8 + 32);
        // ftyp box: size 16, type, major brand, and one int in the minor-version field.
        mp4.putInt(16).put("ftyp".getBytes("ISO-8859-1")).put("isom".getBytes("ISO-8859-1")).putInt(512);
        mp4.putInt(8 + 32).put("moov".getBytes("ISO-8859-1"));
        // mvhd fields in order: size, type, version and flags, creation time, modification time,
        // timescale, duration. With timescale 1000 the duration is in milliseconds, so video(3000)
        // describes a 3-second clip.
        mp4.putInt(32).put("mvhd".getBytes("ISO-8859-1")).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(millis);
        // A fresh file per call inside the rule's folder, which is removed after each test.
        File file = folder.newFile("clip.mp4");
        Files.write(file.toPath(), mp4.array());
        return file.getPath();
    }

    /**
     * Polls with a 10-second wall-clock limit and fails with "timed out" when it runs out. Each
     * round sleeps 10 ms for background player threads, then idles the main looper so callbacks
     * they posted actually run.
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
     * States are recorded as "method:firstArg", for example "onPlayState:start".
     */
    private static VideoComponentView machVideo(String url, List<String> states) {
        VideoInfo info = new VideoInfo();
        info.videoUrl = url;
        info.hideCover = true;
        info.playStateCallback = new JsFunction("onPlayState");
        VideoComponentView view = new VideoComponentView(RuntimeEnvironment.getApplication());
        view.setVideoJsEventCallback((method, args) -> states.add(method + ":" + args.get(0)));
        view.setVideoInfoData(info);
        return view;
    }

    @Test
    public void machVideoPlaysToTheEnd() throws Exception {
        // Copy-on-write, because callbacks may add entries while await reads the list from another
        // thread.
        List<String> states = new CopyOnWriteArrayList<>();
        VideoComponentView view = machVideo(video(3000), states);
        view.start();
        await(() -> states.contains("onPlayState:start"));
        // Advances the looper's fake clock 1.5 s into the 3 s clip, so at least 1 s of playing
        // should be counted by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(view.getLongestPlayTime() >= 1000);
        // 1500 + 1600 = 3100 ms, past the 3000 ms duration, so the finish callback must have
        // arrived. The list must hold exactly start then finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(List.of("onPlayState:start", "onPlayState:finish"), states);
    }

    @Test
    public void machVideoOfABadSourceFails() throws Exception {
        List<String> states = new CopyOnWriteArrayList<>();
        // The folder never creates missing.mp4, so the source cannot be opened.
        VideoComponentView view = machVideo(new File(folder.getRoot(), "missing.mp4").getPath(), states);
        view.start();
        await(() -> states.contains("onPlayState:failed"));
        assertTrue(!states.contains("onPlayState:start"));
    }

    @Test
    public void machProVideoReportsPreparingPlayingAndCompleted() throws Exception {
        final List<String> events = new CopyOnWriteArrayList<>();
        final List<MachArray> payloads = new ArrayList<>();
        // dispatchEvent is overridden so every event name and its argument array is captured in
        // dispatch order.
        MPVideoComponent video = new MPVideoComponent(new MPContext(RuntimeEnvironment.getApplication(), "wm_video_page")) {
            @Override
            public void dispatchEvent(String event, MachArray args) {
                events.add(event);
                payloads.add(args);
            }
        };
        // Builds the component's view before listeners and attributes are applied.
        video.getView();
        // videoError is registered too, so its absence at the end means no error was dispatched.
        for (String name : new String[]{"videoPreparing", "videoPrepared", "videoPlaying", "videoFirstFrameRendered",
                "videoProgress", "videoCompleted", "videoError"}) {
            video.addEventListener(name);
        }
        video.updateAttribute("videoUrl", video(2000));
        video.videoStart();
        await(() -> events.contains("videoPlaying"));
        // 2100 ms of fake time passes the 2000 ms clip length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertEquals(List.of("videoPreparing", "videoPrepared", "videoPlaying", "videoFirstFrameRendered"), events.subList(0, 4));
        // Index 1 is videoPrepared; its map carries the duration read from mvhd, 2000.
        assertEquals(2000, ((MachMap) payloads.get(1).get(0)).get("videoDuration"));
        assertTrue(events.contains("videoProgress"));
        assertEquals("videoCompleted", events.get(events.size() - 1));
        assertTrue(!events.contains("videoError"));
    }
}
