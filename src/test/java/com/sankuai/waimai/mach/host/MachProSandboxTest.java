/*
 * Runs MachPro bundles in MPDebuggerActivity without a real debug socket. runBundle zips a bundle,
 * serves it from a local HTTP server, opens the page and hands its socket listener a message
 * carrying the bundle URL, then waits for the page's main bundle. page.json carries the view tree
 * and a list of module and component calls. Tests read components by id from the page's
 * MPInstance, and its recorded script events through scriptEventNames. runBundle returns the
 * server through a one-element array so that each test can keep it in the field that stopServer
 * stops.
 */
package com.sankuai.waimai.mach.host;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import android.widget.TextView;

import com.meituan.android.common.kitefly.Log;
import com.sankuai.waimai.mach.MachPrefs;
import com.sankuai.waimai.mach.assistant.playground.machpro.MPDebuggerActivity;
import com.sankuai.waimai.mach.assistant.playground.machpro.TestActivity;
import com.sankuai.waimai.mach.assistant.socket.SocketMessage;
import com.sankuai.waimai.irmo.render.machpro.InfEffectMPComponent;
import com.sankuai.waimai.machpro.instance.MPInstance;
import com.sankuai.waimai.platform.machpro.video.MPVideoComponent;
import com.sankuai.waimai.ugc.components.video.WMVideoPlayerView;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The MachPro sandbox page: a bundle announced by the debug socket is downloaded and run; its tags become the
 * registered MPComponents, its calls reach the registered MPModules, and component events reach the script side.
 */
@RunWith(RobolectricTestRunner.class)
public class MachProSandboxTest {
    /**
     * Copied from runBundle's out array by each test that runs a bundle.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The sandbox page of bundle mp_demo after the socket announced a bundle made of this page.json. */
    static MPDebuggerActivity runBundle(String pageJson, HttpServer[] serverOut) throws Exception {
        // The zip holds bundle.qbc, meta.json and page.json; only page.json changes from test to
        // test.
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(zipBytes);
        zip.putNextEntry(new ZipEntry("bundle.qbc"));
        zip.write("render()".getBytes("UTF-8"));
        zip.closeEntry();
        zip.putNextEntry(new ZipEntry("meta.json"));
        zip.write("{}".getBytes("UTF-8"));
        zip.closeEntry();
        zip.putNextEntry(new ZipEntry("page.json"));
        zip.write(pageJson.getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        final byte[] body = zipBytes.toByteArray();
        // Bound to port 0 on loopback. Every path answers 200 with the same zip, sending its exact
        // length as the content length.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        serverOut[0] = server;
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mach://mpdebugger?mach_bundle_name=mp_demo&mach_server=" + Uri.encode(base)))
                .setClass(RuntimeEnvironment.getApplication(), MPDebuggerActivity.class);
        MPDebuggerActivity page = Robolectric.buildActivity(MPDebuggerActivity.class, intent).setup().get();
        // Calls the page's socket listener directly with a message for mp_demo whose bundleUrl
        // points at this server, so no socket connection is needed for the download to start.
        JSONObject message = new JSONObject().put("bundleUrl", base + "/bundle/mp_demo.zip");
        page.renderDelegate.messageListener.onReceived("mp_demo", SocketMessage.fromJson(message), message);
        // Waits up to 100 rounds of 30 ms (3 s) for mMainBundle, then idles once more so work
        // posted after loading runs.
        for (int i = 0; i < 100 && page.renderDelegate.mMainBundle == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Event names in recorded order; String.valueOf turns a null name into the text null instead
     * of failing.
     */
    static List<String> scriptEventNames(MPInstance instance) {
        List<String> names = new ArrayList<>();
        for (Object[] event : instance.getScriptEvents()) {
            names.add(String.valueOf(event[0]));
        }
        return names;
    }

    @Test
    public void bundleRunsRegisteredComponentAndModule() throws Exception {
        HttpServer[] s = new HttpServer[1];
        // The calls store greeting through WMStorage, read it back, and then call videoPrepare on
        // component v1, whose events list includes videoPreparing.
        MPDebuggerActivity page = runBundle("{\"view\":{\"tag\":\"view\",\"children\":[{\"tag\":\"wm-video\",\"id\":\"v1\","
                + "\"events\":[\"videoPreparing\"],\"attributes\":{\"videoUrl\":\"http://video.test/b.mp4\"}}]},"
                + "\"calls\":[{\"module\":\"WMStorage\",\"method\":\"setString\",\"args\":[{\"channel\":\"mp_demo\",\"key\":\"greeting\",\"value\":\"你好\"}]},"
                + "{\"module\":\"WMStorage\",\"method\":\"getString\",\"args\":[{\"channel\":\"mp_demo\",\"key\":\"greeting\"}]},"
                + "{\"component\":\"v1\",\"method\":\"videoPrepare\"}]}", s);
        server = s[0];
        MPInstance instance = page.renderDelegate.mInstance;

        List<WMVideoPlayerView> players = MachHostTestBase.find(page.getContentView(), WMVideoPlayerView.class);
        assertEquals(1, players.size());
        // v1 is the id given in page.json; videoUrl must come from the tag's attributes.
        MPVideoComponent video = (MPVideoComponent) instance.findComponentById("v1");
        assertEquals("http://video.test/b.mp4", video.videoUrl);

        // The page's appear events come first.
        assertEquals("你好", instance.getScriptEvents().get(scriptEventNames(instance).indexOf("WMStorage.getString"))[1]);
        // videoPreparing only has to appear somewhere in the recorded events, not at a fixed
        // position.
        assertTrue(scriptEventNames(instance).contains("videoPreparing"));
    }

    /**
     * Counts the TextViews in the whole window whose text is exactly Mach, comparing the
     * CharSequence directly.
     */
    private static int machTags(TestActivity page) {
        int count = 0;
        for (TextView text : MachHostTestBase.find(page.getWindow().getDecorView(), TextView.class)) {
            if ("Mach".contentEquals(text.getText())) {
                count++;
            }
        }
        return count;
    }

    // The MachPro page carries the assistant's floating "Mach" tag unless mach_pro/display_tag is off.
    @Test
    public void machProPageShowsToolsTagOnlyWhenDisplayTagIsOn() {
        assertEquals(1, machTags(Robolectric.buildActivity(TestActivity.class).setup().get()));
        // A new TestActivity is built after the preference is turned off, and its window must hold
        // no Mach tag.
        MachPrefs.putBoolean(RuntimeEnvironment.getApplication(), "mach_pro", "display_tag", false);
        assertEquals(0, machTags(Robolectric.buildActivity(TestActivity.class).setup().get()));
    }

    // A played effect's start and end reach the script; pausing holds the end back until it is resumed.
    @Test
    public void infiniteEffectComponentPlaysPausesAndResumesForTheScript() throws Exception {
        HttpServer[] s = new HttpServer[1];
        // The effect JSON is escaped twice because it sits as a string value inside page.json,
        // which is itself a Java string. Its two layers last 1000 ms and 600 ms.
        String effect = "{\\\"layers\\\":[{\\\"effectType\\\":1,\\\"content\\\":{\\\"duration\\\":1000}},"
                + "{\\\"effectType\\\":2,\\\"content\\\":{\\\"duration\\\":600}}]}";
        MPDebuggerActivity page = runBundle("{\"view\":{\"tag\":\"infinite-effect\",\"id\":\"fx\","
                + "\"events\":[\"effectStart\",\"effectFinished\",\"effectFailed\"],"
                + "\"attributes\":{\"effectJson\":\"" + effect + "\"}},"
                + "\"calls\":[{\"component\":\"fx\",\"method\":\"play\"}]}", s);
        server = s[0];
        MPInstance instance = page.renderDelegate.mInstance;
        InfEffectMPComponent fx = (InfEffectMPComponent) instance.findComponentById("fx");
        // Both layers parsed from effectJson must reach the effect view's data.
        assertEquals(2, fx.effectView.host.effectData.getLayers().size());
        assertTrue(scriptEventNames(instance).contains("effectStart"));

        // The effect plays for 400 ms before the pause, and then 2000 ms pass while paused without
        // effectFinished. After resume, 700 ms more bring the unpaused time to 400 + 700 = 1100
        // ms, longer than either layer, and by then effectFinished must have arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        fx.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(scriptEventNames(instance).contains("effectFinished"));
        fx.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(scriptEventNames(instance).contains("effectFinished"));
        assertFalse(scriptEventNames(instance).contains("effectFailed"));
    }

    /**
     * Runs a bundle with an empty view and only the given JSON array of calls, keeps its server
     * for stopServer and returns the page's instance.
     */
    private MPInstance runCalls(String calls) throws Exception {
        HttpServer[] s = new HttpServer[1];
        MPDebuggerActivity page = runBundle("{\"view\":{\"tag\":\"view\"},\"calls\":" + calls + "}", s);
        server = s[0];
        return page.renderDelegate.mInstance;
    }

    @Test
    public void toastModuleShowsScriptText() throws Exception {
        // The arguments are passed as given: the text, then 0 and false.
        runCalls("[{\"module\":\"WMToast\",\"method\":\"show\",\"args\":[\"已保存\",0,false]}]");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dovemonModuleReportsThePageStatus() throws Exception {
        // The status argument 2 must come back as the reported log's value 2.0.
        runCalls("[{\"module\":\"dovemon\",\"method\":\"reportFinalStatus\",\"args\":[2]}]");
        // DovePageMonitor reports the page's final state through Babel.
        List<Log> reported = ReflectionHelpers.getStaticField(com.meituan.android.common.babel.a.class, "reported");
        // The newest entry is the one read, since the static list may already hold earlier
        // reports.
        Log log = reported.get(reported.size() - 1);
        assertEquals("waimai.page.final_status", log.tag);
        // The report's optional map must name the sandbox activity's class as pageName.
        assertEquals(MPDebuggerActivity.class.getName(), log.optional.get("pageName"));
        assertEquals(2.0, log.value, 0);
    }
}
