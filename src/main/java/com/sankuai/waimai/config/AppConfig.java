/*
 * Gives the app one shared AppConfig that forwards questions about the app id, app key and uuid to
 * an AppConfigSource delegate. The constructor installs a DefaultAppConfig and then runs its load
 * and its init. getInstance returns the instance held by the nested holder class. Most methods
 * first ask PatchProxy whether a patch handles them, and if one does, they return its result
 * instead.
 */
package com.sankuai.waimai.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppConfig {

    /**
     * Robust热修复，自动生成的字段，请勿修改，否则可能导致类的修改被还原
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This field is public and not final, so it can be replaced after construction, and the
     * getters read it on every call.
     */
    public AppConfigSource delegate;

    public AppConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1130062)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1130062);
        } else {
            delegate = new DefaultAppConfig();
            init();
        }
    }

    public final void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7978140)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7978140);
            return;
        }
        // On the delegate, load runs before init. In DefaultAppConfig both of these methods are
        // empty.
        delegate.load();
        delegate.init();
    }

    public static class SingletonHolder {
        /**
         * Robust热修复，自动生成的字段，请勿修改，否则可能导致类的修改被还原
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This is created when SingletonHolder is first initialized, which the JVM does once and
         * in a thread-safe way.
         */
        public static final AppConfig instance = new AppConfig();

        public static AppConfig getInstance() {
            return instance;
        }
    }

    public static AppConfig getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9440230) ? (AppConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9440230) : SingletonHolder.getInstance();
    }

    public int getAppId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2929385) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2929385)).intValue() : delegate.getAppId();
    }

    public String getAppKey() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 339382) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 339382) : delegate.getAppKey();
    }

    /**
     * Unlike the other getters, this one has no PatchProxy check.
     */
    public String getDpUuid() {
        return delegate.getDpUuid();
    }
}
