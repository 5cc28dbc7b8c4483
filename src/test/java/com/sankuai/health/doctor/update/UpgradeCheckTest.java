/*
 * Runs a local UpgradeServer in place of the update host and asks for an upgrade through both
 * bridges: the RN module MEDMRNUpdate and the web bridge call doctor.updateHostApp. The server's
 * latest version is set against the running app's version code: one higher for the yes answer,
 * equal for the no answer. The server is started and the host redirected before startApp, and
 * stopped after each test.
 */
package com.sankuai.health.doctor.update;

import com.facebook.react.bridge.PromiseImpl;
import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.android.upgrade.UpgradeServer;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.bridge.common.RnModulesTest;
import com.sankuai.health.doctor.knb.KnbBridgeTest;
import com.sankuai.health.doctor.login.AppFlowTestBase;
import com.sankuai.health.doctor.utils.CommonParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Issue 13: "update.init" runs at start with the package's signature, and the upgrade check answers
 * from the update server both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest extends HandlersTestBase {
    private final UpgradeServer server = new UpgradeServer();
    private long running;

    @Before
    public void startServer() throws Exception {
        // UpgradeManager's server URL is pointed at the local server's address.
        AppFlowTestBase.pointHostAt(app, UpgradeManager.SERVER_URL, server.start());
        running = CommonParams.getVersionCode(app);
        startApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void rnPageHearsOfANewerVersion() throws Exception {
        // A latest version one above the installed version code makes the answer true.
        server.setLatest("doctor", running + 1, "1.0.1");
        PromiseImpl promise = RnModulesTest.call(RnModulesTest.openPage(), "MEDMRNUpdate", "requestUpgradeInfo", "[]");
        // The promise settles only after the request round trip, so the test waits on isSettled.
        await(promise::isSettled);
        assertEquals(Boolean.TRUE, promise.getValue());
    }

    @Test
    public void webPageHearsThereIsNoNewerVersion() throws Exception {
        // With an equal version there is no upgrade; the web call still reports success and shows
        // a toast.
        server.setLatest("doctor", running, "1.0.0");
        JSONObject answer = KnbBridgeTest.call(KnbBridgeTest.openPage(), "doctor.updateHostApp", "{}");
        assertEquals("success", answer.getString("status"));
        assertFalse(answer.getBoolean("hasUpgrade"));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
