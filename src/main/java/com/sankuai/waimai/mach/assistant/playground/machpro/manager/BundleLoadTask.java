/*
 * Loads a bundle that is already in the local cache, and reports a BundleLoadError through
 * LoadCallback. It returns NO_DOWNLOAD if the bundle is not cached, and BUNDLE_READ if building
 * the item or reading and parsing meta.json throws. Otherwise it returns SUCCESSED with a
 * CacheItem that points at the bundle's template directory. Every outcome passes through
 * deliverResult, which first drops a "_DELETE_" marker into that directory and then invokes the
 * callback. BundleManager submits it to its single IO executor thread.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro.manager;

import com.google.gson.Gson;
import com.sankuai.waimai.mach.assistant.playground.machpro.BundleCache;
import com.sankuai.waimai.mach.assistant.playground.machpro.BundleData.BundleInfo2;
import com.sankuai.waimai.mach.manager.cache.CacheItem;
import com.sankuai.waimai.mach.manager.cache.CacheMeta;
import com.sankuai.waimai.mach.manager_new.common.FileReadUtil;
import com.sankuai.waimai.machpro.util.MPLog;

import java.io.File;
import java.io.IOException;

public class BundleLoadTask implements Runnable{

    private BundleInfo2 bundle;

    private BundleLoadTask.LoadCallback callback;

    public BundleLoadTask( BundleInfo2 bundle,  BundleLoadTask.LoadCallback callback) {
        this.callback = callback;
        this.bundle = bundle;
    }

    /**
     * Runs on whichever thread executes run(). It touches the filesystem before notifying, so the
     * marker exists by the time the callback fires.
     */
    private void deliverResult( BundleLoadError result) {
        File deleteTagFile = new File(BundleCache.getTemplateDir() + File.separator +
                BundleCache.getBundleKey(bundle) );
        // The marker is written only when the bundle directory exists. On the NO_DOWNLOAD path it
        // may be absent, and then no file is created.
        if(deleteTagFile.exists() && deleteTagFile.isDirectory()){
            File deleteFile = new File(deleteTagFile.getAbsolutePath() + File.separator + "_DELETE_");
            if(!deleteFile.exists()){
                try {
                    deleteFile.createNewFile();
                } catch (IOException e) {
                    // A failure to create the marker is only logged. The result is still delivered
                    // below.
                    MPLog.error("create _DELETE_ tag failed!");
                }
            }
        }
        // A null callback is tolerated, and the task then only writes the marker.
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }

    /**
     * Starts executing the command.
     */
    @Override
    public void run() {

        if (!BundleCache.isBundleCached(bundle)) {
            //未下载
            deliverResult(new BundleLoadError(BundleLoadError.ERROR_NO_DOWNLOAD));
            return;
        }

        try {
            // This is the same templateDir/bundleKey path that deliverResult builds. The item's
            // path and the marker therefore refer to one directory.
            String templateDir = BundleCache.getTemplateDir() + File.separator + BundleCache.getBundleKey(bundle);
            CacheItem item = new CacheItem();
            item.setBundleName(bundle.getBundleName());
            item.setBundleVersion(bundle.getBundleVersion());
            item.setBundlePath(templateDir);

            Gson gson = new Gson();
            String metaString = FileReadUtil.readFileToString(templateDir + File.separator + "meta.json");
            // A failure to read the file, or malformed JSON, throws into the catch below and turns
            // the whole load into BUNDLE_READ.
            CacheMeta meta = gson.fromJson( metaString , CacheMeta.class);
            // Gson returns null for empty input. In that case prepare is skipped and the load is
            // still reported as successful.
            if (meta != null) {
                meta.prepare();
            }
            deliverResult(new BundleLoadError(BundleLoadError.ERROR_SUCCESSED, item));
        } catch (Exception e) {
            // Any exception from the steps above ends here, including one thrown by
            // meta.prepare().
            deliverResult(new BundleLoadError(BundleLoadError.ERROR_BUNDLE_READ));
        }
    }

    public interface LoadCallback {
        void onResult(BundleLoadError result);
    }
}
