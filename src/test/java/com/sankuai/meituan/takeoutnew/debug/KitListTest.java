/*
 * Serves the panel's tool list from a local KitListServer, which the env switch maps to the
 * debug.example host. The server is seeded with two shared tools and two tools that belong to one
 * mis. The tests check which titles the panel shows and that a tap is reported back to the server.
 * They also check that the mis login dialog stores the mis, swaps the login and logout layouts and
 * reloads the list. Server answers arrive on other threads, so every check after a request waits
 * with waitFor or a polling loop.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.sankuai.meituan.takeoutnew.debug.server.KitListServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The panel's tool list comes from the tool-list server (reached through the env switch's URL for
 * debug.example), for the mis logged in there; a tool tap is recorded by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class KitListTest extends DebugKitTestBase {
    private KitListServer server;

    @Before
    public void startServer() throws IOException {
        server = new KitListServer();
        // start() returns the server's base URL; pointing the host at it before any openPanel
        // makes the panel's list request reach this server.
        pointHostAt(RuntimeEnvironment.getApplication(), "https://debug.example", server.start());
        // An empty mis puts the tool in the list served without a login. "未注册" carries a code the
        // app has no class for, so the panel must drop it.
        server.addTool("", "常用", "环境切换", "waimai_debug_env");
        server.addTool("", "常用", "未注册", "waimai_debug_unknown");
        server.addTool("zhangsan", "我的工具", "大象", "waimai_debug_daxiang");
        server.addTool("zhangsan", "我的工具", "NSLog日志", "waimai_debug_nslog");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listComesFromServerAndClicksAreRecorded() throws InterruptedException {
        View panel = openPanel("常用").getWindow().getDecorView();
        assertNotNull(findText(panel, "环境切换"));
        // Tools the app has no class for are dropped; the built-in list is not shown.
        assertNull(findText(panel, "未注册"));
        assertNull(findText(panel, "基础工具"));

        tap(panel, "环境切换");
        // The server records clicks on its own thread, so the loop polls up to 250 × 20 ms. Each
        // entry joins the current env id and the tool's code; 1000 is the id the Prod env has in
        // EnvSwitchKitTest.
        for (int i = 0; i < 250 && server.clicks.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("1000 waimai_debug_env", server.clicks.get(0));
    }

    @Test
    public void misLoginStoresMisAndShowsItsTools() {
        DevSettingActivity activity = openPanel("常用");
        View panel = activity.getWindow().getDecorView();

        // A mis the server has no tools for: the built-in list, and nothing is stored.
        login(activity, "nobody");
        waitFor(panel, "基础工具");
        assertEquals("", DebugStorage.getString(activity, "KEY_KIT_MIS", ""));
        assertEquals(View.VISIBLE, activity.misLoginLayout.getVisibility());

        // The spaces around the mis show it is trimmed: the stored value and the list loaded are
        // those of the mis without spaces.
        login(activity, " zhangsan ");
        waitFor(panel, "我的工具");
        assertNotNull(findText(panel, "NSLog日志"));
        assertEquals("zhangsan", DebugStorage.getString(activity, "KEY_KIT_MIS", ""));
        assertEquals(View.VISIBLE, activity.misLogoutLayout.getVisibility());
        assertEquals(View.GONE, activity.misLoginLayout.getVisibility());

        // Logout loads the list for no mis again.
        activity.misLogoutButton.performClick();
        waitFor(panel, "常用");
        assertNotNull(findText(panel, "环境切换"));
        assertEquals(View.VISIBLE, activity.misLoginLayout.getVisibility());
    }

    /**
     * Opens the dialog with the login button and idles so it shows, then types the mis and taps
     * login. The list request then runs on its own thread, so callers wait with waitFor.
     */
    private static void login(DevSettingActivity activity, String mis) {
        activity.misLoginButton.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(DebugViewIds.kits_mis_dialog_input)).setText(mis);
        dialog.findViewById(DebugViewIds.kits_mis_dialog_login).performClick();
    }
}
