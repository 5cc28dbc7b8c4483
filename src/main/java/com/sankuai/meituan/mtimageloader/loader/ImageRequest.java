/*
 * Mutable request built by chained setters that each return this. url and resourceId are
 * exclusive, so setting one clears the other. into either hands the request to ImageLoaderConfig's
 * engine or reports the failure locally.
 */
package com.sankuai.meituan.mtimageloader.loader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.sankuai.meituan.mtimageloader.config.ImageLoadConfig;
import com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig;
import com.sankuai.meituan.mtimageloader.listener.ImageErrorListener;
import com.sankuai.meituan.mtimageloader.listener.ImageLoadListener;

/**
 * One image load: a url or a resource id, optional placeholder and error images, and the target
 * view given to into().
 */
public class ImageRequest {

    public String url;
    /**
     * 0 means no resource, and the source checks treat 0 as unset.
     */
    public int resourceId;
    public int placeholderResId;
    public int errorResId;
    /** Told how this load ended, when set. */
    public ImageLoadConfig.LoadListener listener;

    public ImageRequest loadUrl(String url) {
        this.url = url;
        this.resourceId = 0;
        return this;
    }

    public ImageRequest loadResource(int resourceId) {
        this.resourceId = resourceId;
        this.url = null;
        return this;
    }

    public ImageRequest placeholder(int resId) {
        this.placeholderResId = resId;
        return this;
    }

    public ImageRequest error(int resId) {
        this.errorResId = resId;
        return this;
    }

    /**
     * The url, or the resource id as text.
     */
    public String getSource() {
        // Example: after loadResource(5) this gives "5"; with neither source set it is null.
        return url != null ? url : (resourceId != 0 ? String.valueOf(resourceId) : null);
    }

    /**
     * Hands the request to the configured engine. Without an engine, or without a source, the
     * placeholder (if any) is shown and the error listener is told.
     */
    public void into(ImageView target) {
        if (target == null) {
            return;
        }
        ImageLoadListener engine = ImageLoaderConfig.getLoadListener();
        // An empty url string counts as no source here, even though getSource would still return
        // it.
        if (engine != null && (!TextUtils.isEmpty(url) || resourceId != 0)) {
            engine.load(this, target);
            return;
        }
        if (placeholderResId != 0) {
            // On this failure path only the placeholder is shown; the error image is not used.
            target.setImageResource(placeholderResId);
        }
        // The message names the check that failed; a missing engine is reported even when the
        // source is missing too.
        IllegalStateException failure = new IllegalStateException(engine == null
                ? "no image engine configured" : "no image source");
        ImageErrorListener errorListener = ImageLoaderConfig.getErrorListener();
        if (errorListener != null) {
            errorListener.onError(getSource(), failure);
        }
        if (listener != null) {
            // Both listeners receive the same exception; the per-request listener also gets code
            // -1.
            listener.onFail(-1, failure);
        }
    }
}
