/*
 * Batches config sync requests into one merged pull from the Horn3 service, run on a single
 * background thread. enqueue adds to a shared pending list, and the first enqueue of a round
 * triggers a sync. That sync reaches the executor only after start() has set isStarted, so
 * requests queued before start wait for it. syncPending swaps in a fresh list, drops invalid
 * requests, and fetchMerged posts one JSON body keyed by each request's type(). parseResponse then
 * gives each request its own section through applyResult, or calls onFailed. A null
 * pendingRequests means no round is queued or running; it is read and written only while holding
 * this.
 */
package com.meituan.android.common.horn2;

import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.meituan.android.common.horn.HornLogger;
import com.meituan.android.common.horn2.storage.HornCacheEntry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.e0;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class HornSyncManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null means idle; non-null means a round is queued or running, and later enqueues just
     * append. syncPending swaps in a new list, so requests that arrive during a fetch go to the
     * next round.
     */
    @GuardedBy("this")
    @VisibleForTesting
    public List<SyncRequest> pendingRequests;
    /**
     * A single thread means syncPending runs never overlap, so at most one merged request is in
     * flight.
     */
    public ExecutorService executor;

    @NonNull
    public HornServiceController controller;
    @VisibleForTesting
    public ThrowableReporter logger;
    /**
     * Volatile because enqueue's caller threads read it in triggerSync while start sets it,
     * possibly from another thread.
     */
    public volatile boolean isStarted;

    /**
     * type() keys both the request JSON and the response section, so each type should appear once
     * per batch. A config version of -1 leaves the version out of the request. isTestMode adds
     * os=android_test to the query and marks the type as debug.
     */
    public interface SyncRequest {
        long getConfigVersion();

        @Nullable
        String getQuery();

        boolean isTestMode();

        boolean isValid();

        void applyResult(@NonNull HornCacheEntry entry);

        void onFailed();

        @NonNull
        String type();
    }

    public HornSyncManager(@NonNull HornServiceController controller) {
        Object[] objArr = {controller};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10682783)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10682783);
            return;
        }
        this.executor = Jarvis.newSingleThreadExecutor("horn-sync");
        this.logger = new ThrowableReporter("HornSyncFetcher", 1);
        this.isStarted = false;
        this.controller = controller;
    }

    public void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4180056)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4180056);
            return;
        }
        // Submits one round even with nothing pending. If the list is still null, syncPending
        // finds nothing to fetch and returns to idle.
        this.isStarted = true;
        submitSync();
    }

    /**
     * 通知失败
     */
    public void notifyFailed(@NonNull List<SyncRequest> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10712573)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10712573);
            return;
        }
        for (SyncRequest syncRequest : list) {
            syncRequest.onFailed();
        }
    }

    /**
     * 解析并分发请求回来的数据到各个SyncRequest
     */
    public void parseResponse(@NonNull List<SyncRequest> list, @NonNull Set<String> set, @NonNull String str, @NonNull HornRequestSession session, @Nullable String str2) throws JSONException {
        Object[] objArr = {list, set, str, session, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13439594)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13439594);
            return;
        }
        // A body that is not a JSON object throws here before any request is called back, and
        // syncPending then fails the whole batch.
        JSONObject jSONObject = new JSONObject(str);
        for (SyncRequest syncRequest : list) {  //分别对每个SyncRequest进行解析
            JSONObject optJSONObject = jSONObject.optJSONObject(syncRequest.type());    //获取SyncRequest相应的数据
            if (optJSONObject == null) {    //无效数据 ，汇报失败
                if (HornLogger.reporter != null) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("type", syncRequest.type());
                    hashMap.put("isDebug", set.contains(syncRequest.type()));
                    hashMap.put("requestBody", str2);
                    hashMap.put("responseBody", str);
                    HornLogger.reporter.log("horn_server_miss: " + syncRequest.type());
                    HornLogger.reporter.logEvent("horn_server_miss", hashMap);
                }
                syncRequest.onFailed();
            } else {    //有效数据，解析
                // A missing configVersion in the section counts as 0.
                HornCacheEntry entry = new HornCacheEntry(syncRequest.type(), optJSONObject.optLong("configVersion", 0));
                entry.setData(HornJson.parseData(optJSONObject.optJSONObject("data")));   //解析data字段
                entry.etag = optJSONObject.optString("etag");   //解析etag
                // The session builds the stored query from the request's own query and whether its
                // type was sent in test mode.
                entry.query = session.buildQuery(syncRequest.getQuery(), set.contains(syncRequest.type()));
                // A response older than requested is a failure. Example: request version 5 with
                // response version 3 calls onFailed, while response 5 or 6 is applied. A request
                // version of -1 accepts any response with a non-negative version.
                if (syncRequest.getConfigVersion() > entry.version) {  //版本不符，汇报失败
                    HornLogger.debug(String.format(Locale.CHINA, "request for %s(%d), but version is %d", syncRequest.type(), Long.valueOf(syncRequest.getConfigVersion()), Long.valueOf(entry.version)));
                    syncRequest.onFailed();
                } else {    //正常处理
                    syncRequest.applyResult(entry);
                }
            }
        }
    }

    public void enqueue(@NonNull SyncRequest syncRequest) {
        Object[] objArr = {syncRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11487547)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11487547);
            return;
        }
        // triggerSync runs outside the lock; only the caller that created the list triggers, so
        // one round is scheduled however many requests pile up.
        boolean isFirst = false;
        synchronized (this) {
            if (this.pendingRequests == null) { //没有队列，开始新的一轮同步数据
                this.pendingRequests = new LinkedList<>();
                this.pendingRequests.add(syncRequest);
                isFirst = true;
            } else {    //已有队列，直接添加
                this.pendingRequests.add(syncRequest);
            }
        }
        if (isFirst) {
            triggerSync();
        }
    }

    public void fetchMerged(@Nullable List<SyncRequest> list) throws JSONException, IOException {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5258679)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5258679);
        } else if (list != null && !list.isEmpty()) {
            HornRequestSession session = createSession();   //创建session
            session.prepare();
            String commonQuery = session.buildCommonQuery("syncFetcher");
            JSONObject jSONObject = new JSONObject();
            //创建数据部分
            Set<String> debugTypes = new HashSet<>();
            for (SyncRequest syncRequest : list) {
                JSONObject jSONObject2 = new JSONObject();
                String query = syncRequest.getQuery();
                // Example: query "a=1" becomes "a=1&os=android_test", and an empty query becomes
                // "os=android_test". The type is remembered so parseResponse can mark its entry as
                // debug.
                if (syncRequest.isTestMode()) {
                    debugTypes.add(syncRequest.type());
                    query = TextUtils.isEmpty(query) ? "os=android_test" : query + "&os=android_test";
                }
                jSONObject2.put("query", query);
                long configVersion = syncRequest.getConfigVersion();
                // -1 marks "no known version", and configVersion is then left out of that
                // request's object.
                if (configVersion != -1) {
                    jSONObject2.put("configVersion", configVersion);
                }
                jSONObject.put(syncRequest.type(), jSONObject2);
            }

            String str = "/horn/pull/merge?os=android&" + commonQuery;
            String jSONObject3 = jSONObject.toString();
            // Runs synchronously on the executor thread. An IOException propagates to syncPending,
            // which fails every request in the batch without reporting it.
            Response response = this.controller.getHorn3Service().mergePull(str, e0.e(jSONObject3.getBytes(), "application/json")).execute();    //发起请求
            HornLogger.debug("pull/merge result=" + response.code());
            // Any non-successful status fails every request in the batch; nothing is parsed.
            if (response.isSuccessful()) {
                //解析Response
                ResponseBody body = (ResponseBody) response.body();
                // The body is closed on both paths, and a close error during a parse failure is
                // attached as suppressed so the parse error is the one rethrown.
                try {
                    parseResponse(list, debugTypes, body.string(), session, jSONObject3);
                } catch (Throwable th) {
                    if (body != null) {
                        try {
                            body.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                body.close();
                return;
            }
            notifyFailed(list);
        }
    }

    @VisibleForTesting
    public void triggerSync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6430906)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6430906);
        } else if (isStarted) {
            submitSync();
        }
    }

    @VisibleForTesting
    public void syncPending() {
        List<SyncRequest> list;
        boolean hasMore;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15897708)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15897708);
            return;
        }
        // The list is taken and replaced under the lock, so enqueues during the slow fetch below
        // land in the new list, not the batch being sent.
        synchronized (this) {
            list = this.pendingRequests;    //获取要同步的请求
            this.pendingRequests = new LinkedList<>();    //更新请求
        }
        try {
            // The list is null only when a round runs with nothing enqueued, as after start() on
            // an idle manager.
            if (list != null) {
                //只保留仍有效的请求
                Iterator<SyncRequest> it = list.iterator();
                while (it.hasNext()) {
                    if (!it.next().isValid()) {
                        it.remove();
                    }
                }
            }
            fetchMerged(list);   //合并请求，出错时在catch中统一汇报失败
        } catch (Throwable th) {
            // IOExceptions are treated as ordinary network failures and not reported; other errors
            // are reported. In both cases every request still in the batch gets onFailed.
            if (!(th instanceof IOException)) {
                this.logger.report(th);
            }
            notifyFailed(list);
        }
        // If nothing arrived during the fetch, the manager returns to idle so the next enqueue
        // starts a round. Otherwise another round is triggered at once. Example: A is fetched
        // while B is enqueued, so B is sent in the following round without another trigger.
        synchronized (this) {
            hasMore = false;
            if (this.pendingRequests.isEmpty()) { //没有新请求了，下一轮再同步
                this.pendingRequests = null;
            } else {    //有新请求来了，直接同步
                hasMore = true;
            }
        }
        if (hasMore) {
            triggerSync();
        }
    }

    @VisibleForTesting
    public HornRequestSession createSession() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16386505)) {
            return (HornRequestSession) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16386505);
        }
        return new HornRequestSession();
    }

    public void submitSync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11157342)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11157342);
        } else {
            // Every round goes through the single-thread executor, so rounds queued in quick
            // succession run one after another.
            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    HornSyncManager.this.syncPending();
                }
            });
        }
    }
}
