// Stand-in for the Mach template engine's file reading helper (com.sankuai.waimai.mach.manager_new.common): the text of
// a file, or null when it cannot be read.
package com.sankuai.waimai.mach.manager_new.common;

import java.io.IOException;

public class FileReadUtils {

    public static String readString(String path) {
        try {
            return FileReadUtil.readFileToString(path);
        } catch (IOException e) {
            return null;
        }
    }
}
