/*
 * Works out where the playground keeps bundles on disk and whether a given bundle is already
 * there. The persistent template directory ends in template/prod, is computed once and kept in a
 * static field. The download and unzip temp directories sit in the cache storage area. A bundle is
 * cached when its directory under the template directory, named by getBundleKey, passes
 * isBundleComplete. Every method first asks PatchProxy whether a patch is installed and, if so,
 * returns the patch's result instead of running its own body.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.manager_new.common.TemplateFileUtil;
import com.sankuai.waimai.machpro.MachPro;

import java.io.File;
import java.io.FilenameFilter;

public class BundleCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the result of getTemplateDir. TextUtils.isEmpty treats both null and an empty value as
     * not yet computed, so the path is rebuilt until this field is set.
     */
    public static String cachedTemplateDir = "";

    // A bundle directory is usable when it is not marked for deletion and holds compiled bundle files
    public static boolean isBundleComplete(File file) {
        Object[] objArr = {file};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 4401988)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 4401988)).booleanValue();
        }
        // The _DELETE_ marker wins over content: a directory with a marker file and valid bundle
        // files still counts as incomplete.
        if (file == null || !file.isDirectory() || new File(file.getAbsolutePath() + File.separator + "_DELETE_").exists()) {
            return false;
        }
        // Either file name is enough, so a directory holding only bundle.css.json counts as
        // complete. listFiles returns null on an I/O error, and the null check below turns that
        // into false.
        File[] listFiles = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return "bundle.qbc".equals(name) || "bundle.css.json".equals(name);
            }
        });
        return listFiles != null && listFiles.length > 0;
    }

    /**
     * Builds the persistent path by appending /template/prod to the playground storage directory
     * and creates it when absent. Later calls return the stored string without touching the disk.
     */
    public static String getTemplateDir() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 628726)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, 628726);
        }
        if (TextUtils.isEmpty(cachedTemplateDir)) {
            StringBuilder sb = new StringBuilder();
            // Uses MachPro's own context rather than a caller's, so MachPro must be initialised
            // before the first call.
            sb.append(CIPStorageCenter.requestFilePath(MachPro.getInstance().getContext(), "wm_mach", "machpro_playground", StorageConfig.PERSISTENT).getAbsolutePath());
            String separator = File.separator;
            sb.append(separator);
            sb.append("template");
            sb.append(separator);
            sb.append("prod");
            String path = sb.toString();
            File file = new File(path);
            if (!file.exists()) {
                TemplateFileUtil.makeDirs(file);
            }
            cachedTemplateDir = path;
        }
        return cachedTemplateDir;
    }

    /**
     * Returns null when the directory cannot be created, so callers must check the result before
     * writing into it.
     */
    public static File getDownloadTempDir(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 7384570)) {
            return (File) PatchProxy.accessDispatch(objArr, null, redirect, 7384570);
        }
        File requestFilePath = CIPStorageCenter.requestFilePath(context, "wm_mach", "machpro_playground" + File.separator + "download_temp", StorageConfig.CACHE);
        if (TemplateFileUtil.makeDirs(requestFilePath)) {
            return requestFilePath;
        }
        return null;
    }

    /**
     * Unlike getDownloadTempDir, this neither creates the directory nor returns null, and it gives
     * back a path string instead of a File.
     */
    public static String getUnzipTempDir(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 16240008)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, 16240008);
        }
        return CIPStorageCenter.requestFilePath(context, "wm_mach", "machpro_playground" + File.separator + "unzip_temp", StorageConfig.CACHE).getAbsolutePath();
    }

    public static boolean isBundleCached(BundleData.BundleInfo2 bundleInfo2) {
        Object[] objArr = {bundleInfo2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 2925029)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 2925029)).booleanValue();
        }
        return isBundleComplete(new File(getTemplateDir() + File.separator + getBundleKey(bundleInfo2)));
    }

    public static String getBundleKey(BundleData.BundleInfo2 bundleInfo2) {
        Object[] objArr = {bundleInfo2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 8074940)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, 8074940);
        }
        // String concatenation turns a null name or version into the text "null", so missing
        // fields still yield a key such as null@null.
        return bundleInfo2.getBundleName() + "@" + bundleInfo2.getBundleVersion();
    }
}
