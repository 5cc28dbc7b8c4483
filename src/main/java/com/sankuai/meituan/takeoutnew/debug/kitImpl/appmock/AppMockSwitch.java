package com.sankuai.meituan.takeoutnew.debug.kitImpl.appmock;

import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.meituan.takeoutnew.debug.DebugStorage;

/**
 * On/off state of AppMock (requests answered by the mock server whose link is stored as
 * "shark_mock_url"). Kept in DebugStorage.
 */
public class AppMockSwitch {

    public static final String KEY_ENABLED = "app_mock_enabled";

    public static boolean isEnabled() {
        return DebugStorage.getBoolean(AppContextProvider.getContext(), KEY_ENABLED, false);
    }

    public static void setEnabled(boolean enabled) {
        DebugStorage.putBoolean(AppContextProvider.getContext(), KEY_ENABLED, enabled);
    }
}
