/*
 * Runs one log collection session for a page from a shared singleton. startCollection records the
 * activity, the application and the per-type config. Start-up then creates a timestamped log
 * directory, shows a floating upload button, builds the collectors, requests their permissions and
 * starts them. Page pause and resume reach every collector as pause and flush. On stop each
 * collector is stopped and any zip result is unpacked into the directory. The directory is then
 * zipped into a sibling archive and deleted once that archive exists, and the button is removed.
 */
package com.meituan.android.mrn.debug.logcollect;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.n;
import com.meituan.android.mrn.config.MRNConfig;
import com.meituan.android.mrn.debug.MRNDebugLauncher;
import com.meituan.android.mrn.utils.FileUtils;
import com.meituan.android.mrn.utils.FloatViewManager;
import com.meituan.android.mrn.utils.ZipUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 日志采集管理器
 *
 */
public final class LogCollectionManager extends ActivityLogCollector {

    public static final LogCollectionManager INSTANCE = new LogCollectionManager();

    /** 日志目录 */
    public final String logDirName = "logs/";
    /** 开始时间 */
    public long startTime = -1;
    /** 应用 */
    public WeakReference<Application> appRef;
    /** 日志配置 */
    public Map<String, Map<String, Object>> logConfig;

    /**
     * Overlay holding the upload button; it is created in addFloatButton and passed back to
     * removeFloatButton so that the same item is removed.
     */
    public FloatViewManager.OverlayItem floatView;
    /** 日志目录 */
    public File logDir = null;
    /** 日志压缩包 */
    public File zipFile = null;
    /** 日志采集器集合 */
    public List<ResultCollector<File>> collectors = null;

    public LogCollectionManager() {
    }

    //region ActivityLogCollector

    @Override
    public boolean isLifecycleEnabled() {
        return true;
    }

    @Override
    public Application getApplication() {
        // Yields null once the application held by the weak reference has been collected.
        return appRef.get();
    }

    //endregion ActivityLogCollector

    //region 配置启停

    /**
     * 开始采集页面日志
     *
     * @param activity 页面
     * @param logConfig 日志配置
     */
    public synchronized void startCollection(Activity activity,
                                             Map<String, Map<String, Object>> logConfig) {
        // A second call while a session is running is ignored, keeping the first activity and
        // config; synchronized so two concurrent calls cannot both pass this check.
        if (isStarted() || activity == null) {
            return;
        }

        setActivity(activity);
        this.appRef = new WeakReference<>(activity.getApplication());
        this.logConfig = logConfig;
        // The fields are assigned before start because onStart reads appRef and logConfig.
        super.start();
    }

    @Override
    public void onStart() {
        super.onStart();

        // startTime names both the log directory and the archive; for example 1000 gives the
        // directory logs/1000.
        startTime = System.currentTimeMillis();
        addFloatButton();

        // The path is logDirName plus the start time, requested under the name mrn_default.
        logDir = CIPStorageCenter.requestExternalFilePath(appRef.get(), "mrn_default",
                logDirName + startTime,
                n.c);
        logDir.mkdirs();

        // A null logConfig makes LogCollectors fall back to its default types.
        collectors = LogCollectors.createCollectors(appRef.get(), logDir, logConfig);

        // 申请采集器所需权限
        requestPermissions();

        // Permissions are requested before any collector starts, but the request is asynchronous,
        // so collectors may start before the user answers.
        for (ResultCollector<File> collector : collectors) {
            collector.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // 结束日志采集
        for (ResultCollector<File> collector : this.collectors) {
            // Each collector is stopped before getResult is read, so the result covers everything
            // it wrote.
            collector.stop();

            File resultFile = collector.getResult();

            // Zip results are unpacked into logDir here, before createArchive zips the directory.
            mergeArchive(resultFile);
        }

        // 生成压缩包
        zipFile = createArchive();
        // The directory is deleted only when the archive was written; when zipping fails
        // createArchive returns null and the raw logs stay on disk.
        if (zipFile != null && zipFile.exists()) {
            FileUtils.delete(logDir);
        }

        removeFloatButton();

        // Cleared so that a later session gets a fresh directory from onStart.
        logDir = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing is forwarded to every collector in list order.
        for (ResultCollector<File> collector : collectors) {
            collector.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On resume collectors are flushed; there is no matching resume call.
        for (ResultCollector<File> collector : collectors) {
            collector.flush();
        }
    }

    //endregion 配置启停

    //region 权限检查

    public final void requestPermissions() {
        // Without a live activity no runtime prompt can be shown, so nothing is requested.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // A set merges permissions asked for by several collectors, so each one is requested once.
        Set<String> permissionSet = new HashSet<>();
        for (ResultCollector<File> collector : this.collectors) {
            if (collector instanceof PermissionProvider) {
                PermissionProvider pp = (PermissionProvider) collector;
                String[] permissions = pp.getPermissions();

                if (permissions != null) {
                    permissionSet.addAll(Arrays.asList(permissions));
                }
            }
        }

        // Nothing happens when no collector implements PermissionProvider or every one returned
        // null.
        if (permissionSet.size() <= 0) {
            return;
        }
        List<String> requestPermissions = new ArrayList<>();
        Iterator i = permissionSet.iterator();
        while (i.hasNext()) {
            String permission = (String) i.next();
            // Only permissions not yet granted are requested; if all are granted no prompt
            // appears.
            int result = ContextCompat.checkSelfPermission(activity, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(permission);
            }
        }

        if (requestPermissions.size() > 0) {
            String[] permissionArray = new String[requestPermissions.size()];
            permissionArray = requestPermissions.toArray(permissionArray);
            // Request code 1; the outcome is delivered to the activity's
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, permissionArray, 1);
        }
    }

    //endregion 权限检查

    //region 文件处理
    /**
     * 创建日志压缩包
     */
    public final File createArchive() {
        // The archive name is tag-start-end.zip, where the tag falls back to
        // Build.PRODUCT_Build.MODEL when there is no UUID. For example, UUID abc, startTime 1000
        // and stop at 5000 give abc-1000-5000.zip.
        String tag = MRNConfig.getInstance().getUUID();
        final String fileName = String.format(
                "%s-%s-%s.zip",
                TextUtils.isEmpty(tag) ? Build.PRODUCT + "_" + Build.MODEL : tag,
                startTime,
                System.currentTimeMillis());

        // The archive sits in logs/, beside the logs/<startTime> directory, so zipping that
        // directory never includes the archive itself.
        File zipFile = CIPStorageCenter.requestExternalFilePath(appRef.get(),
                "mrn_default",
                logDirName + fileName,
                n.c);
        zipFile.getParentFile().mkdirs();

        // Returns null when ZipUtils.zip reports failure.
        if (ZipUtils.zip(logDir, zipFile)) {
            return zipFile;
        }
        return null;
    }

    /**
     * 合并结果日志
     */
    public final void mergeArchive(File resultFile) {
        // Only an existing regular file whose name ends in .zip is merged; plain results such as
        // native.log already live in logDir and are left untouched.
        if (resultFile == null
                || !resultFile.exists()
                || !resultFile.isFile()
                || !resultFile.getName().endsWith(".zip")) {
            return;
        }

        // 需要合并
        ZipUtils.unzip(resultFile, logDir);
        // 删除合并的ZIP文件
        resultFile.delete();
    }

    /**
     * Holds the last archive created; it is null before the first stop and after a failed zip.
     */
    public File getZipFile() {
        return zipFile;
    }

    //endregion 文件处理

    //region 悬浮窗

    /**
     * 添加悬浮按钮
     */
    public final void addFloatButton() {
        FloatViewManager.getInstance().register(getApplication());

        FloatViewManager.PositionConfig positionConfig = new FloatViewManager.PositionConfig();
        positionConfig.enabled = true;
        // The button starts at (100, 100) with positioning enabled.
        positionConfig.posX = 100.f;
        positionConfig.posY = 100.f;

        floatView = new FloatViewManager.OverlayItem(positionConfig, new FloatViewManager.ViewFactory() {
            @Override
            public View createView(final Activity activity) {
                final Button button = new Button(activity);
                button.setText("上传日志");
                button.setTextColor(Color.GREEN);
                button.setBackgroundColor(Color.GRAY);
                // Alpha 100 of 255 makes the grey background translucent.
                button.getBackground().setAlpha(100);
                button.setOnClickListener(new View.OnClickListener() {
                    // A tap opens the debug page LogCollectionPage from the activity that shows
                    // the button; collection keeps running.
                    @Override
                    public void onClick(View v) {

                        // 拉起日志上传页面
                        MRNDebugLauncher.openDebugStartPage(
                                activity,
                                "LogCollectionPage",
                                null);
                    }
                });
                return button;
            }
        });
        // Shown on the activity saved by startCollection.
        FloatViewManager.getInstance().addOverlay(floatView, getActivity());
    }

    /**
     * 移除悬浮按钮
     */
    public final void removeFloatButton() {

        // Uses the floatView built in addFloatButton together with the current activity.
        FloatViewManager.getInstance().removeOverlay(floatView, getActivity());
    }
    //endregion 悬浮窗
}
