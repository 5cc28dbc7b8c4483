/*
 * Decides whether a routed React Native page gets preloaded. It parses the URI into a router and
 * builds a key from its business, entry and component values. If that key is in the configured set
 * of enabled bundles, it hands the same arguments to MRNStaticPreload. An invalid route, a missing
 * config or an unlisted key each call cancel on the callback instead.
 */
package com.sankuai.waimai.reactnative.preload;

import android.net.Uri;
import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.mrn.router.MRNRouter;
import com.sankuai.waimai.platform.preload.PreloadCallback;
import com.sankuai.waimai.platform.preload.PreloadRunnable;

import java.util.Objects;
import java.util.Set;

/**
 * 筛选是否是需要预加载的MRN业务Bundle
 */
public class MRNNetPreLoader implements PreloadRunnable<String> {
    @Override
    public void run(Bundle bundle, Uri uri, PreloadCallback<String> callback) {
        MRNRouter router = new MRNRouter(uri);
        if (!router.isValid()) {
            callback.cancel();
            return;
        }
        Set<BundleKey> keys = MRNPreloadConfig.getEnabledBundles();
        // getEnabledBundles returns null when no config has been stored, so preloading is
        // cancelled.
        if (keys == null) {
            callback.cancel();
            return;
        }
        // This lookup relies on the value-based equals and hashCode below. For example, a route
        // with biz "a", entry "b" and component "c" matches the config entry
        // {"biz":"a","entry":"b","component":"c"}.
        if (keys.contains(BundleKey.fromRouter(router))) {
            new MRNStaticPreload().run(bundle, uri, callback);
        } else {
            callback.cancel();
        }
    }

    public static class BundleKey {
        /**
         * The serialized names match the keys of the JSON objects in the preload config, so Gson
         * can read the set directly into BundleKey instances.
         */
        @SerializedName("biz")
        public String business;
        @SerializedName("entry")
        public String entry;
        @SerializedName("component")
        public String component;

        public BundleKey(String business, String entry, String component) {
            this.business = business;
            this.entry = entry;
            this.component = component;
        }

        public static BundleKey fromRouter(MRNRouter router) {
            return new BundleKey(router.getBiz(), router.getEntry(), router.getComponent());
        }

        @Override
        public int hashCode() {
            return Objects.hash(business, entry, component);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BundleKey bundleKey = (BundleKey) o;
            // Objects.equals treats two null fields as equal, so a key missing a field matches
            // only another key missing that same field.
            return Objects.equals(business, bundleKey.business) && Objects.equals(entry, bundleKey.entry) && Objects.equals(component, bundleKey.component);
        }
    }
}
