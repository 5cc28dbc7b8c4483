/*
 * Checks that the service and privacy links on the captcha login screen and on the password login
 * screen each open the web view activity on the expected page. The helper taps a link, follows the
 * started activity and strips the query, so each assertion compares only scheme, host and path.
 * The captcha screen is checked first because the password screen is reached by a switch click on
 * the same activity.
 */
package com.sankuai.health.doctor.login;

import android.net.Uri;

import com.sankuai.health.doctor.R;
import com.sankuai.health.doctor.activity.MEDWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the service and privacy links of both login screens open the KNB page with the page asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLinksTest extends AppFlowTestBase {

    /** Taps the link and gives the page the opened activity's web view loaded, without its query. */
    private String pageOpenedBy(DoctorLoginActivity login, int linkId) {
        login.findViewById(linkId).performClick();
        MEDWebviewActivity web = follow(MEDWebviewActivity.class);
        String loaded = shadowOf(web.mKnbWebCompat.getWebView()).getLastLoadedUrl();
        // The web view's last loaded URL must equal the URL in the web settings, so a page loaded
        // from any other URL fails here.
        assertEquals(loaded, web.mKnbWebCompat.getWebSettings().getLoadUrl());
        // The page gets the app's common parameters added.
        assertEquals("android", Uri.parse(loaded).getQueryParameter("wm_ctype"));
        // Clearing the query leaves scheme, host and path, so the common parameters added to the
        // URL don't enter the expected strings.
        return Uri.parse(loaded).buildUpon().clearQuery().build().toString();
    }

    @Test
    public void linksOpenTheirPages() {
        DoctorLoginActivity login = startToLogin();
        assertEquals("https://page.example/html/1739418514228_0c1de4/index.html", pageOpenedBy(login, R.id.captcha_service_text_link));
        assertEquals("https://page.example/html/1739433484455_a08623/index.html", pageOpenedBy(login, R.id.captcha_privacy_text_link));

        login.findViewById(R.id.login_type_switch_to_password).performClick();
        // Pending work is run before the password screen's link views are looked up.
        idle();
        // The password screen's pages have the same paths as the captcha screen's but come from a
        // different host.
        assertEquals("https://pages.example/html/1739418514228_0c1de4/index.html", pageOpenedBy(login, R.id.service_text_link));
        assertEquals("https://pages.example/html/1739433484455_a08623/index.html", pageOpenedBy(login, R.id.privacy_text_link));
    }
}
