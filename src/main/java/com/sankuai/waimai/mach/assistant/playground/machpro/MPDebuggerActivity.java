/*
 * Hosts a MachPro playground page whose bundle name and debug server come from the launching URI's
 * query parameters. onCreate builds an MPPlaygroundRenderDelegate pointed at that server, and each
 * later lifecycle callback is forwarded to it. As the ContainerListener, the activity supplies the
 * context, content layout, page id, page name and page params. It also stacks full-screen loading
 * and error overlays in the content layout in response to load-start, reset, render-finish and
 * page-shown events. Tapping the error overlay asks the delegate to retry.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;
import com.sankuai.waimai.mach.manager.cache.CacheException;
import com.sankuai.waimai.mach.manager.cache.CacheItem;
import com.sankuai.waimai.machpro.base.MachMap;
import com.sankuai.waimai.machpro.container.ContainerListener;

/**
 * MachPro Playground
 */
public class MPDebuggerActivity extends Activity implements ContainerListener {

    /**
     * Created in onCreate and set to null in onDestroy, so it holds a value only between those two
     * calls.
     */
    public MPPlaygroundRenderDelegate renderDelegate;
    public String bundleName;

    /**
     * Host for the rendered page; the loading and error overlays are added here on top of it.
     */
    public FrameLayout contentLayout;
    /**
     * Created on first use and then reused, so a repeated load start moves the same view instead
     * of building a new one.
     */
    public View loadingView;
    public View errorView;
    public TextView tipView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AssistantLayouts.mp_playground_activity_layout);
        contentLayout = (FrameLayout) findViewById(AssistantViewIds.content_layout);
        tipView = (TextView) findViewById(AssistantViewIds.mp_tip);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipView.setVisibility(View.GONE);
            }
        });
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Also returned by getPageName, so the container sees the scanned bundle as the page name.
        bundleName = uri.getQueryParameter("mach_bundle_name");
        String server = uri.getQueryParameter("mach_server");
        renderDelegate = new MPPlaygroundRenderDelegate(this);
        // Playground mode is set before onCreate, together with the server URL, so the delegate is
        // fully set up before its own creation step runs.
        renderDelegate.setPlayground(true);
        renderDelegate.setMainSocketUrl(server);
        renderDelegate.onCreate();
        NamedConstant.configure(this, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        renderDelegate.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        renderDelegate.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        renderDelegate.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        renderDelegate.onDestroy();
        renderDelegate = null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public FrameLayout getContentView() {
        return contentLayout;
    }

    @Override
    public String getPageId() {
        // Fixed id shared by every playground page; pages are told apart by getPageName instead.
        return "playground";
    }

    @Override
    public String getPageName() {
        return bundleName;
    }

    /**
     * The query parameters of the launching URI.
     */
    @Override
    public MachMap getPageParams() {
        // Copies every query parameter into the map. For example,
        // "?mach_bundle_name=a&mach_server=s" gives {mach_bundle_name: a, mach_server: s}. For a
        // repeated name, getQueryParameter returns the first value, so later duplicates are
        // dropped. A launch without data gives an empty map.
        MachMap params = new MachMap();
        Uri uri = getIntent().getData();
        if (uri != null) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }

    @Override
    public void onLoadStart() {
        if (loadingView == null) {
            loadingView = createLoadingView();
        }
        // A view that already has a parent makes addView throw IllegalStateException, so the
        // overlay is detached first.
        if (loadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        // Added last, so the FrameLayout draws it above the page content until onRenderFinish
        // removes it.
        contentLayout.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onReset() {
        // Same reuse-and-reattach pattern as the loading overlay; it stays on top until
        // onPageShown removes it.
        if (errorView == null) {
            errorView = createErrorView();
        }
        if (errorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
        contentLayout.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onRenderFinish() {
        // The null check covers a render finishing before any load start ever created the overlay.
        if (loadingView != null && loadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }

    @Override
    public void onPageShown() {
        if (errorView != null && errorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
    }

    @Override
    public void onCacheLoaded(CacheItem item) {

    }

    @Override
    public void onCacheUpdated(CacheItem item) {
    }

    @Override
    public void onCacheError(CacheException ex) {

    }

    public View createLoadingView() {
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(this);
        textView.setText("加载中...");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(textView, layoutParams);
        return frameLayout;
    }

    public View createErrorView() {
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(this);
        textView.setText("加载失败，点击重试!!!");
        textView.setPadding(20, 20, 20, 20);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps route back to the delegate, which repeats the load; the overlay itself is
                // only removed by onPageShown.
                renderDelegate.retry();
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(textView, layoutParams);
        return frameLayout;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Changes only the text; a tip hidden by tapping stays hidden.
     */
    public void setTipText(String tip) {
        tipView.setText(tip);
    }
}
