/*
 * Copies an input stream into a file, creating missing parent folders and replacing an existing
 * file. Returns true only when the whole stream was written, and false for null arguments or any
 * exception.
 */
package com.meituan.android.mrn.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static boolean copyStreamToFile(InputStream srcStream, File target) {
        if (srcStream == null || target == null) {
            return false;
        }
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }

        if (target.exists()) {
            target.delete();
        }

        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        // Closing the BufferedInputStream also closes srcStream, so the caller's stream ends up
        // closed whether or not the copy succeeds.
        try {
            in = new BufferedInputStream(srcStream);
            out = new BufferedOutputStream(new FileOutputStream(target));
            int len;
            byte[] buffer = new byte[4096];
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                out.flush();
            }
            return true;
        } catch (Exception ignored) {
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return false;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
