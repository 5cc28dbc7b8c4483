// Stand-in for the privacy-compliance SDK's location part (com.meituan.android.privacy.locate): the last known location
// for a caller token.
package com.meituan.android.privacy.locate;

import android.content.Context;

import com.meituan.android.common.locate.MtLocation;

public class LastLocationCache {
    private static final LastLocationCache INSTANCE = new LastLocationCache();

    public static LastLocationCache getInstance() {
        return INSTANCE;
    }

    public MtLocation getLastLocation(String token, Context context) {
        return PrivacyLocationManager.getInstance().getLastLocation(token, context);
    }
}
