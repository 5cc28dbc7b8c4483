/*
 * Checks that signing in lands on DoctorRnActivity with its rootView set up from the home URI and
 * from a Horn config pushed before login. The config is pushed as JSON under
 * doctor_app_config_center and read through AppConfigCenter by a slash path. It is removed after
 * each test.
 */
package com.sankuai.health.doctor.login;

import com.meituan.android.common.horn.Horn;
import com.sankuai.health.doctor.activity.DoctorRnActivity;
import com.sankuai.health.doctor.bridge.horn.AppConfigCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job 4: home is the MRN container DoctorRnActivity, opened through the exampledoctor://…/mrn URI
 * with the bundle named in it and the lowest bundle version from the Horn config.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppFlowTestBase {

    @After
    public void dropConfig() {
        // Pushing null clears the key, so the config does not reach later tests in the run.
        Horn.push("doctor_app_config_center", null);
    }

    @Test
    public void homeHostsTheBundleNamedInItsUri() {
        Horn.push("doctor_app_config_center", "{\"mrn_min_version\":{\"drug-inquiry-home\":\"0.0.400\"}}");
        server.putDoctor(ACCOUNT, "5004", "7004", "赵医生", "304", "第四医院");
        DoctorLoginActivity login = startToLogin();
        // Waits until the pushed value is readable through AppConfigCenter, at the nested path
        // mrn_min_version/drug-inquiry-home, so home is built with 0.0.400 instead of the empty
        // default.
        await(() -> "0.0.400".equals(AppConfigCenter.getInstance().getString("mrn_min_version/drug-inquiry-home", "")));
        passwordLogin(login);
        awaitAccountAnswer();

        DoctorRnActivity home = follow(DoctorRnActivity.class);
        assertEquals("mtdoctor", home.rootView.biz);
        assertEquals("drug-inquiry-home", home.rootView.entry);
        assertEquals("inquiry-home", home.rootView.component);
        // The version arrives in launchOptions under mrn_min_version; the last check confirms
        // rootView is the first child of the content view.
        assertEquals("0.0.400", home.rootView.launchOptions.getString("mrn_min_version"));
        assertEquals(home.rootView, ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
    }
}
