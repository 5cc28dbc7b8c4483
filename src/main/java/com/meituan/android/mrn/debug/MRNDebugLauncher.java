/*
 * Starts React Native debug pages and modules served by a debug server, by building an internal
 * mrn_internal URI and launching a container activity. ensureDebugBundle makes sure the debug
 * bundle is installed: it waits on checkDebugBundleUpdate when no valid local copy exists, and
 * otherwise refreshes it in the background, using lastBundleCheckTime as the shared throttle.
 * checkDebugBundleUpdate asks the update service about that bundle and downloads each returned
 * entry in order. The open and start methods collect parameters from a calling container, the
 * calling activity's intent, or a debug server's index.config response, and every path ends in
 * buildAndStartIntent, which checks the three routing values, encodes the rest as query parameters
 * and picks the target activity.
 */
package com.meituan.android.mrn.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.debug.holder.PrinterHolder;
import com.facebook.debug.tags.ReactDebugOverlayTags;
import com.facebook.react.bridge.UiThreadUtil;
import com.meituan.android.mrn.common.MRNAppContext;
import com.meituan.android.mrn.config.CheckUpdateParamsProvider;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MRNContainer;
import com.meituan.android.mrn.container.MRNContainer2;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.update.MRNCheckUpdateRequest;
import com.meituan.android.mrn.update.MRNCheckUpdateResponse;
import com.meituan.android.mrn.update.MRNUpdateManager;
import com.meituan.android.mrn.update.RequestBundleInfo;
import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.android.mrn.utils.MRNArrayUtils;
import com.meituan.android.mrn.utils.MainThreadHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class MRNDebugLauncher {

    /**
     * Epoch milliseconds of the last update check that ensureDebugBundle started. The starting
     * value -1 lets the first check through the interval gate, because currentTime minus -1 is far
     * above 600000.
     */
    public static long lastBundleCheckTime = -1L;

    /**
     * Throws only errors reported by the blocking update chain, which runs when no valid local
     * bundle exists. Errors from a background refresh are printed and never reach the caller.
     */
    public static void ensureDebugBundle() throws Throwable {
        long currentTime = System.currentTimeMillis();

        /// 已有可用Bundle时每10分钟最多检查一次更新，否则同步等待下载完成。
        if (com.meituan.android.mrn.engine.MRNBundleUtils.isValid(MRNBundleManager.sharedInstance().getBundle("rn_mrn_mrn-debug"))) {
            // 10 * 60 * 1000 is 600000 ms. If the last check was at 1,000,000 and now is
            // 1,500,000, the gap of 500,000 is too small and nothing runs; at 1,600,000 a check
            // starts. The timestamp is stored before subscribing, so a failed check also waits out
            // the full interval.
            if (currentTime - lastBundleCheckTime >= 10 * 60 * 1000) {
                lastBundleCheckTime = currentTime;
                // Subscribed without blocking, so the request and download run in the background
                // on the io scheduler. Failures are only logged.
                checkDebugBundleUpdate().subscribe(new Action1<MRNBundle>() {
                    @Override
                    public void call(MRNBundle mrnBundle) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }
        } else {
            // The blocking subscribe passes errors to the callback rather than throwing them. The
            // error is therefore captured here and rethrown once subscribe returns.
            final AtomicReference<Throwable> error = new AtomicReference<>();
            // The timestamp is set before downloading, so a later call that now finds a valid
            // bundle does not start another check at once.
            lastBundleCheckTime = currentTime;
            // toBlocking waits on the calling thread until the chain completes or fails, even
            // though the request and download run on the io scheduler.
            MRNDebugLauncher.checkDebugBundleUpdate().toBlocking().subscribe(new Action1<MRNBundle>() {
                @Override
                public void call(MRNBundle mrnBundle) {

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    error.set(throwable);
                }
            });

            if (error.get() != null) {
                throw error.get();
            }
        }
    }

    public static Observable<MRNBundle> checkDebugBundleUpdate() {
        Map<String, String> customExtras = CheckUpdateParamsProvider.getInstance().getParams();
        // A null map from the provider is replaced by an empty one, so the bundleNames entry can
        // always be added.
        if (customExtras == null) {
            customExtras = new HashMap<>();
        }
        customExtras.put("bundleNames", "rn_mrn_mrn-debug");

        MRNBundle localMrnDebugBundle = MRNBundleManager.sharedInstance().getBundle("rn_mrn_mrn-debug");
        List<RequestBundleInfo> localBundles = null;
        // With no local copy, localBundles stays null and the request lists no installed bundles.
        // Otherwise one entry describes the installed version so the server can compare against
        // it.
        if (localMrnDebugBundle != null) {
            localBundles = Collections.singletonList(RequestBundleInfo.fromMRNBundle(localMrnDebugBundle, null));
        }
        // A null UUID from the app provider is sent as an empty string.
        MRNCheckUpdateRequest checkUpdateRequest = new MRNCheckUpdateRequest("Android", "group", "1100080200", "", "3.1120.208",
                "0.63.3",
                com.meituan.android.mrn.config.AppProviderHolder.getProvider().getUUID() == null ? ""
                        : com.meituan.android.mrn.config.AppProviderHolder.getProvider().getUUID(), localBundles);

        Context context = MRNAppContext.getContext();

        // The check response is split into single bundles by flatMap. concatMap then downloads
        // them one after another in response order, emitting the installed MRNBundle for each.
        // subscribeOn(io) moves the request and downloads off the subscriber's thread.
        return MRNUpdateManager.getInstance().getUpdateService().checkUpdate(com.meituan.android.mrn.config.MRNUpdateConfig.getInstance(context).getCheckUpdateUrl(), customExtras, checkUpdateRequest).flatMap(new Func1<MRNCheckUpdateResponse, Observable<ResponseBundle>>() {
            @Override
            public Observable<ResponseBundle> call(MRNCheckUpdateResponse mrnCheckUpdateResponse) {
                // A null response, body or bundle list, or an empty list, becomes an error instead
                // of an empty stream. That way ensureDebugBundle's blocking path fails rather than
                // finishing with nothing downloaded.
                if (mrnCheckUpdateResponse != null && mrnCheckUpdateResponse.body != null &&
                        mrnCheckUpdateResponse.body.bundles != null && mrnCheckUpdateResponse.body.bundles.size() > 0) {
                    return Observable.from(mrnCheckUpdateResponse.body.bundles);
                }

                throw new RuntimeException("The bundle list is empty!");
            }
        }).concatMap(new Func1<ResponseBundle, Observable<MRNBundle>>() {
            @Override
            public Observable<MRNBundle> call(final ResponseBundle responseBundle) {

                // Observable.create wraps the callback-based downloader. concatMap starts the next
                // bundle only after this one calls onCompleted.
                return Observable.create(new Observable.OnSubscribe<MRNBundle>() {
                    @Override
                    public void call(final Subscriber<? super MRNBundle> subscriber) {

                        MRNUpdateManager.getInstance().getBundleDownloader().download(responseBundle, true,  new com.meituan.android.mrn.update.BundleDownloadCallback() {
                            @Override
                            public void onSuccess(@NonNull final com.meituan.android.mrn.update.BundleDownloadCallback.Success success) {
                                // After a successful download, the bundle is looked up again by
                                // the server's name and version and emitted.
                                subscriber.onNext(MRNBundleManager.sharedInstance().getBundle(responseBundle.name, responseBundle.version));
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onProgress(@NonNull com.meituan.android.mrn.update.BundleDownloadCallback.Progress progress) {

                            }

                            @Override
                            public void onFailure(@NonNull com.meituan.android.mrn.update.BundleDownloadCallback.Failure errorInfo) {
                                // A failure ends the whole chain through onError, so bundles later
                                // in the list are not downloaded.
                                subscriber.onError(errorInfo.error);
                            }
                        });
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Forwards unchanged to startModuleWithProperties; the raw Class parameter is passed through
     * as is.
     */
    public static void startModule(Context context, Class targetActivityClass, String mainComponent, JSONObject properties) {
        startModuleWithProperties(context, targetActivityClass, mainComponent, properties);
    }

    /**
     * Opens debug page.
     */
    static public void openDebugActivity(Context context) {
        // With no target class, buildAndStartIntent later falls back to MRNBaseActivity.
        startDebugActivity(context, null, null, null);
    }

    /**
     * Opens debug page, but start with specified page.
     *
     * @param startPage          the startPage parameter
     * @param debugOpenContainer the debugOpenContainer parameter
     */
    static public void openDebugStartPage(Context context, String startPage, String debugOpenContainer) {
        openDebugPage(context, null, startPage, debugOpenContainer);
    }

    /**
     * Opens debug page and indicate that we open the debug page
     * from a MRNContainer.
     *
     * @param container
     * @param startPage
     * @param debugOpenContainer
     */
    static public void openDebugPage(Context context, MRNContainer2 container, String startPage, String debugOpenContainer) {
        // Null arguments are stored in the map but never reach the URI, because
        // buildAndStartIntent drops empty values.
        HashMap<String, String> params = new HashMap<>();
        params.put("startPage", startPage);
        params.put("debugOpenContainer", debugOpenContainer);
        startDebugActivity(context, null, container, params);
    }

    /**
     * Fetches index.config from the given debug server and opens the module it describes.
     */
    static public JSONObject loadFromServer(final Context context, final Class<? extends Activity> activityClass,
                                      final String mainComponent, final Map<String, Object> properties)
            throws JSONException, IOException {
        // Returns null without any request when the context is missing or mainComponent is empty.
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(mainComponent)) {
            return null;
        }
        String debugUrl = mainComponent.replaceFirst("https?://", "");

        DebugHostManager.INSTANCE.setDefaultDebugHost(debugUrl);

        com.meituan.android.mrn.config.AppProvider configExtras = com.meituan.android.mrn.config.AppProviderHolder.getProvider();
        Uri.Builder builder = Uri.parse(String.format(Locale.US, "http://%s/index.config", debugUrl)).buildUpon();
        builder.appendQueryParameter("platform", "android");
        builder.appendQueryParameter("appName", configExtras.getAppName());
        // versionCheck carries the getModuleVersions JSON as text next to the platform and app
        // name.
        builder.appendQueryParameter("versionCheck", getModuleVersions().toString());

        String urlString = builder.build().toString();
        final JSONObject data;

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Request request = new Request.Builder()
                .url(urlString)
                .get()
                .build();
        // execute() blocks the calling thread, so this method has to be called off the Android
        // main thread. Network failures surface as IOException to the caller.
        final Response response = httpClient.build().newCall(request).execute();
        JSONObject json = new JSONObject(response.body().string());
        // Caller properties are merged only when properties is non-null and the response has
        // data.initialProperties. Each non-null value is stored through toString and replaces a
        // server key of the same name; for example, {"debug": 1} becomes "debug":"1".
        if (properties != null && json.has("data")) {
            data = json.getJSONObject("data");
            if (data != null && data.has("initialProperties")) {
                JSONObject initialProperties = data.getJSONObject("initialProperties");
                for (Map.Entry<String, Object> entry : properties.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value != null) {
                        initialProperties.put(key, value.toString());
                    }
                }
                data.put("initialProperties", initialProperties);
            }
        }

        PrinterHolder.getPrinter().logMessage(ReactDebugOverlayTags.RN_CORE, "RNCore: load from Server");
        // Unlike the merge above, this read always happens. A response without data or
        // data.moduleName throws JSONException to the caller before any activity starts.
        final JSONObject finalData = json.getJSONObject("data");
        final String moduleName = finalData.getString("moduleName");
        final Context context1 = context;
        // The module name is remembered under mrn_server_component; an empty name is not stored.
        if (!TextUtils.isEmpty(moduleName)) {
            com.meituan.android.mrn.common.MRNConfig.setString(context, "mrn_server_component", moduleName);
        }
        // The activity start is posted to the UI thread, and the parsed JSON is returned without
        // waiting for it. Failures there cannot reach the caller, such as missing
        // initialProperties or an empty module name rejected by startModuleWithProperties. They
        // are printed and shown as a long toast instead.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = finalData.getJSONObject("initialProperties");
                    startModule(context1, activityClass, moduleName, jsonObject);
                } catch (final Throwable e) {
                    e.printStackTrace();
                    MainThreadHelper.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            String errorMessage = String.format("出错啦！\n%s", e.getMessage());
                            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        return json;
    }


    /**
     * Fixed map of native module names to version strings. put with non-null keys and string
     * values does not throw, so the catch exists only because JSONException is checked.
     */
    static public JSONObject getModuleVersions() {
        JSONObject versions = new JSONObject();
        try {
            versions.put("react-native-webview", "10.9.0.6");
            versions.put("react-native-netinfo", "5.9.7.3");
            versions.put("react-native-linear-gradient", "2.5.6.3");
            versions.put("react-native-svg", "12.1.0.1");
            versions.put("react-native-art", "1.2.0.2");
            versions.put("react-native-cameraroll", "4.0.1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return versions;
    }

    /**
     * Unlike buildAndStartIntent, a null context returns quietly here without an exception.
     */
    public static void startDebugActivity(Context context, Class<? extends Activity> targetActivityClass, MRNContainer2 container, Map<String, String> paramsMap) {
        if (context == null) {
            return;
        }
        Map<String, String> debugParams = new HashMap<>();
        Bundle launchOptionsBundle = new Bundle();

        if (paramsMap != null) {
            debugParams.putAll(paramsMap);
        }

        // Only an Activity carries an intent. Its data URI is forwarded so the debug page can see
        // which page opened it.
        if (context instanceof Activity) {
            Intent intent = ((Activity) context).getIntent();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // Replaces any debugTargetUri given in paramsMap.
                    debugParams.put("debugTargetUri", data.toString());
                }
            }
        }

        if (container != null) {
            // The engine and page ids come from the container only if the caller gave no
            // debugTargetEngineId. A supplied engine id therefore also leaves the page id unset
            // unless the caller passed it.
            if (debugParams.get("debugTargetEngineId") == null && container.getMRNInstance() != null) {
                debugParams.put("debugTargetEngineId", container.getMRNInstance().getId());
                debugParams.put("debugTargetPageId", String.valueOf(container.getPageId()));
            }

            // Bundle and component names always come from the container and overwrite values given
            // in paramsMap.
            debugParams.put("debugTargetBundleName", container.getBundleName());
            debugParams.put("debugTargetMainComponentName", container.getMainComponentName());
            if (container.getMRNInstance() != null) {
                debugParams.put("debugTargetIsDeveloperSupport", String.valueOf(container.getMRNInstance().isDeveloperSupport()));
            }
            if (container.getHostFragment() != null) {
                Bundle initialLaunchOptions = container.getHostFragment().getLaunchOptions();
                if (initialLaunchOptions != null) {
                    // Launch options travel as an intent extra, serialized to a string, rather
                    // than as URI query parameters.
                    launchOptionsBundle.putString("debugTargetLaunchOptions", MRNArrayUtils.fromBundle(initialLaunchOptions).toString());
                }
            }
        }

        // All three routing values are given explicitly, so any mrn_biz, mrn_entry or
        // mrn_component keys in debugParams are ignored.
        buildAndStartIntent(context, targetActivityClass, "mrn", "mrn-debug", "mrndebug", debugParams, launchOptionsBundle);
    }

    static public void startModuleWithProperties(Context context, Class<? extends Activity> targetActivityClass, String mainComponent, JSONObject properties) {
        // The null context is checked first, then the empty module name, each with its own
        // message.
        if (context == null || TextUtils.isEmpty(mainComponent)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (TextUtils.isEmpty(mainComponent)) {
                throw new IllegalArgumentException("moduleName is empty");
            }
        }

        Map<String, String> params = new HashMap<>();
        if (properties != null) {
            // Each property is flattened with optString, so nested objects become JSON text and
            // every value becomes a string.
            Iterator<String> it = properties.keys();
            while (it.hasNext()) {
                String key = it.next();
                params.put(key, properties.optString(key));
            }
        }

        // Added after the copy, so it overrides any mrn_debug value in properties.
        params.put("mrn_debug", "true");

        // Biz and entry are null here, so they must come from mrn_biz and mrn_entry keys in
        // properties; otherwise buildAndStartIntent throws.
        startIntent(context, targetActivityClass, null, null, mainComponent, params);
    }

    static public void startIntent(Context context, Class<? extends Activity> targetActivityClass, String mrnBiz, String mrnEntry, String mrnComponent, Map<String, String> params) {
        buildAndStartIntent(context, targetActivityClass, mrnBiz, mrnEntry, mrnComponent, params, null);
    }

    static public void buildAndStartIntent(Context context, Class<? extends Activity> targetActivityClass, String mrnBiz, String mrnEntry, String mrnComponent, Map<String, String> params, Bundle extraData) {
        if (context == null) {
            throw new IllegalArgumentException("context 参数不能为空");
        }
        // Explicit arguments take priority, and only null arguments fall back to the params
        // entries of the same name. An empty-string argument is not null, so it skips the fallback
        // and fails the check below.
        if (params != null) {
            if (mrnBiz == null) {
                mrnBiz = params.get("mrn_biz");
            }
            if (mrnEntry == null) {
                mrnEntry = params.get("mrn_entry");
            }
            if (mrnComponent == null) {
                mrnComponent = params.get("mrn_component");
            }
        }

        if (TextUtils.isEmpty(mrnBiz) || TextUtils.isEmpty(mrnEntry) || TextUtils.isEmpty(mrnComponent)) {
            throw new IllegalArgumentException("参数不能为空");
        }

        Uri.Builder builder = Uri.parse("mrn_internal://mrn/mrn").buildUpon();
        builder.appendQueryParameter("mrn_biz", mrnBiz);
        builder.appendQueryParameter("mrn_entry", mrnEntry);
        builder.appendQueryParameter("mrn_component", mrnComponent);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                final String key = entry.getKey();
                // Routing keys are skipped so each appears once, and empty or null values are
                // dropped. With params {mrn_biz:"a", x:"1", y:""} and an explicit biz "b", the
                // query becomes mrn_biz=b, mrn_entry, mrn_component, x=1.
                if (!"mrn_biz".equals(key) && !"mrn_entry".equals(key) && !"mrn_component".equals(key)) {
                    String value = entry.getValue();
                    if (!(TextUtils.isEmpty(value))) {
                        builder.appendQueryParameter(key, value);
                    }
                }
            }
        }
        // A null class or one not assignable to MRNContainer is replaced by MRNBaseActivity.
        if (targetActivityClass == null || !(MRNContainer.class.isAssignableFrom(targetActivityClass))) {
            targetActivityClass = MRNBaseActivity.class;
        }
        Intent intent = new Intent(context, targetActivityClass);
        if (extraData != null) {
            intent.putExtras(extraData);
        }
        intent.setData(builder.build());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
