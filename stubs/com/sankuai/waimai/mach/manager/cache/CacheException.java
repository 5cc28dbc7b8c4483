// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager.cache): a bundle that could not be loaded,
// with the engine's error code.
package com.sankuai.waimai.mach.manager.cache;

public class CacheException extends Exception {
    private final int errorCode;

    public CacheException(int errorCode) {
        super("bundle load error " + errorCode);
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return getMessage();
    }
}
