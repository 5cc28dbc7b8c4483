// Stand-in for the singleton SDK (com.meituan.android.singleton): the shared location source.
package com.meituan.android.singleton;

import com.meituan.android.privacy.locate.PrivacyLocationManager;

public final class LocatorProvider {
    private LocatorProvider() {
    }

    public static PrivacyLocationManager getLocator() {
        return PrivacyLocationManager.getInstance();
    }
}
