/*
 * Drives the debug panel's three tool rows under Robolectric, using helpers from DebugKitTestBase
 * to open the panel, tap a row by its visible label and read the toast, started intent, stored
 * flag or dialog that follows. The toggle test replays an app start by clearing
 * FloatManagerRegistry.instance and calling DebugKitManager.init again, so the float entrance is
 * rebuilt from the flag the tap just wrote. The Logan test sends uploads to a local LoganServer,
 * which the finally block stops even when an assertion fails.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dianping.networklog.Logan;

import com.sankuai.meituan.takeoutnew.debug.entrance.DebugEntrance;
import com.sankuai.meituan.takeoutnew.debug.floatwindow.FloatManagerRegistry;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.FragmentContainerActivity;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.appInfo.AppInfoUtils;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.webview.WebViewDebugFragment;
import com.sankuai.meituan.takeoutnew.debug.server.LoganServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Panel → "入口开关" (KitToggle), "KNB页面" (WebViewKit) and "NSLog日志" (LoganKit).
 */
@RunWith(RobolectricTestRunner.class)
public class ToolKitsTest extends DebugKitTestBase {

    /**
     * Returns the kit content layout only when it has children, so an empty container counts the
     * same as no float entrance. The tests only check null against non-null, never what the layout
     * holds.
     */
    private static View floatEntrance(Activity activity) {
        ViewGroup layout = activity.getWindow().getDecorView().findViewById(DebugViewIds.kit_contentview_id);
        return layout == null || layout.getChildCount() == 0 ? null : layout;
    }

    @Test
    public void kitToggleHidesFloatEntranceAfterRestart() {
        // The app start put the float entrance on every page.
        DevSettingActivity panel = openPanel();
        assertNotNull(floatEntrance(panel));

        // The tap changes the stored flag at once, but the toast says it needs a restart, so the
        // entrance is only checked again after the init calls below.
        tap(panel.getWindow().getDecorView(), "入口开关");
        assertFalse(DebugEntrance.isShowFloat());
        assertEquals("重启App才有效", ShadowToast.getTextOfLatestToast());

        // Next start: the debug kit is set up again, and pages get no entrance.
        FloatManagerRegistry.instance = null; // a new process has no float manager yet
        // Calling init again with the manager's own callback replays start-up, which reads the
        // flag the toggle just wrote.
        DebugKitManager.getInstance().init(RuntimeEnvironment.getApplication(), DebugKitManager.getInstance().callback);
        assertNull(floatEntrance(openPanel()));

        // Turned on again, the next start shows it again.
        tap(openPanel().getWindow().getDecorView(), "入口开关");
        assertTrue(DebugEntrance.isShowFloat());
        FloatManagerRegistry.instance = null; // a new process has no float manager yet
        DebugKitManager.getInstance().init(RuntimeEnvironment.getApplication(), DebugKitManager.getInstance().callback);
        // Same restart sequence as above: with the flag back on, a newly opened panel has its
        // entrance again.
        assertNotNull(floatEntrance(openPanel()));
    }

    @Test
    public void webViewKitToastsAndOpensWebViewTools() {
        // One tap both shows the toast and starts FragmentContainerActivity, with the fragment's
        // class name in the "fragment" extra.
        tap(openPanel().getWindow().getDecorView(), "KNB页面");
        assertEquals("WebView暂未接入", ShadowToast.getTextOfLatestToast());
        Intent page = nextStarted();
        assertEquals(WebViewDebugFragment.class.getName(), page.getStringExtra("fragment"));
        // The host is built from the captured intent, and idling lets the fragment attach and
        // render before findText searches for its title.
        FragmentContainerActivity host = Robolectric.buildActivity(FragmentContainerActivity.class, page).setup().get();
        idle();
        assertNotNull(findText(host.getWindow().getDecorView(), "KNB API 测试"));
    }

    @Test
    public void loganUploadFailsForADayWithoutLogsAndSharesTheListLinkOnceLogsArrive() throws Exception {
        LoganServer server = new LoganServer();
        // pointHostAt sends requests for the Logan host to the port returned by start(), so
        // uploads reach the local server that records them in server.logs.
        pointHostAt(RuntimeEnvironment.getApplication(), "https://logan.example", server.start());
        try {
            // As the app start of a new process does (the init scheduler runs it once a JVM).
            Logan.init(RuntimeEnvironment.getApplication(), 0, null, null, null);
            View panel = openPanel().getWindow().getDecorView();
            // Nothing logged today: the log server refuses the day.
            tap(panel, "NSLog日志");
            // The tap is answered asynchronously, so the test waits for the failure toast instead
            // of reading it once. The server recorded nothing for the refused day.
            waitForToast("上传logan失败,错误代码-102");
            assertTrue(server.logs.isEmpty());

            // Writing one entry gives today some logs, so the second tap uploads instead of
            // failing.
            Logan.w("panel opened", 3);
            tap(panel, "NSLog日志");
            Dialog shared = waitForDialog();
            // The log server took today's logs: the link to the upload list is offered for sharing.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            // The server keys logs as "<unionId> <yyyy-MM-dd>", so the key is rebuilt from the
            // same union id and today's date formatted in Locale.US.
            String unionId = AppInfoUtils.getUnionId(RuntimeEnvironment.getApplication());
            assertTrue(server.logs.get(unionId + " " + today).contains("panel opened"));
            assertTrue(((TextView) shared.findViewById(DebugViewIds.content)).getText().toString()
                    .startsWith("点击查看logan：https://logan.example/upload/list?source=native&unionId=" + unionId));
            // The link is offered in a dialog, not in a new activity, so nothing was started.
            assertNull(nextStarted());
        } finally {
            server.stop();
        }
    }

    /**
     * Polls at most 250 times with 20 ms sleeps, about 5 seconds, idling the main looper each
     * round so that a posted dialog can be created. On timeout, the assertNotNull fails the test
     * instead of returning null.
     */
    private static Dialog waitForDialog() throws InterruptedException {
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }
}
