// Stand-in for the location SDK (com.meituan.android.common.locate.MasterLocatorFactoryImpl): the factory of the
// master locator. There is no location server; the locator built here only carries the device's own fixes (see e).
package com.meituan.android.common.locate;

import android.content.Context;

import okhttp3.OkHttpClient;

public class MasterLocatorFactoryImpl implements i {
    @Override
    public h createMasterLocator(Context context, OkHttpClient client, Object extra, String authKey, int mode, int flags) {
        return new h();
    }
}
