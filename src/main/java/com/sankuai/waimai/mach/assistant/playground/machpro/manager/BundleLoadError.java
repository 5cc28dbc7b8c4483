/*
 * Holds the outcome of one bundle load: an integer result code, a message derived from that code
 * and, for a successful load, the loaded cache item. Codes 0 to 5 map to fixed messages, and any
 * other value gets a generic unknown-error message.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro.manager;

import com.sankuai.waimai.mach.manager.cache.CacheItem;

public class BundleLoadError {

    public static final int ERROR_SUCCESSED = 0;

    public static final int ERROR_NO_DOWNLOAD = 1;

    public static final int ERROR_BUNDLE_DOWNLOAD = 2;

    public static final int ERROR_BUNDLE_READ = 3;

    public static final int ERROR_TIMEOUT = 4;

    public static final int ERROR_OTHER = 5;

    /**
     * Package-private fields. They are set only by the constructors and are never changed
     * afterwards.
     */
    int errorCode;
    String errorMsg;
    CacheItem cacheItem;

    public BundleLoadError(int errorCode) {
        this.errorCode = errorCode;
        // The message is computed once, from the code that was assigned just above. A later change
        // to errorCode would not update it.
        this.errorMsg = describeError();
    }



    /** A successful load, carrying the loaded bundle. */
    public BundleLoadError(int errorCode, CacheItem cacheItem) {
        this(errorCode);
        this.cacheItem = cacheItem;
    }

    /** The loaded bundle; null unless the load succeeded. */
    public CacheItem getCacheItem() {
        return cacheItem;
    }

    public int getErrorCode() {
        return errorCode;
    }

    private String describeError() {
        // For example, code 4 gives the timeout message, code 0 gives the success message, and a
        // code of 7 falls through to default.
        switch (errorCode) {
            case ERROR_TIMEOUT:
                return "加载失败--加载超时";
            case ERROR_BUNDLE_READ:
                return "加载失败--Bundle读取失败";
            case ERROR_NO_DOWNLOAD:
                return "加载失败--没有下载资源";
            case ERROR_BUNDLE_DOWNLOAD:
                return "加载失败--bundle下载失败";
            case ERROR_SUCCESSED:
                return "加载成功";
            case ERROR_OTHER:
                return "加载失败--其他错误";
            default:
                return "未知错误";
        }
    }

    @Override
    public String toString() {
        // Only the code and message are printed, not the cache item. BundleManager uses this
        // output in its log lines.
        return "MPLoadBundleError{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
