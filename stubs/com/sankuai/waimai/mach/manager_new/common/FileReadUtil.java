// Stand-in for the Mach template engine's file reading helper (com.sankuai.waimai.mach.manager_new.common).
package com.sankuai.waimai.mach.manager_new.common;

import com.sankuai.waimai.mach.manager.download.update.BundleInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileReadUtil {

    /** The file's text (UTF-8). */
    public static String readFileToString(String path) throws IOException {
        InputStream in = new FileInputStream(new File(path));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            TemplateFileUtil.copy(in, out);
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            TemplateFileUtil.closeQuietly(in);
        }
    }

    public static boolean isMachPro(BundleInfo bundleInfo) {
        return bundleInfo != null && bundleInfo.isMachPro();
    }
}
