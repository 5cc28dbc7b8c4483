/*
 * Downloads a bundle, unpacks it into a per-template lock directory and registers it in
 * DevSettings so that template is locked to this copy. downloadBundle runs a worker thread that
 * posts a progress dialog, fetches the URL through the service from createRetrofit and passes the
 * response to installBundle. installBundle writes the body with writeResponseToFile, splits it
 * with TemplateFileUtil, saves a LockBundleInfo and refreshes the template. The shared field
 * locked carries installBundle's result back for recording and the LockCallback. The constructor
 * must run first, since it sets the static lockFilePath that every install writes under.
 */
package com.sankuai.waimai.mach.assistant.bundle.bundlelock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantStyles;
import com.sankuai.waimai.mach.common.DevSettings;
import com.sankuai.waimai.mach.common.MachCommon;
import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.download.service.FileDownloadService;
import com.sankuai.waimai.mach.manager_new.MachManager;
import com.sankuai.waimai.mach.manager_new.common.LogUtil;
import com.sankuai.waimai.mach.manager_new.common.TemplateFileUtil;
import com.sankuai.waimai.machpro.util.MPUtils;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class BundleLocker {

    /**
     * Checked by every PatchProxy guard below; when PatchProxy reports support for a method, the
     * call is dispatched through it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static root for all locked bundles, empty until a BundleLocker is constructed; each new
     * instance overwrites it for every other instance.
     */
    public static String lockFilePath = "";

    public Context context;
    public Handler mainHandler;
    /**
     * Created on the main thread by showProgressDialog and dismissed by the last step of
     * downloadBundle; stays null if building the dialog throws.
     */
    public Dialog progressDialog;

    /**
     * Result flag: cleared when a download starts, set true by installBundle only after the lock
     * info is saved, read for recordDownload and the callback, then cleared again.
     */
    public boolean locked;

    public BundleLocker(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11568741)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11568741);
            return;
        }
        this.context = context;
        this.mainHandler = MPUtils.getMainHandler();
        // Resolves the storage-backed mach_lock directory in the wm_mach channel; installBundle
        // builds every lock directory and temp file under this path.
        lockFilePath = CIPStorageCenter.requestFilePath(this.context, "wm_mach", "mach_lock", StorageConfig.DEFAULT).getAbsolutePath();
    }


    public final Retrofit createRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11181397)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11181397);
        }

        // A new client for each call, with 30-second connect, read and write timeouts, so a
        // stalled download ends in an exception on the worker thread instead of blocking it
        // indefinitely.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);

        // The base URL is fixed; the real download URL is passed per request to
        // FileDownloadService.downloadFile.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://bundle-download.example/")
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory.create(client))
                .build();
        return retrofit;
    }

    public void downloadBundle(final String url, final boolean isTest, final String templateId, final String version, final LockCallback callback) {
        if (PatchProxy.isSupport(new Object[]{url, new Byte(isTest ? (byte) 1 : (byte) 0), templateId, version, callback}, this, changeQuickRedirect, 11428156)) {
            PatchProxy.accessDispatch(new Object[]{url, new Byte(isTest ? (byte) 1 : (byte) 0), templateId, version, callback}, this, changeQuickRedirect, 11428156);
            return;
        }
        // Reset before the thread starts, so a true left over from an earlier run cannot be
        // reported for this one.
        locked = false;
        final FileDownloadService downloadService = createRetrofit().create(FileDownloadService.class);
        // Network and file work run on this thread; every UI step is posted back through
        // mainHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Posted because the dialog must be created on the main thread; the post is
                    // asynchronous, so the request below may start before the dialog appears.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showProgressDialog();
                        }
                    });
                    // execute() blocks this worker until the response arrives; a network failure
                    // throws into the catch below.
                    Response<ResponseBody> response = downloadService.downloadFile(url).execute();
                    installBundle(response, isTest, templateId, version);
                    // installBundle reports failures only by toast, so locked is the only success
                    // signal, true just when the bundle was split and saved into DevSettings.
                    MachBundleManager.getInstance().recordDownload(templateId, version, url, locked);
                    if (callback != null)
                        callback.onResult(locked);
                    locked = false;
                } catch (Exception e) {
                    // Any exception from the request or the install is recorded as an unlocked
                    // download and reported as false.
                    MachBundleManager.getInstance().recordDownload(templateId, version, url, false);
                    e.printStackTrace();
                    if (callback != null)
                        callback.onResult(false);
                }
                // Placed after the try/catch so the dialog is dismissed on both success and
                // failure.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    public final void installBundle(Response<ResponseBody> response, boolean isTest, String templateId, String version) {
        if (PatchProxy.isSupport(new Object[]{response, new Byte(isTest ? (byte) 1 : (byte) 0), templateId, version}, this, changeQuickRedirect, 4813042)) {
            PatchProxy.accessDispatch(new Object[]{response, new Byte(isTest ? (byte) 1 : (byte) 0), templateId, version}, this, changeQuickRedirect, 4813042);
            return;
        }
        // A non-successful response is rejected before any directory is created.
        if (!response.isSuccessful()) {
            showToast("下载失败！");
            return;
        }

        try {
            //1.建立锁定目录
            File machTmpRoot = new File(lockFilePath);
            boolean lockFileDir = TemplateFileUtil.ensureDirectory(machTmpRoot);
            if (!lockFileDir) {
                showToast("下载失败！");
                return;
            }
            String env = isTest ? "test" : "prod";
            // The env suffix keeps test and prod copies of the same template version in separate
            // directories.
            File lockFileRoot = new File(lockFilePath + "/" + templateId + "@" + version + "@" + env);
            boolean ok = TemplateFileUtil.ensureDirectory(lockFileRoot);
            if (!ok) {
                showToast("下载失败！");
                return;
            }
            //2.建立临时文件存储源
            File tempFile = new File(lockFilePath + "/" + "mach-" + System.currentTimeMillis() + ".bundle");
            tempFile.createNewFile();
            //3.保存tempFile
            if (!writeResponseToFile(response, tempFile)) {
                showToast("下载失败！");
                return;
            }
            //4.分包处理
            ok = TemplateFileUtil.processBundle(tempFile, lockFileRoot.getAbsolutePath(), templateId);
            if (!ok) {
                showToast("下载失败！");
                return;
            }
            //5.删除源文件
            tempFile.delete();
            //6.更新DevSetting
            DevSettings.LockBundleInfo info = new DevSettings.LockBundleInfo();
            info.templateId = templateId;
            info.version = version;
            info.env = env;
            info.bundleDir = lockFileRoot.getAbsolutePath();
            DevSettings devSettings = MachCommon.getInstance().getDevSettings();
            // If DevSettings is unavailable the split files remain on disk, nothing is saved, no
            // toast is shown and locked stays false.
            if (devSettings != null) {
                devSettings.saveLockBundle(templateId, info);
                showToast("Bundle锁定成功！");
                locked = true;
                // Runs only after saveLockBundle, so the template refresh happens once the lock
                // entry exists.
                MachManager.getInstance().refreshTemplate(templateId);
            }
        } catch (Exception e) {
            showToast("下载失败！");
        }
    }

    /**
     * 写入文件处理
     *
     * @param response
     * @param tempFile
     * @return 是否获取到的全部流数据
     */
    public final boolean writeResponseToFile(Response<ResponseBody> response, File tempFile) {
        if (PatchProxy.isSupport(new Object[]{response, tempFile}, this, changeQuickRedirect, 16754272)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{response, tempFile}, this, changeQuickRedirect, 16754272);
        }


        // Returns true only when the body is copied without error and, if the server sent a
        // length, the copied count matches it. With contentLength 2048 and 1900 bytes copied it
        // returns false; with contentLength -1 (unknown) any length passes. Both streams are
        // closed in finally on every path.
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (tempFile == null || !tempFile.exists()) {
                LogUtil.i("临时文件不存在");
                return false;
            }
            //写入outputstream
            inputStream = response.body().source();
            outputStream = new FileOutputStream(tempFile);
            long length = TemplateFileUtil.copyStream(inputStream, outputStream);//保存到文件
            // Syncs the written bytes to storage before the length check, so a true result means
            // processBundle reads a flushed file.
            outputStream.getFD().sync();
            if (response.body().contentLength() >= 0 && length != response.body().contentLength()) {
                LogUtil.i("网络流保存到文件，长度不相等");
                return false;
            }
            return true;
        } catch (Exception e) {
            LogUtil.i("save2TempFile" + e.getMessage());

        } finally {
            TemplateFileUtil.closeQuietly(inputStream);
            TemplateFileUtil.closeQuietly(outputStream);
        }
        return false;

    }


    /**
     * Must run on the main thread, as downloadBundle arranges. context is cast to Activity; any
     * exception from the cast, builder or show() is swallowed, and the download continues without
     * a dialog.
     */
    public void showProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6742434)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6742434);
            return;
        }
        try {
            // Assigned before the finishing check, so a dialog that was never shown is still the
            // one downloadBundle dismisses.
            progressDialog = new AlertDialog.Builder(context, AssistantStyles.WmDialog_Progress).create();
            progressDialog.setCanceledOnTouchOutside(false);
            if (((Activity) context).isFinishing()) {
                return;
            }
            progressDialog.show();
            Window w = progressDialog.getWindow();
            if (w != null) {
                w.setContentView(AssistantLayouts.mach_assistant_view_progress_round);
            }
        } catch (Exception e) {
            // 显示dialog可能会抛异常
        }
    }

    /**
     * Called from the download thread, not the main thread; the value is true only when
     * installBundle set locked.
     */
    public interface LockCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * Lets installBundle report from the worker thread, since the toast is posted to the main
     * thread.
     */
    public final void showToast(final String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 8601828)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 8601828);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });

    }
}
