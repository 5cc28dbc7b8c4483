// Stand-in for the common utils library (com.sankuai.common.utils): writes text to a file.
package com.sankuai.common.utils;

import java.io.File;

public final class FileWriteUtils {
    private FileWriteUtils() {
    }

    /** Writes (or appends) content; false when it could not be written. */
    public static boolean writeString(File file, String content, boolean append) {
        return g.f(file, content, append);
    }
}
