/*
 * Robolectric tests of the React Native native modules the app registers, reached the way
 * JavaScript reaches them. openPage builds the home DoctorRnActivity, bridge takes the
 * CatalystInstanceImpl from its root view's current React context, and call passes a module name,
 * method name and JSON argument array to callNativeMethod. The result is the PromiseImpl the
 * method settles. Other test classes import openPage and call, so changing these helpers changes
 * those tests too. Checks read the promise's value, code and message, and side effects on the app
 * such as broadcasts, toasts and started activities.
 */
package com.sankuai.health.doctor.bridge.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.MainActivity;
import com.sankuai.health.doctor.activity.DoctorRnActivity;
import com.sankuai.health.doctor.login.DoctorLoginActivity;
import com.sankuai.health.doctor.utils.MrnUris;
import com.sankuai.meituan.switchtestenv.EnvManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the RN modules the "sg_config" provider hands to the MRN host, called through the page's
 * host as JavaScript calls their @ReactMethods.
 */
@RunWith(RobolectricTestRunner.class)
public class RnModulesTest extends HandlersTestBase {

    /** The home page as the app opens it; its MRN host has set up the registered modules. */
    public static DoctorRnActivity openPage() {
        Intent home = new Intent(Intent.ACTION_VIEW, MrnUris.buildHomeUri());
        return Robolectric.buildActivity(DoctorRnActivity.class, home).setup().get();
    }

    static CatalystInstanceImpl bridge(DoctorRnActivity page) {
        // The cast assumes the catalyst instance is CatalystInstanceImpl, which provides
        // callNativeMethod.
        return (CatalystInstanceImpl) page.rootView.getReactInstanceManager().getCurrentReactContext().getCatalystInstance();
    }

    /** module.method(args) as the page's JavaScript calls it, with the JSON array of arguments. */
    public static PromiseImpl call(DoctorRnActivity page, String module, String method, String args) throws Exception {
        // An unknown module or a wrong argument count throws IllegalArgumentException instead of
        // settling a promise, as the last test shows.
        return bridge(page).callNativeMethod(module, method, args);
    }

    private static int answer(PromiseImpl promise, String key) {
        // Reads one int key from a map value; any other value type fails the cast.
        return ((ReadableMap) promise.getValue()).getInt(key);
    }

    @Test
    public void utilModuleSetsBadgeAndAnswersOneOrTwo() throws Exception {
        DoctorRnActivity page = openPage();
        // The manufacturer is set after the page opens, so updateBadge reads it at call time and
        // picks the launcher broadcast expected below.
        ShadowBuild.setManufacturer("vivo");
        assertEquals("设置角标成功", call(page, "MEDMRNUtil", "updateBadge", "[{\"badge\": \"3\"}]").getValue());
        // The last broadcast sent is the badge update.
        Intent badge = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM", badge.getAction());
        // The badge string "3" arrives as int 3 under notificationNum, together with the launcher
        // activity's class name.
        assertEquals(3, badge.getIntExtra("notificationNum", -1));
        assertEquals(MainActivity.class.getName(), badge.getStringExtra("className"));

        // With PiP supported and overlays denied, the answers are 1 for PiP and 2 for overlay,
        // where 1 is yes and 2 is no. No consult is open, so the running check also gives 2.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(1, answer(call(page, "MEDMRNUtil", "isSupportPip", "[]"), "isSupportPip"));
        assertEquals(2, answer(call(page, "MEDMRNUtil", "hasBgPopPermission", "[]"), "hasBgPopPermission"));
        assertEquals(2, answer(call(page, "MEDMRNUtil", "isVideoInquiryRunning", "[]"), "isVideoInquiryRunning"));
        // Only checks that a Boolean comes back.
        assertTrue(call(page, "MEDMRNUtil", "isZhuoyiEnvironment", "[]").getValue() instanceof Boolean);
    }

    @Test
    public void updateBadgeWithoutParamsRejects() throws Exception {
        // A null parameter object is rejected with code "-1" and the failure text rather than
        // thrown.
        PromiseImpl promise = call(openPage(), "MEDMRNUtil", "updateBadge", "[null]");
        assertTrue(promise.isRejected());
        assertEquals("-1", promise.getCode());
        assertEquals("设置角标失败", promise.getMessage());
    }

    @Test
    public void loginModuleGivesAccountAndLogsOut() throws Exception {
        // The ids passed here, account 5001 and doctor 7001, are the ones getLoginInfo must
        // return.
        signIn("5001", "7001");
        // Taken before the page opens, so it can be compared with the token the module returns.
        String token = EPassportSdkManager.getToken();
        DoctorRnActivity page = openPage();

        ReadableMap info = (ReadableMap) call(page, "MEDMRNLogin", "getLoginInfo", "[]").getValue();
        assertEquals("王医生", info.getString("name"));
        assertEquals("第一医院", info.getString("hospitalName"));
        assertEquals("7001", info.getString("doctorId"));
        assertEquals("5001", info.getString("accountId"));
        assertEquals(token, info.getString("token"));

        // logout answers code "0", clears the stored token, and starts the login screen.
        ReadableMap out = (ReadableMap) call(page, "MEDMRNLogin", "logout", "[]").getValue();
        assertEquals("0", out.getString("code"));
        assertEquals("登出成功", out.getString("message"));
        assertNull(EPassportSdkManager.getToken());
        // Passes when the failure toast did not show, and also when no toast showed at all.
        assertNotEquals("退出登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(DoctorLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void apiEnvModuleFollowsTheEnvSwitch() throws Exception {
        DoctorRnActivity page = openPage();
        // Before any switch, the module reports prod and the production rule URL.
        assertEquals(Boolean.FALSE, call(page, "MEDApiEnvModule", "isTestApiEnvironment", "[]").getValue());
        assertEquals("prod", call(page, "MEDApiEnvModule", "currentApiEnv", "[]").getValue());
        assertEquals("https://service.example", call(page, "MEDApiEnvModule", "getApiRuleUrl", "[]").getValue());

        // A developer picks the test env in the debug kit; the next start reads its name.
        EnvManager.switchEnv(app, EnvManager.ENV_TEST);
        // initTestTools re-reads the env choice as a new start would, and the page that is already
        // open then reports test without being reopened.
        app.initTestTools();
        assertEquals(Boolean.TRUE, call(page, "MEDApiEnvModule", "isTestApiEnvironment", "[]").getValue());
        assertEquals("test", call(page, "MEDApiEnvModule", "currentApiEnv", "[]").getValue());
    }

    @Test
    public void utilsModuleStoresReadsMeasuresAndSetsInputMode() throws Exception {
        DoctorRnActivity page = openPage();
        NativeModule utils = bridge(page).getNativeModule("SMMRNUtils");
        // statusBarHeight is exposed as an Integer constant; its value is not checked.
        assertTrue(((ReactContextBaseJavaModule) utils).getConstants().get("statusBarHeight") instanceof Integer);

        // storeSPData resolves true, and getSPData on the same key returns code 0 with the stored
        // string unchanged, non-ASCII characters included.
        assertEquals(Boolean.TRUE, call(page, "SMMRNUtils", "storeSPData", "[\"draft\", \"复诊\"]").getValue());
        ReadableMap stored = (ReadableMap) call(page, "SMMRNUtils", "getSPData", "[\"draft\"]").getValue();
        assertEquals(0, stored.getInt("code"));
        assertEquals("复诊", stored.getString("data"));

        // One list of text entries, each with its text, width and font_size.
        PromiseImpl size = call(page, "SMMRNUtils", "getStringSize", "[[{\"text\": \"hello world\", \"width\": 100, \"font_size\": 14}]]");
        // Measuring runs as tracked work under REQUEST_TAG, so the value is read only after that
        // work finishes.
        awaitWork(SGUtilsModule.REQUEST_TAG);
        ReadableMap measured = ((ReadableMap) size.getValue()).getArray("data").getMap(0);
        // Only a line count of at least one and the presence of the size keys are checked, not
        // exact pixel values.
        assertTrue(measured.getInt("lines") >= 1);
        assertTrue(measured.hasKey("height") && measured.hasKey("width") && measured.hasKey("total_width"));

        call(page, "SMMRNUtils", "setSoftInputMode", "[\"adjustResize\"]");
        // Masks to the adjust bits, because softInputMode also holds state bits.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                page.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }

    @Test
    public void stringSizeOfNothingRejects() throws Exception {
        // An empty list rejects with "error param!".
        PromiseImpl promise = call(openPage(), "SMMRNUtils", "getStringSize", "[[]]");
        assertTrue(promise.isRejected());
        assertEquals("error param!", promise.getMessage());
    }

    @Test
    public void moduleOutsideTheTreeIsUnknownAndTheOthersLoad() throws Exception {
        DoctorRnActivity page = openPage();
        // The "waimai_config" provider's class is not in the tree: its modules are unknown to the
        // page, while every other registered provider, package interface and builder is set up.
        for (String name : new String[]{"SMMRNUtils", "MRNDebuggerBridge", "MRNDev", "ReactXParameter"}) {
            // The name doubles as the assertion message, so a failure says which module is
            // missing.
            assertNotNull(name, bridge(page).getNativeModule(name));
        }
        try {
            // An unregistered module throws IllegalArgumentException, and fail() catches a call
            // that returns instead.
            call(page, "WMAddrSdkModule", "getAddress", "[]");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Native module WMAddrSdkModule is not registered", e.getMessage());
        }
        try {
            // Too few arguments also throws, and the message names both counts.
            call(page, "SMMRNUtils", "getSPData", "[]");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("SMMRNUtils.getSPData got 0 arguments, expected 1", e.getMessage());
        }
    }
}
