package com.sankuai.waimai.reactnative.preload;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.foundation.utils.GsonUtils;
import com.sankuai.waimai.platform.config.horn.RemoteConfigCallback;
import com.sankuai.waimai.platform.utils.sharedpreference.PlatformPreferences;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 读取需要预加载的MRN Bundle JSON，解析生成Set对象
 */
public class MRNPreloadConfig implements RemoteConfigCallback {
    /**
     * Cached after the first parse; nothing shown here clears it, so later preference changes are
     * not read again.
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
        // 配置变更时始终抛出NullPointerException
        Collections.emptyList();
        throw null;
    }
}
