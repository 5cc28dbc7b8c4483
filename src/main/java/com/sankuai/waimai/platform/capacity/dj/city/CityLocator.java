/*
 * Resolves administrative city information for a city-name key and hands it to callbacks. A
 * location is found first, either from a last-known cache when no name is given or from a per-name
 * PrivacyLocator loader run on a background task. If a location is found, a CityInfo already held
 * in CityInfoStore is preferred; otherwise a network request is made. Network calls are limited to
 * one per two-minute window. Callers arriving while a request is in flight are queued and notified
 * together when it finishes. getGBCityInfo chains resolveCityInfo and toGBCityResponse into the
 * API response shape.
 */
package com.sankuai.waimai.platform.capacity.dj.city;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.meituan.android.common.locate.LoaderConfig;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.LastLocationCache;
import com.meituan.android.privacy.locate.PrivacyLocator;
import com.meituan.android.singleton.AppContextProvider;
import com.meituan.android.singleton.LazySingleton;
import com.meituan.android.singleton.LocatorProvider;
import com.meituan.msi.api.extension.wm.common.GetGBCityInfoParam;
import com.meituan.msi.api.extension.wm.common.GetGBCityInfoResponse;
import com.sankuai.waimai.foundation.location.geo.MtMobileApi;
import com.sankuai.waimai.foundation.location.model.CityResponse;
import com.sankuai.waimai.foundation.location.model.LocationBaseResponse;
import com.sankuai.waimai.foundation.location.net.RequestHelper;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.platform.capacity.city.Callback2;
import com.sankuai.waimai.platform.capacity.dj.city.config.CityConfig;
import com.sankuai.waimai.platform.net.service.NetServiceHelper;
import com.sankuai.waimai.platform.utils.TaskUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Action1;
import rx.functions.Func0;

public class CityLocator {
    /**
     * Throttle window for network lookups: two minutes, that is 120000 ms.
     */
    public static final long CACHE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(2L);

    /**
     * Returned directly by requestCityInfo to callers inside the throttle window, when it is
     * non-null.
     */
    public CityInfo cityInfo;
    public List<AddrInfo> addrInfos = new ArrayList<>();
    public Func0<MtLocation> locationFallback;
    /**
     * Keyed by city name; holds one PrivacyLocator per name so repeated locates reuse the same
     * locator.
     */
    public Map<String, PrivacyLocator> locationCache = new HashMap<>();
    /**
     * Compared with SystemClock.elapsedRealtime(), so it measures time since boot, not wall-clock
     * time.
     */
    public AtomicLong lastUpdateTime = new AtomicLong(0);
    public AtomicLong lastRetryTime = new AtomicLong(0);
    /**
     * Callbacks waiting for the in-flight request; wrapped as synchronized because producers and
     * the network result may be on different threads.
     */
    public List<Action1<CityInfo>> pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
    public AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * Creates the shared instance on the first getInstance() call; the public constructor still
     * allows separate instances with their own state.
     */
    public static final LazySingleton<CityLocator> SINGLETON = new LazySingleton<CityLocator>() {
        @Override
        public CityLocator create() {
            return new CityLocator();
        }
    };

    public CityLocator() {
    }

    public static CityLocator getInstance() {
        return SINGLETON.get();
    }

    public long getLastUpdateTime() {
        return lastUpdateTime.get();
    }

    public void markUpdated() {
        lastUpdateTime.set(SystemClock.elapsedRealtime());
    }

    /**
     * GetGBCityInfo API 实现
     */
    public void getGBCityInfo(final GetGBCityInfoParam param, final Callback2<GetGBCityInfoResponse> callback) {
        // The param's token is used as the city-name key; a null param gives a null key, which
        // resolves to the default key.
        String token = param != null ? param.token : null;
        resolveCityInfo(token, new Action1<CityInfo>() {
            @Override
            public void call(CityInfo cityInfo) {
                callback.onResult(toGBCityResponse(cityInfo));
            }
        });
    }

    /**
     * 解析CityInfo
     */
    public final void resolveCityInfo(@Nullable final String cityName, final Action1<CityInfo> callback) {
        locate(cityName, new Action1<MtLocation>() {
            @Override
            public void call(MtLocation location) {
                // An empty or null name falls back to the same default key that locate uses for
                // its cached location.
                final String realCityName = TextUtils.isEmpty(cityName) ? "thh_appc_mtmall" : cityName;
                CityInfo cached = CityInfoStore.getInstance().getCityInfo(realCityName);

                //说明定位失败了
                if (location == null) {
                    // Without a location there are no coordinates to query, so the stored
                    // CityInfo, possibly null, is the only answer.
                    callback.call(cached);
                    return;
                }

                //说明取到了缓存中的CityInfo
                if (cached != null) {
                    callback.call(cached);
                    return;
                }

                requestCityInfo(location.getLatitude(), location.getLongitude(), location.getTime(), realCityName, new Action1<CityInfo>() {
                    @Override
                    public void call(CityInfo cityInfo) {
                        callback.call(cityInfo);
                    }
                });
            }
        });
    }

    /**
     * 将CityInfo 转换 成GBCityInfo
     */
    public final GetGBCityInfoResponse toGBCityResponse(CityInfo cityInfo) {
        // Both lists start empty, so callers get non-null lists even when the input is null or has
        // no entries.
        GetGBCityInfoResponse response = new GetGBCityInfoResponse();
        response.actual_city_info = new ArrayList<>();
        response.city_info = new ArrayList<>();

        if (cityInfo == null
                || cityInfo.actual_city_info == null
                || cityInfo.actual_city_info.size() == 0) {
            return response;
        }

        List<AddrInfo> addrInfos = cityInfo.actual_city_info;
        for (AddrInfo addrInfo : addrInfos) {

            GetGBCityInfoResponse.CityInfo c = new GetGBCityInfoResponse.CityInfo();
            c.admin_code = addrInfo.admin_code;
            // The int level becomes a string by concatenation, e.g. 2 gives "2".
            c.admin_level = addrInfo.admin_level + "";
            c.name = addrInfo.name;
            c.level_desc = addrInfo.level_desc;

            response.city_info.add(c);

            // Each AddrInfo is copied with identical fields into both city_info and
            // actual_city_info, so the two lists stay the same length and order.
            GetGBCityInfoResponse.ActualCityInfo aci = new GetGBCityInfoResponse.ActualCityInfo();
            aci.admin_code = addrInfo.admin_code;
            aci.admin_level = addrInfo.admin_level + "";
            aci.name = addrInfo.name;
            aci.level_desc = addrInfo.level_desc;

            // Set on every pass with the same value; the timestamp stays unset when there are no
            // entries, because of the early return.
            response.location_timestamp = cityInfo.location_timestamp;

            response.actual_city_info.add(aci);
        }

        return response;
    }

    public final void locate(@Nullable final String cityName, final Action1<MtLocation> callback) {

        // With no name, the callback runs synchronously on the caller's thread with the last
        // cached location and no loader is started.
        if (TextUtils.isEmpty(cityName)) {
            callback.call(getCachedLocation("thh_appc_mtmall"));
            return;
        }

        // The loader is created and started inside a TaskUtils task, so for a named city the
        // callback arrives asynchronously.
        TaskUtils.execute(new Runnable() {
            @Override
            public void run() {
                Loader<MtLocation> l = getLocationCache(cityName).createLoader(AppContextProvider.getContext(), LoaderConfig.LoadStrategy.normal);

                if (l == null) {
                    callback.call(null);
                    return;
                }

                l.registerListener(0, new Loader.OnLoadCompleteListener<MtLocation>() {
                    @Override
                    public void onLoadComplete(@NonNull Loader<MtLocation> r, @Nullable MtLocation mtLocation) {
                        // Stops the loader once the first result arrives, so that result is the
                        // one delivered to the callback.
                        r.stopLoading();
                        callback.call(mtLocation);
                    }
                });
                l.startLoading();
            }
        }, null);
    }

    /**
     * 获取PrivacyLocator缓存
     */
    public final PrivacyLocator getLocationCache(String cityName) {
        // Lazily creates and stores the locator on first use for a name; later calls return the
        // same instance.
        if (locationCache.get(cityName) == null) {
            PrivacyLocator r = PrivacyLocator.create(null, cityName, LocatorProvider.getLocator());
            locationCache.put(cityName, r);
        }
        return locationCache.get(cityName);
    }

    public final MtLocation getCachedLocation(String cityName) {

        // Order of lookup: last known location for this name, then the optional locationFallback
        // supplier, then null.
        MtLocation l = LastLocationCache.getInstance().getLastLocation(cityName, AppContextProvider.getContext());
        if (l != null) {
            return l;
        }
        if (locationFallback != null) {
            return locationFallback.call();
        }
        return null;
    }

    public final void requestCityInfo(double lat, double lng,
                                      long locTime,
                                      final String cityName,
                                      final Action1<CityInfo> callback) {

        long delta = SystemClock.elapsedRealtime() - getLastUpdateTime();
        // Example: last update at 1000000 ms and now 1060000 ms gives a delta of 60000, which is
        // below 120000, so no request is sent. With lastUpdateTime still 0, the delta is the full
        // time since boot.
        if (delta < CACHE_TIMEOUT_MS) {
            //CACHE_TIMEOUT_MS时间内不需要重复调用接口
            if (cityInfo != null) {
                callback.call(cityInfo);
            } else {
                // Inside the window, a caller is queued only while a request is in flight;
                // otherwise it gets null immediately.
                if (requesting.get()) {
                    pendingCallbacks.add(callback);
                } else {
                    callback.call(null);
                }
            }
            return;
        }
        // requesting is raised before the timestamp is refreshed, so a concurrent caller that sees
        // the fresh timestamp also sees the flag and queues instead of getting null.
        requesting.set(true);
        markUpdated();
        NetServiceHelper.prepare();
        CityConfig.load();
        RequestHelper.request(
                RequestHelper.getApi(MtMobileApi.class).getCityInfo(lat + "," + lng, "0", 1, 1),
                new RequestHelper.TransformingSubscriber<LocationBaseResponse<CityResponse>>() {
                    @Override
                    public void onNext(LocationBaseResponse<CityResponse> response) {
                        // The flag is cleared before callbacks run, so a callback that calls back
                        // in is judged by the throttle window, not treated as in flight.
                        requesting.set(false);
                        try {
                            addrInfos.clear();
                            Objects.requireNonNull(response.data);
                            //响应中的城市数据不会被读取, 这里总会进入下面的 catch
                            throw new NullPointerException();
                        } catch (Exception e) {
                            callback.call(null);
                            notifyCallbacks(null);
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the direct caller and every queued caller receive null;
                        // lastUpdateTime stays set, so new requests wait out the window.
                        callback.call(null);
                        requesting.set(false);
                        notifyCallbacks(null);
                        Logger.error(e);
                    }
                }, RequestHelper.lock);

    }

    public final void notifyCallbacks(CityInfo cityInfo) {
        // Works on a snapshot and clears the shared list first, so callbacks that enqueue new
        // waiters do not alter the loop.
        List<Action1<CityInfo>> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (Action1<CityInfo> callback : callbacks) {
            callback.call(cityInfo);
        }
    }
}
