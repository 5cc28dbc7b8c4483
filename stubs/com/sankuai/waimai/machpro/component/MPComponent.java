// Stand-in for the MachPro engine (com.sankuai.waimai.machpro.component): base of a native view component; the engine
// makes its view, passes attributes and event names in and hands the events that the component dispatches to its page
// instance's script side.
package com.sankuai.waimai.machpro.component;

import android.view.View;

import com.sankuai.waimai.machpro.base.MachArray;
import com.sankuai.waimai.machpro.instance.MPContext;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class MPComponent<V extends View> {
    protected MPContext mMachContext;
    private V view;
    private final Set<String> eventNames = new LinkedHashSet<>();
    private final Map<String, Object> attributes = new HashMap<>();

    public MPComponent(MPContext context) {
        this.mMachContext = context;
    }

    public abstract V createView();

    /** The component's view, made on first use. */
    public V getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    /** A script listens for the named event. */
    public void addEventListener(String name) {
        eventNames.add(name);
    }

    /** A script sets an attribute. */
    public void updateAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    /** Sends an event with its arguments to the script. */
    public void dispatchEvent(String event, MachArray args) {
        if (mMachContext != null && mMachContext.getInstance() != null) {
            mMachContext.getInstance().onComponentEvent(this, event, args);
        }
    }

    public void onDestroy() {
    }
}
