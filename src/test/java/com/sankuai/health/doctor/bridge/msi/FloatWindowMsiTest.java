package com.sankuai.health.doctor.bridge.msi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.bean.c;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.activity.VideoInquiryWebActivity;
import com.sankuai.meituan.serviceloader.ServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Method;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the MSI API "doctor_floatWindow", found in the registry and called by its method names as
 * the MSI host does; it answers 1 (yes) or 2 (no) from the same helpers as MEDMRNUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowMsiTest extends HandlersTestBase {

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> call(String name) throws Exception {
        String className = ServiceRegistry.findProviders("com.meituan.msi.api.IMsiApi", "doctor_floatWindow").get("doctor_floatWindow");
        Object api = Class.forName(className).newInstance();
        for (Method method : api.getClass().getMethods()) {
            MsiApiMethod declared = method.getAnnotation(MsiApiMethod.class);
            if (declared != null && declared.name().equals(name) && declared.scope().equals("doctor")) {
                c call = new c();
                method.invoke(api, call);
                assertTrue(call.isAnswered());
                return (Map<String, Integer>) call.getResult();
            }
        }
        throw new AssertionError("no MSI method " + name);
    }

    @Test
    public void answersPipOverlayAndRunningConsult() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, false);
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(2, (int) call("isSupportPip").get("isSupportPip"));
        assertEquals(1, (int) call("hasBgPopPermission").get("hasBgPopPermission"));
        assertEquals(2, (int) call("isVideoInquiryRunning").get("isVideoInquiryRunning"));

        Intent consult = new Intent(app, VideoInquiryWebActivity.class)
                .setData(Uri.parse("exampledoctor://doctor.example/web?url=https%3A%2F%2Fpage.example%2Fvideo"));
        Robolectric.buildActivity(VideoInquiryWebActivity.class, consult).setup();
        assertEquals(1, (int) call("isVideoInquiryRunning").get("isVideoInquiryRunning"));
    }
}
