package com.sankuai.health.doctor.update;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.mmpaas.InitScheduler;
import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.android.upgrade.UpgradeServer;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.bridge.common.MEDMRNUpdate;
import com.sankuai.health.doctor.login.AppFlowTestBase;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.meituan.serviceloader.ServiceRegistry;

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
        AppFlowTestBase.pointHostAt(app, UpgradeManager.SERVER_URL, server.start());
        running = CommonParams.getVersionCode(app);
        startApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void updateInitRunsAtStart() {
        assertEquals("done", InitScheduler.results().get("update.init"));
    }

    @Test
    public void rnPageHearsOfANewerVersion() throws Exception {
        server.setLatest("doctor", running + 1, "1.0.1");
        PromiseImpl promise = new PromiseImpl();
        new MEDMRNUpdate(new ReactApplicationContext(app)).requestUpgradeInfo(promise);
        await(promise::isSettled);
        assertEquals(Boolean.TRUE, promise.getValue());
    }

    @Test
    public void webPageHearsThereIsNoNewerVersion() throws Exception {
        server.setLatest("doctor", running, "1.0.0");
        String className = ServiceRegistry.findProviders(BaseJsHandler.class.getName(), "doctor.updateHostApp")
                .get("doctor.updateHostApp");
        BaseJsHandler handler = (BaseJsHandler) Class.forName(className).newInstance();
        handler.exec();
        await(() -> !handler.getAnswers().isEmpty());
        assertFalse(new JSONObject(handler.getAnswers().get(0)).getBoolean("hasUpgrade"));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
