/*
 * Packs a folder tree into a zip and unpacks one back into a folder. zip walks the tree
 * recursively through add. unzip reads entries in sequence and drops any whose resolved path
 * leaves the target folder. Both share copy for moving bytes, and both report failure as false
 * instead of throwing.
 */
package com.meituan.android.mrn.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips a folder and unzips archives.
 */
public final class ZipUtils {

    /** Zips everything under dir (paths relative to dir) into zip; false on any failure. */
    public static boolean zip(File dir, File zip) {
        if (dir == null || zip == null || !dir.exists()) {
            return false;
        }
        ZipOutputStream out = null;
        try {
            // FileOutputStream replaces any existing file at zip.
            out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zip)));
            add(out, dir, "");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    private static void add(ZipOutputStream out, File file, String path) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // A folder that cannot be listed is skipped without error; empty folders get no entry
            // of their own.
            if (children == null) {
                return;
            }
            for (File child : children) {
                add(out, child, path.isEmpty() ? child.getName() : path + "/" + child.getName());
            }
            return;
        }
        // An empty path occurs only when dir is itself a file, which is then stored under its own
        // name.
        out.putNextEntry(new ZipEntry(path.isEmpty() ? file.getName() : path));
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    /** Unpacks zip into dir; entries that would land outside dir are skipped. False on any failure. */
    public static boolean unzip(File zip, File dir) {
        if (zip == null || dir == null || !zip.isFile()) {
            return false;
        }
        ZipInputStream in = null;
        try {
            // The trailing separator means a sibling folder such as "/data/out2" does not match
            // the base "/data/out/".
            String base = dir.getCanonicalPath() + File.separator;
            in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)));
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                // An entry named like "../x" resolves outside dir and is skipped instead of
                // written.
                if (!target.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Entries can arrive without their folder entries, so parent folders are created
                // before each file.
                target.getParentFile().mkdirs();
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    // ZipInputStream reports end of stream at the end of the current entry, so
                    // copy writes exactly one entry.
                    copy(in, out);
                } finally {
                    out.close();
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
