// Stand-in for the Mach template engine's hash helper (com.sankuai.waimai.mach.utils): a file's MD5 as lower-case hex.
package com.sankuai.waimai.mach.utils;

import com.meituan.android.common.statistics.utils.FileUtils;

import java.io.File;

public class HashUtil {

    /** null when the file cannot be read. */
    public static String getFileMd5(File file) {
        return FileUtils.getFileDigest(file);
    }
}
