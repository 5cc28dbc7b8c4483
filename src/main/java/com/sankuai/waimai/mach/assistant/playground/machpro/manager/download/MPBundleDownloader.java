/*
 * Downloads a bundle archive over HTTP, writes it to a temporary file, optionally checks its MD5,
 * unzips it and moves the result into the template directory under the bundle's key. download()
 * checks the network, builds the Retrofit service on first use and enqueues the call. A successful
 * response runs saveBundle, which chains writeResponseToFile, verifyMd5, unzip and moveBundle and
 * stops at the first failure with a distinct MPDownloadError code. Results reach the caller
 * through forwardingCallback, which reads the callback field at delivery time, so the last
 * download() call decides who is notified.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro.manager.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.waimai.mach.assistant.playground.machpro.BundleCache;
import com.sankuai.waimai.mach.assistant.playground.machpro.BundleData;
import com.sankuai.waimai.mach.manager_new.common.TemplateFileUtil;
import com.sankuai.waimai.mach.utils.FileUtils;
import com.sankuai.waimai.mach.utils.HashUtil;
import com.sankuai.waimai.machpro.util.MPLog;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * mach下载工具类
 */
public class MPBundleDownloader {

    /**
     * When the patch dispatcher reports support for a method, that method hands its arguments to
     * the dispatcher and returns its result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    public MPBundleDownloadService downloadService;

    public OkHttpClient okHttpClient;

    public ThreadPoolExecutor callbackExecutor;

    /**
     * Replaced on every download() call, so results of an earlier call that is still in flight go
     * to whichever callback was stored last.
     */
    public DownloadCallback callback;
    /**
     * When true, saveBundle unzips the archive without comparing its MD5 to the bundle's expected
     * value.
     */
    public boolean skipMd5Check;
    /**
     * Holds the most recently enqueued call; if it is canceled, onFailure reports code 1.
     */
    public Call<ResponseBody> downloadCall;

    /**
     * Null-checks callback on each event, so a download started with a null callback runs to the
     * end without notifying anyone.
     */
    public DownloadCallback forwardingCallback;


    public MPBundleDownloader(Context context, ThreadPoolExecutor callbackExecutor, boolean skipMd5Check) {
        if (PatchProxy.isSupport(new Object[]{context, callbackExecutor, Byte.valueOf(skipMd5Check ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13866562)) {
            PatchProxy.accessDispatch(new Object[]{context, callbackExecutor, Byte.valueOf(skipMd5Check ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13866562);
            return;
        }
        forwardingCallback = new DownloadCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(MPDownloadError error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        };
        // Only the application context is kept; the network check and the cache directory lookups
        // use it.
        this.context = context.getApplicationContext();
        this.callbackExecutor = callbackExecutor;
        this.skipMd5Check = skipMd5Check;
    }

    public final Retrofit createRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9841287)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9841287);
        }
        // A new client with 30-second connect, read and write timeouts is built on each call, but
        // download() calls this only while downloadService is still null.
        okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        // Each request supplies its own address through @Url, which takes precedence over this
        // base URL; callbackExecutor is handed over for delivering enqueue callbacks, so
        // saveBundle's file work runs there.
        return new Retrofit.Builder()
                .baseUrl("http://bundle-test.example/")
                .callbackExecutor(callbackExecutor)
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.okhttp.a.a(okHttpClient))
                .build();
    }

    /**
     * mach zip包MD5校验，检测MD5对应的zip包是否正确；无法计算MD5时视为不通过
     */
    public final boolean verifyMd5(File file, String sign) {
        if (PatchProxy.isSupport(new Object[]{file, sign}, this, changeQuickRedirect, 15347557)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{file, sign}, this, changeQuickRedirect, 15347557);
        }
        String md5 = HashUtil.getFileMd5(file);
        // An empty or missing digest always fails. Otherwise the comparison is exact and
        // case-sensitive, so a sign in different letter case, or a null sign, also fails.
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        return TextUtils.equals(md5, sign);
    }

    public void download(BundleData.BundleInfo2 bundleInfo, DownloadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{bundleInfo, callback}, this, changeQuickRedirect, 10081563)) {
            PatchProxy.accessDispatch(new Object[]{bundleInfo, callback}, this, changeQuickRedirect, 10081563);
            return;
        }
        this.callback = callback;
        // An offline device gets code 2 at once, and no request is made.
        if (!FileUtils.isNetworkAvailable(context)) {
            forwardingCallback.onError(new MPDownloadError(2));
            return;
        }
        if (downloadService == null) {
            downloadService = createRetrofit().create(MPBundleDownloadService.class);
        }
        // bundleInfo.getUrl() is used as the full request address.
        downloadCall = downloadService.downloadFile(bundleInfo.getUrl());
        downloadCall.enqueue(new com.sankuai.meituan.retrofit2.f<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx response is reported as a network error (code 2) without its body
                // being read.
                if (response.isSuccessful()) {
                    saveBundle(bundleInfo, response);
                } else {
                    forwardingCallback.onError(new MPDownloadError(2));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // call被取消时视为主动取消
                int errorCode = 2;
                if (call.isCanceled()) {
                    errorCode = 1;
                }
                // Any other failure, such as a timeout or a connection error, becomes code 2.
                forwardingCallback.onError(new MPDownloadError(errorCode));
            }
        });
    }

    /**
     * 将解压后的bundle目录移动到模板目录
     */
    public final boolean moveBundle(String tempFilePath, BundleData.BundleInfo2 bundleInfo) {
        if (PatchProxy.isSupport(new Object[]{tempFilePath, bundleInfo}, this, changeQuickRedirect, 9173885)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{tempFilePath, bundleInfo}, this, changeQuickRedirect, 9173885);
        }
        // The target is templateDir/bundleKey, the same key saveBundle uses for the unzip
        // directory, so each bundle key has a single installed copy.
        String targetPath = BundleCache.getTemplateDir() + File.separator
                + BundleCache.getBundleKey(bundleInfo);
        File tempFile = new File(tempFilePath);
        if (!tempFile.exists()) {
            return false;
        }
        File targetFile = new File(targetPath);
        // An existing target is deleted first so that renameTo can take its place. A new target
        // only needs its parent directories, and if they can't be created the method returns
        // false.
        if (targetFile.exists()) {
            if (targetFile.isDirectory()) {
                TemplateFileUtil.deleteDir(targetFile);
            } else {
                TemplateFileUtil.deleteFile(targetFile);
            }
        } else {
            if (!TemplateFileUtil.createParentDirs(targetFile)) {
                return false;
            }
        }
        // renameTo reports failure as false rather than throwing, and saveBundle turns that into
        // code 5.
        return tempFile.renameTo(targetFile);
    }

    /**
     * 保存bundle：写入临时文件、校验、解压并移动到模板目录
     */
    public final void saveBundle(@NonNull BundleData.BundleInfo2 bundle, @NonNull Response<ResponseBody> response) {
        if (PatchProxy.isSupport(new Object[]{bundle, response}, this, changeQuickRedirect, 9437576)) {
            PatchProxy.accessDispatch(new Object[]{bundle, response}, this, changeQuickRedirect, 9437576);
            return;
        }
        // Declared outside the try so that the finally block can delete the downloaded archive on
        // every path, whether it succeeds or fails.
        File downLoadTempFile = null;
        boolean isUnZipSuccess = false;
        boolean isMoveSuccess = false;
        String unZipTempPath = null;
        try {
            File tempPath = BundleCache.getDownloadTempDir(context);//缓存路径
            // createTempFile creates the file on disk, which writeResponseToFile requires before
            // it writes.
            downLoadTempFile = File.createTempFile("mach-", ".bundle", tempPath);
            if (!writeResponseToFile(response, downLoadTempFile)) {
                forwardingCallback.onError(new MPDownloadError(2));
                return;
            }
            // The MD5 check runs on the raw archive before unzipping, so a mismatched download
            // never reaches the template directory; the failure is code 3.
            if (!skipMd5Check && !verifyMd5(downLoadTempFile, bundle.getMd5())) {
                if (callback != null) {
                    callback.onError(new MPDownloadError(3));
                }
                return;
            }

            // The archive is unzipped into unzipTempDir/bundleKey first, and moveBundle then
            // renames that directory into the template directory.
            unZipTempPath = BundleCache.getUnzipTempDir(context) + File.separator + BundleCache.getBundleKey(bundle);

            isUnZipSuccess = TemplateFileUtil.unzip(downLoadTempFile, unZipTempPath, BundleCache.getBundleKey(bundle));
            if (!isUnZipSuccess) {
                forwardingCallback.onError(new MPDownloadError(4));
                return;
            }
            isMoveSuccess = moveBundle(unZipTempPath, bundle);
            if (!isMoveSuccess) {
                forwardingCallback.onError(new MPDownloadError(5));
                return;
            }

            // 整个下载处理过程最终在子线程执行
            forwardingCallback.onSuccess();

        } catch (Exception e) {
            // Any exception from the steps above becomes code 6, and the exception message
            // replaces the default text.
            MPDownloadError error = new MPDownloadError(6);
            error.setErrorMsg(e.getMessage());
            forwardingCallback.onError(error);
        } finally {
            // Only the archive is removed here; the unzipped directory is not touched.
            if (downLoadTempFile != null) {
                TemplateFileUtil.deleteFile(downLoadTempFile);
            }
        }
    }


    public final boolean writeResponseToFile(Response<ResponseBody> response, File file) {
        if (PatchProxy.isSupport(new Object[]{response, file}, this, changeQuickRedirect, 6123434)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{response, file}, this, changeQuickRedirect, 6123434);
        }
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // The file must already exist, which createTempFile in saveBundle ensures.
            if (file == null || !file.exists()) {
                MPLog.error("临时文件不存在");
                return false;
            } else {
                inputStream = response.body().source();
                outputStream = new FileOutputStream(file);
                long totalBytesRead = TemplateFileUtil.copy(inputStream, outputStream);
                // Syncing forces the bytes to storage before the length check and the MD5 read
                // that follows.
                outputStream.getFD().sync();
                long contentLength = response.body().contentLength();
                // A negative content length means the server declared none, so any byte count is
                // accepted. Otherwise the copy must match exactly: 1,000 bytes copied against a
                // declared 1,024 returns false.
                if (contentLength < 0 || totalBytesRead == contentLength) {
                    return true;
                } else {
                    MPLog.error("网络流保存到文件，长度不相等");
                    return false;
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and turned into false, which saveBundle reports as code 2.
            MPLog.error("save2TempFile" +e.getMessage());
            return false;
        } finally {
            // Both streams are closed on every path, including the early return.
            TemplateFileUtil.closeQuietly(inputStream);
            TemplateFileUtil.closeQuietly(outputStream);
        }
    }

    /**
     * Listener for the outcome of download(); onError carries one of the MPDownloadError codes 1
     * to 6.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onError(MPDownloadError error);
    }
}
