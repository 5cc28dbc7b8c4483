package com.sankuai.waimai.mach.host;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.waimai.mach.assistant.playground.machpro.MPDebuggerActivity;
import com.sankuai.waimai.machpro.instance.MPInstance;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The MachPro sandbox page tells its script side when it appears and disappears.
 */
@RunWith(RobolectricTestRunner.class)
public class MachProPageEventsTest {
    @Test
    public void pageLifecycleReachesTheScript() throws Exception {
        // The dev server the page names (its socket does not connect, which the page only shows).
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mach://mpdebugger?mach_bundle_name=mp_demo&mach_server="
                + Uri.encode("http://127.0.0.1:" + server.getAddress().getPort())))
                .setClass(RuntimeEnvironment.getApplication(), MPDebuggerActivity.class);
        ActivityController<MPDebuggerActivity> page = Robolectric.buildActivity(MPDebuggerActivity.class, intent).setup();
        MPInstance instance = page.get().renderDelegate.mInstance;
        page.pause().stop();
        server.stop(0);
        List<Object> names = new ArrayList<>();
        // Each recorded event is an array whose first element is its name; the expected list fixes
        // both the names and their order.
        for (Object[] event : instance.getScriptEvents()) {
            names.add(event[0]);
        }
        assertEquals(Arrays.asList("pageWillAppear", "pageDidAppear", "pageWillDisappear", "pageDidDisappear"), names);
    }
}
