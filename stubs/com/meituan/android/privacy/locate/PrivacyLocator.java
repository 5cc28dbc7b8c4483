// Stand-in for the privacy-compliance SDK's location part (com.meituan.android.privacy.locate): a locator for one caller
// token; its loader delivers the last location when started.
package com.meituan.android.privacy.locate;

import android.content.Context;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LoaderConfig;
import com.meituan.android.common.locate.MtLocation;

public class PrivacyLocator {
    private final String token;
    private final PrivacyLocationManager source;

    private PrivacyLocator(String token, PrivacyLocationManager source) {
        this.token = token;
        this.source = source != null ? source : PrivacyLocationManager.getInstance();
    }

    /** A locator for token, reading fixes from source (the shared manager when null). */
    public static PrivacyLocator create(Context context, String token, PrivacyLocationManager source) {
        return new PrivacyLocator(token, source);
    }

    public Loader<MtLocation> createLoader(Context context, LoaderConfig.LoadStrategy strategy) {
        if (context == null) {
            return null;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new Loader<MtLocation>(appContext) {
            @Override
            protected void onStartLoading() {
                deliverResult(source.getLastLocation(token, appContext));
            }
        };
    }
}
