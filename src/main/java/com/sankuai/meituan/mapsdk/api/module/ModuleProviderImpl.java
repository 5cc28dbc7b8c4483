/*
 * Supplies the SDK's module dependencies: a native library loader provider and an HTTP provider
 * backed by RenderHttpManager.
 */
package com.sankuai.meituan.mapsdk.api.module;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.api.module.http.RenderHttpManager;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoaderProviderImpl;
import com.sankuai.meituan.mapsdk.api.provider.HttpUtilProvider;
import com.sankuai.meituan.mapsdk.api.provider.LibraryLoaderProvider;
import com.sankuai.meituan.mapsdk.api.provider.ModuleProvider;

public class ModuleProviderImpl implements ModuleProvider{
    @Override
    @NonNull
    public LibraryLoaderProvider createLibraryLoaderProvider() {
        // Each call returns a new instance.
        return new LibraryLoaderProviderImpl();
    }

    @NonNull
    @Override
    public HttpUtilProvider createHttpUtilProvider() {
        // Each call builds a new RenderHttpManager rather than reusing HttpUtil.DEFAULT.
        return new RenderHttpManager();
    }
}
