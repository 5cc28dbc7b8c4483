/*
 * Closes any Closeable, doing nothing for null and swallowing an IOException so callers need not
 * catch it.
 */
package com.meituan.android.mrn.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {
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
