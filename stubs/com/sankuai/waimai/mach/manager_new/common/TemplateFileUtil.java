// Stand-in for the Mach template engine's file helpers (com.sankuai.waimai.mach.manager_new.common): folders, stream
// copies and bundle (zip) unpacking on local disk.
package com.sankuai.waimai.mach.manager_new.common;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TemplateFileUtil {

    /** The folder exists afterwards (made if needed). */
    public static boolean ensureDirectory(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean makeDirs(File dir) {
        return ensureDirectory(dir);
    }

    public static boolean createParentDirs(File file) {
        return file != null && ensureDirectory(file.getAbsoluteFile().getParentFile());
    }

    /** Copies until the end of in; the number of bytes copied. */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        return total;
    }

    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        return copy(in, out);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Deletes a file or a whole folder. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteDir(File dir) {
        return deleteFile(dir);
    }

    /** Unpacks the zip into targetDir (made if needed); false when the zip cannot be read or an entry escapes it. */
    public static boolean unzip(File zipFile, String targetDir, String bundleName) {
        File target = new File(targetDir);
        if (!ensureDirectory(target)) {
            return false;
        }
        ZipInputStream zip = null;
        try {
            zip = new ZipInputStream(new FileInputStream(zipFile));
            String root = target.getCanonicalPath() + File.separator;
            ZipEntry entry;
            boolean any = false;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    ensureDirectory(out);
                } else {
                    createParentDirs(out);
                    FileOutputStream fos = new FileOutputStream(out);
                    try {
                        copy(zip, fos);
                    } finally {
                        closeQuietly(fos);
                    }
                }
                any = true;
            }
            return any;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(zip);
        }
    }

    /** Unpacks a downloaded bundle into its folder. */
    public static boolean processBundle(File bundleFile, String targetDir, String templateId) {
        return unzip(bundleFile, targetDir, templateId);
    }
}
