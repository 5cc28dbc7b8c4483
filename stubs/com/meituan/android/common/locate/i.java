// Stand-in for the location SDK (com.meituan.android.common.locate): makes the master locator (h) for an app: context,
// HTTP client, an optional extra, the app's locate auth key, and two mode flags.
package com.meituan.android.common.locate;

import android.content.Context;

import okhttp3.OkHttpClient;

public interface i {
    h createMasterLocator(Context context, OkHttpClient client, Object extra, String authKey, int mode, int flags);
}
