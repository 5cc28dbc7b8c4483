/*
 * Namespace for the per-load listener interface; it holds no settings itself.
 */
package com.sankuai.meituan.mtimageloader.config;

/**
 * Settings of a single image load.
 */
public class ImageLoadConfig {

    /**
     * Told how one load ended (ImageConfig.Builder.listener).
     */
    public interface LoadListener {
        void onFail(int code, Exception e);

        void onSuccess();
    }
}
