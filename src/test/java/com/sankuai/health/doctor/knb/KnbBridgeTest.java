/*
 * Exercises the JavaScript bridge of MEDWebviewActivity by feeding calls straight into its
 * mKnbWebCompat and collecting what comes back. openPage builds the activity from a deep-link
 * intent. call sends one method name with its raw argument string, pumps the main looper until an
 * answer arrives and parses it as JSON. The tests cover a signed-in user's info, fingerprint and
 * logout, a page started with no data, and three failures: a registered name with no class, an
 * unregistered name and malformed arguments.
 */
package com.sankuai.health.doctor.knb;

import android.content.Intent;
import android.net.Uri;

import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.activity.MEDWebviewActivity;
import com.sankuai.health.doctor.login.DoctorLoginActivity;
import com.sankuai.health.doctor.utils.CommonParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: a web page's bridge calls through its KNB container: the performer the app hands over at
 * KNB init answers its own methods; registered handlers ("doctor.updateHostApp": UpgradeCheckTest)
 * run, and a name whose class is missing fails.
 */
@RunWith(RobolectricTestRunner.class)
public class KnbBridgeTest extends HandlersTestBase {

    /**
     * Public and static so other tests can open the same page; setup() takes the activity through
     * create, start and resume, so the bridge exists when it is returned.
     */
    public static MEDWebviewActivity openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MEDWebviewActivity.class)
                .setData(Uri.parse("exampledoctor://doctor.example/web?url=https%3A%2F%2Fpage.example%2Fhelp"));
        return Robolectric.buildActivity(MEDWebviewActivity.class, intent).setup().get();
    }

    /** The page's call and the one answer it gets back. */
    public static JSONObject call(MEDWebviewActivity page, String method, String args) throws Exception {
        List<String> answers = new ArrayList<>();
        // answers::add is the callback, and the answer may arrive later, so the looper is pumped
        // until the list is non-empty instead of being checked at once.
        page.mKnbWebCompat.onJsCall(method, args, answers::add);
        await(() -> !answers.isEmpty());
        // Checked as soon as the first answer lands, so only answers already delivered by then
        // count against the limit of one.
        assertEquals(1, answers.size());
        // An answer that is not a JSON object throws JSONException and fails the calling test.
        return new JSONObject(answers.get(0));
    }

    @Test
    public void performerFromKnbInitAnswersUserFingerprintAndLogout() throws Exception {
        // The second id passed to signIn comes back below as doctorId (7002); startApp runs before
        // the page is opened.
        signIn("5002", "7002");
        startApp();
        MEDWebviewActivity page = openPage();

        JSONObject info = call(page, "getUserInfo", null);
        assertEquals("success", info.getString("status"));
        assertEquals("7002", info.getString("doctorId"));
        assertEquals("王医生", info.getString("j"));
        assertEquals("1", info.getString("accountType"));
        // d and a are compared with what EPassportSdkManager reports at this moment, so they
        // follow the current sign-in and are not fixed strings.
        assertEquals(EPassportSdkManager.getToken(), info.getString("d"));
        assertEquals(String.valueOf(EPassportSdkManager.getAccount().getBizAcctId()), info.getString("a"));
        assertEquals(CommonParams.getUuid(), info.getString("uuid"));

        JSONObject fingerprint = call(page, "getFingerprint", "{}");
        // The fingerprint value is not fixed, so only that it is non-empty is checked.
        assertFalse(fingerprint.getString("a").isEmpty());

        // Besides the success answer with errorCode 0, logout must clear the token and start
        // DoctorLoginActivity, both checked next.
        JSONObject logout = call(page, "logout", null);
        assertEquals("success", logout.getString("status"));
        assertEquals(0, logout.getInt("errorCode"));
        assertEquals("登出成功", logout.getString("errorMsg"));
        assertNull(EPassportSdkManager.getToken());
        assertEquals(DoctorLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageStartedWithoutALinkOpensEmpty() throws Exception {
        // Started with no data URI, the page still comes up and its bridge answers.
        Intent intent = new Intent(app, MEDWebviewActivity.class);
        // No setData, so the activity starts with a null data URI; isFinishing being false shows
        // it did not close itself over that.
        MEDWebviewActivity page = Robolectric.buildActivity(MEDWebviewActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertEquals("success", call(page, "getUserInfo", null).getString("status"));
    }

    @Test
    public void handlerOutsideTheTreeOrUnknownMethodFails() throws Exception {
        MEDWebviewActivity page = openPage();
        // "dxsdk.init" is registered, but its class is not in the app.
        JSONObject missing = call(page, "dxsdk.init", "{}");
        // A registered name whose class cannot be loaded gives status fail with the unknown method
        // message; a name never registered is only checked for status fail.
        assertEquals("fail", missing.getString("status"));
        assertEquals("unknown method: dxsdk.init", missing.getString("errorMsg"));
        assertEquals("fail", call(page, "doctor.nothing", "{}").getString("status"));
        // "[" is not valid JSON, so even a known method fails, with a message that starts with
        // "bad arguments".
        assertTrue(call(page, "getUserInfo", "[").getString("errorMsg").startsWith("bad arguments"));
    }
}
