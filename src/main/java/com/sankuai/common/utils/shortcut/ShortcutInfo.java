/*
 * Holds the label, provider class and RemoteViews that describe one pinnable item, filled in
 * through a fluent Builder. The Builder creates a single ShortcutInfo in its constructor and
 * writes into it through the static setters. build returns that same instance, so calling a with
 * method after build still changes the object already handed out. isValid and hasProvider are
 * null-tolerant checks callers can run before using an instance, and neither looks at remoteViews.
 */
package com.sankuai.common.utils.shortcut;

import android.appwidget.AppWidgetProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShortcutInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String label;
    public Class<? extends AppWidgetProvider> providerClass;
    public RemoteViews remoteViews;

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The one instance being filled; created in the constructor and returned unchanged by
         * build.
         */
        public ShortcutInfo info;

        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15012047)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15012047);
                return;
            }
            this.info = new ShortcutInfo();
        }

        public Builder withLabel(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5124314)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5124314);
            }
            ShortcutInfo.setLabel(this.info, str);
            return this;
        }

        public Builder withProvider(Class<? extends AppWidgetProvider> cls) {
            Object[] objArr = {cls};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6218188)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6218188);
            }
            ShortcutInfo.setProvider(this.info, cls);
            return this;
        }

        public Builder withRemoteViews(RemoteViews remoteViews) {
            Object[] objArr = {remoteViews};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3960019)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3960019);
            }
            ShortcutInfo.setRemoteViews(this.info, remoteViews);
            return this;
        }

        /**
         * Returns the builder's own instance without copying or validating it; run isValid on the
         * result when the label and provider must be present.
         */
        public ShortcutInfo build() {
            return this.info;
        }
    }

    /**
     * Assigns the field and returns the value just stored; the Builder's with methods call these
     * and ignore the return value.
     */
    public static String setLabel(ShortcutInfo shortcutInfo, String str) {
        shortcutInfo.label = str;
        return str;
    }

    public static Class setProvider(ShortcutInfo shortcutInfo, Class cls) {
        shortcutInfo.providerClass = cls;
        return cls;
    }

    public static RemoteViews setRemoteViews(ShortcutInfo shortcutInfo, RemoteViews remoteViews) {
        shortcutInfo.remoteViews = remoteViews;
        return remoteViews;
    }

    /**
     * Valid means a non-null instance with a provider class and a label that is neither null nor
     * empty, while remoteViews may be null. For example, an instance built with withLabel("") and
     * a provider fails, but one with label "A" and a provider and no RemoteViews passes.
     */
    public static boolean isValid(ShortcutInfo shortcutInfo) {
        Object[] objArr = {shortcutInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8165389)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8165389)).booleanValue();
        }
        return shortcutInfo != null && !TextUtils.isEmpty(shortcutInfo.label) && shortcutInfo.providerClass != null;
    }

    /**
     * Weaker than isValid: only the provider class is checked, so an unlabeled instance with a
     * provider passes.
     */
    public static boolean hasProvider(ShortcutInfo shortcutInfo) {
        Object[] objArr = {shortcutInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14747760)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14747760)).booleanValue();
        }
        return shortcutInfo != null && shortcutInfo.providerClass != null;
    }

    public String getLabel() {
        return this.label;
    }

    public Class<? extends AppWidgetProvider> getProvider() {
        return this.providerClass;
    }
}
