// Stand-in for the Mach template engine (com.sankuai.waimai.mach.component.base): base of a native component that a
// template tag renders to. The engine sets its attributes and page, binds it, makes its view (createHostView, which by
// default is createView) and tells it about the page's activity. The template node's attributes are both its attributes
// and its properties.
package com.sankuai.waimai.mach.component.base;

import android.content.Context;
import android.view.View;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.js.JSContext;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseComponent<V extends View> {
    private Map<String, Object> attributes = new HashMap<>();
    private Map<String, Object> properties = new HashMap<>();
    private Mach mach;
    private JSContext jsContext;
    private V view;
    private com.sankuai.waimai.mach.node.MachNode node;

    /** The engine gives a new component its page, node and script context. */
    public void attach(Mach mach, com.sankuai.waimai.mach.node.MachNode node, JSContext jsContext) {
        this.mach = mach;
        this.node = node;
        this.jsContext = jsContext;
        this.attributes = new HashMap<>(node.getAttributes());
        this.properties = new HashMap<>(node.getAttributes());
    }

    public V createView(Context context) {
        return null;
    }

    public V createHostView(Context context) {
        return createView(context);
    }

    /** Makes the view and announces it. */
    public V getView(Context context) {
        if (view == null) {
            view = createHostView(context);
            if (view != null) {
                onViewCreated(view);
            }
        }
        return view;
    }

    public void onViewCreated(V view) {
        this.view = view;
    }

    public void parseAttributes() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public void onDestroy() {
    }

    public void onActivityResumed() {
    }

    public void onActivityPaused() {
    }

    public void onActivityDestroyed() {
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    /** The attribute as text, null when absent. */
    public String parseAttribute(String name) {
        Object value = attributes.get(name);
        return value == null ? null : String.valueOf(value);
    }

    public Mach getMach() {
        return mach;
    }

    public JSContext getJSContext() {
        return jsContext;
    }

    /** The attribute as text, null when absent (the same as parseAttribute). */
    public String getAttribute(String name) {
        return parseAttribute(name);
    }

    /** The text as an int; 0 when it is not one. */
    public int getIntValue(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the component takes touches; true unless overridden. */
    public boolean isInteractive() {
        return true;
    }

    /** Called by the engine when the component's view is bound to its node. */
    public void onBindView(V view) {
        this.view = view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public com.sankuai.waimai.mach.node.MachNode getNode() {
        return node;
    }
}
