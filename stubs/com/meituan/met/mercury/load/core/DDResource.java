// Stand-in for the DD resource-delivery SDK (com.meituan.met.mercury.load.core): a delivered bundle on local storage.
package com.meituan.met.mercury.load.core;

public class DDResource {
    private final String name;
    private final String localPath;

    public DDResource(String name, String localPath) {
        this.name = name;
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }
}
