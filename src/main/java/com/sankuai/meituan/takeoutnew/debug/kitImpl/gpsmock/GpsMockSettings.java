/*
 * Keeps a single on/off switch for GPS mocking in DebugStorage under "gps_mock_open". Both methods
 * go through the application context from AppContextProvider, so every caller reads and writes the
 * same stored value.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.gpsmock;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.debug.DebugStorage;

public class GpsMockSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns false until setGpsMockOpen has written a value.
     */
    public static boolean isGpsMockOpen() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8319274)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8319274)).booleanValue();
        }
        return DebugStorage.getBoolean(AppContextProvider.getContext(), "gps_mock_open", false);
    }

    /**
     * The boolean reaches PatchProxy boxed as a Byte of 1 or 0.
     */
    public static void setGpsMockOpen(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14777926)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14777926);
        } else {
            DebugStorage.putBoolean(AppContextProvider.getContext(), "gps_mock_open", z);
        }
    }
}
