/*
 * Polls one template URL and reports each outcome to a LoadListener. start() fetches once and
 * starts timer with timeoutTask. That task cancels the request in flight, reports a timeout if the
 * last request never answered, and fetches again. Downloads go through TemplateDownloader with
 * DefaultTemplateResponseParser. resultCallback turns each ParseResult status into a listener call
 * and, on a fresh template, stores its etag in the shared headers map so the next request carries
 * it as If-None-Match. The loading flag is written by fetchTemplate and resultCallback and read by
 * timeoutTask.
 */
package com.sankuai.waimai.mach.assistant.playground.autorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class AutoRefresh {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String url;
    public boolean running;
    public RepeatingTimer timer;
    public TemplateDownloader<DefaultTemplateResponseParser.ParseResult> downloader;
    public Map<String, String> headers;
    public LoadListener loadListener;
    // false while a download is in flight
    public boolean loading;

    /**
     * Cancelling first unsubscribes the old request, so a late answer cannot reach resultCallback
     * after the new fetch starts. If no answer came since the last fetch, loading is still false
     * and a timeout failure is reported. If the answer did come, loading is true and only the
     * refetch happens.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            cancelDownload();
            if (!loading && loadListener != null) {
                loadListener.onFailed(new TemplateLoadException("模板下载超时!"));
            }
            fetchTemplate();
        }
    };

    /**
     * download delivers both methods on the main thread. Each sets loading back to true first, so
     * the next timeoutTask run does not report a timeout for this request.
     */
    public TemplateDownloader.ResultCallback<DefaultTemplateResponseParser.ParseResult> resultCallback = new TemplateDownloader.ResultCallback<DefaultTemplateResponseParser.ParseResult>() {
        @Override
        public void onError(Throwable error) {
            loading = true;
            if (loadListener != null) {
                loadListener.onFailed(error);
            }
        }

        @Override
        public void onResult(DefaultTemplateResponseParser.ParseResult result) {
            loading = true;
            switch (result.status) {
                case 0:
                    //status为0时，result中一定包含template和etag
                    headers.put("if-None-Match", result.etag);
                    if (loadListener != null) {
                        loadListener.onLoaded(result.template);
                    }
                    break;
                // Status 1 carries a TemplateLoadException and status 3 an UnpackException, both
                // built in parse.
                case 1:
                case 3:
                    if (loadListener != null) {
                        loadListener.onFailed(result.error);
                    }
                    break;
                // A 304 goes to onLoaded rather than onFailed, even though ParseResult also holds
                // an error for it.
                case 2:
                    if (loadListener != null) {
                        //result.template为null
                        loadListener.onLoaded(null);
                    }
                    break;
            }
        }

    };

    /**
     * When PatchProxy.isSupport returns true for this constant, the body is handed to
     * accessDispatch and skipped. The same guard opens each method below.
     */
    public AutoRefresh(Context context, String url) {
        Object[] args = {context, url};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9872351)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9872351);
            return;
        }
        // Starting as true means a timer run before any fetch reports no timeout.
        this.loading = true;
        this.url = url;
        this.downloader = new TemplateDownloader<>(context, new DefaultTemplateResponseParser());
        this.timer = new RepeatingTimer(2000, new Handler(Looper.getMainLooper()), timeoutTask);
    }

    /**
     * Builds the map only once. Later calls keep it, including any etag that onResult stored.
     */
    public final void ensureHeaders() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3193610)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3193610);
            return;
        }
        if (this.headers == null) {
            this.headers = new HashMap<>();
            this.headers.put("if-None-Match", "");
            this.headers.put("Accept", "application/zip");
        }
    }

    public final void cancelDownload() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14843713)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14843713);
            return;
        }
        downloader.cancel();
    }

    public final void fetchTemplate() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4404513)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4404513);
            return;
        }
        ensureHeaders();
        // Cleared before download starts, so an answer can only set it back to true and never the
        // reverse.
        loading = false;
        downloader.download(url, headers, resultCallback);
    }

    public void start() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11734483)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11734483);
            return;
        }
        fetchTemplate();
        timer.start();
        running = true;
    }

    /**
     * cancelDownload drops any pending answer. loading is left as it is.
     */
    public void stop() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5964289)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5964289);
            return;
        }
        cancelDownload();
        timer.stop();
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * A null listener is allowed because every callback checks for null.
     */
    public void setListener(LoadListener listener) {
        loadListener = listener;
    }

    public interface LoadListener {
        //result可以为null，无需处理
        void onLoaded(@Nullable DefaultTemplateResponseParser.TemplatePackage result);

        void onFailed(Throwable error);
    }
}
