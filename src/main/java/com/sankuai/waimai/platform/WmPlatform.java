/*
 * Keeps one process-wide WmPlatform built lazily by getInstance. init fills the inherited facts,
 * starts activity tracking and registers the network clients, then marks the instance initialized.
 * The getters supply request parameters and device identity from the inherited fields, the user
 * manager, the uuid store and the sp store. The deregistration and fingerprint flags in sp read
 * false until a value is written.
 */
package com.sankuai.waimai.platform;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.g;
import com.meituan.android.common.dfingerprint.DFPInfoProvider;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.singleton.AppContextProvider;
import com.meituan.android.singleton.d;
import com.meituan.uuid.GetUUID;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.waimai.foundation.core.BuildEnv;
import com.sankuai.waimai.foundation.core.base.activity.ActivityStackManager;
import com.sankuai.waimai.foundation.location.geo.MtMobileApi;
import com.sankuai.waimai.foundation.location.net.RetrofitManager;
import com.sankuai.waimai.foundation.utils.TypedPreferences;
import com.sankuai.waimai.foundation.utils.activity.ActivityTracker;
import com.sankuai.waimai.platform.capacity.network.interceptor.CrawlerInterceptor;
import com.sankuai.waimai.platform.domain.manager.user.UserLogoutManager;
import com.sankuai.waimai.platform.net.WaimaiNetConfig;
import com.sankuai.waimai.platform.net.interceptor.ErrorLogInterceptor;
import com.sankuai.waimai.platform.net.interceptor.MTCommonParamsInterceptor;
import com.sankuai.waimai.platform.net.interceptor.ServerErrorInterceptor;
import com.sankuai.waimai.platform.net.util.UrlConfig;
import com.sankuai.waimai.platform.settings.PersonalizedSettings;

import java.util.Map;
import java.util.UUID;

/**
 * The waimai platform's app and device facts, and the request counter, for the whole process.
 */
public class WmPlatform extends PlatformInfo {
    public static final String KEY_FINGERPRINT_ENABLED = "fingerprint_enabled";
    public static final String KEY_USER_ID_DEREGISTRATION = "user_id_deregistration";
    public static final String KEY_UUID_DEREGISTRATION = "uuid_deregistration";
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile WmPlatform instance;

    /**
     * Switches and account-cancellation marks that the server hands down.
     */
    public final TypedPreferences<String> sp = new TypedPreferences<>("waimai_platform");
    /**
     * One id for this run of the app.
     */
    public final String visitId = UUID.randomUUID().toString();
    /**
     * Set last in init, so it stays false if any earlier step throws.
     */
    public volatile boolean initialized;

    public static WmPlatform getInstance() {
        // Only the first caller that still finds instance null inside the lock creates it; once
        // set, later calls skip the lock.
        if (instance == null) {
            synchronized (WmPlatform.class) {
                if (instance == null) {
                    instance = new WmPlatform();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        // The base init runs before the trackers and clients, and initialized is set only after
        // both, so isInitialized turns true only once the clients are registered.
        super.init(context);
        // Starts following the activities for the error dialogs and prompts.
        ActivityStackManager.getInstance();
        ActivityTracker.getInstance();
        initRetrofit(context);
        initialized = true;
    }

    /**
     * The platform's client: its services go to the platform's API host, the reverse geocode
     * (MtMobileApi) to the mobile host; debug builds take both hosts from the env switch.
     */
    public void initRetrofit(Context context) {
        // Both clients share one set-up and differ only in host: the first is the default for all
        // services, the second is used only for MtMobileApi.
        RetrofitManager.setDefaultRetrofit(retrofitFor(context, WaimaiNetConfig.getInstance().getBaseUrl()));
        RetrofitManager.registerRetrofit(MtMobileApi.class, retrofitFor(context, WaimaiNetConfig.getInstance().meituanUrl));
    }

    /**
     * Every request gets the common params and goes through the error log, the server error
     * check (user dialog) and the crawler check (verify and error pages).
     */
    public d<Retrofit> retrofitFor(final Context context, final String host) {
        return new d<Retrofit>() {
            @Override
            public Retrofit a() {
                // Each call of a() builds a new client. Debug builds map the host through
                // EnvManager.getTestUrl, and other builds use it as given.
                return new Retrofit.Builder()
                        .baseUrl(BuildEnv.isDebug() ? EnvManager.getTestUrl(context, host) : host)
                        .callFactory(com.meituan.android.singleton.f.c("oknv"))
                        .addCallAdapterFactory(com.sankuai.meituan.retrofit2.adapter.rxjava.f.d())
                        .addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.a.d())
                        .addInterceptor(new MTCommonParamsInterceptor())
                        .addInterceptor(new ErrorLogInterceptor())
                        .addInterceptor(new ServerErrorInterceptor())
                        .addInterceptor(new CrawlerInterceptor())
                        .build();
            }
        };
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void loadUserInfo(Context context) {
        UserLogoutManager userManager = UserLogoutManager.getInstance();
        // A logged-out user leaves empty strings, not null, in userId and token.
        if (userManager.isLogin()) {
            userId = String.valueOf(userManager.getUserId());
            token = userManager.getToken();
        } else {
            userId = "";
            token = "";
        }
    }

    /**
     * The uuid of this install, kept by the uuid SDK.
     */
    @Override
    public void generateUuid() {
        // Read only from the local cache; when that is null or empty, the base generateUuid runs
        // instead.
        String id = GetUUID.getInstance().loadUUIDFromLocalCacheInstant(AppContextProvider.getContext());
        if (TextUtils.isEmpty(id)) {
            super.generateUuid();
        } else {
            uuid = id;
        }
    }

    public void appendCommonParams(Map<String, String> params) {
        fillParams(params);
    }

    public String getDeviceType() {
        return Build.MODEL;
    }

    public String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getVisitId() {
        return visitId;
    }

    public String getPushToken() {
        return g.f(AppContextProvider.getContext());
    }

    /**
     * 1 while content personalization is on, else 0.
     */
    public int getPersonalized() {
        // Only the exact string "1" counts; null or any other value gives 0.
        return "1".equals(PersonalizedSettings.getInstance().getContentPersonalizedSwitch()) ? 1 : 0;
    }

    public int getRequestSeq() {
        return nextSequence();
    }

    /**
     * The id the request signature is made for: this install's uuid.
     */
    public String getSignatureId() {
        return getUuid();
    }

    public String getPlatform() {
        return UrlConfig.platformCode;
    }

    public String getPartner() {
        return getAppSource();
    }

    public boolean getUserIdDeregistration() {
        return sp.getBoolean(KEY_USER_ID_DEREGISTRATION, false);
    }

    public boolean getUuidDeregistration() {
        return sp.getBoolean(KEY_UUID_DEREGISTRATION, false);
    }

    public String getChannel() {
        return getAppChannel();
    }

    /**
     * The app's version code, 0 when unknown.
     */
    public int getVersionCode() {
        try {
            // For example, "1234" gives 1234, while "1.2.3", an empty string or null all throw
            // NumberFormatException and give 0.
            return Integer.parseInt(getAppBuild());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getUtmContent() {
        return getDeviceId();
    }

    public boolean isFingerprintEnabled() {
        return sp.getBoolean(KEY_FINGERPRINT_ENABLED, false);
    }

    /**
     * The device fingerprint, made by MTGuard from this app's facts.
     */
    public String getFingerprint() {
        // The provider answers from this instance's getters, and dpid, magic number and optional
        // are always empty strings.
        return MTGuard.deviceFingerprintData(new DFPInfoProvider() {
            @Override
            public String source() {
                return getAppSource();
            }

            @Override
            public String business() {
                return getAppName();
            }

            @Override
            public String dpid() {
                return "";
            }

            @Override
            public String getChannel() {
                return getAppChannel();
            }

            @Override
            public String getMagicNumber() {
                return "";
            }

            @Override
            public String getUUID() {
                return getUuid();
            }

            @Override
            public String optional() {
                return "";
            }

            @Override
            public String getPushToken() {
                // Qualified with WmPlatform.this because an unqualified call here would resolve to
                // this provider's own getPushToken and call itself forever.
                return WmPlatform.this.getPushToken();
            }
        });
    }
}
