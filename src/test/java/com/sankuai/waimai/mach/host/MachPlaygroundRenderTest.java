package com.sankuai.waimai.mach.host;

import com.sankuai.waimai.mach.assistant.playground.MachPlaygroundActivity;
import com.sankuai.waimai.platform.mach.videoextend.VideoComponent;
import com.sankuai.waimai.platform.mach.videoextend.VideoComponentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The playground renders a scanned template: each tag with a registered processor becomes its component, with the
 * template's attributes, and its view is put on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MachPlaygroundRenderTest extends MachHostTestBase {

    @Test
    public void registeredTagRendersItsComponentOnThePage() throws Exception {
        MachPlaygroundActivity playground = openPlayground("{\"tag\":\"view\",\"children\":["
                + "{\"tag\":\"text\",\"attributes\":{\"content\":\"${title}\"}},"
                + "{\"tag\":\"wm-video\",\"attributes\":{\"video-url\":\"http://video.test/a.mp4\",\"auto-play\":0}}]}",
                "{\"title\":\"今日推荐\"}");

        List<VideoComponentView> videos = find(playground.contentView, VideoComponentView.class);
        assertEquals(1, videos.size());
        VideoComponent component = (VideoComponent) playground.playgroundBridge.mach.getRootNode()
                .getChildren().get(1).getComponent();
        assertEquals("http://video.test/a.mp4", component.videoInfo.getVideoUrl());
        assertEquals(videos.get(0), component.videoView);
        assertTrue(find(playground.contentView, android.widget.TextView.class).get(0).getText().toString()
                .contains("今日推荐"));
    }
}
