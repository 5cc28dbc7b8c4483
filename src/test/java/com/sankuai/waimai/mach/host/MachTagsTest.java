/*
 * Renders Mach templates through the playground activity under Robolectric and checks each custom
 * tag both by the Android views it produces and by the script calls it records. Every test opens
 * the playground with a JSON template and optional page data, finds views of one type in the
 * content view, acts on them, and then reads the bridge's Mach for the calls that reached script.
 * jsCalls flattens the recorded calls into strings, so a test can look for one with contains. The
 * tab test also swaps the page data and re-applies the template to see the re-render.
 */
package com.sankuai.waimai.mach.host;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.waimai.mach.assistant.playground.autorefresh.DefaultTemplateResponseParser;
import com.sankuai.waimai.irmo.render.machpro.EffectView;
import com.sankuai.waimai.pouch.mach.tab.TabContainer;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.assistant.playground.MachPlaygroundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The registered Mach tags, each rendered by the playground from a template and used as the page's user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MachTagsTest extends MachHostTestBase {

    /**
     * Joins each recorded call's first element with the string form of its second, so the strings
     * the tests look for are the function name followed directly by the argument's text; a null
     * argument gives the name plus "null".
     */
    private static List<String> jsCalls(Mach mach) {
        List<String> calls = new ArrayList<>();
        for (Object[] call : mach.getJsCalls()) {
            calls.add(call[0] + String.valueOf(call[1]));
        }
        return calls;
    }

    @Test
    public void orderEditTextTagsReportTypingAndClearToScript() throws Exception {
        MachPlaygroundActivity playground = openPlayground("{\"tag\":\"view\",\"children\":["
                + "{\"tag\":\"wm-order-edit-text\",\"attributes\":{\"content\":\"少放辣\",\"max-length\":20,"
                + "\"place-holder\":\"备注\",\"@text-changing\":\"onRemark\"}},"
                + "{\"tag\":\"wm-cake-order-edit-text\",\"attributes\":{\"content\":\"生日快乐\",\"max-length\":10,"
                + "\"show-clear\":\"true\",\"@clear-click\":\"onBlessingCleared\"}}]}", null);

        List<EditText> fields = find(playground.contentView, EditText.class);
        assertEquals(2, fields.size());
        assertEquals("少放辣", fields.get(0).getText().toString());
        assertEquals("生日快乐", fields.get(1).getText().toString());

        fields.get(0).setText("不要香菜");
        Mach mach = playground.playgroundBridge.mach;
        // No idle runs between setText and this check, so the call has already been recorded by
        // the time setText returns.
        assertTrue(jsCalls(mach).contains("onRemark[不要香菜]"));

        ((android.view.ViewGroup) fields.get(1).getParent()).getChildAt(1).performClick();
        assertEquals("", fields.get(1).getText().toString());
        // A clear click passes no argument, which jsCalls renders as the literal text null after
        // the function name.
        assertTrue(jsCalls(mach).contains("onBlessingClearednull"));
    }

    // An edit text given only its content (no max-length or input-type) shows that content.
    @Test
    public void orderEditTextTagShowsItsContentWithoutConstraints() throws Exception {
        MachPlaygroundActivity playground = openPlayground(
                "{\"tag\":\"wm-order-edit-text\",\"attributes\":{\"content\":\"少放辣\"}}", null);

        List<EditText> fields = find(playground.contentView, EditText.class);
        assertEquals(1, fields.size());
        assertEquals("少放辣", fields.get(0).getText().toString());
    }

    // The player's states reach the page's script function.
    @Test
    public void videoTagReportsPlayStateToScript() throws Exception {
        MachPlaygroundActivity playground = openPlayground("{\"tag\":\"wm-video\",\"attributes\":{\"video-url\":"
                + "\"/missing/clip.mp4\",\"auto-play\":1,\"@play-state-change\":\"onPlayState\"}}", null);
        Mach mach = playground.playgroundBridge.mach;
        // The test expects this URL to end in the failed state. The loop polls every 10 ms for up
        // to 500 rounds (about 5 s plus idle time), running idle() each round so main-thread posts
        // can reach the script before the final assert.
        for (int i = 0; i < 500 && !jsCalls(mach).contains("onPlayState[failed]"); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(jsCalls(mach).contains("onPlayState[failed]"));
    }

    /**
     * Collects, in child order and space-separated, the text of every TextView in each child the
     * tab strip's RecyclerView has attached. A tab scrolled out of view would be missing from the
     * result; trim drops the trailing space.
     */
    private static String shownTabs(TabContainer tabs) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < tabs.recyclerView.getChildCount(); i++) {
            for (TextView text : find(tabs.recyclerView.getChildAt(i), TextView.class)) {
                shown.append(text.getText()).append(' ');
            }
        }
        return shown.toString().trim();
    }

    @Test
    public void pouchTabTagShowsTabsAndSwitchesWithThePageData() throws Exception {
        // Builds three tab items separated by commas. Each is a view with two 120x40 texts: the
        // plain name and the name in brackets. The assertions expect the bracketed form only for
        // the tab at the selected index.
        StringBuilder items = new StringBuilder();
        for (String name : new String[]{"推荐", "满减", "新店"}) {
            items.append(items.length() == 0 ? "" : ",").append("{\"tag\":\"view\",\"children\":[")
                    .append("{\"tag\":\"text\",\"attributes\":{\"content\":\"").append(name)
                    .append("\",\"width\":120,\"height\":40}},{\"tag\":\"text\",\"attributes\":{\"content\":\"[")
                    .append(name).append("]\",\"width\":120,\"height\":40}}]}");
        }
        // index is bound to the page data's tab field, so the selected tab comes from the second
        // argument of openPlayground; with {"tab":1} the second item, index 1, is the one expected
        // in brackets.
        String template = "{\"tag\":\"pouch-ad-tab\",\"attributes\":{\"index\":\"${tab}\",\"count\":3,"
                + "\"direction\":\"horizontal\",\"width\":400,\"height\":40},\"children\":[" + items + "]}";
        MachPlaygroundActivity playground = openPlayground(template, "{\"tab\":1}");
        TabContainer tabs = find(playground.contentView, TabContainer.class).get(0);
        assertEquals("推荐 [满减] 新店", shownTabs(tabs));

        // New page data re-renders the template, and the tab strip follows it.
        DefaultTemplateResponseParser.TemplatePackage next = playground.templatePackage;
        // Replaces the page data on the package the playground already holds and re-applies it.
        // idle() lets the re-render run, and the TabContainer is then looked up again rather than
        // reused.
        next.apiData = new HashMap<>(Collections.<String, Object>singletonMap("tab", 2));
        playground.applyTemplate(next);
        idle();
        tabs = find(playground.contentView, TabContainer.class).get(0);
        assertEquals("推荐 满减 [新店]", shownTabs(tabs));
    }

    @Test
    public void effectTagsLoadAndPlayTheirEffect() throws Exception {
        // One layer whose content lasts 800 ms; both effect tags take the same JSON object inline,
        // not as a string.
        String effect = "{\"layers\":[{\"effectType\":1,\"content\":{\"duration\":800}}]}";
        MachPlaygroundActivity playground = openPlayground("{\"tag\":\"view\",\"children\":["
                + "{\"tag\":\"wm-effect\",\"attributes\":{\"effectJson\":" + effect + "}},"
                + "{\"tag\":\"irmo-effect\",\"attributes\":{\"effectJson\":" + effect + "}}]}", null);

        List<EffectView> effects = find(playground.contentView, EffectView.class);
        assertEquals(2, effects.size());
        for (EffectView view : effects) {
            assertEquals(1, view.host.effectData.getLayers().size());
            // Right after rendering, each view has loaded the single layer and has it playing.
            assertEquals(1, view.playingLayers);
        }
        // Advancing the main looper 900 ms, past the 800 ms duration, lets each layer finish, so
        // none is left playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        for (EffectView view : effects) {
            assertEquals(0, view.playingLayers);
        }
    }
}
