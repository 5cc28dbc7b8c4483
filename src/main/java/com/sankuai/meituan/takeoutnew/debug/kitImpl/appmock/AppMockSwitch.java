/*
 * Stores the AppMock on/off flag in DebugStorage and pushes the resulting mock link into the
 * static mockServer field. setEnabled writes the flag and then calls apply, so a change takes
 * effect at once, while isEnabled only reads the stored flag.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.appmock;

import android.content.Context;

import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.meituan.takeoutnew.debug.DebugStorage;

/**
 * On/off state of AppMock (requests answered by the mock server whose link is stored as
 * "shark_mock_url"). Kept in DebugStorage, and handed to the retrofit mock interceptor that the
 * app's clients install: at the debug kit's start and on every change.
 */
public class AppMockSwitch {

    public static final String KEY_ENABLED = "app_mock_enabled";

    public static boolean isEnabled() {
        return DebugStorage.getBoolean(AppContextProvider.getContext(), KEY_ENABLED, false);
    }

    public static void setEnabled(boolean enabled) {
        DebugStorage.putBoolean(AppContextProvider.getContext(), KEY_ENABLED, enabled);
        apply(AppContextProvider.getContext());
    }

    /**
     * While on, the app's requests go to the stored mock link's server; while off, to their own.
     */
    public static void apply(Context context) {
        // Reads the flag back from storage instead of taking it as a parameter, so the same call
        // works at startup. With the flag off, or with no stored link, mockServer ends up null.
        com.sankuai.meituan.retrofit2.mock.a.mockServer = DebugStorage.getBoolean(context, KEY_ENABLED, false)
                ? DebugStorage.getString(context, "shark_mock_url", null) : null;
    }
}
