/*
 * Process-wide singleton that records registered components as weak keys of a synchronized
 * WeakHashMap, so the map never keeps a component alive and its entry goes once the component is
 * collected. Null is ignored, and registering twice keeps one entry.
 */
package com.sankuai.waimai.irmo.mach.vap;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the effect components that are alive (weakly, so a dropped component is forgotten).
 */
public class VapManager {
    private static final VapManager INSTANCE = new VapManager();
    private final Map<Object, Boolean> components = Collections.synchronizedMap(new WeakHashMap<Object, Boolean>());

    public static VapManager getInstance() {
        return INSTANCE;
    }

    public void register(Object component) {
        if (component != null) {
            components.put(component, Boolean.TRUE);
        }
    }
}
