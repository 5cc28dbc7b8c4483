// Stand-in for the Mach template engine (com.sankuai.waimai.mach): one rendered Mach template page. There is no V8 here,
// so getV8JSEngine() is null and script calls are only kept in order (getJSCalls); lifecycle observers are real.
package com.sankuai.waimai.mach;

import com.sankuai.waimai.mach.component.base.BaseComponent;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Mach {
    private final List<BaseComponent<?>> lifecycleObservers = new CopyOnWriteArrayList<>();
    private final List<Object[]> jsCalls = new ArrayList<>();
    private TemplateCacheEntry machBundle;

    public void registerLifecycleObserver(BaseComponent<?> component) {
        if (component != null && !lifecycleObservers.contains(component)) {
            lifecycleObservers.add(component);
        }
    }

    public void unregisterLifecycleObserver(BaseComponent<?> component) {
        lifecycleObservers.remove(component);
    }

    /** Tells the observers that the page's activity resumed. */
    public void dispatchActivityResumed() {
        for (BaseComponent<?> c : lifecycleObservers) {
            c.onActivityResumed();
        }
    }

    public void dispatchActivityPaused() {
        for (BaseComponent<?> c : lifecycleObservers) {
            c.onActivityPaused();
        }
    }

    public void dispatchActivityDestroyed() {
        for (BaseComponent<?> c : lifecycleObservers) {
            c.onActivityDestroyed();
        }
    }

    /** The script engine of the page; null, there is none here. */
    public Object getV8JSEngine() {
        return null;
    }

    public void asyncCallJSMethod(String methodName, List<Object> args) {
        synchronized (jsCalls) {
            jsCalls.add(new Object[]{methodName, args});
        }
    }

    public List<Object[]> getJSCalls() {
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
}
