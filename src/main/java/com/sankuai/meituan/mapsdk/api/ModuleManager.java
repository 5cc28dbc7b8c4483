/*
 * Keeps the process-wide ModuleProvider, which starts as a ModuleProviderImpl. When it is
 * replaced, the new provider's library loader and HTTP helper are pushed into LibraryLoader and
 * HttpUtil.
 */
package com.sankuai.meituan.mapsdk.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.api.module.ModuleProviderImpl;
import com.sankuai.meituan.mapsdk.api.module.http.HttpUtil;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;
import com.sankuai.meituan.mapsdk.api.provider.ModuleProvider;

/**
 * 这里是外部接入时自定义实现的模块管理器
 * 1.自己的so 加载器
 * 2.自己实现的http工具类
 */

public abstract class ModuleManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ModuleProvider DEFAULT = new ModuleProviderImpl();
    /**
     * volatile so that a provider set on one thread is visible to readers on other threads; the
     * static block points it at DEFAULT.
     */
    public static volatile ModuleProvider moduleProvider;

    static {
        moduleProvider = DEFAULT;
    }

    public static void setModuleProvider(ModuleProvider moduleProvider) {
        Object[] args = {moduleProvider};
        ChangeQuickRedirect redirect = ModuleManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3809951)) {
            PatchProxy.accessDispatch(args, null, redirect, 3809951);
            return;
        }
        // Assigned first, and the two calls below then dereference the argument, so it must not be
        // null.
        ModuleManager.moduleProvider = moduleProvider;
        LibraryLoader.setLibraryLoader(moduleProvider.createLibraryLoaderProvider().getLibraryLoader());
        HttpUtil.setHttpUtilProvider(moduleProvider.createHttpUtilProvider());
    }
}
