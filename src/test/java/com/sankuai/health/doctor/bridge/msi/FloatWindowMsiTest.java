/*
 * Tests of the "doctor_floatWindow" MSI API, called by name through ApiHost from the RN home page.
 * The call helper asserts that each request was answered and that request.a() is the same page,
 * then returns the result map. The tests set the PiP feature and the overlay permission, and open
 * a consult page so the running answer changes.
 */
package com.sankuai.health.doctor.bridge.msi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.meituan.msi.ApiHost;
import com.meituan.msi.bean.c;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.activity.VideoInquiryWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.Map;

import static com.sankuai.health.doctor.bridge.common.RnModulesTest.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the MSI API "doctor_floatWindow", called by name through the MSI host from a page; it
 * answers 1 (yes) or 2 (no) from the same helpers as MEDMRNUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowMsiTest extends HandlersTestBase {

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> call(Activity page, String name) {
        // Every method is called with an empty JSON object as its argument.
        c request = ApiHost.call(page, "doctor_floatWindow", name, "{}");
        assertTrue(request.isAnswered());
        assertSame(page, request.a());
        // Unchecked cast: the result is taken as a map from names to int answers.
        return (Map<String, Integer>) request.getResult();
    }

    @Test
    public void answersPipOverlayAndRunningConsult() {
        Activity page = openPage();
        // These settings are the reverse of the RN util test (no PiP, overlays allowed), so the
        // answers become 2 and 1.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, false);
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(2, (int) call(page, "isSupportPip").get("isSupportPip"));
        assertEquals(1, (int) call(page, "hasBgPopPermission").get("hasBgPopPermission"));
        assertEquals(2, (int) call(page, "isVideoInquiryRunning").get("isVideoInquiryRunning"));

        Intent consult = new Intent(app, VideoInquiryWebActivity.class)
                .setData(Uri.parse("exampledoctor://doctor.example/web?url=https%3A%2F%2Fpage.example%2Fvideo"));
        // Building the consult page up to resumed is enough to turn the running check to 1, with
        // no window-change broadcast.
        Robolectric.buildActivity(VideoInquiryWebActivity.class, consult).setup();
        assertEquals(1, (int) call(page, "isVideoInquiryRunning").get("isVideoInquiryRunning"));
    }

    @Test
    public void apiOutsideTheTreeOrUnknownMethodIsNotFound() {
        Activity page = openPage();
        // "toast" is registered, but its class is not in the app.
        assertEquals(ApiHost.API_NOT_FOUND, ApiHost.call(page, "toast", "showToast", "{}").getErrorCode());
        // A known API with an unknown method name gets the same not-found code as an API whose
        // class is absent.
        assertEquals(ApiHost.API_NOT_FOUND, ApiHost.call(page, "doctor_floatWindow", "isFloating", "{}").getErrorCode());
    }
}
