/*
 * Startup for the doctor app, split into an attach half and a create half. attachBaseContext fills
 * the "build" config node and defaults, then runs doAttachLifecycle unless checkMetricsFlag
 * returns true. g then runs initOnCreate, which calls delayInit only when privacy agreement is
 * already stored. delayInit sets up services in every process, then sets up IM, badges, upgrade,
 * the activity callbacks and Pike only in the main process. When the flag skips startup, startInit
 * and finishInit replay the two halves, and l replays delayInit; activityCount and inBackground
 * are shared with the counting callback.
 */
package com.sankuai.health.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.sdk.pike.g;
import com.meituan.android.aurora.AuroraApplication;
import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.android.mmpaas.f;
import com.meituan.android.mrn.config.a0;
import com.meituan.android.mrn.config.k;
import com.meituan.android.singleton.c;
import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.datastore.User;
import com.meituan.metrics.h;
import com.talmetia.android.wrapper.knb.KNBInitAdapter;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.health.doctor.activity.MEDOriginWebViewActivity;
import com.sankuai.health.doctor.api.EnvChecker;
import com.sankuai.health.doctor.bridge.network.ApiRequestInterceptor;
import com.sankuai.health.doctor.defender.DefenderConfig;
import com.sankuai.health.doctor.defender.DefenderLifecycle;
import com.sankuai.health.doctor.app.AppLifecycleCallbacks;
import com.sankuai.health.doctor.app.NoticeReceiver;
import com.sankuai.health.doctor.init.AppDebugConfig;
import com.sankuai.health.doctor.init.BadgeInfoProvider;
import com.sankuai.health.doctor.login.AccountManager;
import com.sankuai.health.doctor.login.LoginHelper;
import com.sankuai.health.doctor.platform.pike.PikeInitializer;
import com.sankuai.health.doctor.platform.pike.PikePushManager;
import com.sankuai.health.doctor.push.DoctorPushHandler;
import com.sankuai.health.doctor.push.NoticeSoundPlayer;
import com.sankuai.health.doctor.push.PushMessageReceiver;
import com.sankuai.health.doctor.utils.ActivityTracker;
import com.sankuai.health.doctor.utils.AppNavigator;
import com.sankuai.health.doctor.utils.CommonParams;
import com.sankuai.health.doctor.utils.DebugUtils;
import com.sankuai.health.doctor.widget.PrivacyAgreementDialog;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.android.knb.listener.NeedWrapUrlListener;
import com.sankuai.waimai.foundation.core.lifecycle.Lifecycle;
import com.sankuai.waimai.platform.domain.manager.crawler.CrawlerManager;
import com.sankuai.waimai.platform.utils.lifecycle.SimpleActivityLifecycleCallbacks;
import com.sankuai.xm.im.IMClient;

import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class MainApplication extends AuroraApplication<MainApplication> {
    /**
     * Static so code without the application instance can read it; it stays true until the
     * counting callback sees the first activity start.
     */
    public static boolean inBackground = true;
    /**
     * Number of started but not yet stopped activities, kept by the anonymous callback in
     * registerActivityCallbacks; it is clamped so it never goes below zero.
     */
    public int activityCount = 0;
    /**
     * Set only by doAttachLifecycle when agreement was already stored; while it is false,
     * delayInit sends the "appAttach" step that the attach half skipped.
     */
    public boolean privacyAgreed=false;
    /**
     * -1 until checkMetricsFlag first runs, then 1 (skip startup) or 2 (go on); startInit
     * overwrites it with 2.
     */
    public int metricsFlag=-1;
    @Override
    public void attachBaseContext(Context base) {
        c.a(base);
        super.attachBaseContext(base);
        f.e(base, new DoctorTalmetiaProvider());
        setLogLevel();
        // The channel written here is the same "vendor" string that the MSI provider's getChannel
        // returns.
        com.meituan.android.mmpaas.b deviceBuilder = com.meituan.android.mmpaas.d.c.b("build");
        deviceBuilder.b("debug", DebugUtils.isDebug());
        deviceBuilder.b("versionCode", CommonParams.getVersionCode(getBaseContext()));
        deviceBuilder.b("versionName", CommonParams.getVersionName(getBaseContext()));
        deviceBuilder.b("channel", "vendor");
        AppInitConfig.putDefaultConfigs();
        f.g(getBaseContext());

        // Any Throwable from the h setup is printed and swallowed, so attaching continues;
        // checkMetricsFlag reads h.n().v() only after this setup.
        try {
            h.n().l(this, new DefenderConfig(base));
            h.n().z();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A true result (flag 1) leaves the attach-time lifecycle undone; startInit performs it
        // later after forcing the flag to 2.
        if(checkMetricsFlag()){
            return;
        }
        doAttachLifecycle();
    }
    @Override
    public void e(String closureName, Intent intent) {
        super.e(closureName, intent);
        // getData() is tested first, so an intent without data passes null instead of throwing on
        // toString.
        f.c(closureName, intent.getData() == null ? null : intent.getData().toString(), false);
    }
    @Override
    public void g() {
        // This is the same cached check as in attachBaseContext, so both halves are skipped
        // together; finishInit runs initOnCreate later without checking the flag.
        if(checkMetricsFlag()){
            return;
        }
        initOnCreate();
    }
    /**
     * Reached from initOnCreate when agreement is stored, or through l when it is given later. In
     * the second case privacyAgreed is still false, so "appAttach" is sent here before "appCreate"
     * further down.
     */
    public void delayInit() {
        Log.d("doctorapp:", "delayInit:" + ProcessUtils.isMainProcess(this));
        if (!privacyAgreed) {
            f.a("appAttach");
        }
        KNBWebManager.init(this, KNBInitAdapter.getAbstractJSBPerformer(), "doctor", 466, KNBInitAdapter.getIEnvironment(this));
        KNBWebManager.setNeedWrapUrlListener(new NeedWrapUrlListener() {
            public Pattern doctorPattern;

            public final Pattern getPattern() {
                // Compiled on the first call and reused by every later call on this listener.
                if (doctorPattern == null) {
                    // Matched against the whole host. For example, "m.vendor.example" matches, but
                    // "vendor.example.org" does not, because nothing may follow the listed name
                    // except the optional trailing dot.
                    doctorPattern = Pattern.compile("^(.*\\.)?((vendor|partner-a|partner-b|partner-c|partner-d)\\.example)|(partner-e\\.example)(\\.)?$");
                }
                return doctorPattern;
            }

            @Override
            public boolean needWrapUrl(String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                int index = url.indexOf("?");
                if (index > 0) {
                    url = url.substring(0, index);
                }
                String host;
                URI uri;
                try {
                    uri = new URI(url);
                } catch (Throwable e) {
                    return false;
                }
                host = uri.getHost();
                if (TextUtils.isEmpty(host)) {
                    return false;
                }
                Pattern pt = getPattern();
                if (pt == null) {
                    return false;
                }
                return pt.matcher(host).matches();
            }
        });
        // The login environment is 1 in a custom env and 4 otherwise, and a stage env overrides
        // both with 3 at setEnv. For example, a stage env that is not custom gives 3, and a custom
        // env that is not stage gives 1.
        int sdkEnv = 1;
        if (EnvChecker.isCustomEnv()) {
            KNBWebManager.enableDebugMode(true);
            KNBWebManager.showDebugUrl(true);
        }
        AccountManager.getInstance().loadAccountInfoFromStorage();
        //初始化login_sdk
        if (EnvChecker.isCustomEnv()) {
            EPassportSdkManager.enableShark();
        } else {
            sdkEnv = 4;
        }
        EPassportSdkManager.setEnv(EnvChecker.isStageEnv() ? 3 : sdkEnv);
        com.sankuai.waimai.router.a.k(new com.sankuai.waimai.router.common.a(this));

        // Runs after the stored account is loaded, so the "user" node gets the current id, or "-1"
        // when LoginHelper has none.
        initTalmetiaParams();

        //talmetia
        f.a("appCreate");
        initImageLoader();
        initMsiAndMrn();
        initPlatform();
        initPush();

        // Everything above runs in every process; the steps below run only in the main process.
        // initIM and initBadge also return early on their own outside it.
        if (!ProcessUtils.isMainProcess(this)) {
            return;
        }
        NoticeReceiver.getInstance().register(this);
        initIM();
        initBadge();
        UpgradeManager.J().r0(EnvChecker.isCustomEnv());
        com.dianping.monitor.impl.c.j(DebugUtils.isDebug());
        registerActivityCallbacks();
        // unionid is answered from CommonParams each time it is called, so Pike sees the same uuid
        // as the talmetia device node.
        PikeInitializer.getInstance().init(this, 466, new g.f() {
            @Override
            public String unionid() {
                return CommonParams.getUuid();
            }
        });

        // init Pike
        if(LoginHelper.hasToken()) {
            // Pike push registers only when a token exists at this point; without one, nothing
            // registers here.
            PikePushManager.getInstance().register();
        }
    }
    /**
     * Called by the splash once privacy is agreed after start.
     */
    public void l() {
        delayInit();
    }

    /**
     * Run when crash safe mode is released: the attach and create work that the safe-mode check
     * skipped.
     */
    public void startInit() {
        // Overwriting the cached 1 makes any later checkMetricsFlag call return false. This must
        // happen before doAttachLifecycle.
        metricsFlag = 2;
        doAttachLifecycle();
    }

    /**
     * The create half that g skipped; it does not read metricsFlag, so it runs whatever the flag
     * holds.
     */
    public void finishInit() {
        initOnCreate();
    }

    /**
     * With stored agreement, "appAttach" is sent now and remembered; otherwise delayInit sends it
     * later. In debug builds only the first "DoAttachLifecycle" service is processed, and a null
     * or empty list is skipped.
     */
    public void doAttachLifecycle(){
        if (PrivacyAgreementDialog.isPrivacyAgreed()) {
            privacyAgreed = true;
            f.a("appAttach");
        }
        if(DebugUtils.isDebug()){
            List<Lifecycle> instances = com.sankuai.meituan.serviceloader.ServiceRegistry.loadServices(Lifecycle.class, "DoAttachLifecycle");
            if(instances != null && !instances.isEmpty()){
                instances.get(0).process();
            }
        }
    }
    /**
     * The service registry is initialized before delayInit, because registerActivityCallbacks,
     * which delayInit calls, loads services from it. The registry's errors reach an empty listener
     * and are dropped.
     */
    public void initOnCreate(){
        // 初始化Lonin-sdk
        LoginHelper.initSdk(this);
        // Debug
        initTestTools();
        com.sankuai.meituan.serviceloader.ServiceRegistry.init(this, new com.sankuai.meituan.serviceloader.ServiceRegistry.ErrorListener() {
            @Override
            public void onError(Throwable throwable) {

            }
        });
        if (PrivacyAgreementDialog.isPrivacyAgreed()) {
            delayInit();
        }
    }
    /**
     * Android calls the callbacks in registration order: defender, app lifecycle, the optional
     * debug safe guard, and then the counter.
     */
    public final void registerActivityCallbacks() {
        // 防劫持逻辑注册
        registerActivityLifecycleCallbacks(new DefenderLifecycle());
        // app生命周期
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());

        if (DebugUtils.isDebug()) {
            // Registered only when a "SafeGuardLifecycle" service loads; an empty list is skipped.
            List<Lifecycle> safeGuards = com.sankuai.meituan.serviceloader.ServiceRegistry.loadServices(Lifecycle.class, "SafeGuardLifecycle");
            if (safeGuards != null && !safeGuards.isEmpty()) {
                registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) safeGuards.get(0));
            }
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // A count below one jumps straight to 1, so inBackground is cleared on the first
                // start even if stray stops were seen earlier.
                if (activityCount < 1) {
                    activityCount = 1;
                } else {
                    activityCount++;
                }
                if (activityCount == 1) {
                    MainApplication.inBackground = false;
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The count is clamped at 0. For example, one stop moves 2 to 1; the next moves 1
                // to 0 and sets inBackground; a stop at 0 stays 0 and sets it again.
                if (activityCount < 1) {
                    activityCount = 0;
                } else {
                    activityCount--;
                }
                if (activityCount == 0) {
                    MainApplication.inBackground = true;
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Undoes the main-process setup: the sound player is released and the receiver registered
        // in delayInit is unregistered.
        NoticeSoundPlayer.getInstance(AppNavigator.getContext()).release();
        NoticeReceiver.getInstance().unregister(this);
    }

    public final void initBadge() {
        if (!ProcessUtils.isMainProcess(this)) {
            return;
        }
        Log.d("doctorapp:", "initBadge:" + ProcessUtils.isMainProcess(this));
        // Badge info comes from BadgeInfoProvider, with null passed as the last argument.
        com.meituan.android.common.badge.b.r(this, new BadgeInfoProvider(this), null);
    }

    public final void initIM() {
        if(!ProcessUtils.isMainProcess(this)){
            return;
        }
        // Debug builds pick the test or release IM environment by EnvChecker.isCustomEnv(); other
        // builds always use release.
        com.sankuai.xm.im.b config = new com.sankuai.xm.im.b();
        if (DebugUtils.isDebug()) {
            config.l(com.sankuai.xm.ui.a.O(this, EnvChecker.isCustomEnv() ? com.sankuai.xm.network.setting.e.ENV_TEST : com.sankuai.xm.network.setting.e.ENV_RELEASE));
        } else {
            config.l(com.sankuai.xm.network.setting.e.ENV_RELEASE);
        }
        config.n(IMClient.x0().Q0());
        // 业务自己处理业务自己PushService的推送消息
        HashSet<Short> busyPush = new HashSet<>();
        busyPush.add((short) 1052);
        config.m(busyPush);
        // The result is only logged; a false result does not stop the setup steps that follow.
        boolean result = com.sankuai.xm.ui.a.N().P(getApplicationContext(), (short) 45, 466, config);
        IMClient.x0().c2(true);
        Log.d("initIM", "initIM: " + result);
        // The push token is passed only when M() returns a non-null object.
        if (com.sankuai.xm.ui.a.N().M() != null) {
            com.sankuai.xm.ui.a.N().M().W(com.dianping.base.push.pushservice.g.f(this));
        }
        Log.d("initIM", "setToken: " + com.dianping.base.push.pushservice.g.f(this));
        Log.d("initIM", "setDeviceId:" + AppUtil.getAndroidId(AppNavigator.getContext()));
        com.sankuai.xm.base.f.a().A(true);
        IMClient.x0().F1((short) 1052, new PushMessageReceiver());
        IMClient.x0().A1(new IMClient.o() {
            @Override
            public void e(long uid, String info, String message, String extra) {
                // The e callback records the connected uid on AccountManager; the other callbacks
                // only log.
                AccountManager.getInstance().imUid = uid;
                Log.d("App initIM", "onConnected uid: " + uid);
            }

            @Override
            public void b(long uid, int reason) {
                Log.d("App initIM", "onKickedOut" + reason);
            }

            @Override
            public void c(boolean result) {
                Log.d("App initIM", "onLogoff" + result);
            }

            @Override
            public void d(int code) {
                Log.d("App initIM", "onAuthError" + code);
            }

            @Override
            public void h(com.sankuai.xm.im.connection.b status) {
                Log.d("App initIM", "onStatusChanged:" + status);
            }

        });
    }

    public final void initImageLoader() {
        com.sankuai.meituan.mtimageloader.loader.ImageLoader.init(this);
        com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig.setDiskCacheSize(0x2d0);
        com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig.setCacheSize(5);
        // Failed loads are logged under "ImageFailed" with their URL and throwable; the code
        // argument is not used.
        com.sankuai.waimai.picasso_loader.ImageFailureListener failureListener = new com.sankuai.waimai.picasso_loader.ImageFailureListener() {
            @Override
            public void onFailed(String url, int code, Throwable throwable) {
                /** 图片加载失败时记录日志 */
                com.sankuai.waimai.foundation.utils.log.Logger.e("ImageFailed", url, throwable);
            }
        };

        com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig.setLoadListener(new com.sankuai.waimai.picasso_loader.PicassoLoader(failureListener));
    }

    public final void initMsiAndMrn() {
        com.meituan.msi.b.i(this, new com.meituan.msi.provider.d() {
            @Override
            public boolean isDebugMode() {
                return DebugUtils.isDebug();
            }
            @Override
            public String getUserId() {
                // With no EPassport account, an empty string is returned instead of an id.
                User user = EPassportSdkManager.getAccount();
                return user == null ? "" : String.valueOf(user.getBizAcctId());
            }

            @Override
            public String a() {
                // The version code is read on each call and returned as a decimal string.
                return String.valueOf(CommonParams.getVersionCode(MainApplication.this));
            }

            @Override
            public String getChannel() {
                return "vendor";
            }

            @Override
            public String getAppID() {
                return "your-app-id";
            }

            @Override
            public String getUUID() {
                return CommonParams.getUuid();
            }
        });
        com.meituan.android.mrn.debug.f.k(this, DebugUtils.isDebug());
        a0.n().m(
                new k() {
                    @Override
                    public Map<String, String> a() {
                        // Headers are taken from CommonParams each time MRN asks, not stored once.
                        return CommonParams.getCommonHeaders();
                    }
                });
        com.meituan.msi.b.m(466);

        a0.n().k(com.meituan.android.singleton.f.c("oknv"));
        // Debug builds reach the bundle config server through the env switch, as they reach the API host.
        if (DebugUtils.isDebug()) {
            com.meituan.android.mrn.config.MRNUpdateConfig.getInstance(this).setCheckUpdateUrl(URI.create(
                    com.meituan.android.mrn.debug.MRNTestUtils.serverUrl("https://bundle-config.example/")).resolve("/config/mrn/checkUpdate").toString());
        }
        com.meituan.android.mrn.network.e.d.a(new ApiRequestInterceptor());

        com.meituan.android.msi.knb.event.a.a().b();
    }

    /**
     * The waimai platform: its app facts, leak monitor and client, and the pages its crawler check
     * opens in the plain web page: the verify link, and the error page with the server's text and
     * the user's IP. Closing the verify page sends the waiting request again.
     */
    public final void initPlatform() {
        com.sankuai.waimai.platform.WmPlatform.getInstance().init(this);
        CrawlerManager.getInstance().setCallback(new CrawlerManager.CrawlerCallback() {
            @Override
            public void onOpenPage(Context context, String page, String requestCode) {
                // The text and code are URL-encoded into a plain-text data URI, with the newline
                // becoming %0A. For example, "Blocked" and "R7" give
                // "data:text/plain;charset=utf-8,Blocked%0AR7".
                openCrawlerPage(context, "data:text/plain;charset=utf-8," + Uri.encode(page + "\n" + requestCode), false);
            }

            @Override
            public void onOpenLink(Context context, String link) {
                openCrawlerPage(context, link, true);
            }
        });
    }

    /**
     * Posted to the main looper so crawler callbacks may come from any thread.
     * FLAG_ACTIVITY_NEW_TASK lets context be a non-activity context. If the start throws, a verify
     * page calls dispatchStart and nothing is registered.
     */
    public final void openCrawlerPage(final Context context, final String url, final boolean verify) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent(context, MEDOriginWebViewActivity.class);
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (RuntimeException e) {
                    if (verify) {
                        CrawlerManager.getInstance().dispatchStart();
                    }
                    return;
                }
                if (verify) {
                    // A one-shot callback: it reacts only to the MEDOriginWebViewActivity whose
                    // data equals this intent's. It then unregisters itself and calls
                    // dispatchStop, so other web pages closing are ignored.
                    registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityDestroyed(Activity activity) {
                            if (activity instanceof MEDOriginWebViewActivity && intent.getData().equals(activity.getIntent().getData())) {
                                unregisterActivityLifecycleCallbacks(this);
                                CrawlerManager.getInstance().dispatchStop();
                            }
                        }
                    });
                }
            }
        });
    }

    public final void initTalmetiaParams() {
        com.meituan.android.mmpaas.d root = com.meituan.android.mmpaas.d.c;
        // The user id falls back to "-1" when LoginHelper has none.
        root.b("user").b("userId", LoginHelper.getUserIdOrDefault("-1"));
        com.meituan.android.mmpaas.b deviceBuilder = root.b("device");
        deviceBuilder.b("uuid", CommonParams.getUuid());
        deviceBuilder.b("deviceId", CommonParams.getDeviceId());
        root.b("runtime").b("pageName", com.sankuai.meituan.Lifecycle.c.d);
    }

    public final void initPush() {
        com.dianping.base.push.pushservice.g.q(this, EnvChecker.isCustomEnv() ? true : false);
        ActivityTracker.getInstance().register(this);
        // The push handler is assigned after g.q has run.
        com.dianping.base.push.pushservice.g.d_3 = new DoctorPushHandler(this);
    }

    public final void initTestTools() {
        if (DebugUtils.isDebug()) {
            //集成DebugKit
            com.sankuai.meituan.takeoutnew.debug.DebugKitManager.getInstance().init(this, new AppDebugConfig());
            // Only debug builds read an env name; in other builds EnvChecker.envName is left as it
            // was.
            EnvChecker.envName = com.sankuai.meituan.switchtestenv.EnvManager.getEnvName(c.b());
            Log.d("initTestTools: ", EnvChecker.envName);
        }
    }

    // Caches the metrics check: 1 means initialization is skipped, 2 means it goes on.
    public final boolean checkMetricsFlag(){
        // Computed once. For example, if v() is true the flag becomes 1 and every call returns
        // true until startInit writes 2, after which calls return false.
        if(metricsFlag == -1){
            metricsFlag = h.n().v() ? 1 : 2;
        }
        return metricsFlag == 1;
    }

    public final void setLogLevel() {
        // The release level is set in every build, whatever DebugUtils.isDebug() reports.
        DebugUtils.setLogLevel(DebugUtils.LogLevel.RELEASE);
    }

}
