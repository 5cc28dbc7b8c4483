// Stand-in for the dynamic native-library SDK (com.meituan.android.loader): told how a download ended.
package com.meituan.android.loader;

public interface DynDownloadCallback {
    void onDynDownloadSuccess();

    void onDynDownloadFailure();
}
