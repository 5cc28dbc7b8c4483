/*
 * Keeps the current environment id and per-environment module URL lists in static state guarded by
 * the class lock. Both are kept in one preferences file: the id under current_env_id, and each
 * list as Gson JSON under env_urls_ plus the env id. attach must run first with a context; until
 * then prefs returns null, every read falls back to defaults and every write is skipped. envsOf
 * caches lists in envTable, and getTestUrl and loadEnvs read through it. switchEnv changes the id
 * and then notifies the registered listeners.
 */
package com.sankuai.meituan.switchtestenv;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test-environment switch of debug builds. It keeps the current env id and, per env, the URL each
 * module (server host) should use; getTestUrl maps a module's production URL to that URL. Modules
 * are added to an env's list the first time their production URL is asked for, so the URL editor
 * (SwitchTestEnvFragment) lists every host the app has used. Everything is kept in the
 * "switchtestenv" preferences.
 */
public class EnvManager {

    public static final int ENV_PROD = 1000;
    public static final int ENV_TEST = 1002;
    public static final String PROD_ENV_NAME = "Prod环境";
    public static final String TEST_ENV_NAME = "Test环境";

    public static final String PREFS_NAME = "switchtestenv";
    public static final String KEY_CURRENT_ENV = "current_env_id";
    public static final String KEY_ENV_URLS = "env_urls_";

    /**
     * Module URLs of the env last loaded through loadEnvs (loadedEnvId). The list object never
     * changes, so views holding it see every reload. Its items are the ones saveEnvs stores.
     */
    public static final List<EnvItem> defaultEnvs = new ArrayList<>();
    /**
     * Stays 0 until loadEnvs runs; while it is 0, saveEnvs does nothing.
     */
    public static int loadedEnvId;

    /**
     * Known envs, id to name, in the order the env picker shows them.
     */
    public static final Map<Integer, String> envNames = new LinkedHashMap<>();
    /**
     * Module URL lists read so far, by env id.
     */
    public static final Map<Integer, List<EnvItem>> envTable = new LinkedHashMap<>();
    public static final List<EnvChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static Context appContext;
    /**
     * Null until first read; getCurrentEnvId caches the stored value here, and switchEnv
     * overwrites it.
     */
    public static Integer currentEnvId;
    public static final Gson gson = new Gson();

    static {
        envNames.put(ENV_PROD, PROD_ENV_NAME);
        envNames.put(ENV_TEST, TEST_ENV_NAME);
    }

    /**
     * A module's URLs in one env. url is the one in use; the four others are presets the editor
     * offers.
     */
    public static class EnvItem {
        public String moduleName;
        public String url;
        public String envName;
        public String envHttpUrl;
        public String envHttpsUrl;
        public String prodName;
        public String prodHttpUrl;
        public String prodHttpsUrl;
    }

    /**
     * Told when loadEnvs has filled defaultEnvs.
     */
    public interface EnvListListener {
        void filterEnvs();
    }

    /**
     * Only the first non-null context is kept, as its application context when it has one, so a
     * later call cannot replace it with an activity.
     */
    public static synchronized void attach(Context context) {
        if (context != null && appContext == null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    public static SharedPreferences prefs() {
        return appContext == null ? null : appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized int getCurrentEnvId() {
        if (currentEnvId == null) {
            SharedPreferences prefs = prefs();
            // Without preferences it returns prod without caching it, so a call made after attach
            // still reads the stored id.
            if (prefs == null) {
                return ENV_PROD;
            }
            currentEnvId = prefs.getInt(KEY_CURRENT_ENV, ENV_PROD);
        }
        return currentEnvId;
    }

    public static String nameOf(int envId) {
        String name = envNames.get(envId);
        // Unknown ids get a generated name: 1005 gives "1005环境".
        return name != null ? name : envId + "环境";
    }

    /**
     * Name of the current env, e.g. "Prod环境".
     */
    public static synchronized String getEnvName(Context context) {
        attach(context);
        return nameOf(getCurrentEnvId());
    }

    /**
     * Ids of the envs that can be picked: the known ones, plus the current one when it is another.
     */
    public static synchronized List<Integer> getEnvIds() {
        List<Integer> ids = new ArrayList<>(envNames.keySet());
        int current = getCurrentEnvId();
        // Keeps a current id that is outside envNames, such as one set through switchEnvByUrl,
        // pickable by appending it after the known ids.
        if (!ids.contains(current)) {
            ids.add(current);
        }
        return ids;
    }

    /**
     * The URL the current env uses for the module whose production URL is prodUrl (http and https
     * forms both match). Gives prodUrl back while no other URL is set for the module.
     */
    public static synchronized String getTestUrl(Context context, String prodUrl) {
        attach(context);
        if (TextUtils.isEmpty(prodUrl)) {
            return prodUrl;
        }
        int envId = getCurrentEnvId();
        List<EnvItem> envs = envsOf(envId);
        for (EnvItem item : envs) {
            if (prodUrl.equals(item.prodHttpsUrl) || prodUrl.equals(item.prodHttpUrl)
                    || ("http://" + prodUrl).equals(item.prodHttpUrl)) {
                // An item whose url is empty falls back to the production URL.
                return TextUtils.isEmpty(item.url) ? prodUrl : item.url;
            }
        }
        // First time this production URL is seen: a module entry is added to the cached list,
        // which is the same object kept in envTable, so later lookups find it. The whole list is
        // then persisted.
        envs.add(newModule(envId, prodUrl));
        store(envId, envs);
        return prodUrl;
    }

    public static EnvItem newModule(int envId, String prodUrl) {
        Uri uri = Uri.parse(prodUrl);
        String host = uri.getHost();
        String rest = prodUrl.substring(prodUrl.indexOf("://") < 0 ? 0 : prodUrl.indexOf("://") + 3);
        EnvItem item = new EnvItem();
        // A scheme-less URL has no host in Uri.parse, so the whole URL becomes the module name.
        item.moduleName = TextUtils.isEmpty(host) ? prodUrl : host;
        item.url = prodUrl;
        item.envName = nameOf(envId);
        item.envHttpUrl = "";
        item.envHttpsUrl = "";
        item.prodName = PROD_ENV_NAME;
        item.prodHttpUrl = "http://" + rest;
        item.prodHttpsUrl = "https://" + rest;
        return item;
    }

    /**
     * The module list of an env, read from the preferences the first time.
     */
    public static synchronized List<EnvItem> envsOf(int envId) {
        List<EnvItem> envs = envTable.get(envId);
        if (envs == null) {
            envs = new ArrayList<>();
            SharedPreferences prefs = prefs();
            // Stored lists are read once per env per process. Null items are dropped.
            String json = prefs == null ? null : prefs.getString(KEY_ENV_URLS + envId, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<EnvItem> stored = gson.fromJson(json, new TypeToken<List<EnvItem>>() {
                    }.getType());
                    if (stored != null) {
                        for (EnvItem item : stored) {
                            if (item != null) {
                                envs.add(item);
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    // An unreadable entry is dropped; the list starts empty again.
                    envs.clear();
                }
            }
            envTable.put(envId, envs);
        }
        return envs;
    }

    public static synchronized void store(int envId, List<EnvItem> envs) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes in the background; reads keep coming from the cached list in envTable.
            prefs.edit().putString(KEY_ENV_URLS + envId, gson.toJson(envs)).apply();
        }
    }

    /**
     * Fills defaultEnvs with the module URLs of envId (0 or less: the current env) and tells the
     * listener. refresh drops edits that were not saved and reads the stored list again.
     */
    public static synchronized void loadEnvs(int envId, EnvListListener listener, boolean refresh) {
        int id = envId > 0 ? envId : getCurrentEnvId();
        if (refresh) {
            // Removing the cache entry makes envsOf read the stored JSON again, replacing
            // in-memory items that were edited but not stored.
            envTable.remove(id);
        }
        List<EnvItem> envs = envsOf(id);
        // defaultEnvs is refilled in place with the same item objects that envTable holds, so
        // field edits made through it reach the list that saveEnvs stores.
        defaultEnvs.clear();
        defaultEnvs.addAll(envs);
        loadedEnvId = id;
        if (listener != null) {
            listener.filterEnvs();
        }
    }

    /**
     * Stores the module URLs of the env last loaded through loadEnvs.
     */
    public static synchronized void saveEnvs() {
        if (loadedEnvId == 0) {
            return;
        }
        // Stores the cached list of loadedEnvId, not defaultEnvs itself, so items removed only
        // from defaultEnvs stay in the stored list.
        store(loadedEnvId, envsOf(loadedEnvId));
    }

    /**
     * Makes envId the current env, stores it and tells the listeners.
     */
    public static void switchEnv(Context context, int envId) {
        // The id is cached and stored while holding the lock; listeners are told after the lock is
        // released, so their callbacks do not run under it.
        synchronized (EnvManager.class) {
            attach(context);
            currentEnvId = envId;
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                // commit writes synchronously, so the new id is on disk before any listener is
                // told.
                prefs.edit().putInt(KEY_CURRENT_ENV, envId).commit();
            }
        }
        notifyListeners(true);
    }

    /**
     * Switches to the env named by the URL's envId parameter (e.g. "...oneclick?envId=1002").
     * A URL without a usable envId changes nothing and reports false.
     */
    public static void switchEnvByUrl(Context context, String url) {
        // A missing, non-numeric, zero or negative envId ends as 0, which reports false:
        // "envId=abc" throws NumberFormatException, which is caught here.
        int envId = 0;
        if (!TextUtils.isEmpty(url)) {
            try {
                String value = Uri.parse(url).getQueryParameter("envId");
                envId = value == null ? 0 : Integer.parseInt(value.trim());
            } catch (RuntimeException e) {
                envId = 0;
            }
        }
        if (envId > 0) {
            switchEnv(context, envId);
        } else {
            notifyListeners(false);
        }
    }

    public static void notifyListeners(boolean changed) {
        // The copy-on-write list iterates over a snapshot, so a listener may unregister during its
        // own callback without disturbing the loop.
        for (EnvChangeListener listener : listeners) {
            listener.onEnvChanged(changed);
        }
    }

    public static void registerEnvChangeListener(EnvChangeListener listener) {
        // The same listener (by equals) is never added twice, so it is told only once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterEnvChangeListener(EnvChangeListener listener) {
        listeners.remove(listener);
    }
}
