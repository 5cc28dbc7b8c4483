/*
 * Base for configs read first from a preference cache and then kept current by Horn remote pushes.
 * loadLocal reads the cached string in a background task, while remote changes are written to the
 * same storage key before being parsed. Both paths hand the parsed value to onValueLoaded. One
 * AtomicBoolean for the local key and one for the net key stop a second call from starting while
 * that path is still busy.
 */
package com.sankuai.health.doctor.bridge.horn;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.AsyncExecutor;
import com.sankuai.health.doctor.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HornConfig<T> {

    /**
     * In the shown code this map is read and written only inside getOrCreateFlag, which is
     * synchronized because the map is a plain HashMap.
     */
    public Map<String, AtomicBoolean> loadingFlags;

    public HornConfig() {
        loadingFlags = new HashMap<>();
    }

    // 每个Key对应一个独立的执行标记，避免同一Key的任务重复执行
    public final synchronized AtomicBoolean getOrCreateFlag(String key) {
        if (loadingFlags.get(key) == null) {
            loadingFlags.put(key, new AtomicBoolean(false));
        }
        return loadingFlags.get(key);
    }

    public void loadLocal() {
        final AtomicBoolean flag = getOrCreateFlag(getLocalKey());
        // compareAndSet turns a repeated loadLocal into a no-op until onPostExecute clears the
        // flag, and the finally block clears it even if onValueLoaded throws.
        if (flag.compareAndSet(false, true)) {
            AsyncExecutor.submit(new AsyncExecutor.AsyncTask2<T>() {
                @Override
                public T doInBackground() {
                    // An empty default stands for no cached value yet; parse2 decides what that
                    // becomes, and JsonHornConfig turns it into null.
                    String localValue = PreferenceUtils.getInstance().getString(AppNavigator.getContext(),
                            HornConfig.this.getStorageKey(), "");
                    return parse2(localValue);
                }

                @Override
                public void onPostExecute(T value) {
                    try {
                        HornConfig.this.onValueLoaded(value);
                    } finally {
                        flag.set(false);
                    }
                }
            }, "localTag");
        }
    }

    public void listenRemote() {
        final AtomicBoolean flag = getOrCreateFlag(getNetKey());
        // Unlike loadLocal, this flag stays set after registering and is cleared only when
        // applyRemoteValue finishes, so a later call registers again only after a successful
        // change has been applied.
        if (flag.compareAndSet(false, true)) {
            HornCallback hornCallback = new HornCallback() {
                @Override
                public void onChanged(boolean isOk, final String value) {
                    // Unsuccessful callbacks are dropped and leave the flag set.
                    if (isOk) {
                        applyRemoteValue(value, flag);
                    }
                }
            };
            Horn.register(getConfigName(), hornCallback, CommonParams.create());
        }
    }

    public abstract String getConfigName();

    // 本地加载使用的标记Key
    public final String getLocalKey() {
        return getConfigName() + "_local";
    }

    // 远程加载使用的标记Key
    public final String getNetKey() {
        return getConfigName() + "_net";
    }

    /**
     * 缓存字段名称，本地、远程共用
     */
    public abstract String getStorageKey();

    /**
     * 解析配置值
     */
    public abstract T parse2(String configVal);

    public final void applyRemoteValue(final String value, final AtomicBoolean flag) {
        AsyncExecutor.submit(new AsyncExecutor.AsyncTask2<T>() {
            @Override
            public T doInBackground() {
                // Null becomes an empty string, and the value is cached before parsing, so the
                // next loadLocal sees it even when parse2 cannot parse it.
                String configValue = TextUtils.isEmpty(value) ? "" : value;
                PreferenceUtils.getInstance().putString(
                        AppNavigator.getContext(),
                        HornConfig.this.getStorageKey(),
                        configValue);
                return parse2(configValue);
            }

            @Override
            public void onPostExecute(T parsedValue) {
                try {
                    HornConfig.this.onValueLoaded(parsedValue);
                } finally {
                    flag.set(false);
                }
            }
        }, "netTag");
    }

    public abstract void onValueLoaded(T value);
}
