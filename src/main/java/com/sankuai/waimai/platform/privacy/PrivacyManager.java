/*
 * Shows the privacy dialog through a provider loaded from the service registry, and reports
 * agreement from the app model. Callers get the one shared instance from getInstance and pass any
 * Context to showPrivacy. showPrivacy resolves a FragmentActivity and hands it to
 * showPrivacyDialog, which skips an activity matching the last one recorded and otherwise asks the
 * first registered provider. Each PrivacyManager method first asks PatchProxy and, when a patch
 * claims the call, returns the patch's result instead of running its own body.
 */
package com.sankuai.waimai.platform.privacy;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.library.CameraMoveReason;
import com.sankuai.meituan.library.Selectable;
import com.sankuai.meituan.serviceloader.ServiceRegistry;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.foundation.utils.activity.ActivityTracker;
import com.sankuai.waimai.platform.model.AppModelUtils;

import java.util.List;

public class PrivacyManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 记录上一次弹出隐私弹窗的页面
    public String lastActivity;

    /**
     * The JVM initializes this nested class, and so builds instance, only on first access, and
     * only once, giving one lazily created PrivacyManager for all callers.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final PrivacyManager instance = new PrivacyManager();

        public InstanceHolder() {
        }

        public static PrivacyManager getInstance(){
            return instance;
        }
    }

    public PrivacyManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch claims this constructor, it runs instead and this body never assigns
        // lastActivity.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13384795)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13384795);
            return;
        }
        this.lastActivity = "";
    }

    public static PrivacyManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9482658)) {
            return (PrivacyManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9482658);
        }
        // Unpatched calls fall through to the holder, so every caller shares the same instance.
        return InstanceHolder.getInstance();
    }

    public void showPrivacy(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7815283)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7815283);
            return;
        }
        FragmentActivity innerActivity = null;
        // Prefer the passed context when it is itself a FragmentActivity; otherwise, for example
        // with an Application context, fall back to the tracked top activity.
        if (context instanceof FragmentActivity) {
            innerActivity = (FragmentActivity) context;
        } else {
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            if (activity instanceof FragmentActivity) {
                innerActivity = (FragmentActivity) activity;
            }
        }
        // A plain Activity on top, or no top activity, fails instanceof, so nothing is shown.
        if (innerActivity != null) {
            showPrivacyDialog(innerActivity);
        }
    }

    public boolean isPrivacyAgreed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2058950)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2058950);
        }
        // Agreed only when the app model is exactly 2; any other value counts as not agreed.
        return AppModelUtils.getInstance().getAppModel() == 2;
    }

    public void showPrivacyDialog(FragmentActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10835538)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10835538);
            return;
        }
        // Requires a non-null activity. Activities are compared by toString, so two calls in a row
        // for the same activity ask the provider once, while A, B, then A again asks again for A.
        if (TextUtils.equals(activity.toString(), lastActivity)) {
            return;
        }
        // Recorded before the provider lookup, so a repeat call is skipped even when no provider
        // was found.
        lastActivity = activity.toString();
        List<Selectable> selections = ServiceRegistry.loadServices(Selectable.class, "ptPrivacyProvider");
        if (!CollectionUtils.isEmpty(selections) && selections.size() > 0) {
            // Only the first registered provider is asked; any others are ignored.
            Selectable iPrivacyProvider = selections.get(0);
            if (iPrivacyProvider != null) {
                // The callback is an anonymous CameraMoveReason that overrides nothing.
                iPrivacyProvider.requestPrivacy(activity, new CameraMoveReason() {
                });
            }
        }
    }
}
