/*
 * Factory pair a host implements; both methods are annotated never to return null.
 */
package com.sankuai.meituan.mapsdk.api.provider;

import android.support.annotation.NonNull;

/**
 * What a host plugs into the map SDK (ModuleManager.setModuleProvider): its native-library loading and its HTTP.
 */
public interface ModuleProvider {
    @NonNull
    LibraryLoaderProvider createLibraryLoaderProvider();

    @NonNull
    HttpUtilProvider createHttpUtilProvider();
}
