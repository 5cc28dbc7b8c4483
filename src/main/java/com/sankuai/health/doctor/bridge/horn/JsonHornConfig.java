/*
 * Specializes HornConfig to JSON: each cached or pushed string is parsed into a JsonObject, stored
 * in config and announced to every listener. Getters then read typed values from it by slash path
 * through the resolver. The constructor calls init, so loading starts as soon as a subclass is
 * built.
 */
package com.sankuai.health.doctor.bridge.horn;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.health.doctor.platform.util.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public abstract class JsonHornConfig extends HornConfig<JsonObject> {

    public JsonPathResolver resolver = new GsonPathResolver();
    public JsonObject config = null;
    public List<ConfigListener> listeners = new ArrayList<>();
    public JsonHornConfig() {
        super();
        init();
    }

    public void init() {
        // 优先加载本地配置缓存
        loadLocal();
        // 开启对配置项的远程推送监听，远程推送的配置变更会即刻生效。
        listenRemote();
    }

    @Override
    public JsonObject parse2(String configVal) {
        JsonObject result = null;
        try {
            // Empty input, unparseable text, or JSON whose root is not an object all give null,
            // and the getters then return their defaults.
            if (!TextUtils.isEmpty(configVal)){
                result = new JsonParser().parse(configVal).getAsJsonObject();
            }
        } catch (Exception ignored) {
            ErrorReporter.reportError(configVal);
        }
        return result;
    }

    @Override
    public void onValueLoaded(JsonObject config) {
        this.config = config;
        // Listeners run even when the new config is null, so each must cope with an absent config.
        for (ConfigListener listener : listeners) {
            listener.onUpdate();
        }
    }

    /**
     * 获取某个key对应的值，key 为 a/b/c 格式的路径，a是根元素
     *
     * @param key          表达式
     * @param defaultValue 默认值
     *
     * @return 值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        Boolean result = resolver.resolve(key, boolean.class, config, defaultValue);
        return result;
    }

    public JsonObject getConfig() {
        return config;
    }

    public String getString(String key, String defaultValue) {
        String result = resolver.resolve(key, String.class, config, defaultValue);
        return result;
    }
}
