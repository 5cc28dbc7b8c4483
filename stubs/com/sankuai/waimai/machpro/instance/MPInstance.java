// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.instance): one MachPro page instance. There is no script
// engine or renderer here: the settings are kept, events and calls sent to the script go nowhere, and render() tells
// the render listener that the page cannot be rendered.
package com.sankuai.waimai.machpro.instance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.manager.cache.CacheItem;
import com.sankuai.waimai.machpro.JSEventListener;
import com.sankuai.waimai.machpro.MPJSLogListener;
import com.sankuai.waimai.machpro.MPRenderListener;
import com.sankuai.waimai.machpro.RenderListener;
import com.sankuai.waimai.machpro.adapter.ModalLifeCycleListener;
import com.sankuai.waimai.machpro.base.MachArray;
import com.sankuai.waimai.machpro.base.MachMap;
import com.sankuai.waimai.machpro.component.MPComponent;
import com.sankuai.waimai.machpro.component.list.RecyclerViewFactory;
import com.sankuai.waimai.machpro.container.SubBundleLoadAdapter;
import com.sankuai.waimai.machpro.module.MPModule;
import com.sankuai.waimai.machpro.monitor.LoadTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MPInstance {
    private final Context context;
    private final LoadTracker loadRecorder = new LoadTracker("MPInstanceLoad");
    private final Map<String, MPModule> modules = new HashMap<>();
    private final Map<String, MPComponent> components = new HashMap<>();
    private final Map<String, CacheItem> subBundles = new LinkedHashMap<>();
    private final List<JSEventListener> jsEventListeners = new CopyOnWriteArrayList<>();
    private final List<RenderListener> renderListeners = new CopyOnWriteArrayList<>();
    private final List<String> subscribedEvents = new ArrayList<>();
    private FrameLayout containerView;
    private MPRenderListener renderListener;
    private String pageId;

    public MPInstance(Context context) {
        this.context = context;
    }

    public void setMetricsRecord(LoadTracker tracker) {
    }

    public LoadTracker getLoadRecorder() {
        return loadRecorder;
    }

    public void setSubBundleLoadAdapter(SubBundleLoadAdapter adapter) {
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
    }

    public void setContainerView(FrameLayout containerView) {
        this.containerView = containerView;
    }

    public void setJSLogListener(MPJSLogListener listener) {
    }

    public void setRenderListener(MPRenderListener listener) {
        this.renderListener = listener;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setRecyclerViewFactory(RecyclerViewFactory factory) {
    }

    public void setModalLifeCycleListener(ModalLifeCycleListener listener) {
    }

    public void setCustomEnv(MachMap env) {
    }

    public void setSchemeParams(MachMap params) {
    }

    public void addJSEventListener(JSEventListener listener) {
        if (listener != null) {
            jsEventListeners.add(listener);
        }
    }

    public void removeJSEventListener(JSEventListener listener) {
        jsEventListeners.remove(listener);
    }

    public void addRenderListener(RenderListener listener) {
        if (listener != null) {
            renderListeners.add(listener);
        }
    }

    public void removeRenderListener(RenderListener listener) {
        renderListeners.remove(listener);
    }

    public synchronized void subscribeEvent(String event) {
        if (event != null && !subscribedEvents.contains(event)) {
            subscribedEvents.add(event);
        }
    }

    /** Sends an event to the page's script; there is none here. */
    public void sendEvent(String event, MachMap params) {
    }

    /** Calls a module of the page's script; there is none, so there is no result. */
    public Object callJSModule(String moduleName, String methodName, MachArray args) {
        return null;
    }

    /** Hands new data to the page's script; there is none here. */
    public void refreshWithData(MachMap data) {
    }

    public MPModule getModule(String name) {
        return modules.get(name);
    }

    public MPComponent findComponentById(String id) {
        return components.get(id);
    }

    public MPComponent getComponentByNativeID(String nativeId) {
        return components.get(nativeId);
    }

    public synchronized void addSubBundle(CacheItem item) {
        if (item != null) {
            subBundles.put(item.getBundleName(), item);
        }
    }

    /** Tells the render listener the page cannot be rendered: there is no MachPro renderer in this build. */
    public void render(CacheItem bundle, MachMap params) {
        if (renderListener != null) {
            renderListener.onRenderError(new UnsupportedOperationException(
                    "no MachPro renderer in this build (bundle " + (bundle == null ? null : bundle.getBundleName()) + ")"));
        }
    }

    public void destroy() {
        if (containerView != null) {
            containerView.removeAllViews();
        }
        jsEventListeners.clear();
        renderListeners.clear();
        renderListener = null;
    }
}
