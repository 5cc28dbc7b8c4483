// Stand-in for the location SDK (com.meituan.android.common.locate): a locator that makes location loaders; a is how
// a loader fetches (timer: repeatedly).
package com.meituan.android.common.locate;

import android.content.Context;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.loader.c;

public interface d {
    enum a {
        timer
    }

    Loader<MtLocation> a(Context context, a strategy, c config);
}
