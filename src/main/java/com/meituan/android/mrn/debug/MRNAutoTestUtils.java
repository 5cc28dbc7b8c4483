/*
 * Applies automated-test settings passed as string extras on a debug Intent, and reports the
 * loaded bundles back to a test server. handleDebugIntent is the entry point. It writes debug and
 * A/B flags to storage, saves horn overrides as binary files under the cache directory, records a
 * task id, and delays bundle-list and bundle-lock work until the bundle manager has initialized.
 * The static bundleList and taskId it sets are read later by containsBundle and
 * reportLoadedBundles, so those have no effect until the matching extras have arrived. Horn files
 * are written and read through one shared layout, and each step catches its own errors so a
 * malformed extra does not propagate to the caller.
 */
package com.meituan.android.mrn.debug;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.common.logging.FLog;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageWrapper;
import com.meituan.android.mrn.common.MRNStorage;
import com.meituan.android.mrn.config.MRNConfig;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEngineHelper;
import com.meituan.android.mrn.update.MRNUpdateManager;
import com.meituan.android.mrn.update.ResponseBundle;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

public class MRNAutoTestUtils {
    /**
     * Built lazily by reportLoadedBundles on its first real report and reused afterwards. That
     * method is synchronized, so only one client is ever created.
     */
    public static OkHttpClient okHttpClient;
    //callbackBundleList的taskId
    public static String taskId;
    /**
     * Replaced as a whole by setBundleList and scanned by containsBundle. Both lock on the class,
     * so a lookup never interleaves with a replacement.
     */
    public static List<ResponseBundle> bundleList;

    /**
     * Each recognised extra is handled on its own, in a fixed order. Nothing is done when context
     * or intent is null, and any exception thrown directly here is logged without a toast.
     */
    public static void handleDebugIntent(final Context context, Intent intent) {
        if (context == null || intent == null) return;

        try {
            if (intent.hasExtra("env_mrnDebug")) {
                final String mrnEnableDebugKit = intent.getStringExtra("env_mrnDebug");
                // Only the exact string "1" enables the debug kit. Any other value, including an
                // empty or missing one, stores false.
                MRNStorage.putBoolean(context, "mrn_debug_kit", "1".equals(mrnEnableDebugKit));
            }

            if (intent.hasExtra("env_mrnEvaTest")) {
                final String mrnTestEva = intent.getStringExtra("env_mrnEvaTest");
                if (Boolean.valueOf("1".equals(mrnTestEva)))
                    try {
                        MRNEngineHelper.enableEvaTest(context);
                    } catch (Throwable e) {
                        //ignore
                    }
            }

            if (intent.hasExtra("env_abtest")) {
                Map<String, String> keyMapValues = new HashMap<>();
                String abtestEnv = intent.getStringExtra("env_abtest");
                if (!TextUtils.isEmpty(abtestEnv)) {
                    // Example: "a:1,b:2,c,d:e:f,:x" gives {a=1, b=2}. "c" and "d:e:f" do not split
                    // into exactly two parts, and ":x" has an empty key, so all three are dropped.
                    String[] keyValues = abtestEnv.split(",");
                    if (keyValues.length > 0) {
                        for (String keyValue : keyValues) {
                            String[] kv = keyValue.split(":");
                            if (kv.length > 0) {
                                if (kv.length == 2) {
                                    String key = kv[0];
                                    String value = kv[1];
                                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                        keyMapValues.put(key, value);
                                    }
                                }
                            }
                        }
                    }
                }

                // Storage is touched only when at least one valid pair survived. The switcher is
                // set to 1 and the pairs are stored as one JSON object, e.g. {"a":"1","b":"2"}.
                if (keyMapValues.size() > 0) {
                    try {
                        CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(context, "mtplatform_status", 1);
                        StorageWrapper abtestKey = StorageWrapper.wrap(cipStorageCenter);
                        abtestKey.setInteger("abtestv2_setting_switcher_pref", 1, "status");
                        abtestKey.setString("abtestv2_dev_config_pref", new Gson().toJson(keyMapValues), "status");
                    } catch (JsonParseException e) {
                        //ignore
                    }
                }
            }

            if (intent.hasExtra("env_hornDic")) {
                String hornDic = intent.getStringExtra("env_hornDic");
                //格式
                //{
                //	"1" : {
                //				"test" : {
                //					"mrn_abtest": {
                //						"xxx": "yyy"
                //					}
                //				}
                //			}
                //}
                //
                //env_hornDic='{"1":{"test":{"mrn_abtest":{"xxx":"yyy"}}}}'
                if (!TextUtils.isEmpty(hornDic)) {
                    try {
                        Map<String, Object> dic = new Gson().fromJson(hornDic, new TypeToken<Map<String, Object>>() {
                        }.getType());
                        // Only a map with exactly one top-level entry is applied. Its key becomes
                        // the appName used to name the horn file, and its value is turned back
                        // into JSON to become the customer string.
                        if (dic != null && dic.size() == 1) {
                            for (Map.Entry<String, Object> entry : dic.entrySet()) {
                                addCustomerToHornConfig(context.getApplicationContext(), entry.getKey(), (new Gson().toJson(entry.getValue())));
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            // 获取本地bundle列表
            if (intent.hasExtra("evn_get_local_mrn_bundle_list")) {
                // Stored for reportLoadedBundles, which sends nothing while this is empty.
                taskId = intent.getStringExtra("evn_get_local_mrn_bundle_list");
            }

            if (intent.hasExtra("env_bundles")) {
                final String bundles = intent.getStringExtra("env_bundles");
                // Returning here also skips the env_lock_mrn_bundle handling below when
                // env_bundles is present but empty.
                if (TextUtils.isEmpty(bundles)) return;
                // The list is handed to MRNUpdateManager only after business initialization.
                // Exceptions thrown inside this runnable fall outside this method's try block.
                MRNBundleManager.createInstance(context.getApplicationContext()).executeWhenBusinessInitialized(new Runnable() {
                    @Override
                    public void run() {
                        setBundleList(bundles);
                    }
                });
            }

            if (intent.hasExtra("env_lock_mrn_bundle")) {
                // Locking needs only base initialization. The toast flag is false, so results go
                // to the log alone.
                MRNBundleManager.createInstance(context.getApplicationContext()).executeWhenBaseInitialized(new Runnable() {
                    @Override
                    public void run() {
                        lockBundlesFromIntent(context, intent, false);
                    }
                });
            }
        } catch (Exception e) {
            logAndToastError(context, "MRNAutoTestUtils", "MRN自动化测试运行失败", e, false);
        }
    }

    /**
     * Expects a JSON object with a "bundles" array of ResponseBundle entries. The parsed list
     * replaces bundleList even when it is null or empty, but only a non-empty list is pushed to
     * the update manager.
     */
    public synchronized static void setBundleList(String bundlesConfig) {
        if(TextUtils.isEmpty(bundlesConfig)){
            return;
        }
        JsonElement jsonElement = new JsonParser().parse(bundlesConfig);
        JsonElement element = jsonElement.getAsJsonObject().get("bundles");
        bundleList = new Gson().fromJson(element, new TypeToken<List<ResponseBundle>>() {
        }.getType());
        if (bundleList != null && bundleList.size() > 0) {
            MRNUpdateManager.getInstance().setTestBundles(bundleList);
        }
    }

    /**
     * Reads the current config for appName (from hornTest, or else from horn), adds or replaces
     * its "customer" entry, and writes the result to hornTest. Later reads then pick up the
     * hornTest copy.
     */
    public static void addCustomerToHornConfig(Context context, String appName, String customer) {
        Map<String, String> config = getHornConfig(context, appName);
        if (config != null) {
            // Spaces and newlines are stripped, so {"k": "v"} is stored as {"k":"v"}.
            config.put("customer", customer.replaceAll(" ", "").replaceAll("\n", ""));
            saveHornConfig(context, config, appName);
        }
    }

    /**
     * Does nothing for an empty appName or a null map. Any failure is printed and the file may be
     * left partly written.
     */
    public static void saveHornConfig(final Context context, @Nullable Map<String, String> horn, String appName) {
        ObjectOutputStream outputStream = null;
        try {
            if (TextUtils.isEmpty(appName)) {
                return;
            }
            if (horn == null) return;
            File hornTestDir = new File(context.getCacheDir() + "/hornTest");
            File hornConfigFile = new File(hornTestDir, "final_horn_config_" + appName);
            // Refuses names whose resolved path leaves hornTest, such as one containing "../".
            if (!isInsideFolder(hornTestDir, hornConfigFile)) {
                return;
            }
            // The old file is deleted before writing, so the map fully replaces the previous
            // contents instead of being merged with them.
            if (hornConfigFile.exists()) {
                hornConfigFile.delete();
            }
            hornConfigFile.getParentFile().mkdirs();
            hornConfigFile.createNewFile();

            outputStream = new ObjectOutputStream(new FileOutputStream(hornConfigFile));
            // Layout: the app version string, the entry count, then each key and value as an
            // object. readHornConfig reads them back in this same order.
            String version = getAppVersion(context);
            outputStream.writeUTF(version);
            outputStream.writeInt(horn.size());
            for (Map.Entry<String, String> entry : horn.entrySet()) {
                outputStream.writeObject(entry.getKey());
                outputStream.writeObject(entry.getValue());
            }
            outputStream.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (Throwable e) {
                //ignore
            }
        }
    }

    public static Map<String, String> getHornConfig(Context context, @NonNull String appName) {
        if (appName == null) return null;
        Map<String, String> horn = null;
        try {
            horn = readHornConfig(context, appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return horn;
    }

    /**
     * Prefers the hornTest copy when it exists; otherwise it returns the path under horn, whether
     * or not that file exists.
     */
    public static File getHornConfigFile(Context context, String appName) {
        File file = new File(context.getCacheDir() + "/hornTest", "final_horn_config_" + appName);
        if (file.exists()) {
            file = new File(context.getCacheDir() + "/hornTest", "final_horn_config_" + appName);
            return file;
        }
        file = new File(context.getCacheDir() + "/horn", "final_horn_config_" + appName);
        return file;
    }

    /**
     * Never returns null: a null context, an empty name, a path outside both folders, or a missing
     * file all give an empty map.
     */
    public static Map<String, String> readHornConfig(Context context, String appName) {
        if (context == null) return new HashMap<>();
        if (TextUtils.isEmpty(appName)) return new HashMap<>();

        Map<String, String> horn = new HashMap<>();
        ObjectInputStream in = null;
        try {
            File file = getHornConfigFile(context, appName);
            // The file may come from either folder, so a path inside either one is accepted.
            if (!isInsideFolder(new File(context.getCacheDir() + "/hornTest"), file)
                    && !isInsideFolder(new File(context.getCacheDir() + "/horn"), file)) {
                return new HashMap<>();
            }
            if (file.exists()) {
                in = new ObjectInputStream(new FileInputStream(file));
                //version
                in.readUTF();
                //content
                int size = in.readInt();
                // The counter steps by 2 up to size*2, so it runs size times. For size 3, i takes
                // the values 0, 2 and 4, giving three key/value reads.
                for (int i = 0; i < size * 2; i += 2) {
                    String key = (String) in.readObject();
                    String value = (String) in.readObject();
                    horn.put(key, value);
                }
            } else {
                return new HashMap<>();
            }
        } catch (Throwable e) {
            // On a truncated or corrupt file, the pairs read before the failure are still
            // returned.
            return horn;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return horn;
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // The separator is appended so that a sibling folder such as hornTestX does not pass
            // the prefix test. Canonical paths resolve ".." before the comparison.
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns an empty string when there is no context or the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        if (context == null) return "";
        String appVersion = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            appVersion = pInfo.versionName;
        } catch (Throwable e) {
            //ignore
        }
        return appVersion;
    }

    /**
     * True only for an exact name and version match in the last list set by setBundleList. Empty
     * arguments or no list give false.
     */
    public synchronized static boolean containsBundle(String bundleName, String bundleVersion) {
        if (bundleList != null && bundleList.size() > 0 && !TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(bundleVersion)) {
            for (ResponseBundle bundle : bundleList) {
                if (bundle != null && TextUtils.equals(bundleName, bundle.name) && TextUtils.equals(bundleVersion, bundle.version)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Holds one bundle request: name, version, and whether it targets the production environment.
     */
    public static class Triple<X, Y, Z> {
        public X name;
        public Y version;
        public Z prod;

        public Triple(X name, Y version, Z prod) {
            this.name = name;
            this.version = version;
            this.prod = prod;
        }
    }

    /**
     * Reads a JSON object holding the optional arrays "bundle_list_test_env" and
     * "bundle_list_prod_env", each made of {bundleName, version} items. Test entries are queued
     * before prod entries.
     */
    public static void lockBundlesFromIntent(Context context, Intent intent, Boolean showToast) {
        try {
            String envLockMrnBundle = intent.getStringExtra("env_lock_mrn_bundle");
            JSONObject data = new JSONObject(envLockMrnBundle);
            List<Triple<String, String, Boolean>> bundles = new ArrayList<>();
            JSONArray array_test = data.optJSONArray("bundle_list_test_env");
            if (array_test != null) {
                for (int i = 0; i < array_test.length(); i++) {
                    JSONObject item = array_test.getJSONObject(i);
                    // getString throws on a missing key. Parsing stops and no bundle is fetched,
                    // because subscription happens only after both arrays parse.
                    String bundleName = item.getString("bundleName");
                    String version = item.getString("version");
                    Triple<String, String, Boolean> bundleVer = new Triple<>(bundleName, version, false);
                    bundles.add(bundleVer);
                }
            }

            JSONArray array_prod = data.optJSONArray("bundle_list_prod_env");
            if (array_prod != null) {
                for (int i = 0; i < array_prod.length(); i++) {
                    JSONObject item = array_prod.getJSONObject(i);
                    String bundleName = item.getString("bundleName");
                    String version = item.getString("version");
                    Triple<String, String, Boolean> bundleVer = new Triple<>(bundleName, version, true);
                    bundles.add(bundleVer);
                }
            }

            Observable<MRNBundle> o = null;
            for (Triple<String, String, Boolean> item : bundles) {
                // The prod flag picks the environment string passed to getOrFetchBundle: "product"
                // for prod entries, "test" otherwise.
                Observable<MRNBundle> bundle = MRNTestUtils.getOrFetchBundle(item.name, item.version, item.prod ? "product" : "test");
                if (o == null) {
                    o = bundle;
                } else {
                    // concatWith runs the fetches one after another in list order. An error in one
                    // stops the ones after it and ends in onError.
                    o = o.concatWith(bundle);
                }
            }

            // When both arrays are absent or empty, nothing is subscribed and nothing is logged.
            if (o != null) {
                // Work runs on the io scheduler, so these callbacks may come from a background
                // thread. That is why the toast helpers post to the main looper.
                o.subscribeOn(Schedulers.io()).subscribe(new Observer<MRNBundle>() {
                    @Override
                    public void onCompleted() {
                        logInfo(context, "MRNAutoTestUtils", "自动锁定 bundle 成功", showToast);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logError(context, "MRNAutoTestUtils", "自动锁定 bundle: fail", e, showToast);
                    }

                    @Override
                    public void onNext(MRNBundle mrnBundle) {
                        logInfo(context, "MRNAutoTestUtils", String.format("自动锁定 bundle 成功：%s(%s)", mrnBundle.name, mrnBundle.version), showToast);
                    }
                });
            }
        } catch (Throwable e) {
            // Reached for invalid JSON or a missing item field. Errors from the fetches themselves
            // arrive in onError above instead.
            logError(context, "MRNAutoTestUtils", "自动锁定 bundle: fail 格式错误", e, showToast);
        }
    }

    public static void logInfo(Context context, String tag, String msg, Boolean showToast) {
        logAndToastInfo(context, tag, msg, showToast);
    }

    public static void logError(Context context, String tag, String msg, Throwable th, Boolean showToast) {
        logAndToastError(context, tag, msg, th, showToast);
    }

    /**
     * Always logs. A toast is shown only when showToast is true and the configured channel is one
     * of the two listed values.
     */
    public static void logAndToastInfo(final Context context, final String tag, final String msg, final Boolean showToast) {
        FLog.a(tag, msg);
        if (!showToast) return;
        String channel = MRNConfig.getInstance().getChannel();
        if ("meituaninternaltest".equals(channel) || "Android".equals(channel)) {
            // Posting to the main looper lets callers on any thread, such as the io observer, show
            // a toast.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context.getApplicationContext(), String.format("%s: %s", tag, msg), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Same gating as logAndToastInfo, but the toast is long and includes the throwable's message.
     */
    public static void logAndToastError(final Context context, final String tag, final String msg, final Throwable throwable, final Boolean showToast) {
        FLog.d(tag, msg, throwable);
        if (!showToast) return;
        String channel = MRNConfig.getInstance().getChannel();
        if ("meituaninternaltest".equals(channel) || "Android".equals(channel)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Reads throwable.getMessage() here, so this path expects a non-null
                    // throwable.
                    String msgDetail = String.format("%s (%s)", msg, throwable.getMessage());
                    Toast.makeText(context.getApplicationContext(), String.format("%s: %s", tag, msgDetail), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 上报当前已加载的bundle信息
     * DebugKit开启时不上报
     */
    public synchronized static void reportLoadedBundles(final ReactInstanceManager reactInstanceManager) {
        // Reports run only after a task id was received through handleDebugIntent. Calls made
        // before that are ignored.
        if (!DebugKitSwitch.isEnabled() && reactInstanceManager != null && !TextUtils.isEmpty(taskId)) {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
                okHttpClient.setConnectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
                okHttpClient.setReadTimeout(20 * 1000, TimeUnit.MILLISECONDS);
                // Connect waits up to 60 s and read up to 20 s. A write timeout of 0 means OkHttp
                // applies no write limit.
                okHttpClient.setWriteTimeout(0, TimeUnit.MILLISECONDS);
            }
            try {
                JSONObject postBody = new JSONObject();
                postBody.put("task_id", taskId);
                JSONArray jsonArray = new JSONArray();
                // When there is no current React context or the instance is a different type, the
                // report is still sent with an empty bundles array.
                if (reactInstanceManager.getCurrentReactContext() != null &&
                        reactInstanceManager.getCurrentReactContext().getCatalystInstance() instanceof CatalystInstanceImpl) {
                    CatalystInstanceImpl catalystInstance = (CatalystInstanceImpl) reactInstanceManager.getCurrentReactContext().getCatalystInstance();
                    List<String> bundleJSList = catalystInstance.getLoadedJSList();
                    if (bundleJSList != null && bundleJSList.size() > 0) {
                        for (String js : bundleJSList) {
                            // Each loaded path is expected to look like
                            // …/mrn/assets/<name>_<version>/index.js. For
                            // …/mrn/assets/foo_bar_12/index.js, the split gives "foo_bar_12", and
                            // the last underscore divides it into name "foo_bar" and version "12".
                            // A path that does not match throws, and the catch below abandons the
                            // whole report.
                            String name_ver = js.split("mrn/assets/")[1].split("/index.js")[0];
                            int index = name_ver.lastIndexOf("_");
                            String name = name_ver.substring(0, index);
                            String ver = name_ver.substring(index + 1);
                            JSONObject subBody = new JSONObject();
                            subBody.put("bundleName", name);
                            subBody.put("bundleVersion", ver);
                            jsonArray.put(subBody);
                        }
                    }
                }
                postBody.put("bundles", jsonArray);
                // The body is {"task_id": …, "bundles": [{"bundleName": …, "bundleVersion": …}]},
                // posted to /callbackBundleList on the URL returned by MRNTestUtils.serverUrl.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), postBody.toString());
                Request request =
                        new Request.Builder()
                                .url(MRNTestUtils.serverUrl("http://203.0.113.10:8001") + "/callbackBundleList")
                                .post(body)
                                .build();
                // The call is queued asynchronously and both callbacks are empty, so the response
                // and any failure are ignored.
                okHttpClient.newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Request request, IOException e) {
                    }

                    @Override
                    public void onResponse(Response response) {
                    }
                });
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
