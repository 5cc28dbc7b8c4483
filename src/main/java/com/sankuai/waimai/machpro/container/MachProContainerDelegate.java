/*
 * Hosts a MachPro page inside an Activity: it reads the bundle name and parameters from the launch
 * URI, builds the content layout, and forwards Activity lifecycle, result and back-key events to
 * the MPContainer instance. As a ContainerListener, it receives load, render, reset and cache
 * callbacks from the container. It answers them by adding or removing loading and error overlays
 * in contentLayout, and it tells the PageController about each change. validateLaunchUri is meant
 * to run before handleCreate, because handleCreate returns early when bundleName is empty. The
 * loading and error views, created through the page controller, are cached in fields until they
 * are removed.
 */
package com.sankuai.waimai.machpro.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.waimai.mach.MachDrawables;
import com.sankuai.waimai.mach.manager.cache.CacheException;
import com.sankuai.waimai.mach.manager.cache.CacheItem;
import com.sankuai.waimai.machpro.MachPro;
import com.sankuai.waimai.machpro.adapter.UIAdapter;
import com.sankuai.waimai.machpro.base.MachMap;
import com.sankuai.waimai.machpro.module.MPModule;
import com.sankuai.waimai.machpro.module.builtin.MPBackPressModule;
import com.sankuai.waimai.machpro.util.MPLog;
import com.sankuai.waimai.machpro.util.MPUtils;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class MachProContainerDelegate implements ContainerListener {

    /**
     * Handed to the container through getContentView; the overlays go into contentLayout instead.
     */
    public FrameLayout rootLayout;
    public FrameLayout contentLayout;
    /**
     * Created lazily on first use and set back to null once rendering finishes, so each load cycle
     * asks the controller for a fresh view.
     */
    public View loadingView;
    public View errorView;
    public MPContainer machInstance;
    public Activity activity;
    public String bundleName;
    public MachMap queryParams;
    /**
     * Built from the launch Intent's extras by parseUriParams.
     */
    public MachMap extraParams;
    /**
     * Keyed by each cache item's key, so a later update with the same key replaces the earlier
     * entry.
     */
    public HashMap<String, CacheItem> pageCaches;
    public CacheItem pageCache;
    public PageController pageController;

    public MachProContainerDelegate(Activity activity) {
        weaverListener = new com.meituan.android.common.weaver.interfaces.ffp.FfpListener() {
        };
        this.activity = activity;
    }

    public com.meituan.android.common.weaver.interfaces.ffp.FfpListener weaverListener;

    @Override
    public void onCacheLoaded(CacheItem mCacheItem) {
        // Keeps only the most recent item; any earlier one is overwritten.
        this.pageCache = mCacheItem;
    }

    @Override
    public void onCacheError(CacheException e) {
    }

    @Override
    public void onCacheUpdated(CacheItem cacheItem) {
        // Null updates are ignored, and the map is created only when the first real item arrives.
        if (cacheItem == null) {
            return;
        }
        if (pageCaches == null) {
            pageCaches = new HashMap<>();
        }
        pageCaches.put(cacheItem.getKey(), cacheItem);
    }

    @Override
    public void onError(Throwable throwable) {
        MachPro.getInstance().getConfig();
        throw null;
    }

    @Override
    public void onLoadStart() {
        // With no content layout there is nowhere to show the overlay, so the controller is not
        // notified either.
        if (contentLayout == null) {
            return;
        }
        if (loadingView == null) {
            loadingView = createLoadingView();
        }
        if (pageController != null) {
            pageController.onShowLoading();
        }
        if (loadingView != null) {
            // A View that still has a parent cannot be added elsewhere, so the cached view is
            // detached first; this lets repeated calls re-add it without error.
            if (loadingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            }
            contentLayout.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Shows the error overlay, using the same lazy-create, notify, detach-then-add order as
     * onLoadStart.
     */
    @Override
    public void onReset() {
        if (contentLayout == null) {
            return;
        }
        if (errorView == null) {
            errorView = createErrorView();
        }
        if (pageController != null) {
            pageController.onShowError();
        }
        if (errorView != null) {
            if (errorView.getParent() instanceof ViewGroup) {
                ((ViewGroup) errorView.getParent()).removeView(errorView);
            }
            contentLayout.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public FrameLayout getContentView() {
        return rootLayout;
    }

    @Override
    public void onRenderFinish() {
        if (pageController != null) {
            pageController.onHideLoading();
        }
        // Removes the loading overlay and drops the reference, so the next onLoadStart builds a
        // new one.
        if (loadingView != null && loadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        loadingView = null;
    }

    @Override
    public void onPageShown() {
        if (pageController != null) {
            pageController.onHideError();
        }
        // Clearing errorView forces createErrorView to run again the next time onReset fires.
        if (errorView != null && errorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
        errorView = null;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public String getPageName() {
        return bundleName;
    }

    @Override
    public final String getPageId() {
        // Computed again on every call from bundleName, so it follows any change to that field.
        return MPUtils.generatePageId(bundleName);
    }

    public final View createLoadingView() {
        // Relies on pageController, which handleCreate assigns.
        return pageController.createLoadingView(activity);
    }

    public final View createErrorView() {
        UIAdapter adapter = MachPro.getInstance().getUIAdapter();
        // statusbarHeight
        int statusHeight = (int) MPUtils.dp2px(adapter != null ? adapter.getStatusBarHeight(activity) : 0);
        FrameLayout actionLayout = new FrameLayout(activity);
        actionLayout.setBackgroundColor(Color.WHITE);
        // title
        TextView titleView = new TextView(activity);
        titleView.setText("出错了");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        Paint titleStyle = titleView.getPaint();
        if (titleStyle != null) {
            titleStyle.setFakeBoldText(true);
        }
        FrameLayout.LayoutParams titleViewLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleViewLayoutParam.topMargin = statusHeight;
        actionLayout.addView(titleView, titleViewLayoutParam);
        // divider
        View dividerView = new View(activity);
        dividerView.setBackgroundColor(MPUtils.parseColor("#333333"));
        // A 1-pixel line pinned to the bottom edge of the header.
        FrameLayout.LayoutParams dividerViewLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerViewLayoutParam.gravity = Gravity.BOTTOM;
        actionLayout.addView(dividerView, dividerViewLayoutParam);
        // back
        ImageView backView = new ImageView(activity);
        backView.setImageResource(MachDrawables.machpro_back_icon);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        FrameLayout.LayoutParams backViewLayoutParam = new FrameLayout.LayoutParams((int) MPUtils.dp2px(20.0F), (int) MPUtils.dp2px(20.0F));
        // The 20dp icon gets a 14dp top margin, leaving 14dp below it in the 48dp bar (14 + 20 +
        // 14 = 48), so it sits vertically centred just under the status bar.
        backViewLayoutParam.topMargin = (int) MPUtils.dp2px(14.0F) + statusHeight;
        backViewLayoutParam.gravity = Gravity.LEFT;
        backViewLayoutParam.leftMargin = (int) MPUtils.dp2px(12.0F);
        actionLayout.addView(backView, backViewLayoutParam);

        LinearLayout errorLayout = new LinearLayout(activity);
        errorLayout.setOrientation(LinearLayout.VERTICAL);

        // Header height is 48dp converted to pixels plus the status-bar height; for example, with
        // a 24px status bar and a density of 2, it is 96 + 24 = 120 pixels.
        errorLayout.addView(actionLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) MPUtils.dp2px(48.0F) + statusHeight));

        // The controller supplies the body shown below the header; it is detached from any earlier
        // parent before being added.
        View errorPageView = pageController.createErrorView(activity, this.machInstance);
        if (errorPageView != null) {
            if (errorPageView.getParent() instanceof ViewGroup) {
                ((ViewGroup) errorPageView.getParent()).removeView(errorPageView);
            }
            errorLayout.addView(errorPageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        return errorLayout;
    }

    public final Intent getLaunchIntent() {
        return activity.getIntent();
    }

    public final void initMachEnvironment() {
        MachPro.getInstance().getConfig();
        throw null;
    }

    public final void parseUriParams(Uri uri) {
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        // queryParams is replaced only when the URI has at least one query parameter, so otherwise
        // it keeps its old value, null by default; for a name that repeats, getQueryParameter
        // returns only its first value.
        if (queryParameterNames != null && queryParameterNames.size() > 0) {
            queryParams = new MachMap();
            for (String name : queryParameterNames) {
                queryParams.put(name, uri.getQueryParameter(name));
            }
        }

        if (getLaunchIntent() != null) {
            // Extras come from the Activity's launch Intent, not from the URI itself.
            extraParams = MPUtils.bundleToMachMap(getLaunchIntent().getExtras());
        }
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (machInstance != null) {
            // Nothing is forwarded when no container instance exists.
            machInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    public JSONObject getResultJson() {
        if (machInstance != null) {
            // Returns null when there is no container instance.
            return machInstance.getActivityResult();
        }
        return null;
    }

    public void handleCreate(@Nullable Bundle savedInstanceState) {
        // Without a launch URI or a bundle name, creation is skipped entirely, so no listener is
        // registered and no layout is set.
        if (getLaunchIntent() == null || getLaunchIntent().getData() == null
                || TextUtils.isEmpty(bundleName)) {
            return;
        }
        com.meituan.android.common.weaver.interfaces.WeaverRegistry.getInstance().register(weaverListener, com.meituan.android.common.weaver.interfaces.ffp.FfpListener.class);
        final Uri uri = getLaunchIntent().getData();
        // The controller is looked up by the full URI string, and DefaultPageController is the
        // fallback when none matches.
        pageController = MachPro.getInstance().createPageController(uri.toString());
        if (pageController == null) {
            pageController = new DefaultPageController();
        }
        initMachEnvironment();
        createContentLayout();
        activity.setContentView(contentLayout);

        // Null when the URI has no mach_min_version parameter; it must be passed before onCreate
        // so the instance has it at creation.
        String minVersion = uri.getQueryParameter("mach_min_version");
        if (machInstance != null) {
            machInstance.setMinVersion(minVersion);
            machInstance.onCreate();
        }

    }

    public final void createContentLayout() {
        contentLayout = new FrameLayout(activity);
        MachPro.getInstance().getConfig();
        throw null;
    }

    /**
     * 检查 Intent 参数，提取必要信息
     */
    public void validateLaunchUri() {
        if (getLaunchIntent() != null && getLaunchIntent().getData() != null) {
            final Uri uri = getLaunchIntent().getData();
            bundleName = uri.getQueryParameter("mach_bundle_name");
            if (TextUtils.isEmpty(bundleName)) {
                MPLog.error("BundleName参数为空 | Mach Pro页面启动失败！");
                activity.finish();
                return;
            }
            parseUriParams(uri);
        } else {
            MPLog.error("Uri参数为空 | Mach Pro页面启动失败！");
            activity.finish();
        }
    }

    public void handleResume() {
        // The lifecycle forwarders below each do nothing while machInstance is null.
        if (machInstance != null) {
            machInstance.onResume();
        }
    }

    public void handlePause() {
        if (machInstance != null) {
            machInstance.onPause();
        }
    }

    public void handleStart() {
        if (machInstance != null) {
            machInstance.onStart();
        }
    }

    public void handleStop() {
        if (machInstance != null) {
            machInstance.onStop();
        }
    }

    public void handleDestroy() {
        // Destruction is posted to the main handler, so it runs after the current message
        // finishes, and the instance is cleared only at that point; the listener is unregistered
        // right away, before the posted runnable runs.
        MPUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (machInstance != null) {
                    machInstance.onDestroy();
                    machInstance = null;
                }
            }
        });
        com.meituan.android.common.weaver.interfaces.WeaverRegistry.getInstance().unregister(weaverListener, com.meituan.android.common.weaver.interfaces.ffp.FfpListener.class);
    }

    /**
     * Only the back key is handled, and it is delegated to the instance's BackPressModule when one
     * exists; every other case returns false.
     */
    public boolean handleBackPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (machInstance != null) {
                MPModule module = machInstance.getModule("BackPressModule");
                if (module instanceof MPBackPressModule) {
                    return ((MPBackPressModule) module).onBackPress();
                }
            }
            return false;
        }
        return false;
    }
}
