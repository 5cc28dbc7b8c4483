package com.sankuai.waimai.machpro.container;

import android.content.Context;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.manager.cache.CacheException;
import com.sankuai.waimai.mach.manager.cache.CacheItem;
import com.sankuai.waimai.machpro.base.MachMap;

/**
 * Receives cache, load and render progress from the container, and supplies the host context, page
 * identity and mount view.
 */
public interface ContainerListener {
    void onCacheUpdated(CacheItem result);
    Context getContext();
    void onCacheLoaded(CacheItem result);
    void onCacheError(CacheException result);
    void onRenderFinish();
    void onLoadStart();
    void onError(Throwable error);
    void onReset();
    void onPageShown();
    //返回mach根view挂载的frameLayout
    public FrameLayout getContentView();

    public String getPageId();

    public String getPageName();

    // Parameters handed to MachPro when the page renders. Not named getParams: Activity has its own
    // getParams() since API 35.
    MachMap getPageParams();
}
