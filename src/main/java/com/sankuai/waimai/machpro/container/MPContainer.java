/*
 * Wraps an MPInstance held in mInstance and forwards page operations to it: events, listeners,
 * custom env, scheme params, data refresh, JS module calls and component lookup. Lifecycle hooks,
 * reportFFP and retry are empty here for subclasses to override. getModule, pageDidSwitched,
 * setPageId and setRecyclerViewFactory do nothing when mInstance is null, while the other
 * forwarders dereference it directly, so it must be assigned before they are called.
 * onActivityResult keeps the returned Intent's result as JSON, read back through
 * getActivityResult, and passes the Intent to the WMRouter module.
 */
package com.sankuai.waimai.machpro.container;

import android.content.Intent;

import com.meituan.android.common.weaver.interfaces.ffp.FFPReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.machpro.JSEventListener;
import com.sankuai.waimai.machpro.RenderListener;
import com.sankuai.waimai.machpro.adapter.ModalLifeCycleListener;
import com.sankuai.waimai.machpro.base.MachArray;
import com.sankuai.waimai.machpro.base.MachMap;
import com.sankuai.waimai.machpro.component.MPComponent;
import com.sankuai.waimai.machpro.component.list.RecyclerViewFactory;
import com.sankuai.waimai.machpro.instance.MPInstance;
import com.sankuai.waimai.machpro.module.MPModule;
import com.sankuai.waimai.machpro.util.LogUtil;
import com.sankuai.waimai.platform.machpro.module.WMRouterModule;

import org.json.JSONObject;

import java.lang.reflect.Method;

/*
 * 生命周期回调默认为空，可由子类覆盖
 */
public class MPContainer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaced on every onActivityResult call; stays null until the first one and is an empty
     * object when that call gets no Intent.
     */
    public JSONObject mActivityResult;
    /**
     * Not assigned anywhere in this class; it is set from outside through the public field.
     */
    public MPInstance mInstance;
    /**
     * Stored by setMinVersion but not read by any method here.
     */
    public String mMinVersion;

    public MPContainer() {
    }

    public MPModule getModule(String name) {
        // If PatchProxy reports support for this call, accessDispatch runs instead and its result
        // is returned in place of the normal body; every guarded method here works the same way.
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 531396)) {
            return (MPModule) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 531396);
        } else {
            return this.mInstance != null ? this.mInstance.getModule(name) : null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 6134420)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 6134420);
        } else {
            // One catch covers the JSON writes and the reflective call, so a failure is only
            // logged and fields already written stay; for example resultCode and resultData remain
            // set when routing throws.
            try {
                this.mActivityResult = new JSONObject();
                if (data != null) {
                    // A missing resultCode extra is stored as 0; a missing resultData gives null,
                    // which org.json treats as removing the key.
                    this.mActivityResult.put("resultCode", data.getIntExtra("resultCode", 0));
                    this.mActivityResult.put("resultData", data.getStringExtra("resultData"));
                    // getModule yields null without an instance or registered module; invoking on
                    // null, or on a module that is not a WMRouterModule, throws and ends up in the
                    // catch below.
                    MPModule routerModule = this.getModule("WMRouter");
                    // Looked up on WMRouterModule by name and a single Intent parameter, so
                    // renaming that method or changing its signature turns this into a logged
                    // NoSuchMethodException.
                    Method method = WMRouterModule.class.getDeclaredMethod("onActivityResult", Intent.class);
                    method.invoke(routerModule, data);
                }
            } catch (Exception e) {
                LogUtil.error("onActivityResult数据异常！");
            }

        }
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void onDestroy() {
    }

    public void reportFFP(FFPReporter.FFPReport report) {
    }

    public void retry() {
    }

    /**
     * Forwards the map under the event name pageDidSwitched; dropped without error when no
     * instance is attached.
     */
    public void pageDidSwitched(MachMap map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 7908209)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 7908209);
        } else if (this.mInstance != null) {
            this.mInstance.sendEvent("pageDidSwitched", map);
        }

    }

    public void setPageId(String pageId) {
        if (PatchProxy.isSupport(new Object[]{pageId}, this, changeQuickRedirect, 764479)) {
            PatchProxy.accessDispatch(new Object[]{pageId}, this, changeQuickRedirect, 764479);
        } else if (this.mInstance != null) {
            this.mInstance.setPageId(pageId);
        }

    }

    public void setRecyclerViewFactory(RecyclerViewFactory factory) {
        if (PatchProxy.isSupport(new Object[]{factory}, this, changeQuickRedirect, 5988329)) {
            PatchProxy.accessDispatch(new Object[]{factory}, this, changeQuickRedirect, 5988329);
        } else if (this.mInstance != null) {
            this.mInstance.setRecyclerViewFactory(factory);
        }

    }

    /**
     * From here on, forwarders call mInstance without a null check, so they throw
     * NullPointerException before an instance is assigned.
     */
    public void addJSEventListener(JSEventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 8959847)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 8959847);
        } else {
            this.mInstance.addJSEventListener(listener);
        }
    }

    public void addRenderListener(RenderListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 10228639)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 10228639);
        } else {
            this.mInstance.addRenderListener(listener);
        }
    }

    public void sendEvent(String event, MachMap map) {
        if (PatchProxy.isSupport(new Object[]{event, map}, this, changeQuickRedirect, 14659058)) {
            PatchProxy.accessDispatch(new Object[]{event, map}, this, changeQuickRedirect, 14659058);
        } else {
            this.mInstance.sendEvent(event, map);
        }
    }

    public void setCustomEnv(MachMap env) {
        if (PatchProxy.isSupport(new Object[]{env}, this, changeQuickRedirect, 16339100)) {
            PatchProxy.accessDispatch(new Object[]{env}, this, changeQuickRedirect, 16339100);
        } else {
            this.mInstance.setCustomEnv(env);
        }
    }

    public void setModalLifeCycleListener(ModalLifeCycleListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 15748960)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 15748960);
        } else {
            this.mInstance.setModalLifeCycleListener(listener);
        }
    }

    public Object callJSModule(String moduleName, String methodName, MachArray args) {
        // Returns the patch result when dispatched, otherwise whatever the instance's JS module
        // call returns, passed through unchanged.
        return PatchProxy.isSupport(new Object[]{moduleName, methodName, args}, this, changeQuickRedirect, 16756671) ? PatchProxy.accessDispatch(new Object[]{moduleName, methodName, args}, this, changeQuickRedirect, 16756671) : this.mInstance.callJSModule(moduleName, methodName, args);
    }

    public void refreshWithData(MachMap data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 5410361)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 5410361);
        } else {
            this.mInstance.refreshWithData(data);
        }
    }

    public void setSchemeParams(MachMap params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 10880987)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 10880987);
        } else {
            this.mInstance.setSchemeParams(params);
        }
    }

    public void subscribeEvent(String event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 3545334)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 3545334);
        } else {
            this.mInstance.subscribeEvent(event);
        }
    }

    public void removeJSEventListener(JSEventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 10451456)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 10451456);
        } else {
            this.mInstance.removeJSEventListener(listener);
        }
    }

    public void removeRenderListener(RenderListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 12255539)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 12255539);
        } else {
            this.mInstance.removeRenderListener(listener);
        }
    }

    public void setMinVersion(String minVersion) {
        this.mMinVersion = minVersion;
    }

    /**
     * Returns the field itself, so callers hold the object that the next onActivityResult replaces
     * rather than updates.
     */
    public JSONObject getActivityResult() {
        return this.mActivityResult;
    }

    public MPComponent getComponentByNativeID(String nativeId) {
        // The lookup by native id is done entirely by the instance; nothing is cached here.
        return PatchProxy.isSupport(new Object[]{nativeId}, this, changeQuickRedirect, 9536382) ? (MPComponent) PatchProxy.accessDispatch(new Object[]{nativeId}, this, changeQuickRedirect, 9536382) : this.mInstance.getComponentByNativeID(nativeId);
    }
}
