// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.update): downloads an offered bundle version
// into the app's files, installs it in the bundle manager, and tells the callback. Runs on the caller's thread.
package com.meituan.android.mrn.update;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BundleDownloader {

    /** Settings of a downloader. */
    public interface Config {
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context context;
    private final Config config;

    public BundleDownloader(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    public void download(final ResponseBundle bundle, boolean force, final BundleDownloadCallback callback) {
        download(bundle, new Sink() {
            @Override
            public void progress(long loaded, long total) {
                callback.onProgress(new BundleDownloadCallback.Progress(loaded, total));
            }

            @Override
            public void success(String path) {
                callback.onSuccess(new BundleDownloadCallback.Success(bundle, path));
            }

            @Override
            public void failure(Throwable error) {
                callback.onFailure(new BundleDownloadCallback.Failure(error));
            }
        });
    }

    public void download(final ResponseBundle bundle, boolean force, final BundleDownloadListener listener) {
        download(bundle, new Sink() {
            @Override
            public void progress(long loaded, long total) {
                listener.onProgress(new BundleDownloadListener.ProgressEvent(loaded, total));
            }

            @Override
            public void success(String path) {
                listener.onSuccess(new BundleDownloadListener.SuccessEvent(bundle, path));
            }

            @Override
            public void failure(Throwable error) {
                listener.onFailure(new BundleDownloadListener.FailureEvent(error));
            }
        });
    }

    private interface Sink {
        void progress(long loaded, long total);

        void success(String path);

        void failure(Throwable error);
    }

    private void download(ResponseBundle bundle, Sink sink) {
        if (bundle == null || TextUtils.isEmpty(bundle.url) || TextUtils.isEmpty(bundle.name) || TextUtils.isEmpty(bundle.version)) {
            sink.failure(new IllegalArgumentException("bundle has no name, version or url"));
            return;
        }
        File dir = new File(new File(context.getFilesDir(), "mrn_bundles"), bundle.name + "_" + bundle.version);
        File file = new File(dir, "bundle.zip");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            Response response = CLIENT.newCall(new Request.Builder().url(bundle.url).build()).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + bundle.url);
                }
                long total = body.contentLength();
                long loaded = 0;
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        loaded += n;
                        sink.progress(loaded, total);
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
        } catch (Throwable e) {
            sink.failure(e);
            return;
        }
        MRNBundleManager.createInstance(context).addBundle(new MRNBundle(bundle.name, bundle.version, 1, dir.getAbsolutePath()));
        sink.success(dir.getAbsolutePath());
    }
}
