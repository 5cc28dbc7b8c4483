/*
 * Gathers a one-time JSON snapshot of the app's debug state and writes it to the log file given to
 * the constructor. Activity start and stop callbacks add page records to pageRecords, and
 * onLifecycleRegistered creates that list, so registration must come first. finishCollect calls
 * each get… method in a fixed order, turns maps into JSONObjects through toJson and lists into
 * JSONArrays, and writes the combined object with FileWriteUtils. Much of the data comes through
 * reflection: fieldsToMap reads public fields such as the Build and BuildConfig constants,
 * getterValuesToMap calls public no-argument methods, and getStorage reads a private static cache.
 * Most errors go to handleError, so a failed section yields null, an empty map or a partial object
 * instead of ending the collection.
 */
package com.meituan.android.mrn.debug.logcollect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dianping.titans.utils.StorageUtil;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.mrn.config.horn.MRNHornConfig;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MRNContainer;
import com.meituan.android.mrn.container.MRNContainer2;
import com.meituan.android.mrn.debug.DebugKitSwitch;
import com.meituan.android.mrn.debug.module.MRNBundleManagerModule;
import com.meituan.android.mrn.debug.module.MRNEngineModule;
import com.meituan.android.mrn.engine.MRNEngineHelper;
import com.meituan.android.mrn.router.MRNRouter;
import com.meituan.android.mrn.utils.MRNArrayUtils;
import com.meituan.android.mrn.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FileWriteUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 信息收集类
public class DebugInfoCollector extends FileLogCollector2 {
    /**
     * Each method first calls PatchProxy.isSupport with its own numeric id; when that returns
     * true, PatchProxy.accessDispatch handles the call and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Packages whose BuildConfig classes getDependencies reads; each entry yields one element of
     * the Dependencies array, in this order.
     */
    public static String[] sdkPackages = new String[] {
            "com.meituan.android.common.analyse",
            "com.meituan.android.mrn",
            "com.sankuai.meituan.android.knb",
            "com.meituan.android.common.horn",
            "com.meituan.android.cipstorage",
            "com.meituan.android.common.babel",
            "com.meituan.android.common.unionid"
    };

    /**
     * CIPStorageCenter channel names that getStorage dumps, each under its own name as the key.
     */
    public static String[] storageNames = new String[] {
            "mrn_default",
            "rn_default",
            "mrn_update",
            "jsbridge_storage"
    };

    /**
     * Id handed to getEngineInfoById when building the ActiveEngineInfo section.
     */
    public String engineId;
    /**
     * Page history in callback order; null until onLifecycleRegistered assigns a new list, after
     * which every onActivityStarted2 or onActivityStopped2 adds one entry.
     */
    public List<JSONObject> pageRecords;

    public DebugInfoCollector(Context context, File logFile, String engineId) {
        super(context, logFile);
        if (PatchProxy.isSupport(new Object[]{context, logFile, engineId}, this, changeQuickRedirect, 7633039)) {
            PatchProxy.accessDispatch(new Object[]{context, logFile, engineId}, this, changeQuickRedirect, 7633039);
            return;
        }
        this.engineId = engineId;
    }

    /**
     * Maps each public field name of clazz to its value read from obj; Class.getFields also
     * returns inherited public fields. With obj null only statics are read, which is how Build,
     * Build.VERSION and BuildConfig are dumped. A null clazz gives null rather than an empty map.
     */
    public static Map<String, Object> fieldsToMap(Class clazz, Object obj) {
        if (PatchProxy.isSupport(new Object[]{clazz, obj}, null, changeQuickRedirect, 10635374)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{clazz, obj}, null, changeQuickRedirect, 10635374);
        }
        if (null == clazz) {
            return null;
        }

        final Map<String, Object> map = new HashMap<>();

        Field[] fields = clazz.getFields();
        for (Field f : fields) {
            // Without an object only static fields can be read; instance fields are skipped.
            if (obj == null && !Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                // An IllegalAccessException skips just this field.
                Object r = f.get(obj);
                map.put(f.getName(), r);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    /**
     * Calls each public method of clazz that takes no parameters on obj and stores the result
     * under the method name; with removeGetPrefix true, a getter named getVersion is stored as
     * Version. If two names collide after stripping, the put that comes later in getMethods order
     * wins.
     */
    public static Map<String, Object> getterValuesToMap(Class clazz, Object obj, boolean removeGetPrefix) {
        if (PatchProxy.isSupport(new Object[]{clazz, obj, new Byte(removeGetPrefix ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 7562066)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{clazz, obj, new Byte(removeGetPrefix ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 7562066);
        }
        if (null == clazz) {
            return null;
        }

        final Map<String, Object> map = new HashMap<>();

        for (Method method : clazz.getMethods()) {
            try {
                // Methods that need arguments cannot be invoked generically, so only
                // zero-parameter ones are called.
                if (method.getParameterTypes().length > 0) {
                    continue;
                }

                Object r = method.invoke(obj);
                String name = method.getName();

                if (removeGetPrefix && name.startsWith("get")) {
                    name = name.substring("get".length());
                }

                map.put(name, r);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    public final Map<String, Object> getAppInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12837485)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12837485);
        }

        // With no registered provider the whole AppInfo section is null, and putOpt in
        // finishCollect then leaves the key out.
        com.meituan.android.mrn.config.AppProvider provider = com.meituan.android.mrn.config.AppProviderManager.getAppProvider();
        if (null == provider) {
            return null;
        }

        // Reflects through the AppProvider type rather than the runtime class, so keys come from
        // that type's public methods; the concrete class is recorded separately as
        // AppProviderClass.
        Map<String, Object> map = getterValuesToMap(com.meituan.android.mrn.config.AppProvider.class, provider, true);
        map.put("AppProviderClass", provider.getClass().getCanonicalName());
        // Falls back to an empty package name when the collector has no context.
        map.put("package", getContext() != null ? getContext().getPackageName() : "");
        return map;
    }

    public final Map<String, Object> getDeviceInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15267876)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15267876);
        }
        // Starts from Build's public static fields such as MODEL and BRAND.
        final Map<String, Object> map = fieldsToMap(Build.class, null);

        // getRadioVersion is a method, not a field, so fieldsToMap misses it and it is added here;
        // VERSION is nested as its own map because those constants live in the Build.VERSION
        // class.
        map.put("RadioVersion", Build.getRadioVersion());
        map.put("VERSION", fieldsToMap(Build.VERSION.class, null));

        try {
            // Serial is chosen by API level: on Q and above the ANDROID_ID setting is read, on O
            // through P Build.getSerial is called only when READ_PHONE_STATE is granted (the
            // permission getPermissions lists), and below O no Serial key is added; any throwable
            // is reported and Serial is left out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                map.put("Serial", Settings.System.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    getContext() != null
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                map.put("Serial", Build.getSerial());
            }
        } catch (Throwable e) {
            handleError(e);
        }

        return map;
    }

    public final Map<String, Object> getNetInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12088959)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12088959);
        }
        HashMap<String, Object> result = new HashMap<>();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(getContext());
        // Only the first NETWORK_ is removed, so NETWORK_WIFI is stored as WIFI.
        result.put("NetworkType", networkType.toString().replaceFirst("NETWORK_", ""));
        result.put("IP", NetworkUtils.getIPAddress(true));
        result.put("NetworkOperatorName", NetworkUtils.getNetworkOperatorName(getContext()));
        // The SSID is looked up only when the connection type is Wi-Fi.
        if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            result.put("SSID", NetworkUtils.getSSID(getContext()));
        }
        return result;
    }

    /**
     * Reports the debug switches and the update environment exactly as those helpers return them.
     */
    public final Map<String, Object> getMrnEnv() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4099749)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4099749);
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("DEBUG", DebugKitSwitch.isDebug());
        result.put("APP_DEBUG", DebugKitSwitch.isAppDebug());
        result.put("APP_ONLINE", DebugKitSwitch.isAppOnline());
        result.put("updateEnvironment", MRNEngineHelper.getUpdateEnvironment(getContext()));
        return result;
    }

    public final List<Object> getBundleList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2398308)) {
            return (List<Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2398308);
        }
        final List<Object> bundles = new LinkedList<>();
        // Wraps the collector's context in a new ReactApplicationContext to call the debug module
        // directly; bundles is filled only from resolve, where the ReadableArray is converted to
        // plain objects for the BundleList JSONArray.
        new MRNBundleManagerModule(new ReactApplicationContext(getContext())).getAllLocalBundles(new Promise() {
            @Override
            public void resolve(@Nullable Object value) {
                if (value != null) {
                    List<Object> list = MRNArrayUtils.readableArrayToList((ReadableArray) value);
                    if (list != null) {
                        bundles.addAll(list);
                    }
                }
            }

            // All reject overloads ignore their arguments, so a failure simply leaves the list
            // empty.
            @Override
            public void reject(String code) {

            }

            @Override
            public void reject(String code, String message) {

            }

            @Override
            public void reject(String code, Throwable throwable) {

            }

            @Override
            public void reject(String code, @Nonnull WritableMap userInfo) {

            }

            @Override
            public void reject(String code, Throwable throwable, WritableMap userInfo) {

            }

            @Override
            public void reject(String code, String message, Throwable throwable) {

            }

            @Override
            public void reject(String code, String message, @Nonnull WritableMap userInfo) {

            }

            @Override
            public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {

            }

            @Override
            public void reject(Throwable throwable) {

            }

            @Override
            public void reject(Throwable throwable, WritableMap userInfo) {

            }
        });
        return bundles;
    }

    public final List<Object> getEngineList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2079861)) {
            return (List<Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2079861);
        }
        final List<Object> engines = new LinkedList<>();
        // Same pattern as getBundleList, using getRunningEngines; the collected list becomes the
        // EngineList array.
        new MRNEngineModule(new ReactApplicationContext(getContext())).getRunningEngines(new Promise() {
            @Override
            public void resolve(@Nullable Object value) {
                if (value != null) {
                    List<Object> list = MRNArrayUtils.readableArrayToList((ReadableArray) value);
                    if (list != null) {
                        engines.addAll(list);
                    }
                }
            }

            @Override
            public void reject(String code) {

            }

            @Override
            public void reject(String code, String message) {

            }

            @Override
            public void reject(String code, Throwable throwable) {

            }

            @Override
            public void reject(String code, @Nonnull WritableMap userInfo) {

            }

            @Override
            public void reject(String code, Throwable throwable, WritableMap userInfo) {

            }

            @Override
            public void reject(String code, String message, Throwable throwable) {

            }

            @Override
            public void reject(String code, String message, @Nonnull WritableMap userInfo) {

            }

            @Override
            public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {

            }

            @Override
            public void reject(Throwable throwable) {

            }

            @Override
            public void reject(Throwable throwable, WritableMap userInfo) {

            }
        });
        return engines;
    }

    /**
     * Reports two values read from the MRNHornConfig singleton at collection time.
     */
    public final Map<String, Object> getHornInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 976663)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 976663);
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("evaUpdateTimeInterval", MRNHornConfig.INSTANCE.getEvaUpdateTimeInterval());
        result.put("createPrepareBridgeDelay", MRNHornConfig.INSTANCE.getCreatePrepareBridgeDelay());
        return result;
    }

    public final Map<String, Object> getActiveEngineInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13822334)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13822334);
        }
        final Map<String, Object> engineInfo = new HashMap<>();
        // Looks up the engine by the id passed to the constructor; resolve copies the ReadableMap
        // into engineInfo, and any rejection leaves it empty, so ActiveEngineInfo is written as an
        // empty object rather than omitted.
        new MRNEngineModule(new ReactApplicationContext(getContext())).getEngineInfoById(engineId, new Promise() {
            @Override
            public void resolve(@Nullable Object value) {
                if (value != null) {
                    Map<String, Object> map = MRNArrayUtils.readableMapToMap((ReadableMap) value);
                    if (map != null) {
                        engineInfo.putAll(map);
                    }
                }
            }

            @Override
            public void reject(String code) {

            }

            @Override
            public void reject(String code, String message) {

            }

            @Override
            public void reject(String code, Throwable throwable) {

            }

            @Override
            public void reject(String code, @Nonnull WritableMap userInfo) {

            }

            @Override
            public void reject(String code, Throwable throwable, WritableMap userInfo) {

            }

            @Override
            public void reject(String code, String message, Throwable throwable) {

            }

            @Override
            public void reject(String code, String message, @Nonnull WritableMap userInfo) {

            }

            @Override
            public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {

            }

            @Override
            public void reject(Throwable throwable) {

            }

            @Override
            public void reject(Throwable throwable, WritableMap userInfo) {

            }
        });
        return engineInfo;
    }

    public final Map<String, Object> getStorage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9753559)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9753559);
        }
        Map<String, Object> results = new HashMap<>();
        // Each storageNames entry maps to getStorageInfo's JSONObject, or to null when that read
        // fails.
        for (String name : storageNames) {
            results.put(name, getStorageInfo(name));
        }

        try {
            // StorageUtil keeps its cache in a private static field, read by reflection with
            // get(null), after which accessibility is switched back off; a missing field or denied
            // access is reported and knb_memory is left out.
            Field mMemoryCache = StorageUtil.class.getDeclaredField("mMemoryCache");
            mMemoryCache.setAccessible(true);
            //noinspection unchecked
            HashMap<String, Object> map = (HashMap<String, Object>) mMemoryCache.get(null);
            mMemoryCache.setAccessible(false);
            results.put("knb_memory", toJson(map));
        } catch (NoSuchFieldException e) {
            handleError(e);
        } catch (IllegalAccessException e) {
            handleError(e);
        }
        return results;
    }

    public final JSONObject getStorageInfo(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 14963396)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 14963396);
        }
        // A null or empty name returns null without opening a storage channel.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        try {
            // The whole getAll map is converted; any failure, including opening the channel, is
            // reported and gives null.
            return toJson(CIPStorageCenter.instance(getContext(), name).getAll());
        } catch (Throwable e) {
            handleError(e);
            return null;
        }
    }

    public final Map<String, Object> getCityInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8904247)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8904247);
        }

        Map<String, Object> results = new HashMap<>();
        com.meituan.android.mrn.config.city.CityProvider cityProvider = com.meituan.android.mrn.config.CityProviderManager.getCityProvider(getContext());

        // Both cities go through the provider's resolveCity before they are stored.
        results.put("locationCity", cityProvider.resolveCity(cityProvider.getLocationCity()));
        results.put("selectedCity", cityProvider.resolveCity(cityProvider.getSelectedCity()));

        return results;
    }

    /**
     * Builds one page-history entry. A null activity still yields an empty object, which the
     * callbacks record as well; putOpt drops null values, so uri is absent when the intent has no
     * data.
     */
    public final JSONObject buildActivityInfo(Activity activity, String action) {
        if (PatchProxy.isSupport(new Object[]{activity, action}, this, changeQuickRedirect, 8866237)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{activity, action}, this, changeQuickRedirect, 8866237);
        }
        JSONObject jsonObject = new JSONObject();

        if (null == activity) {
            return jsonObject;
        }

        try {
            jsonObject.putOpt("name", activity.getClass().getCanonicalName());
            jsonObject.putOpt("action", action);

            Intent intent = activity.getIntent();
            if (null != intent) {
                jsonObject.putOpt("uri", intent.getData());
            }

            // For MRNBaseActivity the route URI comes from container to router to uri, and a null
            // at any link skips mrnUri.
            if (activity instanceof MRNBaseActivity) {
                MRNContainer2 container = ((MRNBaseActivity) activity).getMRNContainer();

                if (null != container) {
                    MRNRouter router = container.getRouter();
                    if (null != router) {
                        Uri uri = router.getUri();
                        if (null != uri) {
                            jsonObject.putOpt("mrnUri", uri.toString());
                        }
                    }
                }
            }

            // Checked separately from the branch above, so an activity matching both types gets
            // router and bundle fields; launch options are converted from Bundle form by
            // MRNArrayUtils.convertBundle.
            if (activity instanceof MRNContainer) {
                MRNContainer mrnContainer = (MRNContainer) activity;
                jsonObject.put("mrnBundleName", mrnContainer.getBundleName());
                jsonObject.put("mrnComponentName", mrnContainer.getMainComponentName());

                Bundle bundle = mrnContainer.getLaunchOptions();
                if (null != bundle) {
                    jsonObject.put("mrnLaunchOptions", MRNArrayUtils.convertBundle(bundle));
                }
            }
        } catch (JSONException e) {
            // A JSONException stops filling, and the partly built object is returned.
            handleError(e);
        }

        return jsonObject;
    }

    public final Map<String, Object> getBuildConfig(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, 5819897)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{packageName}, this, changeQuickRedirect, 5819897);
        }
        try {
            // Loads the class named packageName plus .BuildConfig, so com.meituan.android.mrn
            // gives com.meituan.android.mrn.BuildConfig, and dumps its public static fields; if
            // the class cannot be found, the error is reported and null is returned.
            return fieldsToMap(Class.forName(packageName + ".BuildConfig"), null);
        } catch (ClassNotFoundException e) {
            handleError(e);
        }

        return null;
    }

    public final List<Object> getDependencies() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12478454)) {
            return (List<Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12478454);
        }
        List<Object> dependencies = new LinkedList<>();
        // One entry per sdkPackages item, seven in all; a package without BuildConfig adds null
        // instead of being skipped, so positions stay matched to sdkPackages.
        for (String sdk : sdkPackages) {
            dependencies.add(toJson(getBuildConfig(sdk)));
        }

        return dependencies;
    }

    public static JSONObject toJson(Map map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, 9498107)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{map}, null, changeQuickRedirect, 9498107);
        }
        // null passes through as null, so the putOpt callers drop the key; otherwise JSONObject's
        // Map constructor copies the entries.
        if (null == map) {
            return null;
        }
        return new JSONObject(map);
    }

    @Override
    public void onActivityStarted2(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 9065214)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 9065214);
            return;
        }
        // Start and stop entries go into pageRecords in call order, which requires the list from
        // onLifecycleRegistered to exist already.
        JSONObject jsonObject = buildActivityInfo(activity, "start");
        pageRecords.add(jsonObject);
    }

    @Override
    public void onActivityStopped2(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 9676486)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 9676486);
            return;
        }
        JSONObject jsonObject = buildActivityInfo(activity, "stop");
        pageRecords.add(jsonObject);
    }

    @Override
    public void onLifecycleRegistered() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8156370)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8156370);
            return;
        }
        // A new list is made on each registration, so records from an earlier registration are
        // discarded.
        pageRecords = new LinkedList<>();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void finishCollect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12998916)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12998916);
            return;
        }

        // Sections are added in this fixed order, and putOpt omits any whose value is null; a
        // throw from any getter jumps to handleError and skips the later sections.
        JSONObject jobj = new JSONObject();
        try {
            jobj.putOpt("DeviceInfo", toJson(getDeviceInfo()));
            jobj.putOpt("AppInfo", toJson(getAppInfo()));
            jobj.putOpt("NetInfo", toJson(getNetInfo()));
            jobj.putOpt("PageRouter", new JSONArray(pageRecords));
            jobj.putOpt("MRNEnv", toJson(getMrnEnv()));
            jobj.putOpt("BundleList", new JSONArray(getBundleList()));
            jobj.putOpt("EngineList", new JSONArray(getEngineList()));
            jobj.putOpt("Horn", toJson(getHornInfo()));
            jobj.putOpt("ActiveEngineInfo", toJson(getActiveEngineInfo()));
            jobj.putOpt("Storage", toJson(getStorage()));
            jobj.putOpt("CityInfo", toJson(getCityInfo()));
            jobj.putOpt("Dependencies", new JSONArray(getDependencies()));
        } catch (Throwable e) {
            handleError(e);
        }

        // The write sits outside the try, so whatever was gathered is still written after a
        // failure.
        FileWriteUtils.writeString(getLogFile(), jobj.toString(), true);
    }

    @Override
    public String[] getPermissions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2076857)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2076857);
        }
        // READ_PHONE_STATE backs the Build.getSerial branch in getDeviceInfo.
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }

    @Override
    public boolean isLifecycleEnabled() {
        return true;
    }
}
