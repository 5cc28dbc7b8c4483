package com.sankuai.health.doctor.bridge.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.config.IMRNConfigProvider;
import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.MainActivity;
import com.sankuai.health.doctor.activity.DoctorRnActivity;
import com.sankuai.health.doctor.login.DoctorLoginActivity;
import com.sankuai.health.doctor.utils.MrnUris;
import com.sankuai.meituan.serviceloader.ServiceRegistry;
import com.sankuai.meituan.switchtestenv.EnvManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the RN modules the "sg_config" provider hands to the MRN host, called as JavaScript
 * calls their @ReactMethods.
 */
@RunWith(RobolectricTestRunner.class)
public class RnModulesTest extends HandlersTestBase {

    /** As the MRN host does: the "sg_config" provider from the registry, and its packages' modules. */
    static Map<String, NativeModule> modules(ReactApplicationContext context) {
        List<IMRNConfigProvider> providers = ServiceRegistry.loadServices(IMRNConfigProvider.class, "sg_config");
        Map<String, NativeModule> byName = new HashMap<>();
        for (ReactPackage reactPackage : providers.get(0).getReactPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                byName.put(module.getName(), module);
            }
        }
        return byName;
    }

    static NativeModule module(Context app, String name) {
        NativeModule module = modules(new ReactApplicationContext(app)).get(name);
        assertNotNull(name, module);
        return module;
    }

    /** Calls a @ReactMethod as the bridge does; a method taking a promise gets a fresh one. */
    static PromiseImpl call(NativeModule module, String name, Object... args) throws Exception {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                PromiseImpl promise = new PromiseImpl();
                Object[] all = new Object[types.length];
                System.arraycopy(args, 0, all, 0, args.length);
                if (types.length > args.length && types[types.length - 1] == Promise.class) {
                    all[types.length - 1] = promise;
                }
                method.invoke(module, all);
                return promise;
            }
        }
        throw new AssertionError("no @ReactMethod " + name);
    }

    private static int answer(PromiseImpl promise, String key) {
        return ((ReadableMap) promise.getValue()).getInt(key);
    }

    @Test
    public void utilModuleSetsBadgeAndAnswersOneOrTwo() throws Exception {
        NativeModule util = module(app, "MEDMRNUtil");
        ShadowBuild.setManufacturer("vivo");
        WritableMap params = Arguments.createMap();
        params.putString("badge", "3");
        assertEquals("设置角标成功", call(util, "updateBadge", params).getValue());
        Intent badge = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM", badge.getAction());
        assertEquals(3, badge.getIntExtra("notificationNum", -1));
        assertEquals(MainActivity.class.getName(), badge.getStringExtra("className"));

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(1, answer(call(util, "isSupportPip"), "isSupportPip"));
        assertEquals(2, answer(call(util, "hasBgPopPermission"), "hasBgPopPermission"));
        assertEquals(2, answer(call(util, "isVideoInquiryRunning"), "isVideoInquiryRunning"));
        assertTrue(call(util, "isZhuoyiEnvironment").getValue() instanceof Boolean);
    }

    @Test
    public void updateBadgeWithoutParamsRejects() throws Exception {
        PromiseImpl promise = call(module(app, "MEDMRNUtil"), "updateBadge", (Object) null);
        assertTrue(promise.isRejected());
        assertEquals("-1", promise.getCode());
        assertEquals("设置角标失败", promise.getMessage());
    }

    @Test
    public void loginModuleGivesAccountAndLogsOut() throws Exception {
        signIn("5001", "7001");
        String token = EPassportSdkManager.getToken();
        NativeModule login = module(app, "MEDMRNLogin");

        ReadableMap info = (ReadableMap) call(login, "getLoginInfo").getValue();
        assertEquals("王医生", info.getString("name"));
        assertEquals("第一医院", info.getString("hospitalName"));
        assertEquals("7001", info.getString("doctorId"));
        assertEquals("5001", info.getString("accountId"));
        assertEquals(token, info.getString("token"));

        ReadableMap out = (ReadableMap) call(login, "logout").getValue();
        assertEquals("0", out.getString("code"));
        assertEquals("登出成功", out.getString("message"));
        assertNull(EPassportSdkManager.getToken());
        assertNotEquals("退出登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(DoctorLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateModuleSettlesWhenNoUpgradeIsOffered() throws Exception {
        PromiseImpl promise = call(module(app, "MEDMRNUpdate"), "requestUpgradeInfo");
        assertEquals(Boolean.FALSE, promise.getValue());
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void apiEnvModuleFollowsTheEnvSwitch() throws Exception {
        NativeModule env = module(app, "MEDApiEnvModule");
        assertEquals(Boolean.FALSE, call(env, "isTestApiEnvironment").getValue());
        assertEquals("prod", call(env, "currentApiEnv").getValue());
        assertEquals("https://service.example", call(env, "getApiRuleUrl").getValue());

        // A developer picks the test env in the debug kit; the next start reads its name.
        EnvManager.switchEnv(app, EnvManager.ENV_TEST);
        app.initTestTools();
        assertEquals(Boolean.TRUE, call(env, "isTestApiEnvironment").getValue());
        assertEquals("test", call(env, "currentApiEnv").getValue());
    }

    @Test
    public void utilsModuleStoresReadsMeasuresAndSetsInputMode() throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(app);
        NativeModule utils = modules(context).get("SMMRNUtils");
        assertTrue(((ReactContextBaseJavaModule) utils).getConstants().get("statusBarHeight") instanceof Integer);

        assertEquals(Boolean.TRUE, call(utils, "storeSPData", "draft", "复诊").getValue());
        ReadableMap stored = (ReadableMap) call(utils, "getSPData", "draft").getValue();
        assertEquals(0, stored.getInt("code"));
        assertEquals("复诊", stored.getString("data"));

        WritableArray texts = Arguments.createArray();
        WritableMap text = Arguments.createMap();
        text.putString("text", "hello world");
        text.putInt("width", 100);
        text.putInt("font_size", 14);
        texts.pushMap(text);
        PromiseImpl size = call(utils, "getStringSize", texts);
        awaitWork(SGUtilsModule.REQUEST_TAG);
        ReadableMap measured = ((ReadableMap) size.getValue()).getArray("data").getMap(0);
        assertTrue(measured.getInt("lines") >= 1);
        assertTrue(measured.hasKey("height") && measured.hasKey("width") && measured.hasKey("total_width"));

        Intent home = new Intent(Intent.ACTION_VIEW, MrnUris.buildHomeUri());
        DoctorRnActivity page = Robolectric.buildActivity(DoctorRnActivity.class, home).setup().get();
        context.onHostResume(page);
        call(utils, "setSoftInputMode", "adjustResize");
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                page.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }

    @Test
    public void stringSizeOfNothingRejects() throws Exception {
        PromiseImpl promise = call(module(app, "SMMRNUtils"), "getStringSize", Arguments.createArray());
        assertTrue(promise.isRejected());
        assertEquals("error param!", promise.getMessage());
    }
}
