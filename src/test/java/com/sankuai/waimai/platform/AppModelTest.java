/*
 * Checks the app-model value kept by AppModelUtils. A saved value is returned by getAppModel,
 * reported to AppModelManager listeners and sent as app_model on platform requests. Value 4 falls
 * back to 0 for a signed-out user, and a display-type provider registered in ServiceRegistry
 * overrides the saved value. The test's listener appends every value it hears to heard, and
 * forgetModel removes the listener and the provider and saves 0 after each test, so nothing leaks
 * into the next.
 */
package com.sankuai.waimai.platform;

import com.sankuai.meituan.library.AppDisplayTypeProvider;
import com.sankuai.meituan.library.DisplayTypeListener;
import com.sankuai.meituan.serviceloader.ServiceRegistry;
import com.sankuai.waimai.platform.model.AppModelListener;
import com.sankuai.waimai.platform.model.AppModelManager;
import com.sankuai.waimai.platform.model.AppModelUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app model (normal, privacy, teen): the one saved is the one read and sent, listeners hear
 * each change, and a host's display type wins over it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppModelTest extends PlatformTestBase {
    private final List<Integer> heard = new ArrayList<>();
    /**
     * A method reference to heard.add, so each notified value is appended in the order it is
     * heard.
     */
    private final AppModelListener listener = heard::add;

    /** A host's display type, as the host library keeps it. */
    public static class HostDisplayType implements AppDisplayTypeProvider {
        /**
         * Static, so the instance created from the registered class name and the test share the
         * same value and captured listener.
         */
        static int type;
        static DisplayTypeListener listener;

        @Override
        public int getDisplayType() {
            return type;
        }

        @Override
        public void setListener(DisplayTypeListener l) {
            listener = l;
        }
    }

    @After
    public void forgetModel() {
        AppModelManager.getInstance().removeListener(listener);
        // Clears both the cached provider and its registry entry, so the next test reads no host
        // display type.
        AppModelUtils.displayTypeProvider = null;
        ServiceRegistry.providerMap.remove(AppDisplayTypeProvider.class.getName());
        AppModelUtils.getInstance().saveAppModel(0);
    }

    @Test
    public void savedModelIsReadSentAndHeard() throws Exception {
        startHost();
        // The host answers the city request below; that request is made only so its URL can be
        // checked for app_model.
        answers.add("{\"code\":0,\"data\":{\"id\":110100,\"city\":\"北京市\"}}");
        startApp();
        AppModelManager.getInstance().addListener(listener);
        AppModelUtils.getInstance().saveAppModel(2);
        assertEquals(2, AppModelUtils.getInstance().getAppModel());
        assertEquals(2, heard.get(0).intValue());
        com.sankuai.waimai.foundation.location.net.RequestHelper
                .createService(com.sankuai.waimai.foundation.location.geo.MtMobileApi.class)
                .getCityInfo("39.9,116.4", "0", 1, 1).toBlocking().single();
        assertTrue(requests.get(0), requests.get(0).contains("app_model=2"));
    }

    @Test
    public void teenModelOfSignedOutUserFallsBackToNormal() {
        startApp();
        AppModelManager.getInstance().addListener(listener);
        // With no user signed in, saving 4 reports 4 and then 0, and 0 is what is read back.
        AppModelUtils.getInstance().saveAppModel(4);
        assertEquals(0, AppModelUtils.getInstance().getAppModel());
        assertEquals("[4, 0]", heard.toString());
    }

    @Test
    public void hostDisplayTypeWinsAndItsChangeIsHeard() {
        startApp();
        Map<String, String> providers = new HashMap<>();
        providers.put("app_display_type_provider", HostDisplayType.class.getName());
        // Registers HostDisplayType by class name under the key app_display_type_provider for
        // AppDisplayTypeProvider.
        ServiceRegistry.providerMap.put(AppDisplayTypeProvider.class.getName(), providers);
        HostDisplayType.type = 0;
        AppModelUtils.getInstance().saveAppModel(2);
        AppModelManager.getInstance().addListener(listener);
        // The host's type 0 wins over the saved 2.
        assertEquals(0, AppModelUtils.getInstance().getAppModel());
        HostDisplayType.type = 1;
        // The listener captured from setListener is called with the new type, and the model
        // listener hears it exactly once.
        HostDisplayType.listener.onDisplayTypeChanged(1);
        assertEquals("[1]", heard.toString());
    }
}
