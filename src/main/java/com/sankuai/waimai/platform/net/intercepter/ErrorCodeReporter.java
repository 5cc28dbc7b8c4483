/*
 * Batches error-code records and uploads them as one gzipped JSON POST. report() queues a record
 * and, for the first record since the last run, schedules run() 30 seconds later on a
 * single-thread executor. run() swaps in an empty queue, wraps the old one in a payload with
 * device, app, city and user fields, and sends it synchronously on that thread. The scheduled flag
 * and the queue reference are the state shared between reporting threads and the executor.
 */
package com.sankuai.waimai.platform.net.intercepter;

import android.util.Log;

import com.meituan.android.singleton.AppContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GZIP;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.switchtestenv.EnvManager;
import com.sankuai.waimai.foundation.core.BuildEnv;
import com.sankuai.waimai.foundation.location.model.MtBackCityInfo;
import com.sankuai.waimai.foundation.location.v2.BackCityProvider;
import com.sankuai.waimai.foundation.utils.log.Logger;
import com.sankuai.waimai.platform.WmPlatform;
import com.sankuai.waimai.platform.capacity.log.ExceptionLogBuilder;
import com.sankuai.waimai.platform.capacity.log.ExceptionReporter;
import com.sankuai.waimai.platform.domain.manager.user.UserLogoutManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ErrorCodeReporter implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the constructor, so baseUrl() is read only then; later changes of the env
     * switch don't reach an existing reporter.
     */
    public Api api;
    public AtomicBoolean scheduled;
    public ScheduledExecutorService executor;
    /**
     * Swapped whole by run() rather than drained, so reporters keep adding to a fresh queue while
     * the old one is being uploaded.
     */
    public AtomicReference<ConcurrentLinkedQueue<ErrorCodeRecord>> pendingRecords;

    /**
     * Posts to the root path of baseUrl(), with the body map sent gzipped as JSON.
     */
    public interface Api {
        @Headers("Content-Type: application/json")
        @POST("/")
        @GZIP
        Call<ResponseBody> upload(@Body HashMap<String, Object> body);
    }

    public ErrorCodeReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15310831)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15310831);
            return;
        }
        api = new Retrofit.Builder()
                .callFactory(com.meituan.android.singleton.f.c("defaultokhttp"))
                .addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.a.d())
                .baseUrl(baseUrl())
                .build()
                .create(Api.class);
        scheduled = new AtomicBoolean(false);
        executor = Jarvis.newSingleThreadScheduledExecutor("wm-error-code-reporter");
        pendingRecords = new AtomicReference<>(new ConcurrentLinkedQueue<>());
    }

    /**
     * The log host; debug builds take it from the env switch.
     */
    public static String baseUrl() {
        // The scheme is http in debug builds and https otherwise, and in debug builds the host
        // also passes through EnvManager.getTestUrl.
        String host = String.format("http%s://wm-api-code-log.dreport.%s",
                BuildEnv.isDebug() ? "" : "s", BuildEnv.isDebug() ? "internal.example" : "external.example");
        return BuildEnv.isDebug() ? EnvManager.getTestUrl(AppContextProvider.getContext(), host) : host;
    }

    public void report(ErrorCodeRecord record) {
        if (PatchProxy.isSupport(new Object[]{record}, this, changeQuickRedirect, 324222)) {
            PatchProxy.accessDispatch(new Object[]{record}, this, changeQuickRedirect, 324222);
            return;
        }
        pendingRecords.get().add(record);
        Logger.debug("NVEC", "cache req: %s with code %d", record.path, record.code);
        // Only the first record of a batch schedules the upload; run() opens the next batch.
        if (scheduled.compareAndSet(false, true)) {
            executor.schedule(this, 30, TimeUnit.SECONDS);
        }
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14425133)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14425133);
            return;
        }
        // Records reported from here on schedule the next run.
        scheduled.set(false);
        // The flag is cleared before the swap. A record added between the two lands in the batch
        // sent now and also schedules another run, which then finds an empty queue and returns at
        // the check below.
        ConcurrentLinkedQueue<ErrorCodeRecord> records = pendingRecords.getAndSet(new ConcurrentLinkedQueue<>());
        if (records.isEmpty()) {
            return;
        }
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("uuid", WmPlatform.getInstance().getUuid());
        payload.put("version", WmPlatform.getInstance().getAppVersion());
        List<MtBackCityInfo> cities = BackCityProvider.getBackCityList();
        // With no cities the city key is left out; with cities but none at level 2 it is sent as
        // null.
        if (!cities.isEmpty()) {
            // 取第一个 level 为 2 的城市
            MtBackCityInfo city = null;
            for (MtBackCityInfo each : cities) {
                if (each.level == 2) {
                    city = each;
                    break;
                }
            }
            payload.put("city", city != null ? city.id : null);
        }
        payload.put("system", 1);
        payload.put("app", WmPlatform.getInstance().getAppName());
        // userId is added only for a logged-in user; otherwise the key is absent.
        if (UserLogoutManager.getInstance().isLogin()) {
            payload.put("userId", UserLogoutManager.getInstance().getUserId());
        }
        payload.put("events", records);

        try {
            // execute() blocks the executor thread until the upload ends, so a batch scheduled
            // meanwhile waits for it. Only IOException is caught, and it is reported under the
            // nvec_upload_error tag.
            Response<ResponseBody> response = api.upload(payload).execute();
            Logger.info("NVEC", "upload code:%d, body:%s",
                    response.code(),
                    response.body().string());
        } catch (IOException ex) {
            ExceptionReporter.report(new ExceptionLogBuilder().setTag("nvec_upload_error")
                    .setDetail(Log.getStackTraceString(ex)).build());
        }
    }
}
