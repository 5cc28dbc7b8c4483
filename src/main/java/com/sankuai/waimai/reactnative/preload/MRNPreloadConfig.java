package com.sankuai.waimai.reactnative.preload;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.foundation.utils.GsonUtils;
import com.sankuai.waimai.platform.config.horn.RemoteConfigCallback;
import com.sankuai.waimai.platform.utils.sharedpreference.PlatformPreferences;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 读取需要预加载的MRN Bundle JSON，解析生成Set对象
 */
public class MRNPreloadConfig implements RemoteConfigCallback {
    /**
     * Cached after the first parse and replaced by onChanged; later preference changes made
     * elsewhere are not read again.
     */
    public static Set<MRNNetPreLoader.BundleKey> enabledBundles;

    private Set<MRNNetPreLoader.BundleKey> convert(List<Map<String, String>> json) {
        if (json == null) {
            return null;
        }
        Set<MRNNetPreLoader.BundleKey> result = new HashSet<>(json.size());
        Gson businessJson = GsonUtils.getGson();
        for (Map<String, String> map : json) {
            result.add(businessJson.fromJson(businessJson.toJsonTree(map), MRNNetPreLoader.BundleKey.class));
        }
        return result;
    }

    public static Set<MRNNetPreLoader.BundleKey> getEnabledBundles() {
        if (enabledBundles == null) {
            String jsonString = PlatformPreferences.getMrnPreloadConfig();
            // A null preference is not cached, so the next call reads preferences again.
            if (jsonString == null) {
                return null;
            }
            Gson gson = GsonUtils.getGson();
            // TypeToken keeps the element type so Gson builds BundleKey objects rather than maps;
            // as a set, duplicate entries collapse through equals.
            Type sT = new TypeToken<Set<MRNNetPreLoader.BundleKey>>() {
            }.getType();
            enabledBundles = gson.fromJson(jsonString, sT);
        }
        return enabledBundles;
    }

    @Override
    public void onChanged(com.sankuai.waimai.platform.config.horn.RemoteConfig config) {
        // The config is a JSON list of {biz, entry, component}; it replaces the cached set and is
        // stored for getEnabledBundles after a restart. An empty config clears both.
        List<Map<String, String>> list = config == null || config.content == null ? null
                : GsonUtils.getGson().<List<Map<String, String>>>fromJson(config.content,
                        new TypeToken<List<Map<String, String>>>() {
                        }.getType());
        Set<MRNNetPreLoader.BundleKey> bundles = convert(list);
        enabledBundles = bundles;
        PlatformPreferences.sp.putString(PlatformPreferences.MRN_PRELOAD_CONFIG,
                bundles == null ? null : GsonUtils.getGson().toJson(bundles));
    }
}
