package com.sankuai.meituan.takeoutnew.debug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.takeoutnew.debug.entrance.DebugEntrance;
import com.sankuai.meituan.takeoutnew.debug.floatwindow.FloatManagerRegistry;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.FragmentContainerActivity;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.webview.WebViewDebugFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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

    private static View floatEntrance(Activity activity) {
        ViewGroup layout = activity.getWindow().getDecorView().findViewById(DebugViewIds.kit_contentview_id);
        return layout == null || layout.getChildCount() == 0 ? null : layout;
    }

    @Test
    public void kitToggleHidesFloatEntranceAfterRestart() {
        // The app start put the float entrance on every page.
        DevSettingActivity panel = openPanel();
        assertNotNull(floatEntrance(panel));

        tap(panel.getWindow().getDecorView(), "入口开关");
        assertFalse(DebugEntrance.isShowFloat());
        assertEquals("重启App才有效", ShadowToast.getTextOfLatestToast());

        // Next start: the debug kit is set up again, and pages get no entrance.
        FloatManagerRegistry.instance = null; // a new process has no float manager yet
        DebugKitManager.getInstance().init(RuntimeEnvironment.getApplication(), DebugKitManager.getInstance().callback);
        assertNull(floatEntrance(openPanel()));

        // Turned on again, the next start shows it again.
        tap(openPanel().getWindow().getDecorView(), "入口开关");
        assertTrue(DebugEntrance.isShowFloat());
        FloatManagerRegistry.instance = null; // a new process has no float manager yet
        DebugKitManager.getInstance().init(RuntimeEnvironment.getApplication(), DebugKitManager.getInstance().callback);
        assertNotNull(floatEntrance(openPanel()));
    }

    @Test
    public void webViewKitToastsAndOpensWebViewTools() {
        tap(openPanel().getWindow().getDecorView(), "KNB页面");
        assertEquals("WebView暂未接入", ShadowToast.getTextOfLatestToast());
        Intent page = nextStarted();
        assertEquals(WebViewDebugFragment.class.getName(), page.getStringExtra("fragment"));
        FragmentContainerActivity host = Robolectric.buildActivity(FragmentContainerActivity.class, page).setup().get();
        idle();
        assertNotNull(findText(host.getWindow().getDecorView(), "KNB API 测试"));
    }

    @Test
    public void loganUploadWithoutServerReportsFailure() {
        tap(openPanel().getWindow().getDecorView(), "NSLog日志");
        // The Logan stand-in has no upload server and reports status -102.
        assertEquals("上传logan失败,错误代码-102", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
