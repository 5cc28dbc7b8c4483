/*
 * Holds two string-to-string maps, paramMap and headerMap, in one shared instance reached through
 * getInstance. The getters return the live maps, so a caller that puts entries changes what every
 * other caller sees.
 */
package com.sankuai.wme.react.reactx;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class ReactXParams {

    public HashMap<String, String> paramMap;
    public HashMap<String, String> headerMap;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JVM creates this instance once, when InstanceHolder is first initialized, so the
         * static getInstance always returns the same object.
         */
        public static final ReactXParams instance = new ReactXParams();

        public static ReactXParams getInstance() {
            return instance;
        }
    }

    /**
     * The constructor is public, so new ReactXParams() yields a separate object with its own empty
     * maps, not the shared one.
     */
    public ReactXParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7904655)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7904655);
            return;
        }
        paramMap = new HashMap<>();
        headerMap = new HashMap<>();
    }

    public static final ReactXParams getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13201696)) {
            return (ReactXParams) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13201696);
        }
        return InstanceHolder.getInstance();
    }

    public HashMap<String, String> getHeaderMap() {
        return headerMap;
    }

    public HashMap<String, String> getParamMap() {
        return paramMap;
    }
}
