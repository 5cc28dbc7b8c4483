package com.sankuai.health.doctor.knb;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titansadapter.AbstractJSBPerformer;
import com.dianping.titansmodel.e;
import com.dianping.titansmodel.h;
import com.dianping.titansmodel.k;
import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.login.DoctorLoginActivity;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.serviceloader.ServiceRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: the KNB bridge the app hands over at KNB init, and the KNB handler the registry names for
 * "doctor.updateHostApp", called as a web page calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class KnbBridgeTest extends HandlersTestBase {

    /** The page's side of one bridge call: what it was answered. */
    static class Answer<T> implements IJSHandlerDelegate<T> {
        T success;
        T failure;

        @Override
        public void successCallback(T result) {
            success = result;
        }

        @Override
        public void failCallback(T result) {
            failure = result;
        }
    }

    @Test
    public void performerFromKnbInitAnswersUserFingerprintAndLogout() {
        signIn("5002", "7002");
        startApp();
        AbstractJSBPerformer performer = KNBWebManager.getJSBPerformer();
        assertTrue(performer instanceof DoctorJsbPerformer);

        Answer<k> user = new Answer<>();
        performer.getUserInfo(user);
        AccountJsResult info = (AccountJsResult) user.success;
        assertEquals("7002", info.doctorId);
        assertEquals("王医生", info.j);
        assertEquals("1", info.accountType);
        assertEquals(EPassportSdkManager.getToken(), info.d);
        assertEquals(String.valueOf(EPassportSdkManager.getAccount().getBizAcctId()), info.a);
        assertEquals(CommonParams.getUuid(), info.uuid);

        Answer<e> fingerprint = new Answer<>();
        performer.getFingerprint(new com.dianping.titansmodel.apimodel.c(), fingerprint);
        assertFalse(fingerprint.success.a.isEmpty());

        Answer<h> logout = new Answer<>();
        performer.logout(logout);
        assertEquals(0, logout.success.errorCode);
        assertEquals("登出成功", logout.success.errorMsg);
        assertNull(EPassportSdkManager.getToken());
        assertEquals(DoctorLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateHostAppHandlerAnswersWhetherAnUpgradeIsOffered() throws Exception {
        String className = ServiceRegistry.findProviders("com.dianping.titans.js.jshandler.BaseJsHandler", "doctor.updateHostApp")
                .get("doctor.updateHostApp");
        BaseJsHandler handler = (BaseJsHandler) Class.forName(className).newInstance();
        handler.exec();
        JSONObject answer = new JSONObject(handler.getAnswers().get(0));
        assertEquals("success", answer.getString("status"));
        assertFalse(answer.getBoolean("hasUpgrade"));
    }
}
