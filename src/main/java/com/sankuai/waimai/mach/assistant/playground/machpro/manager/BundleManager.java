/*
 * Runs one bundle load at a time. It validates the request, arms a timeout on a scheduled timer,
 * and then either reads the bundle from the local cache or downloads it first and then reads it.
 * Downloads and reads share a static single-thread executor. Every outcome goes through
 * innerCallback, which cancels the timeout, clears the loading flag and posts the result to the
 * main thread; there the caller's listener runs and is then cleared. The loading flag makes a
 * second load call return while one is in progress. Results that arrive after a timeout, or from
 * an older load, are dropped by checking the timedOut flag and a generation counter.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.waimai.mach.assistant.playground.machpro.BundleCache;
import com.sankuai.waimai.mach.assistant.playground.machpro.manager.download.MPBundleDownloader;
import com.sankuai.waimai.mach.assistant.playground.machpro.manager.download.MPDownloadError;
import com.sankuai.waimai.mach.assistant.playground.machpro.BundleData.BundleInfo2;
import com.sankuai.waimai.machpro.monitor.LoadTracker;
import com.sankuai.waimai.machpro.monitor.PerformanceMonitor;
import com.sankuai.waimai.machpro.util.MPLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BundleManager {
    private MPBundleDownloader downloader;

    // 最终回调接口
    public interface LoadResultListener {
        void onResult(BundleLoadError loadError);
    }

    /**
     * The queue is unbounded and the pool has one core thread and one maximum thread. Tasks
     * therefore run strictly one after another and are never rejected.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
    // 线程池
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, //核心线程数
            1, //最大线程数
            10, TimeUnit.SECONDS,//等待时间
            workQueue, // work queue
            new NamedThreadFactory("machpro-io-thread")
    );
    private Handler mainHandler;

    private Future<?> loadFuture;

    private ScheduledFuture<?> timeoutFuture;

    /**
     * Created lazily on the first load that passes validation, and then reused for later timeouts.
     */
    public ScheduledExecutorService timer;

    // 是否正在加载
    private volatile boolean loading;
    // 标记是否超时
    private volatile boolean timedOut;
    // 每次加载的序号
    private final AtomicInteger loadGeneration = new AtomicInteger();

    LoadResultListener innerCallback = new LoadResultListener() {
        @Override
        public void onResult(BundleLoadError error) {
            MPLog.error("InnerCallBack-->Bundle load failed! " + "|  ErrorMessage:" + error.toString());

            // The pending timeout is cancelled so that it cannot report a second result after this
            // one.
            if (timeoutFuture != null && !timeoutFuture.isDone()) {
                timeoutFuture.cancel(false);
            }
            // The flag is cleared before the listener runs on the main thread, so a new load may
            // begin before the previous listener is called.
            loading = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (outerCallback != null) {
                        MPLog.error("OuterCallBack-->Bundle load failed! " + "|  ErrorMessage:" + error.toString());

                        outerCallback.onResult(error);
                        // The listener is cleared after one call, so any later post for the same
                        // load finds it null and does nothing.
                        outerCallback = null;
                    }
                }
            });
        }
    };

    LoadResultListener outerCallback;
    private boolean localOnly;

    public BundleManager( Context context, boolean localOnly) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.localOnly = localOnly;
        // The application context is used instead of the passed-in one. The localOnly flag is also
        // handed to the downloader.
        downloader = new MPBundleDownloader(context.getApplicationContext(), executor, localOnly);
    }

    /**
     * load Bundle 入口
     *
     * @param b              待加载的Bundle
     * @param tracker        加载过程打点
     * @param timeout        超时时间（毫秒）
     * @param resultListener 加载结果回调
     */
    public void load( BundleInfo2 b, LoadTracker tracker, int timeout, LoadResultListener resultListener) {
        MPLog.info("Bundle 开始加载 | " + BundleCache.getBundleKey(b));
        // A call made while a load is in progress is dropped. Its resultListener is neither stored
        // nor called.
        if (loading) {
            MPLog.error("Bundle 正在加载中 | " + BundleCache.getBundleKey(b));
            return;
        }
        loading = true;
        timedOut = false;
        final int generation = loadGeneration.incrementAndGet();
        outerCallback = resultListener;
        // An invalid bundle is reported synchronously, before any timer is armed. The listener
        // still runs later on the main thread.
        if (b == null || TextUtils.isEmpty(b.getBundleName()) || TextUtils.isEmpty(b.getBundleVersion())) {
            //错误的label或者校验出错
            innerCallback.onResult(new BundleLoadError(BundleLoadError.ERROR_NO_DOWNLOAD));
            return;
        }
        if (timer == null) {
            timer = Jarvis.newSingleThreadScheduledExecutor("MPLoadTimer");
        }
        //超时任务
        timeoutFuture = timer.schedule(new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                MPLog.error("Bundle load timeout! | " + BundleCache.getBundleKey(b));
                innerCallback.onResult(new BundleLoadError(BundleLoadError.ERROR_TIMEOUT));
            }
        }, timeout, TimeUnit.MILLISECONDS);

        // With localOnly set, the cache check is skipped and the bundle is always fetched from its
        // URL. Without localOnly, a cached bundle is read directly.
        if (!localOnly && BundleCache.isBundleCached(b)) {//本地有可用Bundle
            loadFromLocal(b, tracker);
        } else {
            if (TextUtils.isEmpty(b.getUrl())) {
                innerCallback.onResult(new BundleLoadError(BundleLoadError.ERROR_NO_DOWNLOAD));
                return;
            }
            // An MD5 is required only when localOnly is off. With localOnly on, a URL alone is
            // enough.
            if (!localOnly && TextUtils.isEmpty(b.getMd5())) {
                innerCallback.onResult(new BundleLoadError(BundleLoadError.ERROR_NO_DOWNLOAD));
                return;
            }
            //下载bundle
            final long startTime = SystemClock.elapsedRealtime();
            tracker.mark("downloadBundle_start");
            downloader.download(b, new MPBundleDownloader.DownloadCallback() {

                @Override
                public void onSuccess() {
                    tracker.mark("downloadBundle_end");
                    // A result is acted on only if the load has not timed out and no newer load
                    // has started. The metrics below are reported either way.
                    if (!timedOut && generation == loadGeneration.get()) {
                        MPLog.info("Bundle download success! | " + BundleCache.getBundleKey(b));
                        loadFromLocal(b, tracker);
                    }
                    // Download duration is reported only when localOnly is off. The downloaded
                    // event is reported in both modes.
                    if (!localOnly) {
                        long time = SystemClock.elapsedRealtime() - startTime;
                        PerformanceMonitor.getInstance().reportDownloadDuration(b.getBundleName(), b.getBundleVersion(), time);
                    }
                    PerformanceMonitor.getInstance().reportBundleDownloaded(b.getBundleName(), b.getBundleVersion());
                }

                @Override
                public void onError(MPDownloadError error) {
                    tracker.mark("downloadBundle_end");
                    // A stale or timed-out failure is ignored completely, including its log line.
                    if (!timedOut && generation == loadGeneration.get()) {
                        innerCallback.onResult(new BundleLoadError(BundleLoadError.ERROR_BUNDLE_DOWNLOAD));
                        MPLog.error("Bundle download failed! | " + BundleCache.getBundleKey(b) + " ErrorMessage:" + error.toString());
                    }
                }


            });
        }
    }

    /**
     * 本地加载Bundle
     *
     * @param label   待加载的Bundle
     * @param tracker 加载过程打点
     */
    private void loadFromLocal(BundleInfo2 label, LoadTracker tracker) {
        // The current generation is read at call time, and every caller has already checked that
        // it still matches. For example, if load A is generation 1 and times out, and load B
        // becomes generation 2, then A's late task sees 1 != 2 and drops its result.
        final int generation = loadGeneration.get();
        BundleLoadTask task = new BundleLoadTask( label, new BundleLoadTask.LoadCallback() {
            @Override
            public void onResult(BundleLoadError result) {
                if (!timedOut && generation == loadGeneration.get()) {
                    innerCallback.onResult(result);
                    MPLog.error("Bundle load failed! | " + BundleCache.getBundleKey(label) + " ErrorMessage:" + result.toString());
                }
            }
        });

        // The task queues behind any download still running on the single shared thread.
        loadFuture = executor.submit(task);
    }


    private static class NamedThreadFactory implements ThreadFactory {

        private String prefix;

        private AtomicInteger threadCount = new AtomicInteger(1);

        public NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        // 实现ThreadFactory接口
        @NonNull
        public Thread newThread(@NonNull Runnable r) {
            // Names threads like "mach-machpro-io-thread#1". The counter starts at 1 and is kept
            // separately by each factory instance.
            String name = "mach-" + prefix + "#" + threadCount.getAndIncrement();
            Thread thread = new Thread(r, name);

            return thread;
        }
    }



}
