/*
 * Gathers long-valued parameters into a map through a fluent builder obtained from builder().
 * Calls to put can be chained, and getParams returns the map the builder fills.
 */
package com.sankuai.waimai.platform.encrypt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class EncryptParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Keyed by parameter name; a repeated key overwrites the earlier value, since HashMap
         * keeps one entry per key.
         */
        public HashMap<String, Object> params;

        public Builder() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 12570061)) {
                PatchProxy.accessDispatch(args, this, redirect, 12570061);
            } else {
                this.params = new HashMap<>();
            }
        }

        public Builder put(String key, long value) {
            Object[] args = {key, new Long(value)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 11660917)) {
                return (Builder) PatchProxy.accessDispatch(args, this, redirect, 11660917);
            }
            // The long is boxed so it can sit in a map whose values are typed as Object.
            this.params.put(key, Long.valueOf(value));
            return this;
        }

        public Map<String, Object> getParams() {
            // Returns the builder's own map, not a copy, so later put calls stay visible to
            // whoever holds the result.
            return this.params;
        }
    }

    public static Builder builder() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10595364)) {
            return (Builder) PatchProxy.accessDispatch(args, null, redirect, 10595364);
        }
        return new Builder();
    }
}
