// Stand-in for the Mach template engine (com.sankuai.waimai.mach): one rendered Mach template page. There is no V8 here:
// getV8JSEngine() gives the page's script side (its JSContext), and script calls (and sendJsEvent) are kept in order in
// getJsCalls(); lifecycle
// observers and render listeners are real. Builder collects a page's settings; exposure reports go to its
// ReportHandler. render() reads the template JSON ({"tag", "attributes", "children"}) into nodes and gives each node
// whose tag has one of the builder's processors its component, as the engine does; there is no real layout. A
// processor the app's registry names is keyed by its registry key.
package com.sankuai.waimai.mach;

import android.app.Activity;
import android.view.View;

import com.sankuai.meituan.serviceloader.ServiceRegistry;
import com.sankuai.waimai.mach.component.base.BaseComponent;
import com.sankuai.waimai.mach.component.base.MachComponent;
import com.sankuai.waimai.mach.js.JSContext;
import com.sankuai.waimai.mach.component.interf.TimeProvider;
import com.sankuai.waimai.mach.js.AccountHandler;
import com.sankuai.waimai.mach.js.HttpJSNativeMethod;
import com.sankuai.waimai.mach.js.LoadingHandler;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;
import com.sankuai.waimai.mach.node.LayoutNode;
import com.sankuai.waimai.mach.node.MachNode;
import com.sankuai.waimai.mach.parser.JsFunction;
import com.sankuai.waimai.mach.render.RenderEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mach {
    private final List<BaseComponent<?>> lifecycleObservers = new CopyOnWriteArrayList<>();
    private final List<Object[]> jsCalls = new ArrayList<>();
    private TemplateCacheEntry machBundle;
    private final List<RenderListener> renderListeners = new CopyOnWriteArrayList<>();
    private Activity activity;
    private ReportHandler reportHandler;
    private MachNode<?> rootNode;
    private RenderEngine renderEngine;
    private final Map<String, ITagProcessor> tagProcessors = new HashMap<>();
    private JSContext jsContext;

    public Mach() {
    }

    private Mach(Builder builder) {
        this.activity = builder.activity;
        this.reportHandler = builder.reportHandler;
        this.renderEngine = new RenderEngine(builder.activity);
        this.jsContext = new JSContext(builder.activity) {
            @Override
            public void asyncCallJSMethod(String methodName, List<Object> args) {
                Mach.this.asyncCallJSMethod(methodName, args);
            }
        };
        // A processor the app registers takes the tags its registry keys name (EmbedProcessorV2 is "embedv2" there,
        // though it gives "embed"); any other takes its own tag name.
        Map<String, String> registered = ServiceRegistry.findProviders(ITagProcessor.class.getName(), null);
        for (ITagProcessor processor : builder.tagProcessors) {
            boolean keyed = false;
            for (Map.Entry<String, String> entry : registered.entrySet()) {
                if (processor.getClass().getName().equals(entry.getValue())) {
                    tagProcessors.put(entry.getKey(), processor);
                    keyed = true;
                }
            }
            if (!keyed) {
                tagProcessors.put(processor.getTagName(), processor);
            }
        }
    }

    public MachNode<?> getRootNode() {
        return rootNode;
    }

    /**
     * Reads the template into a node tree, with "${key}" attribute values taken from data, makes the component of
     * each node whose tag has a processor (init, attributes, bind, view) and returns the page's view.
     */
    public View render(String templateJson, Map<String, Object> data) throws JSONException {
        if (templateJson == null || templateJson.trim().isEmpty()) {
            throw new JSONException("empty template");
        }
        rootNode = readNode(new JSONObject(templateJson), null, data == null ? new HashMap<String, Object>() : data);
        return renderEngine.render(rootNode, false);
    }

    private MachNode<?> readNode(JSONObject json, MachNode<?> parent, Map<String, Object> data) throws JSONException {
        Map<String, Object> attributes = new HashMap<>();
        JSONObject attrs = json.optJSONObject("attributes");
        if (attrs != null) {
            for (Iterator<String> keys = attrs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = attrs.get(key);
                if (value instanceof String && ((String) value).startsWith("${") && ((String) value).endsWith("}")) {
                    value = data.get(((String) value).substring(2, ((String) value).length() - 1));
                    // Script numbers: a whole number reads as one ("1", not "1.0").
                    if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                        value = ((Double) value).longValue();
                    }
                } else if (key.startsWith("@") && value instanceof String) {
                    value = new JsFunction((String) value);
                }
                if (value != null && value != JSONObject.NULL) {
                    attributes.put(key, value);
                }
            }
        }
        MachNode<?> node = new MachNode<>(this, json.optString("tag"), attributes, parent);
        JSONArray children = json.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            node.getChildren().add(readNode(children.getJSONObject(i), node, data));
        }
        ITagProcessor processor = tagProcessors.get(node.getTagName());
        if (processor != null) {
            BaseComponent component = processor.createComponent();
            component.attach(this, node, jsContext);
            node.setComponent(component);
            if (component instanceof MachComponent) {
                ((MachComponent) component).onInit();
            }
            component.parseAttributes();
            component.onBind();
        }
        return node;
    }

    public void registerLifecycleObserver(BaseComponent<?> component) {
        if (component != null && !lifecycleObservers.contains(component)) {
            lifecycleObservers.add(component);
        }
    }

    public void unregisterLifecycleObserver(BaseComponent<?> component) {
        lifecycleObservers.remove(component);
    }

    /** The script engine of the page: its script side, which keeps the calls; null for a page not built. */
    public Object getV8JSEngine() {
        return jsContext;
    }

    public void asyncCallJSMethod(String methodName, List<Object> args) {
        synchronized (jsCalls) {
            jsCalls.add(new Object[]{methodName, args});
        }
    }

    /** The script calls made so far, in order, each {method name, args}. */
    public List<Object[]> getJsCalls() {
        synchronized (jsCalls) {
            return new ArrayList<>(jsCalls);
        }
    }

    public TemplateCacheEntry getMachBundle() {
        return machBundle;
    }

    public void setMachBundle(TemplateCacheEntry bundle) {
        this.machBundle = bundle;
    }

    /** A node of a template's display tree (the type transformers take and give). */
    public static class i {
    }

    /** The activity the page is shown in, or null. */
    public Activity getActivity() {
        return activity;
    }

    public RenderEngine getRenderEngine() {
        return renderEngine;
    }

    public void addRenderListener(RenderListener listener) {
        if (listener != null && !renderListeners.contains(listener)) {
            renderListeners.add(listener);
        }
    }

    public List<RenderListener> getRenderListeners() {
        return new ArrayList<>(renderListeners);
    }

    /** Pushes the page environment to the script again; with no script engine there is nothing to push to. */
    public void synchronizeEnvironment() {
    }

    /** Sends a script event with its data; kept in order with the other script calls. */
    public void sendJsEvent(String event, Map<String, Object> data) {
        List<Object> args = new ArrayList<>();
        args.add(event);
        args.add(data == null ? new HashMap<String, Object>() : data);
        asyncCallJSMethod("sendJsEvent", args);
    }

    /** Reports one exposure ("view", mode 2) of the node to the page's report handler. */
    public void triggerViewReport(MachNode node) {
        if (node != null && reportHandler != null) {
            reportHandler.onReport("view", node.getReportKey(), 2, new HashMap<String, Object>(), node);
        }
    }

    /** The nodes of the page that carry a report key (none before a tree is rendered). */
    public List<MachNode> searchNodeWithViewReport() {
        List<MachNode> result = new ArrayList<>();
        collectReportNodes(rootNode, result);
        return result;
    }

    private static void collectReportNodes(LayoutNode node, List<MachNode> out) {
        if (node == null) {
            return;
        }
        if (node instanceof MachNode && ((MachNode) node).getReportKey() != null) {
            out.add((MachNode) node);
        }
        for (LayoutNode child : node.getChildren()) {
            collectReportNodes(child, out);
        }
    }

    /** Collects the page's settings; build() makes the page. */
    public static class Builder {
        private final Activity activity;
        private final List<ITagProcessor> tagProcessors = new ArrayList<>();
        private Map<String, Object> environment;
        private TimeProvider timeProvider;
        private ReportHandler reportHandler;
        private ImageLoader imageLoader;
        private AccountHandler accountHandler;
        private LoadingHandler loadingHandler;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addTagProcessor(ITagProcessor processor) {
            if (processor != null) {
                tagProcessors.add(processor);
            }
            return this;
        }

        public Builder setEnvironment(Map<String, Object> environment) {
            this.environment = environment;
            return this;
        }

        public Builder setTimeProvider(TimeProvider timeProvider) {
            this.timeProvider = timeProvider;
            return this;
        }

        public Builder setHttpJSNativeMethod(HttpJSNativeMethod method) {
            return this;
        }

        public Builder setReportHandler(ReportHandler reportHandler) {
            this.reportHandler = reportHandler;
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setAccountHandler(AccountHandler accountHandler) {
            this.accountHandler = accountHandler;
            return this;
        }

        public Builder setLoadingHandler(LoadingHandler loadingHandler) {
            this.loadingHandler = loadingHandler;
            return this;
        }

        public Builder setIndicatorDrawableProvider(IndicatorDrawableProvider provider) {
            return this;
        }

        public Mach build() {
            return new Mach(this);
        }
    }
}
