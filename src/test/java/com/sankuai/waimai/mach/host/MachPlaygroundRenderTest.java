/*
 * Checks what the playground draws from a served template: text bound from data.json, a wm-video
 * tag that becomes a VideoComponent whose view is on the page, embedv2 tags hosting cached
 * templates, and the 2 s auto refresh. The tests reach the render through playgroundBridge.mach's
 * root LayoutNode, whose children follow the template's children in order. Templates to be hosted
 * are put in MachBundleManager before the page renders them. For a new version, the entry is
 * replaced first and then the served zip is swapped and poll is called.
 */
package com.sankuai.waimai.mach.host;

import android.os.Looper;

import com.sankuai.health.doctor.Launcher;
import com.sankuai.waimai.mach.assistant.playground.MachPlaygroundActivity;
import com.sankuai.waimai.mach.assistant.playground.autorefresh.DefaultTemplateResponseParser;
import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;
import com.sankuai.waimai.mach.node.LayoutNode;
import com.sankuai.waimai.platform.mach.extension.nestedv2.EmbedComponent;
import com.sankuai.waimai.platform.mach.videoextend.VideoComponent;
import com.sankuai.waimai.platform.mach.videoextend.VideoComponentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The playground renders a scanned template: each tag with a registered processor becomes its component, with the
 * template's attributes, and its view is put on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MachPlaygroundRenderTest extends MachHostTestBase {

    @Test
    public void registeredTagRendersItsComponentOnThePage() throws Exception {
        // The text's content ${title} is filled from data.json's title, so the rendered text must
        // contain that value.
        MachPlaygroundActivity playground = openPlayground("{\"tag\":\"view\",\"children\":["
                + "{\"tag\":\"text\",\"attributes\":{\"content\":\"${title}\"}},"
                + "{\"tag\":\"wm-video\",\"attributes\":{\"video-url\":\"http://video.test/a.mp4\",\"auto-play\":0}}]}",
                "{\"title\":\"今日推荐\"}");

        List<VideoComponentView> videos = find(playground.contentView, VideoComponentView.class);
        assertEquals(1, videos.size());
        // Child index 1 is the wm-video tag, the second child of the root view.
        VideoComponent component = (VideoComponent) playground.playgroundBridge.mach.getRootNode()
                .getChildren().get(1).getComponent();
        assertEquals("http://video.test/a.mp4", component.videoInfo.getVideoUrl());
        // The component's own view must be the instance found in the content view, not a second
        // one.
        assertEquals(videos.get(0), component.videoView);
        assertTrue(find(playground.contentView, android.widget.TextView.class).get(0).getText().toString()
                .contains("今日推荐"));
    }

    // The registry's "embedv2" tag reaches EmbedProcessorV2 (which gives "embed" as its name): its frame hosts the
    // template it names, and one naming a template nobody has hosts none.
    @Test
    public void embedv2TagHostsTheTemplateItNames() throws Exception {
        // Only wm-embed-card is cached; wm-embed-missing is left out so its component gets no
        // container.
        TemplateCacheEntry card = new TemplateCacheEntry("wm-embed-card", "1.0");
        MachBundleManager.getInstance().put("wm-embed-card", card);
        MachPlaygroundActivity playground = openPlayground("{\"tag\":\"view\",\"children\":["
                + "{\"tag\":\"embedv2\",\"attributes\":{\"template-id\":\"wm-embed-card\"}},"
                + "{\"tag\":\"embedv2\",\"attributes\":{\"template-id\":\"wm-embed-missing\"}}]}", null);

        List<LayoutNode> embeds = playground.playgroundBridge.mach.getRootNode().getChildren();
        EmbedComponent hosted = (EmbedComponent) embeds.get(0).getComponent();
        // assertSame requires the host to use the very entry object put in the cache.
        assertSame(card, hosted.container.mach.getMachBundle());
        assertTrue(hosted.container.isActive());
        // The embed's view must be one of the FrameLayouts already attached under the content
        // view.
        assertTrue(find(playground.contentView, android.widget.FrameLayout.class).contains(hosted.getView(playground)));
        assertNull(((EmbedComponent) embeds.get(1).getComponent()).container);
    }

    // An embedv2 tag naming a new template version hosts that version, not the one cached for the older version.
    @Test
    public void embedv2TagHostsTheNewVersionOfItsTemplate() throws Exception {
        // %s takes the version, so the same template can be served for 1.0 and then for 2.0.
        String embed = "{\"tag\":\"embedv2\",\"attributes\":{\"template-id\":\"wm-embed-versioned\","
                + "\"template-version\":\"%s\"}}";
        TemplateCacheEntry v1 = new TemplateCacheEntry("wm-embed-versioned", "1.0");
        MachBundleManager.getInstance().put("wm-embed-versioned", v1);
        MachPlaygroundActivity playground = openPlayground(String.format(embed, "1.0"), null);
        // Here the embedv2 tag is the template's root, so the root node itself carries the
        // EmbedComponent.
        EmbedComponent hosted = (EmbedComponent) playground.playgroundBridge.mach.getRootNode().getComponent();
        assertSame(v1, hosted.container.mach.getMachBundle());

        TemplateCacheEntry v2 = new TemplateCacheEntry("wm-embed-versioned", "2.0");
        // The 2.0 entry replaces 1.0 under the same key before the served zip changes, so the
        // re-render on the next poll finds 2.0.
        MachBundleManager.getInstance().put("wm-embed-versioned", v2);
        served.set(Launcher.Run.zip("template.json", String.format(embed, "2.0")));
        poll(playground);
        hosted = (EmbedComponent) playground.playgroundBridge.mach.getRootNode().getComponent();
        assertSame(v2, hosted.container.mach.getMachBundle());
    }

    // The playground polls its link every 2 s: an unchanged template (304 to the ETag it was served with) keeps the page
    // on screen, a changed one is rendered in its place.
    @Test
    public void pollKeepsAnUnchangedPageAndRendersAChangedOne() throws Exception {
        MachPlaygroundActivity playground = openPlayground("{\"tag\":\"text\",\"attributes\":{\"content\":\"第一版\"}}", null);
        DefaultTemplateResponseParser.TemplatePackage first = playground.templatePackage;
        // The first poll sends the ETag of the zip already loaded, so no new package may be
        // parsed.
        poll(playground);
        assertSame(first, playground.templatePackage);

        // New bytes give a new MD5 and so a new ETag, which makes the next poll download and
        // render.
        served.set(Launcher.Run.zip("template.json", "{\"tag\":\"text\",\"attributes\":{\"content\":\"第二版\"}}"));
        poll(playground);
        assertNotSame(first, playground.templatePackage);
        assertEquals("第二版", find(playground.contentView, android.widget.TextView.class).get(0).getText().toString());
    }

    // A polled answer whose body is not a template zip is reported as an unpack failure: the page stays on screen and
    // its ETag is not kept for the next poll.
    @Test
    public void pollReportsABodyThatIsNotAZipAndKeepsThePage() throws Exception {
        MachPlaygroundActivity playground = openPlayground("{\"tag\":\"text\",\"attributes\":{\"content\":\"第一版\"}}", null);
        DefaultTemplateResponseParser.TemplatePackage first = playground.templatePackage;
        // The ETag that polls send, saved before the bad body arrives so it can be compared
        // afterwards.
        String etag = playground.autoRefresher.headers.get("if-None-Match");

        served.set("not a zip".getBytes("UTF-8"));
        poll(playground);
        assertSame(first, playground.templatePackage);
        // 模板解包失败 is the unpack-failure toast text.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("模板解包失败"));
        assertEquals(etag, playground.autoRefresher.headers.get("if-None-Match"));
        assertEquals("第一版", find(playground.contentView, android.widget.TextView.class).get(0).getText().toString());
    }

    /** Lets the auto refresh's next 2 s tick come and its download answer. */
    private static void poll(MachPlaygroundActivity playground) throws InterruptedException {
        // idleFor advances the main looper's clock by 2000 ms so the refresher's delayed tick
        // runs. The loop then waits, in 30 ms rounds for at most 3 s, until loading reads true,
        // and the last idle drains what was posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        for (int i = 0; i < 100 && !playground.autoRefresher.loading; i++) {
            Thread.sleep(30);
            idle();
        }
        idle();
    }
}
