// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.instance): one MachPro page instance. There is no script
// engine or layout here: render() reads the bundle's page.json ({"view": {"tag", "id", "attributes", "events",
// "children"}, "calls": [{"module" or "component", "method", "args"}]}), which stands for what the bundle's script
// would build and call (a string argument where a method takes a script function names that function). Each tag registered as an MPComponent (in ServiceRegistry) becomes that component in the
// container, the calls go to the registered MPModules and components, and what reaches the script side (component
// events, call results, and the native side's events, module calls and data) is kept in order in getScriptEvents().
package com.sankuai.waimai.machpro.instance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.serviceloader.ServiceRegistry;
import com.sankuai.waimai.mach.manager_new.common.FileReadUtils;
import com.sankuai.waimai.machpro.base.JSMethod;
import com.sankuai.waimai.machpro.bridge.MPJSCallBack;
import com.sankuai.waimai.machpro.util.Selectable;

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

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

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
    private MPContext mpContext;
    private final List<Object[]> scriptEvents = new ArrayList<>();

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

    /** Sends an event to the page's script side. */
    public void sendEvent(String event, MachMap params) {
        toScript(event, params);
    }

    /** Calls a module of the page's script side; with no script engine to run it there is no result. */
    public Object callJSModule(String moduleName, String methodName, MachArray args) {
        toScript(moduleName + "." + methodName, args);
        return null;
    }

    /** Hands new data to the page's script side. */
    public void refreshWithData(MachMap data) {
        toScript("refreshWithData", data);
    }

    private void toScript(String name, Object value) {
        synchronized (scriptEvents) {
            scriptEvents.add(new Object[]{name, value});
        }
    }

    /** The module registered under name, made for this page on first use; null when none is registered. */
    public MPModule getModule(String name) {
        MPModule module = modules.get(name);
        if (module == null && mpContext != null) {
            List<MPModule> found = ServiceRegistry.loadServicesWithArgs(MPModule.class, name, mpContext);
            if (!found.isEmpty()) {
                module = found.get(0);
                modules.put(name, module);
            }
        }
        return module;
    }

    public MPContext getMPContext() {
        return mpContext;
    }

    /** A component's event reaches the script side. */
    public void onComponentEvent(MPComponent component, String event, MachArray args) {
        synchronized (scriptEvents) {
            scriptEvents.add(new Object[]{event, args});
        }
    }

    /** What reached the page's script so far, in order: {event or "module.method", args or result}. */
    public List<Object[]> getScriptEvents() {
        synchronized (scriptEvents) {
            return new ArrayList<>(scriptEvents);
        }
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

    /** Builds the bundle's page into the container and makes its calls; a bundle that cannot be read is a render error. */
    public void render(CacheItem bundle, MachMap params) {
        try {
            String text = bundle == null || bundle.getBundlePath() == null ? null
                    : FileReadUtils.readString(new File(bundle.getBundlePath(), "page.json").getAbsolutePath());
            if (text == null || text.isEmpty()) {
                throw new IllegalStateException("no page.json in bundle " + (bundle == null ? null : bundle.getBundleName()));
            }
            JSONObject page = new JSONObject(text);
            mpContext = new MPContext(context, bundle.getBundleName(), this);
            components.clear();
            modules.clear();
            View root = build(page.getJSONObject("view"));
            if (containerView != null) {
                containerView.removeAllViews();
                containerView.addView(root);
            }
            JSONArray calls = page.optJSONArray("calls");
            for (int i = 0; calls != null && i < calls.length(); i++) {
                call(calls.getJSONObject(i));
            }
        } catch (Exception e) {
            if (renderListener != null) {
                renderListener.onRenderError(e);
            }
        }
    }

    private View build(JSONObject node) {
        String tag = node.optString("tag");
        List<MPComponent> found = ServiceRegistry.loadServicesWithArgs(MPComponent.class, tag, mpContext);
        if (!found.isEmpty()) {
            MPComponent component = found.get(0);
            View view = component.getView();
            JSONArray events = node.optJSONArray("events");
            for (int i = 0; events != null && i < events.length(); i++) {
                component.addEventListener(events.optString(i));
            }
            JSONObject attributes = node.optJSONObject("attributes");
            for (Iterator<String> keys = attributes == null ? null : attributes.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                component.updateAttribute(key, toScriptValue(attributes.opt(key)));
            }
            components.put(node.optString("id", tag), component);
            return view;
        }
        if ("text".equals(tag)) {
            TextView text = new TextView(context);
            JSONObject attributes = node.optJSONObject("attributes");
            text.setText(attributes == null ? "" : attributes.optString("content"));
            return text;
        }
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        JSONArray children = node.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            View child = build(children.optJSONObject(i));
            if (child != null) {
                if (child.getParent() instanceof ViewGroup) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                box.addView(child);
            }
        }
        return box;
    }

    /** Calls a module's or a component's script method (marked @JSMethod) with the call's arguments. */
    private void call(JSONObject call) throws Exception {
        String method = call.getString("method");
        Object target = call.has("module") ? getModule(call.getString("module")) : components.get(call.optString("component"));
        if (target == null) {
            throw new IllegalStateException("nothing registered for " + call);
        }
        JSONArray args = call.optJSONArray("args");
        for (Method m : target.getClass().getMethods()) {
            JSMethod mark = m.getAnnotation(JSMethod.class);
            if (mark != null && mark.methodName().equals(method)) {
                Class<?>[] types = m.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    Object value = args == null ? null : toScriptValue(args.opt(i));
                    values[i] = types[i] == MPJSCallBack.class && value instanceof String
                            ? scriptFunction((String) value) : convert(value, types[i]);
                }
                Object result = m.invoke(target, values);
                synchronized (scriptEvents) {
                    scriptEvents.add(new Object[]{call.optString("module", call.optString("component")) + "." + method, result});
                }
                return;
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + " has no script method " + method);
    }

    /** A script function handed to a native method (named in the call's arguments): its calls reach the script side. */
    private MPJSCallBack scriptFunction(final String name) {
        return new MPJSCallBack() {
            @Override
            public void invoke(Object data) {
                synchronized (scriptEvents) {
                    scriptEvents.add(new Object[]{name, data});
                }
            }
        };
    }

    private static Object toScriptValue(Object value) {
        if (value instanceof JSONObject) {
            return Selectable.fromJSONObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return Selectable.fromJSONArray((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) {
                return n.intValue();
            }
            if (type == long.class || type == Long.class) {
                return n.longValue();
            }
            if (type == double.class || type == Double.class) {
                return n.doubleValue();
            }
            if (type == float.class || type == Float.class) {
                return n.floatValue();
            }
        }
        if (value == null && type.isPrimitive()) {
            return type == boolean.class ? Boolean.FALSE : convert(0, type);
        }
        return value;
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
