// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager.cache): a template read from a folder on disk.
package com.sankuai.waimai.mach.manager.cache;

public class FileCacheSource {
    private String filePath;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
