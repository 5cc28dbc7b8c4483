// Stand-in for the Mach template engine's bundle file helpers (com.sankuai.waimai.mach.manager_new.common): the
// scratch and template folders in the app's cache, and the same file operations as TemplateFileUtil.
package com.sankuai.waimai.mach.manager_new.common;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BundleFileUtils {

    public static File getTempDir(Context context) {
        File dir = new File(context.getCacheDir(), "mach" + File.separator + "temp");
        TemplateFileUtil.ensureDirectory(dir);
        return dir;
    }

    public static String getTemplateDir(Context context) {
        File dir = new File(context.getCacheDir(), "mach" + File.separator + "template");
        TemplateFileUtil.ensureDirectory(dir);
        return dir.getAbsolutePath();
    }

    public static boolean unzip(File zipFile, String targetDir, String bundleName) {
        return TemplateFileUtil.unzip(zipFile, targetDir, bundleName);
    }

    public static boolean delete(File file) {
        return TemplateFileUtil.deleteFile(file);
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        return TemplateFileUtil.copy(in, out);
    }

    public static void closeQuietly(Closeable closeable) {
        TemplateFileUtil.closeQuietly(closeable);
    }
}
