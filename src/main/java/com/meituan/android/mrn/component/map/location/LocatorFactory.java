/*
 * Builds the master locator lazily and shares it process-wide through getMasterLocator;
 * LocatorHolder wraps this same instance, so every loader obtained there depends on the settings
 * below.
 */
package com.meituan.android.mrn.component.map.location;

import com.meituan.android.common.locate.MasterLocatorFactoryImpl;
import com.meituan.android.common.locate.h;
import com.meituan.android.common.locate.i;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class LocatorFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LazyValue<h> locatorLazy = new LazyValue<h>() {
        @Override
        public h create() {
            i builder = new MasterLocatorFactoryImpl();
            // The HTTP client given to the locator allows 10 seconds to connect and 10 to read,
            // and retries a failed connection.
            OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true).build();
            // getAppContext is read only here, on first use; if setAppContext has not run yet,
            // null is passed, and the result is cached for the rest of the process.
            return builder.createMasterLocator(AppContextHolder.getAppContext(), httpClient, null, "YOUR_LOCATE_AUTH_KEY", 1, 0);
        }
    };

    public static h getMasterLocator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 12530575)) {
            return (h) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 12530575);
        }
        return locatorLazy.get();
    }

}
