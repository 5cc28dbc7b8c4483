/*
 * Hashes a file's content so that two files can be compared.
 */
package com.meituan.android.common.statistics.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * MD5 of the file's bytes as lower-case hex, or null when it cannot be read.
     */
    public static String getFileDigest(File file) {
        // Directories and missing files are rejected before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            // The file is streamed through the digest in 8 KB chunks, so its size does not limit
            // memory.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // The mask turns a negative byte into the range 0 to 255, and %02x pads to two
                // digits. Byte -1 gives "ff" and byte 10 gives "0a", for 32 characters in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        } finally {
            AppUtils.closeQuietly(in);
        }
    }
}
