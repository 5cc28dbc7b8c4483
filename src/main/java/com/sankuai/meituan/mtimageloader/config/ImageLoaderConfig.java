/*
 * Holds image loader settings as process-wide static state: cache sizes, listeners, a bitmap
 * transformation, flags and a context. Every accessor reads or writes a shared static field
 * directly, without validation or synchronization, so a value set anywhere is seen by all callers.
 * Public fields without a setter here can be changed only by assigning them directly.
 */
package com.sankuai.meituan.mtimageloader.config;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mtimageloader.listener.ImageErrorListener;
import com.sankuai.meituan.mtimageloader.listener.ImageLoadListener;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

/**
 * Description: ImageLoader的配置
 */
public class ImageLoaderConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unset sizes default to 0, as Java gives static ints; this code fixes no unit for them.
     */
    public static int cacheSize;
    public static int diskCacheSize;
    public static ImageLoadListener loadListener;
    public static BitmapTransformation transformation;
    public static ImageErrorListener errorListener;
    public static boolean debugMode = false;
    /**
     * Nothing here sets this to true; isInitialized only reports the field's current value.
     */
    public static boolean initialized = false;
    public static boolean autoRecycle = false;
    public static boolean fadeEnabled = false;
    /**
     * Defaults to 0 and has no setter here, only the public field.
     */
    public static int retryCount = 0;
    /**
     * Null until setContext is called, then keeps that reference until it is replaced.
     */
    public static Context context;


    public static boolean isFadeEnabled() {
        return fadeEnabled;
    }

    public static BitmapTransformation getTransformation() {
        return transformation;
    }


    public static int getCacheSize() {
        return cacheSize;
    }


    public static int getDiskCacheSize() {
        return diskCacheSize;
    }


    public static ImageLoadListener getLoadListener() {
        return loadListener;
    }


    public static ImageErrorListener getErrorListener() {
        return errorListener;
    }


    public static boolean isDebugMode() {
        return debugMode;
    }


    /**
     * Stores any int unchanged, including zero or negative values.
     */
    public static void setCacheSize(int cacheSize) {
        ImageLoaderConfig.cacheSize = cacheSize;
    }


    public static void setDiskCacheSize(int diskCacheSize) {
        ImageLoaderConfig.diskCacheSize = diskCacheSize;
    }


    /**
     * Passing null clears the listener, so getLoadListener then returns null.
     */
    public static void setLoadListener(ImageLoadListener loadListener) {
        ImageLoaderConfig.loadListener = loadListener;
    }


    public static void setDebugMode(boolean debugMode) {
        ImageLoaderConfig.debugMode = debugMode;
    }


    public static boolean isInitialized() {
        return initialized;
    }


    public static boolean isAutoRecycle() {
        return autoRecycle;
    }


    public static Context getContext() {
        return context;
    }


    public static void setContext(Context context) {
        ImageLoaderConfig.context = context;
    }


    public static int getRetryCount() {
        return retryCount;
    }
}
