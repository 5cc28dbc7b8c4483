/*
 * Stateless facade with one shared instance, which both get and getInstance return. Its methods
 * only create fresh ImageRequest or ImageConfig.Builder objects. init stores the context and sets
 * the initialized flag in ImageLoaderConfig.
 */
package com.sankuai.meituan.mtimageloader.loader;

import android.content.Context;

import com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig;

/**
 * Entry point of the image loader. init keeps the application context in ImageLoaderConfig;
 * requests are served by ImageLoaderConfig's load listener (the engine).
 */
public class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    public static void init(Context context) {
        // A null context leaves both the flag and the stored context untouched.
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // Keeps the application context rather than the argument, so a passed Activity is not
        // retained; uses the argument only when it has none.
        ImageLoaderConfig.setContext(appContext != null ? appContext : context);
        ImageLoaderConfig.initialized = true;
    }

    public static ImageLoader get() {
        return INSTANCE;
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a request for a view of context.
     */
    public com.sankuai.meituan.mtimageloader.config.ImageConfig.Builder with(Context context) {
        return new com.sankuai.meituan.mtimageloader.config.ImageConfig.Builder(context);
    }

    public static ImageRequest newRequest() {
        return new ImageRequest();
    }

    public ImageRequest load(String url) {
        // Each call returns a new request; nothing loads until into is called on it.
        return new ImageRequest().loadUrl(url);
    }

    public ImageRequest load(int resourceId) {
        return new ImageRequest().loadResource(resourceId);
    }
}
