/*
 * Opens each tool with openTool, which taps the panel row and builds FragmentContainerActivity
 * from the started intent, then checks the page's effects. For "基础信息" these are the clipboard and
 * the toast. For the mock point, LocationManager reports it only while "开启地址模拟" is on. For
 * DaXiangServer, it is the messages it receives from the share form and from the panel's mis
 * dialog. MwsMessageSender.instance is cleared after each test, so a sender made in one test is
 * not reused in the next.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.meituan.android.common.locate.MtLocation;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.FragmentContainerActivity;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.gpsmock.GpsMockActivity;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.gpsmock.MockLocationPrefs;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.share.MwsMessageSender;
import com.sankuai.meituan.takeoutnew.debug.server.DaXiangServer;
import com.sankuai.waimai.foundation.location.v2.LocationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Panel → "基础信息", "地址模拟" and "大象": tools whose page opens in FragmentContainerActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PageKitsTest extends DebugKitTestBase {

    @After
    public void resetSender() {
        MwsMessageSender.instance = null;
    }

    /**
     * The idle after setup runs whatever the fragment posted before the test reads its views.
     */
    private static FragmentContainerActivity openTool(String title) {
        tap(openPanel().getWindow().getDecorView(), title);
        Intent page = nextStarted();
        FragmentContainerActivity host = Robolectric.buildActivity(FragmentContainerActivity.class, page).setup().get();
        idle();
        return host;
    }

    @Test
    public void appInfoRowIsCopied() {
        FragmentContainerActivity page = openTool("基础信息");
        String row = "API环境：Prod环境";
        // The row shows "API环境：Prod环境"; a tap copies only the value after the label and toasts
        // with the label's name.
        tap(page.getWindow().getDecorView(), row);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Prod环境", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制API环境", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gpsMockIsTheLocationInUseWhileOnAndRejectedWhenInvalid() {
        FragmentContainerActivity page = openTool("地址模拟");
        View root = page.getWindow().getDecorView();
        // GpsMockActivity is the fragment the host shows, so its edit fields are filled directly
        // instead of being found by text.
        GpsMockActivity gps = (GpsMockActivity) page.getSupportFragmentManager().getFragments().get(0);
        LocationManager locations = LocationManager.getInstance();

        // An unparsable longitude stores nothing: the first entry of getMockLocation is NaN and
        // the status still reads unset.
        gps.longitudeEdit.setText("abc");
        gps.latitudeEdit.setText("39.9");
        tap(root, "设置模拟位置");
        assertTrue(Double.isNaN(MockLocationPrefs.getMockLocation(page)[0]));
        assertNotNull(findText(root, "当前未设置模拟位置"));

        // The latitude keeps 39.9 from the rejected attempt, so only the longitude is changed
        // here.
        gps.longitudeEdit.setText("116.4");
        tap(root, "设置模拟位置");
        assertNotNull(findText(root, "当前模拟位置：116.4, 39.9"));
        // The point counts once the simulation is switched on.
        assertNotMocked(locations.getLocation());
        ((CompoundButton) findText(root, "开启地址模拟")).setChecked(true);
        // Once the switch is checked, getLocation returns the stored point, while
        // getActualLocation still does not.
        MtLocation mocked = locations.getLocation();
        assertEquals(116.4, mocked.getLongitude(), 1e-9);
        assertEquals(39.9, mocked.getLatitude(), 1e-9);
        assertNotMocked(locations.getActualLocation());

        // Clearing sets the stored point back to NaN, and getLocation stops returning the mock
        // even though the switch stays checked.
        tap(root, "清除模拟位置");
        assertTrue(Double.isNaN(MockLocationPrefs.getMockLocation(page)[0]));
        assertNotNull(findText(root, "当前未设置模拟位置"));
        assertNotMocked(locations.getLocation());
    }

    /**
     * A null location counts as not mocked; only longitude 116.4 marks the mock, compared exactly
     * because the test typed that value.
     */
    private static void assertNotMocked(MtLocation location) {
        assertTrue(location == null || location.getLongitude() != 116.4);
    }

    @Test
    public void daXiangTextShareAndWikiLinkArriveAtTheServer() throws Exception {
        DaXiangServer server = new DaXiangServer();
        // The share requests go to the host that the env switch maps to this server; the finally
        // stops it even when an assertion fails.
        pointHostAt(RuntimeEnvironment.getApplication(), "https://dx-open.example", server.start());
        try {
            FragmentContainerActivity page = openTool("大象");
            EditText content = page.findViewById(DebugViewIds.content);
            EditText person = page.findViewById(DebugViewIds.person);
            View share = page.findViewById(DebugViewIds.share);

            // The content is checked before the mis, so the first click gives the content toast
            // and the second, with content filled, the mis toast.
            share.performClick();
            assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());
            content.setText("hello");
            share.performClick();
            assertEquals("请输入分享mis号", ShadowToast.getTextOfLatestToast());

            person.setText("someone");
            share.performClick();
            // The mis is stored under "mis_save" as soon as the send starts, and the button stays
            // disabled until the answer comes. waitForToast and then idle let the re-enable run.
            assertEquals("someone", DebugStorage.getString(page, "mis_save", null));
            assertFalse(share.isEnabled());
            waitForToast("已发送，请查收");
            idle();
            assertTrue(share.isEnabled());
            // The text message as the server parsed it: receivers, type, then the body with the
            // text.
            assertEquals("{\"receivers\":[\"someone\"],\"type\":\"text\",\"body\":{\"text\":\"hello\"}}",
                    server.messages.get(0).toString());

            // The panel's mis dialog sends the wiki link to the mis typed there.
            DevSettingActivity panel = openPanel();
            panel.misLoginButton.performClick();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(DebugViewIds.kits_mis_dialog_input)).setText("lisi");
            dialog.findViewById(DebugViewIds.kits_mis_dialog_to_daxiang).performClick();
            // Waits up to about 5 s of real time for the second message, which the dialog sends on
            // another thread.
            for (int i = 0; i < 250 && server.messages.size() < 2; i++) {
                Thread.sleep(20);
            }
            JsonObject link = server.messages.get(1);
            assertEquals("lisi", link.getAsJsonArray("receivers").get(0).getAsString());
            assertEquals("link", link.get("type").getAsString());
            assertEquals("https://wiki.example/page/567666445", link.getAsJsonObject("body").get("link").getAsString());

            // The server unreachable: the send fails and the button comes back.
            server.stop();
            // The form still holds the content and the mis, so this click sends again; with
            // nothing listening it gets the failure toast and the button is enabled again.
            share.performClick();
            waitForToast("发送失败~请确认可以连接内网");
            idle();
            assertTrue(share.isEnabled());
        } finally {
            server.stop();
        }
    }
}
